// Stand-in for the AppChina (应用汇) channel SDK's login callback.
package com.yyh.sdk;

import android.app.Activity;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.ErrorMsg;

public interface LoginCallback {

    void onLoginError(Activity activity, ErrorMsg error);

    void onLoginCancel();

    void onLoginSuccess(Activity activity, Account account);
}
