/*
 * Ground enemy that enters at x=880, creeps left and kills the player on contact, while shots
 * knock it back to the right. Hits raise timer, which mode 0 spends as knockback. The static mode,
 * have and zhuang flags are reset by each new instance and can be read by other classes.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NPC_CC extends NPC {
	int frameIndex;
	Bitmap frames[];
	public static int mode;
	public static boolean have;
	public static boolean zhuang;
	int timer;

	public NPC_CC(Bitmap frames[], int level) {
		this.isBoss = false;
		this.frames = frames;
		this.level = level;
		this.x = 880;
		this.y = 400;
		// For example, Game.level 2 and level 1 give 20 + 60 + 100 = 180 hp.
		this.hp = Game.level * 10 + 60 + level * 100;
		this.frameIndex = 0;
		mode = 0;
		have = true;
		zhuang = false;
		this.visible = true;
	}

	public void render(Canvas g, Paint paint) {
		g.drawBitmap(frames[frameIndex], x - 80, y - 60, paint);

	}

	public void upData(NZDManager zm) {
		// Killed by the player's shots earlier in this frame: it neither moves, hits nor dies again.
		if (!visible)
			return;
		frameIndex++;

		if (frameIndex >= 3)
			frameIndex = 0;
		if (x < 760) {

			zhuang = true;
		} else

			zhuang = false;

		switch (mode) {
		case 0:
			// Knockback: one hit (timer 20) pushes x right 5 px on each of the next 14 frames, 70
			// px in all, until timer falls to 2. Then it resumes creeping left 3 px per frame and
			// timer clears. Above 20 the timer drains 3 per frame.
			if (timer > 2 && x <= 800) {
				if (timer > 2) {
					timer--;

					if (timer > 5) {
						x += 5;

					}

					if (timer > 20)
						timer -= 2;

				}

			}

			else {
				x -= 3;
				timer = 0;
			}

			break;
		case 1:
			x += 4;
			if (x > 800) {
				mode = 2;
				timer = 0;
			}
			break;

		case 2:
			timer++;
			if (timer > 20) {
				x = 800;
				mode = 0;
				timer = 0;
			}
			break;
		}

		if (Game.game.jm.isHit(x - 50, y + 15)

		|| (Game.game.jm.isHit(x - 25, y + 15))

		|| (Game.game.jm.isHit(x, y + 15))

		|| (Game.game.jm.isHit(x + 25, y + 15))) {

			timer += 20;

			hp -= 5;

			if (hp <= 0)
				dead(Game.game);

		}

		// Contact only counts while alive and bh_time <= 0. The enemy also loses 30 hp.
		if (visible && Game.game.player.bh_time <= 0 && Math.abs(x - Game.game.player.x) < 110) {
			Game.game.player.dead();

			hp -= 30;

			if (hp <= 0)
				dead(Game.game);
		}

	}

	public void dead(Game game) {
		game.tm.create(3, x, y - 10);
		game.dkm.create(2, x - 51, y + 30);
		game.addScore(level * 50 + 30);
		have = false;
		zhuang = false;
		this.visible = false;
	}

	public boolean isHit(float tx, float ty, int hl) {
		boolean hit = false;
		if (tx > x - 50 && ty > y - 25 && tx < x + 79 && ty < y + 59) {
			hit = true;
			// Each point that lands inside the box also adds one frame of knockback.
			timer++;
		}
		return (hit);
	}
}
