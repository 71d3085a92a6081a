/*
 * Runs one volley of three or four falling objects. create arms the volley, updata moves it
 * through three phases and resolves its landing, and isHit and dead track each object's health. In
 * phase 0 the volley rises from below the screen; in phase 1 it waits 10 frames off the top and
 * spreads across the width; in phase 2 it drops, and every survivor explodes on reaching y 410.
 * visible is the one flag for the whole volley: it turns false when all health is gone or on
 * landing, and create does nothing while it is true.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NPCDDManager {
	Bitmap[] backImages = new Bitmap[2];
	Bitmap image;
	/**
	 * Indexed 0 to count-1; only entries whose health is above 0 are drawn, hit or collided.
	 */
	float posX[] = new float[4];
	float posY;
	float velocityY;
	boolean visible;
	int healths[] = new int[4];
	int count;
	int phase;
	int timer;

	public void init(Resources res) {
		backImages[0] = BitmapFactory
				.decodeResource(res, R.drawable.ddd1);
		backImages[1] = BitmapFactory
				.decodeResource(res, R.drawable.ddd2);
		image = BitmapFactory.decodeResource(res, R.drawable.ddd);
	}

	public void free() {
		backImages[0] = null;
		backImages[1] = null;
		image = null;
	}

	public void reset() {
		visible = false;
	}

	public void renderHou(Canvas g, Paint paint) {
		if (visible) {
			switch (phase) {
			case 0:
				for (int i = 0; i < count; i++) {
					// The back image is chosen at random each frame, so the two bitmaps alternate
					// while the volley rises.
					g.drawBitmap(backImages[Math.abs(MC.ran.nextInt()%2)],
							posX[i] - 20, posY - 30, paint);
				}
				break;
			case 1:
				break;
			}
		}
	}

	public void renderQian(Canvas g, Paint paint) {
		if (visible) {
			switch (phase) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				for (int i = 0; i < count; i++) {
					if (healths[i] > 0)
						g.drawBitmap(image, posX[i] - 38, posY - 90, paint);
				}
				break;
			}
		}
	}

	public void updata(Game game) {
		if (visible) {
			switch (phase) {
			case 0:
				posY -= velocityY;
				// The rise speeds up by 0.3 per frame to a cap of 8 and ends once posY reaches
				// -100.
				velocityY += 0.3;
				if (velocityY > 8)
					velocityY = 8;
				if (posY <= -100) {
					phase = 1;
					timer = 0;
				}
				break;
			case 1:
				timer += 1;
				if (timer >= 10) {
					posY = -60;
					// Fall example: starting at -60 with speed 3, gaining 1 per frame, 20 frames
					// reach 190 at the cap of 22, and 10 more frames reach 410, about 30 frames in
					// all.
					velocityY = 3;
					if(count==3)
					{
					posX[0] = 100;
					posX[1] = 400;
					posX[2] = 700;
					}
					else if(count==4)
					{
						posX[0] = 100;
						posX[1] = 300;
						posX[2] = 500;
						posX[3] = 700;
					}
					phase = 2;
				}
				break;
			case 2:
				posY += velocityY;
				velocityY += 1;
				if (velocityY > 22)
					velocityY = 22;
				// Every object still alive explodes on landing, and the whole volley ends here.
				if (posY >= 410) {
					for(int i=0;i<count;i++)
					{
						if(healths[i]>0)
						{
							dead(i, game);
							game.tm.create(3, posX[i], posY-10);
							game.dkm.create(2, posX[i] - 51,
									posY  + 38);
							MC.playSound(21);	
						}
					}
					visible = false;
				} else {
					// Near the ground (posY above 380), an object within 70 of the player's x
					// kills the player and itself, but only in player mode 10 with bh_time 0.
					if (posY>380&&game.player.mode == 10 && game.player.bh_time == 0) {
					for(int i=0;i<count;i++)
					{
						if(healths[i]>0)
						{
							if (Math.abs(posX[i] - game.player.x) < 70) {
								game.player.dead();
								dead(i, game);
							}	
						}
					}
					}
					if (posY > 380) {
						for(int i=0;i<count;i++)
						{
							if(healths[i]>0)
							{
								// Any bomber with state under 100 within 50 in x is switched to
								// state 100 with timer 20 and takes the object down with it.
								for (int j = 0; j < game.jm.count; j++) {
									if (game.jm.bombers[j].state < 100
											&& Math.abs(game.jm.bombers[j].x - posX[i]) < 50) {
										game.jm.bombers[j].state = 100;
										game.jm.bombers[j].timer = 20;
										Game.game.tm.create(7, game.jm.bombers[j].x,
												game.jm.bombers[j].y);
										dead(i, game);
										MC.gameSound(2);
									}
								}	
							}
						}
							
					}
				}
				break;
			}
		}
	}
	public void dead(int id,Game game)
	{
		// nextInt % 30 spreads the three effects from 29 above to 29 below posY.
		for (int i = 0; i < 3; i++) {
			game.tm.create(4, posX[id], posY
					+ MC.ran.nextInt() % 30,
					-Math.abs(MC.ran.nextInt() % 3), 0,
					-MC.ran.nextFloat());
		}
		healths[id]=0;
		boolean have=false;
		for(int i=0;i<count;i++)
		{
			if(healths[i]>0)
				have=true;
		}
		// visible stays true only while some object keeps health, so killing the last one ends the
		// volley.
		visible=have;
	}
	public boolean isHit(float tx, float ty) {
		if (visible) {
			switch (phase) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				for (int i = 0; i < count; i++) {
					if (healths[i] > 0) {
						// Each hit costs one of the 6 health points. The method stops at the first
						// object struck, so one shot damages at most one object.
						if (Math.abs(tx - posX[i]) < 30
								&& Math.abs(ty - posY) < 40) {
							healths[i]--;
							if (healths[i] <= 0)
							{
								dead(i, Game.game);
								MC.gameSound(2);
							}
							return true;
						}
					}
				}
				break;
			}
		}
		return false;
	}

	public void create(int _l) {
		if (!visible) {
			count=_l;
			posY = 450;
			velocityY = 2;
			phase = 0;
			// Any count other than 3 fills all four slots.
			if(count==3)
			{
			posX[0] = 250;
			posX[1] = 400;
			posX[2] = 550;
			}
			else
			{
				posX[0] = 250;
				posX[1] = 350;
				posX[2] = 450;
				posX[3] = 550;
			}
			
			for(int i=0;i<count;i++)
				healths[i] = 6;
			visible = true;
		}
	}
}
