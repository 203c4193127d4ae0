package com.quicksdk.ex;

import android.util.Log;

/** Collects the errors that the adapters catch, with the node they were caught at. */
public class ExCollector {
	private static final String TAG = "QuickSDK";

	public static void reportError(Throwable e, ExNode node) {
		Log.e(TAG, "error at " + node + ": " + e);
	}
}
