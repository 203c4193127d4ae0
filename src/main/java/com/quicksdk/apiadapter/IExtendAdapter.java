/*
 * Optional channel functions chosen by an int code; callers check isFunctionSupported before
 * callFunction.
 */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {

	String callFunction(Activity activity, int funcType);

	boolean isFunctionSupported(int funcType);
}
