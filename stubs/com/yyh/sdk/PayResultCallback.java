// Stand-in for the AppChina (应用汇) channel SDK's pay result callback.
package com.yyh.sdk;

public interface PayResultCallback {

    void onPaySuccess(int code, String message);

    void onPayFaild(int code, String errorMessage);
}
