/*
 * Main game activity that ties the game to the loaded channel. onCreate registers six notifiers
 * that show each SDK result as a short toast, then starts the channel. Each lifecycle callback
 * runs the platform's own handling first and then goes to the channel's activity adapter. The exit
 * notifier closes the activity rather than showing a toast. channel() reads the factory on every
 * call, so QuickSdkApplication must have set it first.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

// The game's activity (the cocos2d-x engine is not here): shows the SDK's results and runs the channel.
public class AppActivity extends Activity {

    /**
     * Holds the most recently created instance, set in onCreate; getDefault returns null until the
     * first onCreate has run.
     */
    private static AppActivity sActivity = null;

    public static AppActivity getDefault() {
        return sActivity;
    }

    private static IActivityAdapter channel() {
        return QuickSDK.getInstance().getAdapterFactory().adtActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        // A final local lets the anonymous notifiers reach the activity, because inside them this
        // refers to the notifier.
        final Activity activity = this;
        // Init results: success shows "初始化成功" (initialization succeeded), and failure appends the
        // message; the trace argument is never shown.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                ToastUtils.showShort(activity, "初始化成功");
            }

            public void onFailed(String message, String trace) {
                ToastUtils.showShort(activity, "初始化失败:" + message);
            }
        });
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo userInfo) {
                // UID and user name are joined by "|", so UID 1001 with the name player1 shows
                // "登录成功:1001|player1".
                ToastUtils.showShort(activity, "登录成功:" + userInfo.getUID() + "|" + userInfo.getUserName());
            }

            public void onCancel() {
                ToastUtils.showShort(activity, "取消登录");
            }

            public void onFailed(String message, String trace) {
                ToastUtils.showShort(activity, "登录失败:" + message);
            }
        });
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                ToastUtils.showShort(activity, "注销成功");
            }

            public void onFailed(String message, String trace) {
                ToastUtils.showShort(activity, "注销失败:" + message);
            }
        });
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo userInfo) {
                ToastUtils.showShort(activity, "切换账号成功:" + userInfo.getUID() + "|" + userInfo.getUserName());
            }

            public void onCancel() {
                ToastUtils.showShort(activity, "取消切换账号");
            }

            public void onFailed(String message, String trace) {
                ToastUtils.showShort(activity, "切换账号失败:" + message);
            }
        });
        // Success shows cpOrderID and extrasParams joined by "|", and sdkOrderID is not displayed;
        // cancel and failure identify the order by cpOrderID only.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                ToastUtils.showShort(activity, "支付成功:" + cpOrderID + "|" + extrasParams);
            }

            public void onCancel(String cpOrderID) {
                ToastUtils.showShort(activity, "支付取消:" + cpOrderID);
            }

            public void onFailed(String cpOrderID, String message, String trace) {
                ToastUtils.showShort(activity, "支付失败:" + cpOrderID + "|" + message);
            }
        });
        // Exit success finishes this activity.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            public void onSuccess() {
                activity.finish();
            }

            public void onFailed(String message, String trace) {
                ToastUtils.showShort(activity, "退出失败:" + message);
            }
        });
        // This runs after every notifier is set, so any result fired during channel start-up
        // already finds a listener; the activity adapter's onCreate comes before adtSdk().init.
        channel().onCreate(this);
        QuickSDK.getInstance().getAdapterFactory().adtSdk().init(this);
    }

    @Override
    protected void onStart() {
        // Each lifecycle override calls super first and then passes the same event to the channel
        // adapter.
        super.onStart();
        channel().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        channel().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        channel().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        channel().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        channel().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        channel().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the intent is passed on, without the activity.
        channel().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code, result code and data go to the channel adapter unchanged.
        channel().onActivityResult(this, requestCode, resultCode, data);
    }
}
