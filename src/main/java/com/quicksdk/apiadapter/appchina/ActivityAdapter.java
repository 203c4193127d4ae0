/*
 * Android lifecycle hooks for the appchina channel adapter, handed out as a lazily created
 * singleton. Most hooks only log. onApplicationInit stores the application context and builds the
 * shared channelTag, so it must run before getResId or any other adapter copies the tag. onDestroy
 * clears the context again.
 */
package com.quicksdk.apiadapter.appchina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter {
	
	/**
	 * Holds "channel." plus the configured channel name once onApplicationInit runs, and is empty
	 * before that. The other adapters copy it into their own log tags when they are initialised,
	 * so they keep whatever value it held at that moment.
	 */
	public static String channelTag = "";

    private static Context mcontext;
	
	public static ActivityAdapter getInstance(){
		return AdapterHolder.instance;
	}

	/**
	 * Resolves a resource ID by name and type in the app's own package. It depends on mcontext,
	 * which is set in onApplicationInit and set back to null in onDestroy.
	 */
	public static int getResId(String name, String defType){
		return mcontext.getResources().getIdentifier(name, defType, mcontext.getPackageName());
	}
	
	/**
	 * Holder idiom: the JVM creates the instance the first time getInstance touches this class,
	 * which makes creation lazy and thread-safe.
	 */
	private static class AdapterHolder{
		static ActivityAdapter instance = new ActivityAdapter();

		private AdapterHolder() {
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode,
			Intent data) {
		Log.d(channelTag, "onActivityResult");
	}

	@Override
	public void onApplicationInit(Context applicationContext) {
		Log.d(channelTag, "onApplicationInit");
        mcontext = applicationContext;
		channelTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
	}

	@Override
	public void onCreate(Activity activity) {
		Log.d(channelTag, "onCreate");
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d(channelTag, "onDestroy");
        mcontext = null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(channelTag, "onNewIntent");
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(channelTag, "onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d(channelTag, "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.d(channelTag, "onResume");
	}

	@Override
	public void onStart(Activity activity) {
		Log.d(channelTag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(channelTag, "onStop");
	}

}
