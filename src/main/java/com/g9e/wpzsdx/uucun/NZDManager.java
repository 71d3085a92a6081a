/*
 * Fixed-size pool of enemy projectiles. Live entries fill zd[0..l), all of them share the nine
 * bitmaps loaded by init, and reset empties the pool.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NZDManager {
	Bitmap images[] = new Bitmap[9];
	NZD[] zd;
	int l;

	public NZDManager(int max) {
		zd = new NZD[max];
	}

	public void init(Resources res) {
		images[0] = BitmapFactory.decodeResource(res, R.drawable.nzd1);
		images[1] = BitmapFactory.decodeResource(res, R.drawable.nzd2);
		images[2] = BitmapFactory.decodeResource(res, R.drawable.nzd3);
		images[3] = BitmapFactory.decodeResource(res, R.drawable.nzd4);
		images[4] = BitmapFactory.decodeResource(res, R.drawable.bosszd01);
		images[5] = BitmapFactory.decodeResource(res, R.drawable.nzd5);
		images[6] = BitmapFactory.decodeResource(res, R.drawable.nzd6);
		images[7] = BitmapFactory.decodeResource(res, R.drawable.nzd_dd1);
		images[8] = BitmapFactory.decodeResource(res, R.drawable.nzd_dd2);
	}

	public void free() {
		for (int i = 0; i < images.length; i++)
			images[i] = null;
	}

	public void reset() {
		for (int i = 0; i < zd.length; i++) {
			zd[i] = null;
		}
		l = 0;
	}

	public void render(Canvas g, Paint paint) {
		int i;
		for (i = 0; i < l; i++)
			zd[i].render(g, paint);
	}

	public void upData(Game game) {
		int i;
		for (i = 0; i < l; i++) {
			zd[i].upData(game);
			if (!zd[i].visible) {
				// Swap-remove: the last entry fills the hole, and i is stepped back so that entry
				// is still updated this frame; order is not kept. Shots created during the loop
				// land at l and are updated in this same pass, because l is re-read on each
				// iteration.
				zd[i] = zd[l - 1];
				zd[l - 1] = null;
				l--;
				i--;
			}
		}
	}

	public void create(int type, float x, float y, float velocityX, float velocityY, float n,

			int damage) {
		// When the pool is full, the new shot is dropped. Each shot's damage is raised by
		// Game.level - 1.
		if (l < zd.length) {
			zd[l] = new NZD(type, images, x, y, velocityX, velocityY, n, damage);
			zd[l].damage += Game.level - 1;
			l++;
		}
	}
}
