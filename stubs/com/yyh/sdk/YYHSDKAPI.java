// Stand-in for the AppChina (应用汇) channel SDK, a sign-in and billing service that is not rebuilt here.
// Sign-in: the player signs in with the account in the field below (a run or test sets it); no account
// means the player closed the login window. Billing answers unpaid; only a test's own call pays.
package com.yyh.sdk;

import android.app.Activity;
import android.util.Log;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.ErrorMsg;

public class YYHSDKAPI {
    private static final String TAG = "YYHSDKAPI";

    /** The account the player signs in with, or switches to in the account centre. */
    public static Account account = null;

    private static CPInfo cpInfo = null;
    private static AccountCallback accountCallback = null;
    private static Account signedIn = null;
    private static boolean payNext = false;

    public static void init(Activity activity, CPInfo info, AccountCallback callback) {
        cpInfo = info;
        accountCallback = callback;
    }

    public static void setDebugModel(boolean debug) {
    }

    public static void login(Activity activity, LoginCallback callback) {
        if (cpInfo == null) {
            ErrorMsg error = new ErrorMsg();
            error.message = "SDK not initialised";
            callback.onLoginError(activity, error);
        } else if (account == null) {
            callback.onLoginCancel();
        } else {
            signedIn = account;
            callback.onLoginSuccess(activity, account);
        }
    }

    public static void logout() {
        signedIn = null;
        if (accountCallback != null) {
            accountCallback.onLogout();
        }
    }

    public static void showToolbar(boolean show) {
    }

    public static void openAccountCenter(Activity activity) {
        Log.d(TAG, "account centre of " + (signedIn == null ? null : signedIn.userName));
        if (signedIn != null && account != null && account != signedIn) {
            Account old = signedIn;
            signedIn = account;
            accountCallback.onSwitchAccount(old, account);
        }
    }

    /** Lets the next payment go through: for tests only, no setting or start calls it. */
    public static void payNextOrder() {
        payNext = true;
    }

    public static void startPay(Activity activity, PayParams params, PayResultCallback callback) {
        Log.d(TAG, "startPay " + params);
        boolean paid = payNext;
        payNext = false;
        if (paid) {
            callback.onPaySuccess(0, "paid");
        } else {
            callback.onPayFaild(-1, "unpaid");
        }
    }
}
