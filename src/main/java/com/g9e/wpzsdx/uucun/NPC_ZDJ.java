/*
 * Flying enemy that drops from above the screen to a random height, hovers briefly, then sweeps a
 * fan of bullets across two full passes before climbing off the top. phase steps from 0 to 4 in
 * order, and frameIndex both picks the sprite and sets the firing angle.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NPC_ZDJ extends NPC {
	Bitmap frames[];
	float targetY;
	int shotsLeft;
	int phase;
	int timer;
	int frameStep;
	int frameIndex;

	public NPC_ZDJ(Bitmap frames[], int level) {
		this.isBoss = false;
		this.frames = frames;
		this.level = level;
		this.x = MC.ran.nextFloat() * 400 + 200;
		this.y = -40;
		this.targetY = MC.ran.nextFloat() * 80 + 70;
		shotsLeft = 2;
		phase = 0;
		timer = 0;
		frameIndex = 4;
		this.hp = Game.level * 10 + 30 + level * 60;
		this.visible = true;
	}

	public void render(Canvas g, Paint paint) {
		g.drawBitmap(frames[frameIndex], x - 55, y - 36, paint);
	}

	public void upData(NZDManager zm) {
		switch (phase) {
		case 0:
			y += 5;
			if (y >= targetY) {
				y = targetY;
				phase = 1;
				// Math.abs of nextInt() % 20 is 0..19, so the hover lasts 10 to 29 frames.
				timer = Math.abs(MC.ran.nextInt() % 20) + 10;
			}
			break;
		case 1:
			timer--;
			if (timer <= 0) {
				if (MC.ran.nextInt() % 2 == 0)
					frameStep = 1;
				else
					frameStep = -1;
				timer = 0;
				phase = 2;
			}
			break;
		case 2:
			timer--;
			if (timer <= 0) {
				frameIndex += frameStep;
				timer = 5;
				// frameIndex 0..8 maps to 20..-20 degrees. At -20 the shot moves (8.55, 23.5) per
				// frame, and at 0 it moves straight down at 25.
				float angle = 20 - frameIndex * 5;
				float radian = 3.1415f * angle / 180.0f;
				zm.create(6, x, y + 15, (float) (-25 * Math.sin(radian)), (float) (25 * Math.cos(radian)), angle, 1);
				if (frameIndex >= 8) {
					frameStep = -1;
					break;
				}
				if (frameIndex <= 0) {
					frameStep = 1;
					break;
				}
				if (frameIndex == 4) {
					// Starting at 4, the sweep goes out to one end, across to the other and back
					// to 4 twice, so shotsLeft 2 ends after 16 shots.
					shotsLeft--;
					if (shotsLeft <= 0) {
						timer = 10;
						phase = 3;
					}
				}
			}
			break;
		case 3:
			timer--;
			if (timer <= 0)
				phase = 4;
			break;
		case 4:
			y -= 10;
			if (y <= -40)
				visible = false;
			break;
		}
	}

	public void dead(Game game) {
		for (int i = 0; i < 6; i++) {
			game.tm.create(4, (x + MC.ran.nextInt() % 40), (y + MC.ran.nextInt() % 20), (-Math.abs(MC.ran.nextInt() % 3)), 0, -MC.ran.nextFloat());
		}
		game.addScore(level * 30 + 15);
		MC.gameSound(2);
		MC.gameSound(2);
		MC.gameSound(2);
		visible = false;
	}

	public boolean isHit(float tx, float ty, int hl) {
		return (Math.abs(x - tx) < 60 && Math.abs(y - ty) < 40);
	}
}
