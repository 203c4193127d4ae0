// Stand-in for the AppChina (应用汇) channel SDK's login error.
package com.appchina.usersdk;

public class ErrorMsg {
    public String message;
}
