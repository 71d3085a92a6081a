/*
 * Enemy projectile whose motion, drawing, hit test and death effect all branch on type. Types 1
 * and 2 fall under gravity and 4 and 7 fly straight. Type 6 flies straight and is dropped
 * off-screen. Type 3 is a spinning bomb that splits into three type 7 shots. Type 5 is a missile
 * that turns toward the ground at the player's x, and type 8 turns toward the player continuously.
 * Every type but 3 ends on jm.isHit, player.chackhit or reaching y 450.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NZD {
	int type;
	float posX;
	float posY;
	float velocityX;
	float velocityY;
	float angle;
	float targetX;
	Bitmap images[];
	boolean visible;
	int damage;
	int timer;
	int phase;

	public NZD(int type, Bitmap images[], float posX, float posY, float velocityX, float velocityY, float angle,
			int damage) {
		this.images = images;
		this.posX = posX;
		this.posY = posY;
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		this.angle = angle;
		this.type = type;
		this.damage = damage;
		switch (type) {
		case 3:
			// For type 3 the angle argument is the fuse: the number of frames of flight before it
			// stops.
			timer = (int) angle;
			phase = 0;
			break;
		case 4:
			timer = 0;
			phase = 0;
			break;
		case 8:
			// Type 8 ignores the passed velocities: velocityX becomes a speed of 30 px per frame
			// and velocityY a turn rate of 8 degrees per frame.
			this.velocityX = 30;
			this.velocityY = 8;
			timer = 0;
			break;
		case 5:
			this.velocityX = -15;
			this.velocityY = 0;
			timer = 0;
			this.angle = 0;
			break;
		}
		visible = true;
	}

	public void render(Canvas g, Paint paint) {
		switch (type) {
		case 1:
			Tools.paintRotateImage(g, images[0], posX, posY, angle, 7, 20, paint);
			break;
		case 2:
			Tools.paintRotateImage(g, images[1], posX, posY, angle, 7, 20, paint);
			break;
		case 3:
			Tools.paintRotateImage(g, images[3], posX, posY, angle, 13, 14, paint);
			break;
		case 4:
			g.drawBitmap(images[2], posX - 10, posY - 10, paint);
			break;
		case 5:
			Tools.paintRotateImage(g, images[4], posX, posY, -angle, 40, 11, paint);
			break;
		case 6:
			Tools.paintRotateImage(g, images[5], posX, posY, angle, 8, 15, paint);
			break;
		case 7:
			g.drawBitmap(images[6], posX - 10, posY - 10, paint);
			break;
		case 8:
			Tools.paintRotateImage(g, images[Math.abs(MC.ran.nextInt() % 2) + 7], posX, posY, angle, 7, 45,
					paint);
			break;
		}
	}

	public void upData(Game game) {
		TXManager tm = game.tm;

		float temp;

		switch (type) {
		case 1:
		case 2:
			// Types 1 and 2 add 0.5 gravity and then fall through into the straight-line code
			// shared with 4 and 7.
			velocityY += 0.5;
		case 4:
		case 7:
			posX += velocityX;
			posY += velocityY;
			if (angle < 0)
				angle += 3;
			else if (angle > 0)
				angle -= 3;
			if (game.jm.isHit(posX, posY)) {
				dead(game);
				visible = false;
			} else if (game.player.chackhit(posX, posY, true)) {
				dead(game);
				visible = false;
			} else if (posY >= 450) {
				game.tm.create(5, posX, posY - 20);
				game.dkm.create(1, posX - 8, posY - 5);
				MC.gameSound(4);
				visible = false;
			}
			break;
		case 3:
			angle += 40;
			timer--;
			switch (phase) {
			case 0:
				posX += velocityX;
				posY += velocityY;
				if (timer <= 0) {
					// After the fuse it hangs in place for 20 more frames, then bursts into shots
					// moving (5,5), (-5,5) and (0,7).
					timer = 20;
					phase = 1;
				}
				break;
			case 1:
				if (timer <= 0) {
					game.nzm.create(7, posX, posY, 5, 5, 0, 1);
					game.nzm.create(7, posX, posY, -5, 5, 0, 1);
					game.nzm.create(7, posX, posY, 0, 7, 0, 1);
					game.tm.create(6, posX, posY, 0, 0, 0);
					visible = false;
				}
				break;
			}
			break;
		case 6:
			posX += velocityX;
			posY += velocityY;
			if (posX < -50 || posX > 850)
				visible = false;
			else if (game.jm.isHit(posX, posY)) {
				dead(game);
				visible = false;
			} else if (game.player.chackhit(posX, posY, true)) {
				dead(game);
				visible = false;
			} else if (posY >= 450) {
				game.tm.create(5, posX, posY - 20);
				game.dkm.create(1, posX - 8, posY - 5);
				visible = false;
			}
			break;
		case 5:
			switch (phase) {
			case 0:
				posX += velocityX;
				timer++;
				if (timer >= 10) {
					phase = 1;
					// After 10 frames, 150 px to the left, it locks onto the player's x at that
					// moment and keeps that target.
					targetX = game.player.x;
				}
				break;
			case 1:
				// angle is in degrees, with 0 heading left and 90 straight down, since motion is
				// (-12 cos, 12 sin). Aiming at (targetX, 450) from (500, 100) with targetX 150
				// gives atan2(350, 350) = 45 degrees. The turn is capped at 5 degrees per frame.
				temp = (float) Math.atan2(450 - posY, posX - targetX);
				temp = (180 * temp) / 3.1415f;
				if (angle < temp) {
					angle += 5;
					if (angle > temp)
						angle = temp;
				} else if (angle > temp) {
					angle -= 5;
					if (angle < temp)
						angle = temp;
				}

				temp = (angle * 3.1415f) / 180;

				posX += -12 * Math.cos(temp);

				posY += 12 * Math.sin(temp);

				// Hits are tested at the position and at points 15 and 30 px ahead along the
				// heading.
				if (game.jm.isHit(posX, posY)

				|| (game.jm.isHit((float) (posX - 15 * Math.cos(temp)), (float) (posY + 15 * Math.sin(temp))))

				|| (game.jm.isHit((float) (posX - 30 * Math.cos(temp)), (float) (posY + 30 * Math.sin(temp))))) {
					dead(game);
					visible = false;
					break;
				}
				if (game.player.chackhit(posX, posY, true)

				|| game.player.chackhit((float) (posX - 15 * Math.cos(temp)), (float) (posY + 15 * Math.sin(temp)),

				true)

				|| game.player.chackhit((float) (posX - 30 * Math.cos(temp)),

				(float) (posY + 30 * Math.sin(temp)), true)) {
					dead(game);
					visible = false;
					break;
				}
				// Ground contact is judged at the point 40 px ahead, which is also where the
				// impact effects are placed.
				if ((posY + 40 * Math.sin(temp)) >= 450) {
					game.tm.create(5, (float) (posX - 40 * Math.cos(temp)), (float) (posY + 40 * Math.sin(temp)));
					dead(game);
					game.dkm.create(1, (float) (posX - 40 * Math.cos(temp)) - 8,
							(float) (posY + 40 * Math.sin(temp)) + 15);
					game.dkm.create(1, (float) (posX - 40 * Math.cos(temp)) - 13,
							(float) (posY + 40 * Math.sin(temp)) + 15);
					game.dkm.create(1, (float) (posX - 40 * Math.cos(temp)) + 3,
							(float) (posY + 40 * Math.sin(temp)) + 15);
					visible = false;
				}
				break;
			}
			break;
		case 8:
			// While JX.jd is 1 the missile is unhittable in isHit. After 4 frames it sets jd to 2,
			// records its position in JX and calls tutorial.reset(2).
			if (JX.jd == 1) {
				timer++;
				if (timer >= 4) {
					JX.jd = 2;
					JX.zx = posX;
					JX.zy = posY;
					game.mc.tutorial.reset(2);
				}

			}

			// Here angle 0 heads straight down and positive angles head left, matching (-v sin, v
			// cos). From (600, 100) with the player at x 250, atan2(350, 350) gives 45 degrees.
			temp = (float) Math.atan2(posX - game.player.x, 450 - posY);
			temp = (180 * temp) / 3.1415f;

			if (angle < temp) {
				// It turns by at most velocityY degrees the shorter way round, wrapping angle back
				// into -180..180 when it crosses.
				if (temp - angle < 180) {
					angle += velocityY;
					if (angle > temp)
						angle = temp;
				} else {
					angle -= velocityY;
					if (angle < -180) {
						angle += 360;
					}
				}
			} else if (angle > temp) {
				if (angle - temp < 180) {
					angle -= velocityY;
					if (angle < temp)
						angle = temp;
				} else {
					angle += velocityY;
					if (angle > 180) {
						angle -= 360;
					}
				}
			}

			temp = (angle * 3.1415f) / 180;

			posX += -velocityX * Math.sin(temp);

			posY += velocityX * Math.cos(temp);

			if (game.jm.isHit(posX, posY)) {
				dead(game);
				visible = false;
			} else if (game.player.chackhit(posX, posY, true)) {
				dead(game);
				visible = false;
			} else if (posY >= 450) {
				game.tm.create(5, posX, posY - 20);
				game.dkm.create(1, posX - 8, posY - 5);
				MC.gameSound(4);
				visible = false;
			}
			break;
		}
	}

	public boolean isHit(float tx, float ty) {
		boolean hit = false;
		float radian;
		float px;
		float py;
		switch (type) {
		case 1:
		case 2:
		case 8:
			if (JX.jd != 1)

				if ((((posX - tx) * (posX - tx)) + ((posY - ty) * (posY - ty))) < 1225)
					hit = true;
			break;
		// Checks the centre, then the points 35 px ahead and behind along the heading.
		case 5:
			radian = (angle * 3.1415f) / 180;
			if ((((posX - tx) * (posX - tx)) + ((posY - ty) * (posY - ty))) < 1225) {
				hit = true;
				break;
			}
			px = (float) (posX - 35 * Math.cos(radian));
			py = (float) (posY + 35 * Math.sin(radian));
			if ((((px - tx) * (px - tx)) + ((py - ty) * (py - ty))) < 1225) {
				hit = true;
				break;
			}
			px = (float) (posX + 35 * Math.cos(radian));
			py = (float) (posY - 35 * Math.sin(radian));
			if ((((px - tx) * (px - tx)) + ((py - ty) * (py - ty))) < 1225) {
				hit = true;
				break;
			}
			break;
		}
		return hit;
	}

	public void dead(Game game) {
		switch (type) {
		case 1:
		case 2:
			game.tm.create(6, posX, posY, 0, velocityX, velocityY / 3);
			break;
		case 5:
			float radian;
			radian = (angle * 3.1415f) / 180;
			game.tm.create(6, posX, posY, 0, 0, 0);
			for (int i = 0; i < 5; i += 1) {
				// offset is -39..39, so fragments scatter ahead of and behind the missile along
				// its heading.
				float offset = MC.ran.nextInt() % 40;
				game.tm.create(6, (float) (posX - offset * Math.cos(radian)),

				(float) (posY + offset * Math.sin(radian)), (-Math.abs(MC.ran.nextInt() % 4)), 0, 0);
			}
			break;
		case 8:
			game.tm.create(6, posX, posY, 0, velocityX / 4, velocityY / 4);
			break;
		}
		MC.gameSound(4);
	}

}
