/*
 * Flying enemy that glides in from the right edge, then loops between firing bursts and diving to
 * new random points until it dies. phase runs 0 to 5 once, then cycles 2 to 5. angle is a bank
 * used only for drawing, separate from the flight heading diveAngle. When Game.level is 0 it also
 * feeds its position to JX, and its death calls player.win(); JX.jd == 1 makes it unhittable.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NPC_ZSJ extends NPC {
	public final int V = 8;
	Bitmap frames[];
	int frameIndex;
	float angle;
	int phase;
	float targetX;
	float targetY;
	float targetAngle;
	float angleStep;
	float diveAngle;
	float speed;
	int fireTimer;
	int shotsLeft;
	int timer;

	public NPC_ZSJ(Bitmap frames[], int level) {
		this.isBoss = false;
		this.frames = frames;
		this.level = level;
		x = 870;
		y = MC.ran.nextFloat() * 80 + 70;
		targetX = MC.ran.nextFloat() * 100 + 600;
		frameIndex = 0;
		if (level >= 0)
			this.hp = Game.level * 5 + 35 + level * 150;
		else
			this.hp = 20;
		phase = 0;
		angle = -20;
		this.visible = true;
	}

	public void render(Canvas g, Paint paint) {
		Tools.paintRotateImage(g, frames[frameIndex], x, y, angle, 65, 39, paint);
	}

	public void upData(NZDManager zm) {
		frameIndex++;
		if (frameIndex >= 3)
			frameIndex = 0;

		switch (phase) {
		case 0:
			x -= V;
			if (x < targetX) {
				phase = 1;
				timer = 10;
			}
			break;
		case 1:
			timer--;
			angle += 2;
			// Integer math slows it over 10 frames: timer 9 moves 7 px, 5 moves 4, and 1 and 0
			// move none, 32 px in all, while angle climbs from -20 to 0.
			x -= (timer * V / 10);
			if (timer <= 0) {
				phase = 2;
				timer = Math.abs(MC.ran.nextInt() % 5) + 3;
			}
			break;
		case 2:
			timer--;
			if (timer <= 0) {
				fireTimer = 0;
				shotsLeft = Math.abs(MC.ran.nextInt() % 3) + 2 + level * 4;
				phase = 3;
			}
			break;
		case 3:
			fireTimer--;
			if (fireTimer <= 0) {
				zm.create(8, x - 18, y + 18, 12, 10, 100 + MC.ran.nextFloat() * 60, level * 4 + 2);
				shotsLeft--;
				// The gap is 10 to 14 frames at level 0 and 5 frames shorter per level.
				fireTimer = Math.abs(MC.ran.nextInt() % 5) + 10 - level * 5;
				if (shotsLeft <= 0) {
					timer = 5;
					phase = 4;
				}
			}
			break;
		case 4:
			timer--;
			if (timer <= 0) {
				boolean ok = true;
				while (ok) {
					targetX = MC.ran.nextFloat() * 300 + 400;
					targetY = MC.ran.nextFloat() * 80 + 70;
					// 22500 is 150 squared, so it retries until the new point is more than 150 px
					// away.
					if ((((targetX - x) * (targetX - x)) + ((targetY - y) * (targetY - y))) > 22500)
						ok = false;
				}
				if (x > targetX) {
					targetAngle = -20;
					angleStep = -4;
				} else {
					targetAngle = 20;
					angleStep = 4;
				}
				diveAngle = (float) Math.atan2(targetY - y, targetX - x);
				speed = 0;
				phase = 5;
			}
			break;
		case 5:
			x += speed * Math.cos(diveAngle);
			y += speed * Math.sin(diveAngle);
			// 2500 is 50 squared: inside 50 px it unbanks and slows by 1 per frame, otherwise it
			// banks and speeds up to 8.
			if ((((targetX - x) * (targetX - x)) + ((targetY - y) * (targetY - y))) < 2500) {
				if (angle != 0)
					angle -= angleStep;
				speed -= 1;
				if (speed <= 0) {
					phase = 2;
					timer = Math.abs(MC.ran.nextInt() % 5) + 3;
				}
			} else {
				if (angle != targetAngle)
					angle += angleStep;
				if (speed < 8)
					speed += 1;
			}
			break;
		}

		if (Game.level == 0) {
			JX.nx = x;
			JX.ny = y;
		}

	}

	public void dead(Game game) {
		if (Game.level == 0)
			game.player.win();
		game.addScore(level * 25 + 25);
		game.tm.create(4, x, y, 0, 0, -MC.ran.nextFloat());
		MC.gameSound(2);
		visible = false;
	}

	public boolean isHit(float tx, float ty, int hl) {
		return JX.jd != 1 && ((tx > x - 65 && ty > y - 10 && tx < x + 20
				&& ty < y + 39) || (Math.abs(x - tx) < 62 && Math.abs(y - ty) < 10));
	}
}
