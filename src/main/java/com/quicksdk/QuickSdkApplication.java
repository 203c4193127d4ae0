/*
 * Starts the SDK with the app process: it reads quicksdk.properties, then builds the configured
 * channel's adapter factory by reflection and registers it with QuickSDK.
 */
package com.quicksdk;

import android.app.Application;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

/** Sets up the core before any activity: the settings, then the channel named in them. */
public class QuickSdkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.getInstance().load(this);
		String channel = AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		try {
			// For the channel name "demo" this loads com.quicksdk.apiadapter.demo.AdapterFactory
			// through its no-argument constructor; an absent name becomes the segment "null", the
			// lookup fails, and the catch handles it.
			IAdapterFactory factory = (IAdapterFactory) Class
					.forName("com.quicksdk.apiadapter." + channel + ".AdapterFactory")
					.getDeclaredConstructor().newInstance();
			// The factory is registered before onApplicationInit runs, so anything that init
			// reaches through QuickSDK already sees it.
			QuickSDK.getInstance().setAdapterFactory(factory);
			factory.adtActivity().onApplicationInit(this);
		} catch (ReflectiveOperationException e) {
			ExCollector.reportError(e, ExNode.INIT);
		}
	}
}
