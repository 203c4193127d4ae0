/*
 * Bridges the channel SDK's login and logout to the QuickSDK notifiers. login() starts the channel
 * login, and its callback routes each outcome to loginFailed, loginCanceled or loginSuccessed,
 * which report it to the login notifier. On success a UserInfo is built and passed, with that
 * notifier, to Connect for the login step. Switch-account results follow the same path but use the
 * switch-account notifier. The userInfo field is the shared state: each successful login or switch
 * replaces it, logoutSuccessed clears it, and getUserInfo returns it.
 */
package com.quicksdk.apiadapter.appchina;

import android.app.Activity;
import android.util.Log;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.ErrorMsg;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.yyh.sdk.LoginCallback;
import com.yyh.sdk.YYHSDKAPI;

public class UserAdapter implements IUserAdapter{
	private UserInfo userInfo = null;
	/**
	 * Uses ActivityAdapter's channel tag, so this adapter's log lines share a tag with that class.
	 */
	private final String logTag = ActivityAdapter.channelTag;

	/**
	 * The JVM creates the single instance when AdapterHolder is first loaded, which happens on the
	 * first call here.
	 */
	public static UserAdapter getInstance(){
		return AdapterHolder.instance;
	}
	
	@Override
	public void login(final Activity activity) {
		try {

			Log.d(logTag, "login");
			// The result arrives later through the callback; only exceptions thrown by the call
			// itself reach the catch below.
			YYHSDKAPI.login(activity, new LoginCallback() {

				@Override
				public void onLoginError(Activity activity, ErrorMsg error) {
					UserAdapter.this.loginFailed(error.message);

				}

				@Override
				public void onLoginCancel() {
					UserAdapter.this.loginCanceled();
				}


				@Override
				public void onLoginSuccess(Activity activity, Account account) {
					YYHSDKAPI.showToolbar(true);
					// The numeric user id is turned into text, so an id of 12345 becomes "12345",
					// and the channel ticket is stored as the token.
					UserAdapter.this.loginSuccessed(activity, String.valueOf(account.userId), account.userName, account.ticket);
				}

			});
		} catch (Exception ex) {
			// The error is reported first, then the failure goes to the login notifier through the
			// Throwable overload.
			ExCollector.reportError(ex, ExNode.LOGIN);
			loginFailed(ex);
		}
	}
	
	
	public void loginCanceled() {
		Log.d(logTag, "login canceled");

		// The notifier may not be set; in that case the outcome is only logged.
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}
	}

	public void loginFailed(String msg) {
		Log.e(logTag, "login failed content："+ msg);
		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			// A null message is sent as an empty string, and the second argument is always empty.
			QuickSDK.getInstance().getLoginNotifier().onFailed(msg == null ? "" : msg, "");
		}
	}

	public void loginFailed(Throwable ex) {
		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(ex);

		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(ex.getMessage(), "");
		}
	}

	public void loginSuccessed(Activity activity,String userId,String userName,String token){
		Log.d(logTag, "login successed");

		// A fresh UserInfo replaces the previous one before Connect is called, so getUserInfo
		// returns the new user from this point on.
		userInfo = new UserInfo();
		userInfo.setUID(userId);
		userInfo.setUserName(userName);
		userInfo.setToken(token);

		// This method sends no success notice itself; Connect receives the login notifier along
		// with the user.
		Connect.getInstance().login(activity,userInfo, QuickSDK.getInstance().getLoginNotifier());
	}


    @Override
    public void logout(final Activity activity) {
        Log.d(logTag, "logout");
        try {

            // Nothing here clears userInfo or notifies success; that happens only in
            // logoutSuccessed.
            YYHSDKAPI.logout();

        } catch (Exception ex) {
            ExCollector.reportError(ex, ExNode.LOGOUT);
            logoutFailed(ex);
        }
    }

    public void logoutFailed(String msg) {
        Log.e(logTag, "logout failed content："+ msg);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(msg == null ? "" : msg, "");
        }
    }

    public void logoutFailed(Throwable ex) {
        Log.e(logTag, "logout failed");
        SdkAdapter.printThrowableInfo(ex);

        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(ex.getMessage(), "");
        }
    }

    public void logoutSuccessed(){
        Log.d(logTag, "logout successed");

        // After this, getUserInfo returns null until the next successful login or switch.
        userInfo = null;

        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

	
	@Override
	public UserInfo getUserInfo(Activity activity) {
		// Returns null before the first successful login and after logoutSuccessed.
		return userInfo;
	}


	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo,
			 boolean isSubmit) {
		Log.d(logTag, "setGameRoleInfo");
		// Only the role info is passed on; activity and isSubmit are not used.
		CheckGameRoleInfo.setGameRoleInfo(roleInfo);

	}
	public void switchAccountCanceled() {
		Log.d(logTag, "switchAccount canceled");

		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	public void switchAccountFailed(String msg) {
		Log.e(logTag, "switchAccount failed content："+ msg);

		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(msg == null ? "" : msg, "");
		}
	}

	public void switchAccountSuccessed(Activity activity,String userId,String userName,String token){
		Log.d(logTag, "switchAccount successed");

		userInfo = new UserInfo();
		userInfo.setUID(userId);
		userInfo.setUserName(userName);
		userInfo.setToken(token);

		// Same as loginSuccessed, except the switch-account notifier receives the result.
		Connect.getInstance().login(activity,userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
	}

	static class AdapterHolder{
		static UserAdapter instance = new UserAdapter();

		private AdapterHolder(){}
	}

}
