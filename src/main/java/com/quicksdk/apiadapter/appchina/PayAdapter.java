/*
 * Bridges QuickSDK payments to the channel's YYHSDKAPI.startPay. pay stores the order in singleton
 * fields, builds PayParams from them, and registers a callback. That callback routes to
 * paySuccessed or payFailed, which forward to QuickSDK's pay notifier. Because the fields are
 * overwritten on each pay, every callback reports whichever order was started last.
 */
package com.quicksdk.apiadapter.appchina;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.yyh.sdk.PayParams;
import com.yyh.sdk.PayResultCallback;
import com.yyh.sdk.YYHSDKAPI;

public class PayAdapter implements IPayAdapter {

	public static final String CALLBACK_URL = "http://callback.sdk.quicksdk.net/callback/6/";
	
	private final String logTag = ActivityAdapter.channelTag;

	/**
	 * Set by pay and read by the param builders and the notifier helpers.
	 */
	private OrderInfo orderInfo;
	private String channelOrderId;
	
	@Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
    }

	/**
	 * Appends the configured channel type, "/" and the product code to the callback base path.
	 */
	public String getCallbackURL(){
		StringBuilder sb = new StringBuilder();
		sb.append("http://callback.sdk.quicksdk.net/callback/").append(AppConfig.getInstance().getChannelType()).append("/")
				.append(AppConfig.getInstance().getProductCode());
		return sb.toString();
	}
	
	// 商品数量不为1时拼在商品名前
	public String getGoodsDes() {
		int count = orderInfo.getCount();
		String name = "";
		if (count != 1) {
			name = String.valueOf(orderInfo.getCount());
		}
		return name + orderInfo.getGoodsName();
	}
	
	/**
	 * Prefers the order ID passed to pay and falls back to the CP order ID when it is null or
	 * empty.
	 */
	public String getOrderId() {
		String orderId = channelOrderId;
		if (TextUtils.isEmpty(channelOrderId)) {
			orderId = orderInfo.getCpOrderID();
		}
		return orderId;
	}
	
	@Override
	public String getPayParams() {
		return null;
	}
	

	@Override
	public void pay(Activity activity, String orderId,
			String userId, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(logTag, "pay");

		// Returns before the fields are set; payFailed(String) copes with orderInfo being null.
		if (orderInfo == null) {
			Log.e(logTag, "pay orderInfo is null error, return");
			this.payFailed("没有订单信息");
			return;
		}

		// 记录支付参数
		channelOrderId = orderId;
		this.orderInfo = orderInfo;
		
		try {
			PayResultCallback payCb = new PayResultCallback() {
				@Override
				public void onPaySuccess(int code, String message) {

					paySuccessed();
				}

				@Override
				public void onPayFaild(int code, String errorMessage) {

					String msg = "error code=" + code + ",msg="+errorMessage;
					payFailed(msg);
				}
			};

			PayParams payParams = new PayParams();
			// parseInt throws on a non-numeric goods ID, which the catch below turns into a
			// failure. The cast drops any fraction, so an amount of 6.9 becomes 6. The same order
			// ID is sent as both the CP order ID and the private info.
			payParams.buildWaresid(Integer.parseInt(orderInfo.getGoodsID()))
					.buildWaresName(getGoodsDes())
							.buildCporderid(getOrderId())
							.buildPrice((int) orderInfo.getAmount())
							.buildCpprivateinfo(getOrderId())
							.buildNotifyurl(getCallbackURL());
			YYHSDKAPI.startPay(activity, payParams,payCb);

		} catch (Exception e) {
			// The error is reported to the collector first, then the game is notified.
			ExCollector.reportError(e, ExNode.PAY);
			payFailed(e);
		}
	}

	/**
	 * A null exception message is sent as "". The call reaches orderInfo directly, so it relies on
	 * pay having stored it.
	 */
	public void payFailed(Throwable e) {
		Log.e(logTag, "pay failed");
		SdkAdapter.printThrowableInfo(e);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			String errorMsg = e.getMessage() == null ? "" : e.getMessage();
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(this.orderInfo.getCpOrderID(), errorMsg, "");
		}
	}

	public void payFailed(String errorMsg) {
		Log.e(logTag, "pay failed: " + errorMsg);
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			if(errorMsg == null) {
				errorMsg = "";
			}
			// 订单信息为空时也要通知失败
			String cpOrderId = this.orderInfo == null ? "" : this.orderInfo.getCpOrderID();
			QuickSDK.getInstance().getPayNotifier()
					.onFailed(cpOrderId, errorMsg, "");
		}
	}

	/**
	 * Sends the channel order ID, the CP order ID and the order's extras to the notifier.
	 */
	public void paySuccessed() {
		Log.d(logTag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onSuccess(this.channelOrderId, this.orderInfo.getCpOrderID(), this.orderInfo.getExtrasParams());
		}
	}

	public void payCanceled() {
		Log.d(logTag, "pay canceled");
		if (QuickSDK.getInstance().getPayNotifier() != null) {
			QuickSDK.getInstance().getPayNotifier()
					.onCancel(this.orderInfo.getCpOrderID());
		}
	}

	/**
	 * Lazily created singleton shared by the factory and the other adapters.
	 */
	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	private static class AdapterHolder {
		static PayAdapter instance = new PayAdapter();

		private AdapterHolder() {
		}
	}

}
