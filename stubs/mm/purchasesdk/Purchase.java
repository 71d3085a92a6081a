/*
 * Stand-in for the carrier billing SDK (the real SDK is not served by any package registry).
 * Billing is not rebuilt: init reports that it finished, and every order reports a failed, unpaid
 * billing to its listener, later on the main thread, as a billing service answers. Only a test's own call to answerPaid(true) makes orders succeed.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int NOT_PAID = 401;

	private static Purchase instance;
	private static boolean paid;
	private static int orders;
	private String appId;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: makes later orders answer paid (true) or unpaid (false). */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, final String paycode, int count, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				finish(paycode, listener);
			}
		});
	}

	private void finish(String paycode, OnPurchaseListener listener) {
		if (!paid) {
			listener.onBillingFinish(NOT_PAID, null);
			return;
		}
		orders++;
		String orderId = appId + "-" + orders;
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("OrderId", orderId);
		info.put("Paycode", paycode);
		listener.onBillingFinish(ORDER_OK, info);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case NOT_PAID:
			return "未付费（计费服务不可用）";
		default:
			return "未知错误 " + code;
		}
	}
}
