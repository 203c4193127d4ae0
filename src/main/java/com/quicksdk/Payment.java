package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

/** The game's pay call, handed to the channel's pay adapter for the signed-in user. */
public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	// QuickSDK's order server is not rebuilt: no QuickSDK order id, the channel pays the CP order
	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		IAdapterFactory factory = QuickSDK.getInstance().getAdapterFactory();
		UserInfo user = factory.adtUser().getUserInfo(activity);
		factory.adtPay().pay(activity, null, user == null ? "" : user.getUID(), orderInfo, roleInfo);
	}
}
