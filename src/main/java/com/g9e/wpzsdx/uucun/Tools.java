/*
 * Static drawing helpers. The rotate and mirror helpers wrap each draw in save and restore, so the
 * canvas transform never leaks into the next draw. The number helpers cut digit d out of the strip
 * at x = d*w, where w is a tenth of the strip's width, and place the digits left to right, w + gap
 * apart. paintNum2 and paintNum3 both go through paintNum; paintNum3 first shifts left by half of
 * getNumWidth.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Drawing helpers shared by every screen: rotated and mirrored images, and numbers drawn from a
 * strip holding the digits 0-9 in ten equal cells.
 */
public class Tools {

	/**
	 * Draws the image turned by angle degrees about its own point (cx, cy), that point placed at
	 * (x, y).
	 */
	public static void paintRotateImage(Canvas g, Bitmap im, float x, float y, float angle,
			float cx, float cy, Paint p) {
		g.save();
		// Canvas rotates about (x, y), so the image's point (cx, cy), drawn at (x, y), stays fixed
		// while the rest turns around it.
		g.rotate(angle, x, y);
		g.drawBitmap(im, x - cx, y - cy, p);
		g.restore();
	}

	/**
	 * As paintRotateImage, with the image mirrored left to right about its point (cx, cy).
	 */
	public static void paintRotateMImage(Canvas g, Bitmap im, float x, float y, float angle,
			float cx, float cy, Paint p) {
		g.save();
		g.rotate(angle, x, y);
		// Canvas pre-concatenates each call onto its matrix, so the image is mirrored about x
		// first and rotated after.
		g.scale(-1, 1, x, y);
		g.drawBitmap(im, x - cx, y - cy, p);
		g.restore();
	}

	/**
	 * Draws the image mirrored left to right, its top-left corner at (x, y).
	 */
	public static void paintMImage(Canvas g, Bitmap im, float x, float y, Paint p) {
		g.save();
		// Mirrors about the image's vertical centre line, so the flipped image covers the same
		// span, x to x + width.
		g.scale(-1, 1, x + im.getWidth() / 2f, y);
		g.drawBitmap(im, x, y, p);
		g.restore();
	}

	/**
	 * Width of n drawn from the strip, with gap pixels between digits.
	 */
	public static int getNumWidth(Bitmap strip, int n, int gap) {
		int digits = String.valueOf(n).length();
		// For example, a 100-px strip gives cells 10 wide; 123 with gap 2 is 3*10 + 2*2 = 34.
		return digits * (strip.getWidth() / 10) + (digits - 1) * gap;
	}

	/**
	 * Draws n with at least minDigits digits (zero-padded), its left edge at x.
	 */
	public static void paintNum(Canvas g, Bitmap strip, float x, float y, int n, int minDigits,
			int gap, Paint p) {
		String s = String.valueOf(n);
		// minDigits 3 turns 7 into "007"; a number already that long is left as it is.
		while (s.length() < minDigits) {
			s = "0" + s;
		}
		int w = strip.getWidth() / 10;
		int h = strip.getHeight();
		for (int i = 0; i < s.length(); i++) {
			// The character's offset from '0' picks the strip cell.
			int d = s.charAt(i) - '0';
			float dx = x + i * (w + gap);
			// The source cell and the destination rectangle are the same size, so the digit is
			// copied without scaling.
			g.drawBitmap(strip, new Rect(d * w, 0, d * w + w, h), new RectF(dx, y, dx + w, y + h), p);
		}
	}

	/**
	 * Draws n with its left edge at x.
	 */
	public static void paintNum2(Canvas g, Bitmap strip, float x, float y, int n, int gap, Paint p) {
		paintNum(g, strip, x, y, n, 1, gap, p);
	}

	/**
	 * Draws n centred on x.
	 */
	public static void paintNum3(Canvas g, Bitmap strip, float x, float y, int n, int gap, Paint p) {
		// The width is halved in integer division, so a width of 34 centred on 400 starts at 383,
		// and an odd width rounds the start right.
		paintNum(g, strip, x - getNumWidth(strip, n, gap) / 2, y, n, 1, gap, p);
	}
}
