/*
 * Logs a throwable's full stack trace at error level under the QuickSDK tag.
 */
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {
	private static final String TAG = "QuickSDK";

	public static void printThrowableInfo(Throwable e) {
		Log.e(TAG, Log.getStackTraceString(e));
	}
}
