package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;

import com.quicksdk.apiadapter.IExtendAdapter;

/** The launcher's base: shows the channel's splash, then hands on to the game. */
public abstract class QuickSdkSplashActivity extends Activity {
	private static final int SPLASH = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IExtendAdapter extend = QuickSDK.getInstance().getAdapterFactory().adtExtend();
		if (extend.isFunctionSupported(SPLASH)) {
			extend.callFunction(this, SPLASH);
		} else {
			startSplash();
		}
	}

	/** Called when the splash is over: the game starts here. */
	public abstract void startSplash();
}
