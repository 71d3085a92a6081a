/*
 * Runs the game as a full-screen landscape activity. onCreate stores the screen size in SW and SH,
 * sets up the Purchase SDK with an IAPListener backed by an IAPHandler, and then installs an MC
 * view as the content. A purchase starts at pay(code), which shows a confirmation dialog. On
 * confirm, the handler reads the paycode and quantity from the "data" preferences, calls
 * purchase.order and records the product in the static Index. The static mid and purchase fields
 * give other classes direct access to this activity and the SDK. The lifecycle callbacks pause or
 * restart the menu or game music player according to MC.canvasIndex.
 */
package com.g9e.wpzsdx.uucun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import mm.purchasesdk.Purchase;

public class MID extends Activity {
	/**
	 * Set only after purchase.order returns without throwing, so it holds the payIndex of the last
	 * order actually placed.
	 */
	public static int Index;  		//购买的商品编号
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private IAPListener mListener;
	Context context;
	MC gameCanvas;
	private static final String PAYCODE = "Paycode";
	private static final String PRODUCTNUM = "ProductNUM";
	private static final int PRODUCT_NUM = 1;
	/**
	 * Uses the same product index as payMessages, and serves as the fallback paycode when the
	 * preferences hold no PAYCODE entry.
	 */
	static final String[] LEASE_PAYCODE = {"YOUR_PAYCODE_1","YOUR_PAYCODE_2","YOUR_PAYCODE_3","YOUR_PAYCODE_4","YOUR_PAYCODE_5"};
	/**
	 * Starts at 1 and is overwritten from the preferences just before each order.
	 */
	private int mProductNum = PRODUCT_NUM;
	private String mPaycode;
	int payIndex;
	String[] payMessages = {
		"完成第一关，付费进行接下来的关卡，同时附赠5000金币。您只需支付信息费4元,需发送1条短信，4元/条(不含通信费)，是否确认购买？",
		"原地满火力满保护复活，附赠2颗原子弹。您只需支付信息费2元,需发送1条短信，2元/条(不含通信费)，是否确认购买？",
		"杀敌保命必备道具，对全屏敌军进行高伤害打击，同时消除屏幕上所有敌军的炸弹和子弹。购买三颗原子弹，您只需支付信息费2元,需发送1条短信，2元/条(不含通信费)，是否确认购买？",
		"一次性修复全部待维修的机器人。机器人可是我们战斗的好帮手，别叫他们等得花都谢了啊。您只需支付信息费2元,需发送1条短信，2元/条(不含通信费)，是否确认购买？",
		"高输出，高防御，大量的小弟使你成为敌人的恶魔。赶紧去体会秒杀的爽快吧。您只需支付信息费4元,需发送一条短信，4元/条(不含通信费),是否确认购买？"
		};
	public static MID mid;
	/**
	 * Publishes the instance through the static mid when Android constructs the activity, before
	 * onCreate runs; Menu relies on this when it calls MID.mid.finish().
	 */
	public MID() {
		mid = this;
	}
	public static int SW;
	public static int SH;
	/** Initialize this activity. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide title bar of application
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 得到Window对象
		Window window = getWindow();
		//设置全屏
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//横屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		// The pixel size is taken before the MC view is built, and SW and SH are static, so code
		// running from that view can read them.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		SW = dm.widthPixels;
		SH = dm.heightPixels;
		
		//变更标题
		setTitle(getResources().getString(R.string.app_name)+"(APPID:"+APPID+")");
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		context = this;
		IAPHandler iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this, iapHandler);
		purchase = Purchase.getInstance();
		
		// Each SDK setup step has its own try, so a failure in setAppInfo still lets init run;
		// errors are only printed.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		gameCanvas = new MC(this);
		gameCanvas.setKeepScreenOn(true);  //防止手机休眠
		setContentView(gameCanvas);
	}
	
	public static Purchase purchase;

	private ProgressDialog mProgressDialog;
	
	/**
	 * code must be a valid index into both payMessages and LEASE_PAYCODE (0 to 4), or the array
	 * lookup throws. It is kept in payIndex because the dialog callback runs later. A second pay
	 * call before the first dialog is confirmed changes which product that dialog orders.
	 */
	public void pay(int code){
		payIndex = code;
		
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("提示");
		alertDialog.setMessage(payMessages[payIndex]);
		//确认按钮
		alertDialog.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						try {
							mPaycode = readPaycode(payIndex);
							mProductNum = readProductNUM();
							purchase.order(context, mPaycode, mProductNum,
								mListener);
							// Reached only when order did not throw, so a failed order leaves
							// Index unchanged.
							Index = payIndex;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		//取消按钮
		alertDialog.setNegativeButton("取消", null);
		alertDialog.show();
	}
	
	/**
	 * Any stored PAYCODE value is returned for every index; the per-index table entry is used only
	 * when that key is absent.
	 */
	private String readPaycode(int i) {
		SharedPreferences sharedata = getSharedPreferences("data", 0);
		String paycode = sharedata.getString(PAYCODE, LEASE_PAYCODE[i]);
		return paycode;
	}
	
	private void saveProductNUM(int num) {
		SharedPreferences sharedata = getSharedPreferences("data", 0);
		Editor localEditor1 = sharedata.edit();
		localEditor1.putInt(PRODUCTNUM, num);
		localEditor1.commit();
	}

	/**
	 * Falls back to PRODUCT_NUM, which is 1, when no quantity has been stored.
	 */
	private int readProductNUM() {
		SharedPreferences sharedata = getSharedPreferences("data", 0);
		int num = sharedata.getInt(PRODUCTNUM, PRODUCT_NUM);
		return num;
	}
	
	public void dismissProgressDialog() {
		// Checks isShowing, so the call is harmless when the dialog was never shown or is already
		// gone.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MC sees each key first, and only keys it does not handle reach the default handling,
		// where Back finishes the activity.
		if (gameCanvas.keyDown(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
		// gameMenu.reset() is called only while the GAME screen is active, and before the music is
		// paused.
		if(MC.canvasIndex==MC.GAME)
		gameCanvas.gameMenu.reset();
		// The menu, shop and about screens use menump and the game, its pause menu and game over use
		// gamemp; onResume mirrors this so the same player restarts.
		switch (MC.canvasIndex) {
		case MC.MENU:
		case MC.SHOP:
		case MC.ABOUT:
			if(MC.isSound)
				MC.menump.pause();
			break;
		case MC.GAME:
		case MC.GAMEMENU:
		case MC.GAMEOVER:
			if(MC.isSound)
				MC.gamemp.pause();
		}
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Restarts whichever player onPause paused for the same screen group; other screens start
		// no music.
		switch (MC.canvasIndex) {
		case MC.MENU:
		case MC.SHOP:
		case MC.ABOUT:
			if(MC.isSound)
				MC.menump.start();
			break;
		case MC.GAME:
		case MC.GAMEMENU:
		case MC.GAMEOVER:
			if(MC.isSound)
				MC.gamemp.start();
		}
	}
	
	@Override
	public void onDestroy() {
	   super.onDestroy();
	   // Ends the whole process after destruction, so static state such as mid, purchase and the
	   // MC fields is rebuilt from scratch on the next launch.
	   System.exit(0);
	}


}
