/*
 * Runs the two channel extras this adapter supports: the account center (102) and a splash screen
 * (120). Account center opens the channel's center for a logged-in user and otherwise starts login
 * through UserAdapter. Splash makes the activity full-screen with the channel splash layout, then,
 * after 3 seconds, calls startSplash on the UI thread. It returns "" for every function type.
 */
package com.quicksdk.apiadapter.appchina;

import android.app.Activity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.yyh.sdk.YYHSDKAPI;

import java.util.Timer;
import java.util.TimerTask;

public class ExtendAdapter implements IExtendAdapter {

	/**
	 * Copied from channelTag when the singleton is constructed.
	 */
	private final String logTag = ActivityAdapter.channelTag;

	public static ExtendAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public String callFunction(final Activity activity, int funcType) {
		Log.d(logTag, "callFunction");
		//账号中心
		if (funcType == 102) {
			// A non-null user info from UserAdapter counts as logged in.
			if (UserAdapter.getInstance().getUserInfo(activity) != null) {
				// 开启账号中心
				YYHSDKAPI.openAccountCenter(activity);
			} else {
				UserAdapter.getInstance().login(activity);
			}

		}
		//启动页
        if (funcType == 120) {
            Log.d(logTag, "FuncType.SPLASH");
            // Android requires requestWindowFeature before setContentView; calling it afterwards
            // throws.
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int id = activity.getResources().getIdentifier(
                    "yyh_activity_splash", "layout", activity.getPackageName());
            activity.setContentView(id);
            // The task runs on the Timer's background thread, so cancel ends that thread and
            // runOnUiThread moves startSplash to the UI thread. The cast requires the caller to be
            // a QuickSdkSplashActivity.
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            ((QuickSdkSplashActivity) activity).startSplash();
                        }
                    });
                }
            };
            timer.schedule(task, 3000);
        }
		return "";
	}

	/**
	 * Returns true only for 102 and 120, the two types callFunction acts on.
	 */
	@Override
	public boolean isFunctionSupported(int funcType) {
		// 账号中心与启动页
		return funcType == 102 || funcType == 120;
	}

	private static class AdapterHolder {
		static ExtendAdapter instance = new ExtendAdapter();

		private AdapterHolder() {
		}
	}

}
