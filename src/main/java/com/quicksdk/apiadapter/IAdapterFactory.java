/*
 * Gives the five adapters that a channel supplies; QuickSdkApplication instantiates one by
 * reflection.
 */
package com.quicksdk.apiadapter;

public interface IAdapterFactory {

	IActivityAdapter adtActivity();

	IExtendAdapter adtExtend();

	IPayAdapter adtPay();

	ISdkAdapter adtSdk();

	IUserAdapter adtUser();
}
