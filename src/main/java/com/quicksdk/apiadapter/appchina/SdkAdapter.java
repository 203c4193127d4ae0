/*
 * Initialises the appchina channel SDK and reports init and exit results to QuickSDK's notifiers.
 * init builds CPInfo from config values and registers an account callback that forwards logout and
 * account switches to UserAdapter, then reports success right away. Exit performs no channel call
 * and reports success directly. printThrowableInfo is also used by PayAdapter to log failures.
 */
package com.quicksdk.apiadapter.appchina;

import android.app.Activity;
import android.util.Log;

import com.appchina.usersdk.Account;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.yyh.sdk.AccountCallback;
import com.yyh.sdk.CPInfo;
import com.yyh.sdk.YYHSDKAPI;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {
	/**
	 * Static, so it is copied from channelTag once, when this class first loads.
	 */
	private static final String logTag = ActivityAdapter.channelTag;
	/**
	 * Never assigned in this class, so isShowExitDialog returns false.
	 */
	private boolean showExitDialog = false;

	@Override
	public void checkUpdate(Activity activity) {
		Log.d(logTag, "checkUpdate");
	}

	@Override
	public void exit(Activity activity) {
		// Only the notifier call can throw here, and that is what sends control to exitFailed.
		Log.d(logTag, "exit");

		try {
			exitSuccessed();
		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.EXIT);
			exitFailed(e);
		}

	}

	public void exitFailed(String msg) {
		Log.e(logTag, "exit failed :" + msg);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			if(msg == null) {
				msg = "";
			}
			QuickSDK.getInstance().getExitNotifier().onFailed(msg, "");
		}
	}

	/**
	 * Unlike the String overload, this passes the message through as it is, even when it is null.
	 */
	public void exitFailed(Throwable e) {
		Log.e(logTag, "exit failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			String errorMsg = e.getMessage();
			QuickSDK.getInstance().getExitNotifier().onFailed(errorMsg, "");
		}
	}

	public void exitSuccessed() {
		Log.d(logTag, "exit successed");
		if (QuickSDK.getInstance().getExitNotifier() != null) {
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	@Override
	public String getChannelSdkVersion() {
		// Fixed values reported to QuickSDK.
		return "7.5.1";
	}

	@Override
	public String getSdkSubVersion() {
		return "24";
	}

	@Override
	public void init(final Activity activity) {
		try {
			Log.d(logTag, "init");

			// Missing or non-numeric channel_app_id makes parseInt throw, which ends in
			// initFailed.
			CPInfo cp = new CPInfo();
			// 登录appid
			int loginAppid = Integer.parseInt(AppConfig.getInstance().getConfigValue("channel_app_id"));
			// 登录appkey
			String loginAppkey = AppConfig.getInstance().getConfigValue("channel_app_key");
			// 支付appid
			String payAppid = AppConfig.getInstance().getConfigValue("channel_pay_id");
			// 支付私钥
			String payPrivate = AppConfig.getInstance().getConfigValue("channel_private_key");
			// 支付公钥
			String payPublic = AppConfig.getInstance().getConfigValue("channel_public_key");
			// 你的app横竖屏类型
			boolean isLandscape = AppConfig.getInstance().isLandScape();
			cp.loginId = loginAppid;
			cp.loginKey = loginAppkey;
			cp.appid = payAppid;
			cp.privateKey = payPrivate;
			cp.publicKey = payPublic;
			// 0 marks landscape and 1 marks portrait.
			cp.orientation = isLandscape ? 0 : 1;
			// 初始化
			YYHSDKAPI.init(activity, cp, new AccountCallback() {

				@Override
				public void onLogout() {
					// Debounce: a logout counts only if none was recorded or more than 2000 ms
					// have passed since the last accepted one. Example: with an accepted logout at
					// 10000 ms, one at 11500 ms is ignored and one at 12100 ms is accepted.
					long now = System.currentTimeMillis();
					if(lastLogoutTime == 0 || now - lastLogoutTime  > 2000){
						lastLogoutTime = System.currentTimeMillis();
						UserAdapter.getInstance()
								.logoutSuccessed();
						if(now - lastLogoutTime  > 2000){
							lastLogoutTime = 0;
						}
					}
				}

				@Override
				public void onSwitchAccount(Account oldAccount,
						Account newAccount) {
					// The new account's numeric userId is turned into a string, and its ticket is
					// passed along with the user name.
					UserAdapter.getInstance()
							.switchAccountSuccessed(activity,
									String.valueOf(newAccount.userId),
									newAccount.userName,
									newAccount.ticket);

				}
			});
			// Success is reported synchronously once YYHSDKAPI.init returns, without waiting on
			// any channel callback.
			YYHSDKAPI.setDebugModel(false);
			initSuccessed();

		} catch (Exception e) {
			// Any exception from config parsing or SDK setup is reported, then handed to
			// initFailed.
			ExCollector.reportError(e, ExNode.INIT);
			initFailed(e);
		}
	}

	public void initFailed(String errorMsg) {
		Log.e(logTag, "init failed:" + errorMsg);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			if(errorMsg == null) {
				errorMsg = "";
			}
			QuickSDK.getInstance().getInitNotifier().onFailed(errorMsg, "");
		}
	}

	public void initFailed(Throwable e) {
		Log.e(logTag, "init failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			// This may pass a null message on to the notifier.
			String errorMsg = e.getMessage();
			QuickSDK.getInstance().getInitNotifier().onFailed(errorMsg, "");
		}
	}

	public void initSuccessed() {
		Log.d(logTag, "init successed");
		if (QuickSDK.getInstance().getInitNotifier() != null) {
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return showExitDialog;
	}

	public static SdkAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		static SdkAdapter instance = new SdkAdapter();

		private AdapterHolder() {
		}
	}

	/**
	 * Writes the full stack trace as one log entry between begin and end markers. It is used by
	 * the Throwable failure helpers here and in PayAdapter.
	 */
	public static void printThrowableInfo(Throwable e) {
		Log.e(logTag, "====printThrowableInfo begin====");
		StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		Log.e(logTag, sw.toString());
		Log.e(logTag, "====printThrowableInfo end====");
	}

	/**
	 * 0 means no logout has been recorded yet. Only the onLogout callback registered in init reads
	 * or writes it.
	 */
	long lastLogoutTime = 0;
}
