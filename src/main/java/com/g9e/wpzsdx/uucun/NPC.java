/*
 * Abstract base holding position, hp, level, visibility and a boss flag; subclasses implement
 * drawing, per-frame update, death and hit tests.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class NPC {
	boolean visible;
	boolean isBoss;
	public abstract void render(Canvas g, Paint p);
	public abstract void upData(NZDManager nzdManager);
	float x;
	float y;
	int hp;
	int level;
	public abstract void dead(Game game);
	public abstract boolean isHit(float x, float y, int r);
}
