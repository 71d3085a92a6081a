/*
 * Runs a fixed-capacity pool of TX effects. create appends at index l and drops the effect when
 * the pool is full, upData advances every live effect and removes finished ones, and render draws
 * them in array order. Each kind's frames are decoded by init and released by free, so create must
 * come after init and before free. Only kinds 1 to 7 get frames. reset empties the pool and leaves
 * the frames alone.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Fixed-size pool of effects. Live effects sit in tx[0..l-1] with no gaps. Kinds: 1 fog under a
 * firing robot, 2 shot spark, 3 large explosion, 4 flying debris, 5 ground burst, 6 air burst, 7
 * robot knocked out (falls and leaves a wreck).
 */
public class TXManager {
	/**
	 * The "+" sign and digit strip of the score popup. Static and loaded in the constructor, so
	 * free() keeps them for the menu and shop popups.
	 */
	public static Bitmap jh, js;
	/**
	 * Indexed by kind; entry 0 is never filled.
	 */
	Bitmap[][] images = new Bitmap[8][];
	TX[] tx;
	int l;

	public TXManager(int max, Resources res) {
		tx = new TX[max];
		jh = BitmapFactory.decodeResource(res, R.drawable.tx_jh);
		js = BitmapFactory.decodeResource(res, R.drawable.tx_jfs);
	}

	public void init(Resources res) {
		images[1] = load(res, R.drawable.tx1_1, R.drawable.tx1_2, R.drawable.tx1_3, R.drawable.tx1_4);
		images[2] = load(res, R.drawable.tx2_1, R.drawable.tx2_2, R.drawable.tx2_3);
		images[3] = load(res, R.drawable.tx3_1, R.drawable.tx3_2, R.drawable.tx3_3, R.drawable.tx3_4,
				R.drawable.tx3_5, R.drawable.tx3_6, R.drawable.tx3_7);
		images[4] = load(res, R.drawable.tx4_1, R.drawable.tx4_2, R.drawable.tx4_3, R.drawable.tx4_4,
				R.drawable.tx4_5, R.drawable.tx4_6);
		images[5] = load(res, R.drawable.tx5_1, R.drawable.tx5_2, R.drawable.tx5_3, R.drawable.tx5_4,
				R.drawable.tx5_5, R.drawable.tx5_6, R.drawable.tx5_7);
		images[6] = load(res, R.drawable.tx6_1, R.drawable.tx6_2, R.drawable.tx6_3, R.drawable.tx6_4,
				R.drawable.tx6_5, R.drawable.tx6_6, R.drawable.tx6_7);
		images[7] = load(res, R.drawable.tx_jqr1, R.drawable.tx_jqr2, R.drawable.tx_jqr3,
				R.drawable.tx_jqr4, R.drawable.tx_jqr5);
	}

	Bitmap[] load(Resources res, int... ids) {
		Bitmap[] im = new Bitmap[ids.length];
		for (int i = 0; i < ids.length; i++) {
			im[i] = BitmapFactory.decodeResource(res, ids[i]);
		}
		return im;
	}

	/**
	 * Clears only the per-kind frames. The static jh and js survive, and the pool itself is
	 * untouched, so call reset to empty it.
	 */
	public void free() {
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}
	}

	/**
	 * Nulls every slot, not just the first l, so no finished effect stays referenced.
	 */
	public void reset() {
		for (int i = 0; i < tx.length; i++) {
			tx[i] = null;
		}
		l = 0;
	}

	/**
	 * Relies on tx[0..l-1] being non-null, which the packing in upData keeps true.
	 */
	public void render(Canvas g, Paint paint) {
		for (int i = 0; i < l; i++) {
			tx[i].render(g, paint);
		}
	}

	public void upData() {
		for (int i = 0; i < l; i++) {
			tx[i].upData();
			// Swap-remove: the last effect fills the hole and i-- updates it in this same pass.
			if (!tx[i].visible) {
				// Order matters: read the last slot before nulling it. When i is the last index,
				// the slot is nulled and the loop then ends because l has shrunk.
				tx[i] = tx[l - 1];
				tx[l - 1] = null;
				l--;
				i--;
			}
		}
	}

	public void create(int kind, float x, float y) {
		create(kind, x, y, 0);
	}

	/**
	 * A negative startFrame keeps the effect hidden for that many updates.
	 */
	public void create(int kind, float x, float y, int startFrame) {
		// When the pool is full the new effect is dropped.
		if (l < tx.length) {
			// Kind 7 passes 2 as TX's first argument and every other kind passes 1. The last
			// argument is twice the frame count, so the 3-frame spark gets 6.
			tx[l] = new TX(kind == 7 ? 2 : 1, images[kind], x, y, startFrame, images[kind].length * 2);
			l++;
		}
	}

	public void create(int kind, float x, float y, int startFrame, float vx, float vy) {
		if (l < tx.length) {
			// As above, with a starting velocity (vx, vy).
			tx[l] = new TX(kind == 7 ? 2 : 1, images[kind], x, y, startFrame, images[kind].length * 2, vx, vy);
			l++;
		}
	}
}
