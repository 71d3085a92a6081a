/*
 * Turns each message posted to it into a long toast showing msg.obj's text; a message with a null
 * obj shows nothing.
 */
package com.g9e.wpzsdx.uucun;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * MID's billing handler: shows the player the text that billing messages carry.
 */
public class IAPHandler extends Handler {
	private MID context;

	public IAPHandler(MID context) {
		// Bound to the main looper, so the toast is made on the UI thread whichever thread sends
		// the message.
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
		}
	}
}
