/*
 * Receives the purchase SDK's callbacks and turns a successful purchase into in-game changes. The
 * constructor casts the context to MID, whose progress dialog is dismissed at the end of the
 * billing, query and unsubscribe callbacks. On billing codes 102 or 104 with non-null info, each
 * non-blank order field is appended to a result string. The reward chosen by the static MID.Index
 * is then applied, mostly followed by Data.save(). Only init results are posted to the IAPHandler;
 * other results are just printed.
 */
package com.g9e.wpzsdx.uucun;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private final String TAG="IAPListener";
	
	private MID context;
	private IAPHandler iapHandler;
	
	public IAPListener(Context context,IAPHandler handler){
		// The cast requires the passed Context to be a MID, otherwise the constructor throws
		// ClassCastException.
		this.context=(MID)context;
		iapHandler=handler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onBillingFinish(int code, HashMap info) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result="订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// Codes 102 and 104 share the success branch; any other code replaces the result text with
		// Purchase.getReason(code).
		switch (code) {
		case 102: //返回码为102或104时订购成功
		case 104:
			if (info != null) {
				String leftday = (String) info.get("LeftDay");//获取剩余有效时间
				if ((leftday != null) && (leftday.trim().length() != 0)) {
					result = result + "," + "剩余时间 ： " + leftday;
				}
				
				String orderid = (String)info.get("OrderId");//获取orderid
				if ((orderid != null) && (orderid.trim().length() != 0)) {
					result = result + "," + "OrderID ： " + orderid;
				}
				
				String paycode = (String)info.get("Paycode");//获取paycode
				if ((paycode != null) && (paycode.trim().length() != 0)) {
					result = result + "," + "Paycode:" + paycode;
				}
				
				String tradeID = (String)info.get("TradeID");//获取交易ID
				if ((tradeID != null) && (tradeID.trim().length() != 0)) {
					result = result + "," + "tradeID:" + tradeID;
				}
				
				String ordertype = (String)info.get("OrderType");//获取交易方式
				if ((ordertype != null) && (ordertype.trim().length() != 0)) {
					result = result + "," + "ORDERTYPE:" + ordertype;
				}
				// MID.Index must be set before the purchase starts, since it alone picks the
				// reward; values outside 0 to 4 grant nothing but the dialog is still dismissed.
				switch(MID.Index){
				case 0:
					Data.jh=1;
					Game.score+=5000;
					Game.zpLevel=1;
					Game.fpLevel=0;
					Game.hdNum=0;
					Data.save();
					MC.mc.loading.reset(6);
					break;
				case 1:
					Game.sm=3;
					Game.game.player.reset();
					Game.game.player.x=-400;
					Game.game.player.fireMode=4;												
					Game.game.player.bh_level=3;
					// Derived from the saved Data.bs rather than added to the current Game.bs, so
					// Data.bs 1 gives Game.bs 3.
					Game.bs=Data.bs+2;	
					Data.save();
					MC.canvasIndex=20;							
					break;
				case 2:
					// Both the runtime and saved counters get 3, keeping them equal before the
					// save.
					Game.bs+=3;
					Data.bs+=3;
					Data.save();
					MC.canvasIndex=20;							
					break;
				case 3:
					// Example: JQR_NUM 10 and jqr_sn 7 give jqr_n 3; jqr_sn and jqr_t are then
					// cleared.
					MC.mc.game.player.jqr_n=Game.JQR_NUM-MC.mc.game.player.jqr_sn;
					MC.mc.game.player.jqr_sn=0;
					MC.mc.game.player.jqr_t=0;
					MC.canvasIndex=20;
					break;
				case 4:
					Game.hdNum=3;
					Game.zpLevel=4;
					Game.fpLevel=3;
					Game.JQR_NUM=10;
					Game.JQR_GJ=4;
					Game.JQR_CD=3;
					Game.JQR_HP=4;
					Data.save();
					break;
				}
			}
			break;
		default:
			result="订购结果：" + Purchase.getReason(code);
			break;
		}
		// Runs on both success and failure, so the dialog never stays open after billing.
		context.dismissProgressDialog();
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// The result text rides in msg.obj with what 10000, for the handler to read.
		Message msg =iapHandler.obtainMessage(10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		msg.obj =result;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		switch (code) {
		// 101 is the only query code treated as already purchased; the order fields are appended
		// as in billing.
		case 101:
			String leftday = (String) info.get("LeftDay");
			if ((leftday != null) && (leftday.trim().length() != 0)) {
				result = result + "," + "剩余时间 ： " + leftday;
			}
			String orderid = (String)info.get("OrderId");
			if ((orderid != null) && (orderid.trim().length() != 0)) {
				result = result + "," + "OrderID ： " + orderid;
			}
			
			String paycode = (String)info.get("Paycode");
			if ((paycode != null) && (paycode.trim().length() != 0)) {
				result = result + "," + "Paycode:" + paycode;
			}
			break;
		default:
			result = "查询结果：" + Purchase.getReason(code);
			break;
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);	
		context.dismissProgressDialog();
	}

}
