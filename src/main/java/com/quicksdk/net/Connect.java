package com.quicksdk.net;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

/**
 * Completes a channel login. QuickSDK's user-check server is a sign-in service that is not rebuilt
 * here: the user that the channel signed in is handed to the notifier as it is.
 */
public class Connect {
	private static final Connect instance = new Connect();

	public static Connect getInstance() {
		return instance;
	}

	public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
		if (notifier != null) {
			notifier.onSuccess(userInfo);
		}
	}
}
