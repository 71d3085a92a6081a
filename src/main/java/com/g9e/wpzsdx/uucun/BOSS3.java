/*
 * Drives a stationary-style boss with six destructible turret parts, run as a per-frame state
 * machine in upData, drawn by render and damaged through isHit. The boss drops in from above, then
 * alternates between hovering, gliding to new random spots and retreating off the top to respawn
 * with every part restored. While it hovers or glides, each living part aims or swings and fires
 * on fixed slots of a shared frameTick cycle. Once all six parts are gone, the body itself fires
 * and becomes hittable. After dead, it sinks while spawning explosions. Its position and hp are
 * copied to static fields every frame.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BOSS3 extends NPC {
	/**
	 * Top glide speed in pixels per frame; state 2 accelerates by 1 per frame up to this value.
	 */
	public final int V = 20;
	
	int						speed;
	float					targetX, targetY;
	/**
	 * Static copies of x, y and hp, refreshed at the end of every upData so other code can read
	 * the boss's position without holding a reference to it.
	 */
	public static float		PX, PY;
	public static int		HP;
	public static boolean	have		= false;
	
	Bitmap[]	images;
	
	int		state;
	int		timer;
	/**
	 * Hit points of the six parts, each starting at level*50+50 (150 at level 2). A part is drawn,
	 * fires and absorbs hits only while its value is positive.
	 */
	int		partHp1, partHp2;
	int		partHp3, partHp4;
	int		partHp5, partHp6;
	float	angle;
	float	velX, velY;
	float	partAngle1, partAngle2, partAngle3, partAngle4;
	/**
	 * Per-frame swing of the two upper turrets, opposite in sign so they sweep as mirror images.
	 */
	int		swingSpeed3, swingSpeed4;
	/**
	 * Frame counter shared by every part's firing schedule; it only advances in states 1 and 2.
	 */
	int	frameTick;
	int	fireNum;
	
	public BOSS3(Bitmap[] _images, int _level) {
		isBoss = true;
		
		images = _images;
		level = _level;
		x = MC.ran.nextFloat() * 400F + 200F;
		y = -120;
		targetY = MC.ran.nextFloat() * 70F + 80;
		state = 0;
		timer = 0;
		partHp1 = partHp2 = level * 50 + 50;
		partHp3 = partHp4 = level * 50 + 50;
		partHp5 = partHp6 = level * 50 + 50;
		partAngle4 = partAngle3 = partAngle2 = partAngle1 = 0;
		swingSpeed3 = 4;
		swingSpeed4 = -4;
		// At level 2 this gives 3800; it is also published as the maximum for the boss health
		// display.
		hp = level * 1000 + 1800;
		Game.boss_max_hp = hp;
		have = true;
		visible = true;
	}
	
	@Override
	public void render(Canvas g, Paint paint) {
		// Offsets here match the hit centres in isHit: the outer guns at about x±113, the upper
		// swing turrets at y-60 and the lower guns at y+65.
		if (partHp1 > 0) {
			Tools.paintRotateImage(g, images[0], x - 113, y, partAngle1, 17F, 20F, paint);
		}
		if (partHp2 > 0) {
			Tools.paintRotateImage(g, images[0], x + 114, y, partAngle2, 17F, 20F, paint);
		}
		if (partHp3 > 0) {
			Tools.paintRotateImage(g, images[2], x - 62, y - 60, partAngle3, 8F, 8F, paint);
		}
		if (partHp4 > 0) {
			Tools.paintRotateImage(g, images[2], x + 63, y - 60, partAngle4, 8F, 8F, paint);
		}
		if (partHp5 > 0) {
			g.drawBitmap(images[1], x - 55 - 11, y + 65 - 10, paint);
		}
		if (partHp6 > 0) {
			g.drawBitmap(images[1], x + 56 - 11, y + 65 - 10, paint);
		}
		
	}
	
	@Override
	public void upData(NZDManager zm) {
		// States: 0 drops in, 1 hovers, 2 glides to a target, 10 flies up and away, 100 is dying
		// after dead.
		switch (state) {
			case 0:
				y += velY;
				// velY grows by 1 each frame, so the drop accelerates until y reaches targetY,
				// where it snaps and starts hovering.
				velY += 1F;
				
				if (y >= targetY) {
					y = targetY;
					state = 1;
					// Hover time is 70 to 149 frames; Math.abs keeps a negative remainder from
					// shortening it.
					timer = Math.abs(MC.ran.nextInt() % 80) + 70;
				}
				break;
			case 1:
				timer--;
				if (timer <= 0) {
					if (MC.ran.nextInt() % 6 < 3) {
						boolean ok = true;
						while (ok) {
							targetX = MC.ran.nextFloat() * 500F + 150F;
							targetY = MC.ran.nextFloat() * 70F + 80F;
							
							// Keeps picking targets until one is more than 250 px away, since
							// 62500 is 250 squared.
							if ((targetX - x) * (targetX - x) + (targetY - y) * (targetY - y) > 62500F) ok = false;
						}
						angle = (float)Math.atan2(targetY - y, targetX - x);
						speed = 0;
						state = 2;
					} else {
						state = 10;
						velY = 0;
					}
				}
				break;
			case 2:
				x += speed * Math.cos(angle);
				y += speed * Math.sin(angle);
				// Within 100 px of the target (10000 is 100 squared), speed drops by 3 per frame.
				// From 20 it takes 7 frames to reach zero or below and return to hovering.
				if ((targetX - x) * (targetX - x) + (targetY - y) * (targetY - y) < 10000F) {
					speed -= 3;
					if (speed <= 0) {
						state = 1;
						timer = Math.abs(MC.ran.nextInt() % 80) + 70;
					}
				} else {
					if (speed < V) {
						speed += 1;
					}
				}
				break;
			case 10:
				y += velY;
				velY -= 1;
				// Once well off the top, the boss respawns at a new x with all six parts restored
				// and drops in again from state 0.
				if (y < -200F) {
					x = MC.ran.nextFloat() * 500F + 150F;
					y = -120;
					targetY = MC.ran.nextFloat() * 70F + 80F;
					partHp1 = partHp2 = level * 50 + 50;
					partHp3 = partHp4 = level * 50 + 50;
					partHp5 = partHp6 = level * 50 + 50;
					partAngle4 = partAngle3 = partAngle2 = partAngle1 = 0;
					swingSpeed3 = 4;
					swingSpeed4 = -4;
					state = 0;
					timer = 0;
				}
				break;
			case 100:
				y += 0.5F;
				timer--;
				if (timer <= 0) {
					// Each explosion lands at a random offset of up to ±129 px by ±89 px, and the
					// next one follows 2 to 9 frames later.
					Game.game.tm.create(4, x + MC.ran.nextInt() % 130, y + MC.ran.nextInt() % 90, 0, 0,
						0F);
					
					MC.gameSound(2);
					timer = Math.abs(MC.ran.nextInt() % 8) + 2;
				}
				break;
		}
		// fire
		if (state == 1 || state == 2) {
			Player player = Game.game.player;
			float a;
			frameTick++;
			
			// part1
			if (partHp1 > 0) {
				// The angle uses (dx, dy) swapped into atan2, so 0 degrees points straight down,
				// matching the bullet velocity (-15 sin a, 15 cos a), which is (0, 15) at a = 0.
				a = (float)Math.atan2(x - 113 - player.x, player.y - y);
				a = a * 180F / 3.1415F;
				// The gun turns at most 1 degree per frame toward the player and clamps onto the
				// exact angle so it does not oscillate around it.
				if (partAngle1 > a) {
					partAngle1--;
					if (partAngle1 < a) {
						partAngle1 = a;
					}
				} else if (partAngle1 < a) {
					partAngle1++;
					if (partAngle1 > a) {
						partAngle1 = a;
					}
				}
				// fire
				if (frameTick % 150 == 20 || frameTick % 150 == 23 || frameTick % 150 == 26) {
					a = partAngle1 * 3.1415F / 180F;
					zm.create(4, x - 113, y, (float)(-15 * Math.sin(a)), (float)(15 * Math.cos(a)), 0F,
						1);
				}
			}
			// part2
			if (partHp2 > 0) {
				
				a = (float)Math.atan2(x + 114 - player.x, player.y - y);
				a = a * 180F / 3.1415F;
				if (partAngle2 > a) {
					partAngle2--;
					if (partAngle2 < a) {
						partAngle2 = a;
					}
				} else if (partAngle2 < a) {
					partAngle2++;
					if (partAngle2 > a) {
						partAngle2 = a;
					}
				}
				// fire
				if (frameTick % 150 == 65 || frameTick % 150 == 67 || frameTick % 150 == 69) {
					a = partAngle2 * 3.1415F / 180F;
					zm.create(4, x + 114, y, (float)(-15 * Math.sin(a)), (float)(15 * Math.cos(a)), 0F,
						1);
				}
			}
			// part3
			if (partHp3 > 0) {
				// Each upper turret sweeps 4 degrees per frame and reverses only after passing
				// ±60, so in practice it swings between about -64 and 64 degrees.
				partAngle3 += swingSpeed3;
				if (partAngle3 < -60) {
					swingSpeed3 = 4;
				} else if (partAngle3 > 60) {
					swingSpeed3 = -4;
				}
				// fire
				if (frameTick % 150 == 35 || frameTick % 150 == 38 || frameTick % 150 == 41 || frameTick % 150 == 44) {
					a = partAngle3 * 3.1415F / 180F;
					zm.create(6, x - 62, y - 60, (float)(-18 * Math.sin(a)), (float)(18 * Math.cos(a)),
						partAngle3, 1);
				}
			}
			// part4
			if (partHp4 > 0) {
				partAngle4 += swingSpeed4;
				if (partAngle4 < -60) {
					swingSpeed4 = 4;
				} else if (partAngle4 > 60) {
					swingSpeed4 = -4;
				}
				// fire
				if (frameTick % 150 == 80 || frameTick % 150 == 83 || frameTick % 150 == 86 || frameTick % 150 == 89) {
					a = partAngle4 * 3.1415F / 180F;
					zm.create(6, x + 63, y - 60, (float)(-18 * Math.sin(a)), (float)(18 * Math.cos(a)),
						partAngle4, 1);
				}
			}
			
			// part5
			if (partHp5 > 0) {
				if (frameTick % 150 == 50 || frameTick % 150 == 55) {
					zm.create(6, x - 55, y + 65, 0, 18F, 0F, 1);
				}
			}
			if (partHp6 > 0) {
				if (frameTick % 150 == 95 || frameTick % 150 == 100) {
					zm.create(6, x + 56, y + 65, 0, 18F, 0F, 1);
				}
			}
			
			// With every part destroyed, the body fires from three points at ticks 20, 50 and 80
			// of a 200-frame cycle, each with a random value from 5 to 14.
			if (partHp1 <= 0 && partHp2 <= 0 && partHp3 <= 0 && partHp4 <= 0 && partHp5 <= 0 && partHp6 <= 0) {
				if (frameTick % 200 == 20) {
					zm.create(3, x + 2, y + 90, 0, 3F, Math.abs(MC.ran.nextInt() % 10) + 5, 1);
				} else if (frameTick % 200 == 50) {
					zm.create(3, x - 113, y + 48, 0, 3F, Math.abs(MC.ran.nextInt() % 10) + 5, 1);
				} else if (frameTick % 200 == 80) {
					zm.create(3, x + 113, y + 48, 0, 3F, Math.abs(MC.ran.nextInt() % 10) + 5, 1);
				}
			}
			// 600 is a common multiple of 150 and 200, so wrapping here keeps both firing cycles
			// in phase.
			if (frameTick >= 600) {
				frameTick = 0;
			}
		}
		
		// Runs in every state, including dying, so the health display and the static copies always
		// track the current values.
		Game.boss_hp = hp;
		PX = x;
		PY = y;
		HP = hp;
	}
	
	@Override
	public void dead(Game game) {
		game.addScore(level * 1000 + 700);
		game.player.win();
		state = 100;
		timer = 0;
	}
	
	@Override
	public boolean isHit(float tx, float ty, int hl) {
		boolean hit = false;
		float partX, partY;
		
		// A dying boss absorbs no shots.
		if (state == 100) return false;

		boolean destroyed = true;
		
		if (partHp1 > 0) {
			partX = x - 113;
			partY = y;
			destroyed = false;
			// Parts are tested in a fixed order with a 50 px radius (2500 is 50 squared); the
			// first part in range takes the whole shot and ends the check.
			if ((tx - partX) * (tx - partX) + (ty - partY) * (ty - partY) < 2500) {
				hp += hl;
				partHp1 -= hl;

				if (partHp1 <= 0) {
					Game.game.tm.create(4, partX, partY, 0, 0, 0F);
					// Destroying a part also spawns an explosion and takes an extra 10 from hp.
					hp -= 10;
				}

				return true;
			}
		}
		if (partHp2 > 0) {
			partX = x + 114;
			partY = y;
			destroyed = false;
			if ((tx - partX) * (tx - partX) + (ty - partY) * (ty - partY) < 2500) {
				hp += hl;
				partHp2 -= hl;

				if (partHp2 <= 0) {
					Game.game.tm.create(4, partX, partY, 0, 0, 0F);
					hp -= 10;
				}

				return true;
			}
		}
		if (partHp3 > 0) {
			partX = x - 62;
			partY = y - 60;
			destroyed = false;
			if ((tx - partX) * (tx - partX) + (ty - partY) * (ty - partY) < 2500) {
				hp += hl;
				partHp3 -= hl;

				if (partHp3 <= 0) {
					Game.game.tm.create(4, partX, partY, 0, 0, 0F);
					hp -= 10;
				}

				return true;
			}
		}
		if (partHp4 > 0) {
			partX = x + 63;
			partY = y - 60;
			destroyed = false;
			if ((tx - partX) * (tx - partX) + (ty - partY) * (ty - partY) < 2500) {
				hp += hl;
				partHp4 -= hl;

				if (partHp4 <= 0) {
					Game.game.tm.create(4, partX, partY, 0, 0, 0F);
					hp -= 10;
				}

				return true;
			}
		}
		if (partHp5 > 0) {
			partX = x - 55;
			partY = y + 65;
			destroyed = false;
			if ((tx - partX) * (tx - partX) + (ty - partY) * (ty - partY) < 2500) {
				hp += hl;
				partHp5 -= hl;

				if (partHp5 <= 0) {
					Game.game.tm.create(4, partX, partY, 0, 0, 0F);
					hp -= 10;
				}

				return true;
			}
		}
		if (partHp6 > 0) {
			partX = x + 55;
			partY = y + 65;
			destroyed = false;
			if ((tx - partX) * (tx - partX) + (ty - partY) * (ty - partY) < 2500) {
				hp += hl;
				partHp6 -= hl;

				if (partHp6 <= 0) {
					Game.game.tm.create(4, partX, partY, 0, 0, 0F);
					hp -= 10;
				}

				return true;
			}
		}
		
		// the body can only be hit once every part is destroyed
		if (destroyed) {
			// The body hit area is the union of two boxes: a tall core 160 by 200 px and a wide
			// band 280 by 110 px around the centre.
			if (Math.abs(x - tx) < 80F && Math.abs(y - ty) < 100F) hit = true;
			if (Math.abs(x - tx) < 140F && Math.abs(y - ty) < 55) hit = true;
		}
		
		return hit;
	}
	
}
