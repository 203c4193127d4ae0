/*
 * Forwards the game's login, logout and role-info calls to the loaded channel's user adapter.
 * adapter() looks the factory up again on every call, so QuickSdkApplication must already have set
 * it.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;

/** The game's sign-in calls, handed to the channel's user adapter. */
public class User {
	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	private IUserAdapter adapter() {
		return QuickSDK.getInstance().getAdapterFactory().adtUser();
	}

	public void login(Activity activity) {
		adapter().login(activity);
	}

	public void logout(Activity activity) {
		adapter().logout(activity);
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		adapter().setGameRoleInfo(activity, roleInfo, isCreateRole);
	}
}
