/*
 * Plays a regular enemy whose behaviour is picked by id 0, 1, 2 or 4. The constructor places it
 * just off the left or right edge and rolls its speed, health and firing budget. upData moves it
 * each frame and spawns shots through the NZDManager, render draws it facing its way of travel,
 * and isHit and dead handle collision and scoring. The sign of velocityX ties these together: it
 * picks the sprite mirror, the shot direction and which edge removes it. For id 4, phase steps
 * from 0 to 1 to 2 as it dives, pulls up, then fires.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NPC1 extends NPC {
	Bitmap image;
	int id;
	/**
	 * For ids 1 and 2, fire_n counts shots left in the burst and fire_t counts frames to the next
	 * shot. fire_x is the trigger: a screen x for id 1 and a distance still to travel for id 2.
	 */
	int fire_t, fire_n, fire_x;
	int timer;
	float speed, angleRad, angleDeg;
	float velocityX, velocityY;
	int phase;

	public NPC1(int _id, Bitmap _im, int _level) {
		isBoss = false;
		image = _im;
		id = _id;
		level=_level;

		switch (id) {
		case 0:
			// nextInt can be negative, so % 2 yields -1, 0 or 1, and only 0 picks the left edge.
			// Left spawns start at x -70 to -170 moving right; right spawns start at 870 to 970
			// moving left.
			if (MC.ran.nextInt() % 2 == 0) {
				x = -70 - MC.ran.nextFloat() * 100.0f;
				y = MC.ran.nextFloat() * 150.0f + 50;
				velocityX = 5 + MC.ran.nextFloat() * 8.0f;
			} else {
				x = 870 + MC.ran.nextFloat() * 100.0f;
				y = MC.ran.nextFloat() * 150.0f + 50;
				velocityX = -5 - MC.ran.nextFloat() * 8.0f;
			}
			// Health example at level 1: 2 + (0 to 2) + 20 gives 22 to 24.
			hp =  2+Math.abs(MC.ran.nextInt() % 3)+level*20;
			break;
		case 1:
			if (MC.ran.nextInt() % 2 == 0) {
				x = -70 - MC.ran.nextFloat() * 100.0f;
				y = MC.ran.nextFloat() * 150.0f + 50;
				velocityX = 5 + MC.ran.nextFloat() * 5.0f;
			} else {
				x = 870 + MC.ran.nextFloat() * 100.0f;
				y = MC.ran.nextFloat() * 150.0f + 50;
				velocityX = -5 - MC.ran.nextFloat() * 5.0f;
			}
			hp = 3+Math.abs(MC.ran.nextInt() % 5)+level*20;
			fire_n =  1+Math.abs(MC.ran.nextInt() % 3)+level*2;
			// Id 1 starts firing once it passes this x, which lies in 100 to 699.
			fire_x = 100 + Math.abs(MC.ran.nextInt() % 600);
			fire_t = 0;
			break;
		case 2:
			if (MC.ran.nextInt() % 2 == 0) {
				x = -70 - MC.ran.nextFloat() * 100.0f;
				y = MC.ran.nextFloat() * 150.0f + 50;
				velocityX = 8 + MC.ran.nextFloat() * 7.0f;
			} else {
				x = 870 + MC.ran.nextFloat() * 100.0f;
				y = MC.ran.nextFloat() * 150.0f + 50;
				velocityX = -8 - MC.ran.nextFloat() * 7.0f;
			}
			hp = 5+Math.abs(MC.ran.nextInt() % 7)+level*20;

			fire_n = 1+Math.abs(MC.ran.nextInt() % 3)+level*2;
			// For id 2 this is a distance budget of 100 to 199, not a position; upData subtracts
			// the distance moved each frame.
			fire_x = 100 + Math.abs(MC.ran.nextInt() % 100);
			fire_t = 0;
			break;
		case 4:
			// dives towards the player's position, then pulls up
			if (MC.ran.nextInt() % 2 == 0) {
				x=-60;
				y=20+MC.ran.nextFloat()*30;
				speed = 12;
				// Aims at the point (player x, 450). Example: a spawn at (-60, 35) with the player
				// at x 400 gives atan2(415, 460), about 42 degrees, so velocity is about (8.9,
				// 8.0).
				angleRad = (float) Math.atan2(480-30-y, Game.game.player.x - x);
				angleDeg = angleRad * 180 / 3.1415f;
				velocityX = (float) (speed * Math.cos(angleRad));
				velocityY = (float) (speed * Math.sin(angleRad));
			} else {
				x=860;
				y=20+MC.ran.nextFloat()*30;
				speed = 12;
				// From the right, the vector inside atan2 is reversed and the velocity below is
				// negated, so angleDeg suits the mirrored sprite while the craft still heads for
				// the target.
				angleRad = (float) Math.atan2(y-(480-30), x - Game.game.player.x);
				angleDeg = angleRad * 180 / 3.1415f;
				velocityX = (float) (-speed * Math.cos(angleRad));
				velocityY = (float) (-speed * Math.sin(angleRad));
			}
			hp = 5+Math.abs(MC.ran.nextInt() % 7)+level*20;
			// Frames of diving, 8 to 12, before the single phase 0 shot.
			fire_t = 8+ Math.abs(MC.ran.nextInt() % 5);
			fire_n = 1+Math.abs(MC.ran.nextInt() % 3)+level*2;
			phase = 0;
			break;
		default:
			break;
		}
		visible = true;
	}

	@Override
	public void render(Canvas g, Paint paint) {

		switch (id) {
		case 0:
			// Positive velocityX draws the bitmap as is; zero or negative velocityX uses the
			// mirrored draw. The offsets put (x, y) near the sprite centre, matching the isHit
			// box.
			if (velocityX > 0)
				g.drawBitmap(image, x - 59, y-25, paint);
			else
				Tools.paintMImage(g, image, x - 59, y-25, paint);
			break;
		case 1:
			if (velocityX > 0)
				g.drawBitmap(image, x - 59, y-25, paint);
			else
				Tools.paintMImage(g, image, x - 59, y-25, paint);
			break;
		case 2:
			if (velocityX > 0)
				g.drawBitmap(image, x - 58, y-25, paint);
			else
				Tools.paintMImage(g, image, x - 58, y-25, paint);
			break;
		case 4:
			if(velocityX>0)
				Tools.paintRotateImage(g, image, x, y, angleDeg, 59, 29, paint);
			else
				Tools.paintRotateMImage(g, image, x, y, angleDeg, 59, 29, paint);
			break;
		default:
			break;
		}
	}

	@Override
	public void upData(NZDManager zm) {
		switch (id) {
		case 0:
			x += velocityX;
			break;
		case 1:
			x += velocityX;
			if (velocityX > 0) {
				// Shots begin only after fire_x is crossed in the travel direction. Since fire_t
				// starts at 0, the first shot goes out on that frame, then one every 4 frames
				// until fire_n reaches 0.
				if (x > fire_x) {
					if (fire_n > 0) {
						fire_t--;
						if (fire_t <= 0) {
							fire_t = 4;
							zm.create(1, x, y, velocityX/2, 0, -90,level*2+2);
							fire_n--;
						}
					}
				}
			} else if (velocityX < 0) {
				if (x < fire_x) {
					if (fire_n > 0) {
						fire_t--;
						if (fire_t <= 0) {
							fire_t = 4;
							zm.create(1, x, y, velocityX/2, 0, 90,level*2+2);
							fire_n--;
						}
					}
				}
			}
			break;
		case 2:
			x += velocityX;
			// Example: with fire_x 150 and speed 10, the burst starts after 15 frames. Each
			// emptied burst rolls a new size and a new distance of 200 to 499, so id 2 keeps
			// firing while it crosses the screen.
			fire_x -= Math.abs(velocityX);
			if (fire_x <= 0) {
				fire_t--;
				if (fire_t <= 0) {
					fire_t = 4;
					if (velocityX < 0) {
						zm.create(2, x - 5, y + 10, velocityX/2, 0, 90,level*4+3);
					} else {
						zm.create(2, x + 5, y + 10, velocityX/2, 0, -90,level*4+3);
					}
					fire_n--;
					if (fire_n <= 0) {
						fire_n = 1+Math.abs(MC.ran.nextInt() % 3)+level*2;
						fire_x =200 + Math.abs(MC.ran.nextInt() % 300);
					}
				}
			}
			break;
		case 4:
			x+=velocityX;
			y+=velocityY;
			switch(phase)
			{
			case 0:
				fire_t--;
				if(fire_t<=0)
				{
					// Phase 0 ends with one id 4 shot at twice the craft's velocity.
					zm.create(4, x, y, velocityX*2, velocityY*2, 0, 1);
					phase=1;
					// Reset to 0 so the first phase 2 shot goes out on the first phase 2 frame.
					fire_t=0;
				}
				break;
			case 1:
				// During the pull-up, speed grows 0.3 per frame while the angle turns 3 degrees
				// per frame toward -20 (mirrored: +20). From 42 degrees this takes about 21
				// frames, and velocity is rebuilt from angle and speed every frame.
				speed+=0.3;
				if(velocityX>0)
				{
					angleDeg-=3;
					if(angleDeg<=-20)
					{
						angleDeg=-20;
						phase=2;
					}
					angleRad=angleDeg * 3.1415f / 180;
					velocityX = (float) (speed * Math.cos(angleRad));
					velocityY = (float) (speed * Math.sin(angleRad));
				}
				else
				{
					angleDeg+=3;
					if(angleDeg>=20)
					{
						angleDeg=20;
						phase=2;
					}
					angleRad=angleDeg * 3.1415f / 180;
					velocityX = (float) (-speed * Math.cos(angleRad));
					velocityY = (float) (-speed * Math.sin(angleRad));
				}
				break;
			case 2:
				// Phase 2 keeps the final heading and fires fire_n shots 4 frames apart, then the
				// craft just flies on.
				if (fire_n > 0) {
					fire_t--;
					if (fire_t <= 0) {
						fire_t = 4;
						if (velocityX < 0) {
							zm.create(2, x - 5, y + 10, velocityX/3, 0, 90,level*4+3);
						} else {
							zm.create(2, x + 5, y + 10, velocityX/3, 0, -90,level*4+3);
						}
						fire_n--;
					}
				}
				break;
			}
			break;
		default:
			break;	
		}
		
		// The off-screen check uses only the edge the craft is heading toward, which is why spawns
		// begin outside the opposite edge.
		if(velocityX>0)
		{
			if(x>870)
				visible=false;
		}
		else
		{
			if(x<-70)
				visible=false;
		}

	}

	@Override
	public void dead(Game game) {
		switch(id)
		{
		case 0:
			// Score grows with level; for example, id 1 at level 2 scores 23.
			game.addScore(5*level+1);
			break;
		case 1:
			game.addScore(10*level+3);
			break;
		case 2:
			game.addScore(20*level+7);
			break;
		case 4:
			game.addScore(30*level+15);
			break;
		}
		game.tm.create(4, x, y, 0, velocityX/2, -MC.ran.nextFloat());
		MC.gameSound(2);
		// Going invisible makes NPCManager drop this enemy on its next update.
		visible = false;
	}

	@Override
	public boolean isHit(float tx, float ty, int hl) {
		switch (id) {
		case 0:
		case 1:
		case 2:
		case 4:
			// All four ids share one box, 60 either side of x and 25 above or below y; hl does not
			// change it.
			if (Math.abs(x - tx) < 60 && Math.abs(y - ty) < 25) {
				return true;
			}
			break;
		}
		return false;
	}
}
