/*
 * Game-over screen that draws one image and routes taps to two buttons. Depending on Data.jh, the
 * left box either calls MID.mid.pay(1) or restarts play; the right box goes back through the
 * loading screen.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Over {
	Bitmap image;
	MC owner;

	public Over(MC o) {
		owner = o;
	}

	public void init(Resources res) {
		image = BitmapFactory.decodeResource(res, R.drawable.over);
	}

	public void free() {
		image = null;
	}

	public void reset() {
		MC.canvasIndex = MC.GAMEOVER;
	}

	public void render(Canvas g, Paint paint) {
		g.drawBitmap(image, 200, 50, paint);
	}

	public void touchDown(float x, float y) {
		// Taps outside both 250x150 boxes do nothing. With Data.jh other than 0 or 1, the left box
		// only plays the sound.
		if (x > 100.0f && x < 350.0f && y > 250.0f && y < 400.f) {
			MC.gameSound(6);
			if (Data.jh == 1)
				MID.mid.pay(1);
			else if (Data.jh == 0) {
				// RETRY
				Game.sm = 3;
				Game.game.player.reset();
				Game.game.player.x = -400;
				Game.game.player.fireMode = 4;
				Game.game.player.bh_level = 3;
				Game.bs = 2;
				MC.canvasIndex = 20;
			}

		} else if (x > 450.0f && x < 700.0f && y > 250.0f && y < 400.0f) {
			owner.loading.reset(Loading.INTER_GAME);
			MC.gameSound(6);
		}
	}
}
