/*
 * Runs one short-lived effect, chosen by id, that advances one frame per upData and clears visible
 * when it ends. Ids 1 and 2 move by vx and vy while stepping through images; when id 2 ends it
 * makes another effect through Game.game.dkm. Id 3 is a number popup that waits 5 updates, then
 * rises.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TX {

	int id;
	float x, y;
	int frameIndex, frameCount;
	Bitmap[] images;
	float vx, vy;
	boolean visible;
	int width, height;
	int number;

	/**
	 * For id 2 the falling speed is random, between 3 and 6 px per update.
	 */
	public TX(int _id, Bitmap[] _im, float _x, float _y, int _fi, int _fl) {
		id = _id;
		images = _im;
		x = _x;
		y = _y;
		frameIndex = _fi;
		frameCount = _fl;
		width = images[0].getWidth();
		height = images[0].getHeight();
		vx = 0;
		vy = 0;
		switch (id) {
		case 2:
			vy = MC.ran.nextFloat() * 3 + 3;
			break;
		}
		visible = true;
	}

	/**
	 * For id 2 the given _vy is replaced by a random 2 to 5, but _vx is kept.
	 */
	public TX(int _id, Bitmap[] _im, float _x, float _y, int _fi, int _fl,
			float _vx, float _vy) {
		id = _id;
		images = _im;
		x = _x;
		y = _y;
		frameIndex = _fi;
		frameCount = _fl;
		width = images[0].getWidth();
		height = images[0].getHeight();
		vx = _vx;
		vy = _vy;
		switch (id) {
		case 2:
			vy = MC.ran.nextFloat() * 3 + 2;
			break;
		}
		visible = true;
	}

	/**
	 * Leaves images null because render never reads them for id 3; frameIndex starting at -5
	 * delays the popup by five updates.
	 */
	public TX(float _x, float _y, int _n) {
		id = 3;
		x = _x;
		y = _y;
		frameIndex = -5;
		number = _n;
		visible = true;
	}

	public void render(Canvas g, Paint p) {
		if (frameIndex >= 0) {
			switch (id) {
			case 1:
			case 2:
				// Spreads frameCount updates over the images: 8 images over 16 updates shows frame
				// 5 * 8 / 16 = 2 at frameIndex 5. The clamp guards the last step.
				int frame = frameIndex * images.length / frameCount;
				if (frame >= images.length) {
					frame = images.length - 1;
				}
				g.drawBitmap(images[frame], x - width / 2, y - height / 2, p);
				break;
			case 3:
				// Both parts are placed around x using the width of the digits, so the whole popup
				// stays roughly centred.
				g.drawBitmap(TXManager.jh, x
						- Tools.getNumWidth(TXManager.js, number, 0) / 2 - 10,
						y - 11, p);
				Tools.paintNum3(g, TXManager.js, x + 10, y - 18, number, 0, p);
				break;
			}
		}
	}

	public void upData() {
		frameIndex++;
		switch (id) {
		case 1:
			x += vx;
			y += vy;
			if (frameIndex >= frameCount) {
				visible = false;
			}
			break;
		case 2:
			x += vx;
			y += vy;
			if (frameIndex >= frameCount) {
				Game.game.dkm.create(3, x, y + 10);
				visible = false;
			}
			break;
		case 3:
			// After the delay it rises 2 px per update, 14 px over frameIndex 0 to 6, and is
			// hidden at 6.
			if (frameIndex >= 0) {
				y -= 2;
				if (frameIndex >= 6) {
					visible = false;
				}
			}
			break;
		}
	}
}
