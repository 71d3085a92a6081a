/*
 * Runs a boss that flies in from off-screen, runs one randomly chosen attack pass and exits, after
 * which reset starts the next pass from whichever side it left. The three passes are a dive that
 * fires a spread and then climbs away, a fast straight strafe dropping paired shots, and a slower
 * crossing with a sweeping turret. upData advances the chosen state each frame, render draws the
 * sprite mirrored to match the flight direction, and isHit uses one box around the body. After
 * dead it drifts down, spawning explosions, and then hides itself.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class BOSS4 extends NPC {
	final int	baseSpeed	= 3;
	final int	shellSpeed	= 25;
	
	Bitmap[]	images;
	
	int		state;
	int		timer;
	float	angle;
	float	velX, velY;
	float	speed;
	float	deg;
	float	angleStep;
	
	public BOSS4(Bitmap[] _images, int _level) {
		isBoss = true;
		
		images = _images;
		level = _level;
		x = 1000;
		reset();
		hp = level * 1000 + 1000;
		Game.boss_max_hp = hp;
		visible = true;
	}
	
	public void reset() {
		// Math.abs folds the possibly negative remainder, so the pick is 0, 1 or 2. Cases 1 and 2
		// then switch to states 3 and 4.
		state = Math.abs(MC.ran.nextInt() % 3);
		
		// Snaps the start just outside whichever edge was left, so each pass begins off-screen on
		// that side.
		if (x > 800) {
			x = 930;
		} else if (x < 0) {
			x = -130;
		}
		
		switch (state) {
			case 0: // dive toward the player, then fire a spread
				if (x < 0) {
					y = MC.ran.nextFloat() * 30F + 20F;
					speed = 16F;
					// Aims at the point (player.x, 450). From the left, the angle is the plain
					// direction of travel.
					angle = (float)Math.atan2(450 - y, Game.game.player.x - x);
					deg = angle * 180F / 3.1415F;
					velX = (float)(speed * Math.cos(angle));
					velY = (float)(speed * Math.sin(angle));
				} else {
					y = MC.ran.nextFloat() * 30F + 20F;
					speed = 16F;
					// From the right, both differences are negated, so deg stays a small tilt for
					// the mirrored sprite and the velocity below is negated back to head left.
					angle = (float)Math.atan2(y - 450, x - Game.game.player.x);
					deg = angle * 180F / 3.1415F;
					velX = (float)(-speed * Math.cos(angle));
					velY = (float)(-speed * Math.sin(angle));
				}
				// The dive lasts 6 to 9 frames before the volley.
				timer = Math.abs(MC.ran.nextInt() % 4) + 6;
				break;
			case 1: // fly straight across
				state = 3;
				deg = 0;
				y = 50 + MC.ran.nextFloat() * 100F;
				if (x < 0) {
					velX = 20F;
				} else {
					velX = -20F;
				}
				timer = 0;
				break;
			case 2: // fly slowly across with a swinging turret
				state = 4;
				deg = 0;
				timer = 0;
				// Turret sweep step in degrees per frame for state 4; only its sign is flipped
				// later.
				angleStep = 3;
				y = 40 + MC.ran.nextFloat() * 60F;
				if (x < 0) {
					velX = 12F;
				} else {
					velX = -12F;
				}
				break;
		}
		Log.d("boss 2", x + "   " + y + "   " + state);
	}
	
	
	@Override
	public void render(Canvas g, Paint paint) {
		switch (state) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 100:
				// The sprite is drawn rotated about pivot (126, 55) and mirrored when flying left.
				if (velX > 0) {
					Tools.paintRotateImage(g, images[0], x, y, deg, 126F, 55F, paint);
				} else {
					Tools.paintRotateMImage(g, images[0], x, y, deg, 126F, 55F, paint);
				}
				break;
			case 4:
				// The crossing pass draws in layers: the mount, then the turret rotated about (8,
				// 10) at y+40, then the body on top.
				if (velX > 0) {
					g.drawBitmap(images[1], x - 5, y + 23, paint);
					Tools.paintRotateImage(g, images[2], x, y + 40, deg, 8F, 10F, paint);
					g.drawBitmap(images[0], x - 126, y - 55, paint);
				} else {
					g.drawBitmap(images[1], x - 5, y + 23, paint);
					Tools.paintRotateMImage(g, images[2], x, y + 40, deg, 8F, 10F, paint);
					Tools.paintMImage(g, images[0], x - 126, y - 55, paint);
				}
				break;
		}
	}
	
	@Override
	public void upData(NZDManager zm) {
		switch (state) {
			case 0: // dive, then fire three bullets
				x += velX;
				y += velY;
				timer--;
				if (timer <= 0) {
					// Three shots at twice the flight speed, spread by ±0.3 rad. They spawn seven
					// frames' travel ahead so they appear at the nose.
					if (velX > 0) {
						zm.create(4, x + velX * 7, y + velY * 7, (float)(speed * 2 * Math.cos(angle)),
							(float)(speed * 2 * Math.sin(angle)), 0F, 1);
						zm.create(4, x + velX * 7, y + velY * 7, (float)(speed * 2 * Math.cos(angle + 0.3F)),
							(float)(speed * 2 * Math.sin(angle + 0.3F)), 0F, 1);
						zm.create(4, x + velX * 7, y + velY * 7, (float)(speed * 2 * Math.cos(angle - 0.3F)),
							(float)(speed * 2 * Math.sin(angle - 0.3F)), 0F, 1);
					} else {
						zm.create(4, x + velX * 7, y + velY * 7, (float)(-speed * 2 * Math.cos(angle)), (float)(-speed * 2
							* Math.sin(angle)), 0F, 1);
						zm.create(4, x + velX * 7, y + velY * 7, (float)(-speed * 2 * Math.cos(angle + 0.3F)),
							(float)(-speed * 2 * Math.sin(angle + 0.3F)), 0F, 1);
						zm.create(4, x + velX * 7, y + velY * 7, (float)(-speed * 2 * Math.cos(angle - 0.3F)),
							(float)(-speed * 2 * Math.sin(angle - 0.3F)), 0F, 1);
					}
					
					state = 1;
				}
				break;
			case 1: // pull up while speeding up
				x += velX;
				y += velY;
				// Each frame speed grows by 0.2 and the nose lifts by 3 degrees (or 2 when flying
				// left) until the tilt reaches 15 degrees, when the climb out begins.
				speed += 0.2;
				if (velX > 0) {
					deg -= 3F;
					if (deg <= -15F) {
						deg = -15F;
						state = 2;
					}
					angle = deg * 3.1415F / 180F;
					velX = (float)(speed * Math.cos(angle));
					velY = (float)(speed * Math.sin(angle));
				} else {
					deg += 2F;
					if (deg >= 15F) {
						deg = 15F;
						state = 2;
					}
					angle = deg * 3.1415F / 180F;
					velX = (float)(-speed * Math.cos(angle));
					velY = (float)(-speed * Math.sin(angle));
				}
				break;
			case 2: // leave the screen
				x += velX;
				y += velY;
				
				// Bounds sit beyond both 930 and -130, so a boss starting at either side is not
				// reset on its first frames.
				if (x > 1000 || x < -200) {
					reset();
				}
				break;
			case 3:
				x += velX;
				if (x > 1000 && velX > 0 || x < -200 && velX < 0) {
					reset();
				} else if (x > 100 && x < 700) {
					timer--;
					if (timer <= 0) {
						timer = 5;
						if (velX < 0) {
							zm.create(2, x + 30, y + 10, velX / 4F, 0, 90F, level * 4 + 3);
							zm.create(2, x - 30, y + 10, velX / 4F, 0, 90F, level * 4 + 3);
						} else {
							zm.create(2, x + 30, y + 10, velX / 4F, 0, -90F, level * 4 + 3);
							zm.create(2, x - 30, y + 10, velX / 4F, 0, -90F, level * 4 + 3);
						}
					}
				}
				
				break;
			case 4:
				x += velX;
				if (x > 1000 && velX > 0 || x < -200 && velX < 0) {
					reset();
				} else if (x > 0 && x < 800) {
					timer--;
					if (velX > 0) {
						deg += angleStep;
						// The sweep reverses only after leaving 0 to 90, so it spans about -3 to
						// 93 degrees. The left-flying branch mirrors this into negative angles.
						if (deg > 90) {
							angleStep = -3;
						} else if (deg < 0) {
							angleStep = 3;
						}
						
						if (timer <= 0) {
							timer = 3;
							angle = deg * 3.1415F / 180F;
							// Every 3 frames, a shot starts 65 px along the barrel from the pivot
							// at y+40 and travels at 25 px per frame.
							zm.create(6, x + (float)(65 * Math.cos(angle)), y + 40 + (float)(65 * Math.sin(angle)),
								(float)(25 * Math.cos(angle)), (float)(25 * Math.sin(angle)), deg - 90F, 1);
						}
					} else {
						deg -= angleStep;
						if (deg < -90) {
							angleStep = -3;
						} else if (deg > 0) {
							angleStep = 3;
						}
						if (timer <= 0) {
							timer = 3;
							angle = deg * 3.1415F / 180F;
							zm.create(6, x + (float)(-65 * Math.cos(angle)), y + 40 + (float)(-65 * Math.sin(angle)),
								(float)(-25 * Math.cos(angle)), (float)(-25 * Math.sin(angle)), deg + 90F, 1);
						}
					}
				}
				
				break;
			case 100:
				y += 1F;
				// While dying, the boss keeps a third of its horizontal speed. velY serves only as
				// a frame count here: after 21 frames it passes 20 and the boss is hidden.
				x += velX / 3;
				timer--;
				velY += 1;
				
				if (timer <= 0) {
					Game.game.tm.create(4, x + MC.ran.nextInt() % 100, y + MC.ran.nextInt() % 30, 0, 0,
						0F);
					
					MC.gameSound(2);
					timer = Math.abs(MC.ran.nextInt() % 8) + 2;
				}
				if (velY > 20) {
					visible = false;
				}
				break;
		}
		
		Game.boss_hp = hp;
	}
	
	@Override
	public void dead(Game game) {
		// On game level 6, the boss's defeat creates an entity of kind 102 instead of ending the
		// stage with a win.
		if (ZL.gameLevel == 6) {
			game.nm.create(102, ZL.level);
		} else {
			game.player.win();
		}
		game.addScore(level * 1000 + 800);
		state = 100;
		timer = 0;
		velY = 0;
	}
	
	@Override
	public boolean isHit(float tx, float ty, int hl) {
		if (state == 100)
			return false;
		// Any shot inside a 200 by 70 px box around the centre hits; hl does not affect the
		// result.
		if (Math.abs(x - tx) < 100F && Math.abs(y - ty) < 35F) {
			return true;
		} else {
			return false;
		}
	}
	
}
