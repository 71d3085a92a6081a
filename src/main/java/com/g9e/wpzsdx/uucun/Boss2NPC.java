/*
 * Enemy that leaps onto the screen and then loops through a state machine in upData: wait 20
 * ticks, fly to a random point, then fire through the NZDManager. mode selects the state, and
 * timer serves as both the wait counter and the firing countdown.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Boss2NPC extends NPC {
	public final int V = 20;
	Bitmap[] images;
	int mode, frame, timer;
	float speed, angle, velocityX, velocityY, targetX, targetY;

	public Boss2NPC(Bitmap[] images, float x, float y, int level) {
		this.images = images;
		this.level = level;
		this.x = x;
		this.y = y;
		velocityY = -15;
		// nextInt() % 10 can be negative, so horizontal drift is -9 to 9; vertical speed starts at
		// -15 and gravity in mode 0 brings the enemy down to targetY, 150 to 250.
		velocityX = MC.ran.nextInt() % 10;

		targetY = 150 + (MC.ran.nextFloat() * 100);

		// hp is 6 to 9 plus 10 per level, e.g. level 2 gives 26 to 29.
		hp = 6 + (Math.abs(MC.ran.nextInt() % 4)) + (level * 10);

		mode = 0;
		timer = 0;
		visible = true;
	}

	@Override
	public void render(Canvas g, Paint p) {
		g.drawBitmap(images[frame], x - 18, y - 11, p);
	}

	@Override
	public void upData(NZDManager zm) {

		frame++;
		if (frame >= 5) {
			frame = 0;
		}

		// 移动
		switch (mode) {
		case 0:// 跳入屏幕
			x += velocityX;
			y += velocityY;
			velocityY += 2;
			if (y > targetY) {
				y = targetY;
				mode = 1;
				timer = 0;
			}
			break;
		case 1:// 攻击间隔
			if (++timer >= 20) {// 间隔20帧
				boolean ok = true;
				while (ok) {
					// Retries until the point, in x 150 to 650 and y 100 to 250, is more than 150
					// px away (22500 is 150 squared), so each move covers real distance.
					targetX = (MC.ran.nextFloat() * 500) + 150;
					targetY = (MC.ran.nextFloat() * 150) + 100;
					if ((targetX - x) * (targetX - x) + (targetY - y)
							* (targetY - y) > 22500) {
						ok = false;
					}
				}
				angle = (float) Math.atan2(targetY - y, targetX - x);
				speed = 0;
				mode = 2;
			}
			break;
		case 2:// 移动到目标点
			x += speed * Math.cos(angle);
			y += speed * Math.sin(angle);
			// Within 100 px of the target (10000 is 100 squared) speed drops by 4 per tick;
			// farther out it grows by 2 up to 20. Reaching zero starts a 5 to 39 tick firing
			// phase.
			if ((targetX - x) * (targetX - x) + (targetY - y) * (targetY - y) < 10000) {
				speed -= 4;
				if (speed <= 0) {
					mode = 3;
					timer = Math.abs(MC.ran.nextInt() % 35) + 5;// 射击间隔
				}
			} else {
				if (speed < 20) {
					speed += 2;
				}
			}
			break;
		case 3:// 打攻击
			timer--;
			if (timer <= 0) {
				timer = 0;
				mode = 1;
			} else if ((timer == 3) || (timer == 6)) {
				zm.create(6, x, y, 0, 16, 0, 1);
			}
			break;
		}
	}

	@Override
	public void dead(Game game) {
		game.addScore((level * 10) + 5);
		game.tm.create(4, x, y, 0, 0, 0);
		visible = false;
	}

	@Override
	public boolean isHit(float x, float y, int type) {
		// Hit test is a circle of radius 35 around the centre (1225 is 35 squared); type is
		// ignored.
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) < 1225;
	}
}
