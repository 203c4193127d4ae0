// Stand-in for the AppChina (应用汇) channel SDK's account callback, given at init.
package com.yyh.sdk;

import com.appchina.usersdk.Account;

public interface AccountCallback {

    void onLogout();

    void onSwitchAccount(Account oldAccount, Account newAccount);
}
