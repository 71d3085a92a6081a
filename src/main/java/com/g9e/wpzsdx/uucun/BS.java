/*
 * Runs a screen-clearing bomb: create starts a 20-tick effect, upData counts it down each tick and
 * applies damage at fixed ticks, renderDown draws the sliding blast frames and renderUp a fading
 * white flash. Game.bs, Data.bs and RY.bs are shared counters it updates.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BS {

	/**
	 * timer counts from 20 down to 0 while the bomb is active; frame picks the blast image and
	 * stays at 5, which is never drawn, until timer reaches 17.
	 */
	int timer, frame;
	boolean visible;
	Bitmap[] images = new Bitmap[4];
	Game game;// 游戏主体
	float x;

	public BS(Game game) {
		this.game = game;
	}

	public void init(Resources res) {
		images[0] = BitmapFactory.decodeResource(res, R.drawable.bstx4);
		images[1] = BitmapFactory.decodeResource(res, R.drawable.bstx2);
		images[2] = BitmapFactory.decodeResource(res, R.drawable.bstx3);
		images[3] = BitmapFactory.decodeResource(res, R.drawable.bstx1);
	}

	public void free() {
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}
	}

	public void reset() {
		x = -1000;
		visible = false;
	}

	public void renderDown(Canvas g, Paint p) {
		if (visible) {
			if (frame < 4) {
				g.drawBitmap(images[frame], x, 0, p);
			}
		}
	}

	public void renderUp(Canvas g, Paint p) {
		if (visible) {
			// Alpha is timer*12 in the top byte over opaque-white RGB: 240 at timer 20, falling by
			// 12 per tick to 12 at timer 1.
			g.drawColor(0xffffff | (timer * 12 << 24));
		}
	}

	public void upData() {
		// Slides the blast image left with the background, starting from the 118 set by create,
		// until x is at most -534.
		if (x > -534) {
			x -= GameBg.V;
		}
		if (visible) {
			timer--;
			if (timer <= 0) {
				if(MC.isSound){
			    	MC.gamemp.start();
				}
				visible = false;
				// RY.bs counts bombs used, capped at 120; on reaching 10, 20, 40, 60, 80 or 100 it
				// calls resetZS(4, n) with n from 1 to 6.
				if (RY.bs < 120) {
					RY.bs += 1;
					if (RY.bs == 10) {
						game.mc.ranking.resetZS(4, 1);
					} else if (RY.bs == 20) {
						game.mc.ranking.resetZS(4, 2);
					} else if (RY.bs == 40) {
						game.mc.ranking.resetZS(4, 3);
					} else if (RY.bs == 60) {
						game.mc.ranking.resetZS(4, 4);
					} else if (RY.bs == 80) {
						game.mc.ranking.resetZS(4, 5);
					} else if (RY.bs == 100) {
						game.mc.ranking.resetZS(4, 6);
					}
				}
			} else {
				// Tick 19 is the damage tick: every visible zd is destroyed and the pool reset,
				// on-screen NPCs with x strictly between 0 and 800 are hit, and in ddm phase 2
				// every unit with health left dies.
				if (timer == 19) {
					for (int i = 0; i < game.nzm.l; i++) {

						if (game.nzm.zd[i].visible)
							game.nzm.zd[i].dead(game);
					}
					game.nzm.reset();

					for (int i = 0; i < game.nm.l; i++) {
						NPC n = game.nm.npc[i];
						if (n.visible && n.x > 0 && n.x < 800 && n.hp > 0) {
							// 如果不是boss,在打击范围内1次就死
							if (!n.isBoss)
								n.hp = 0;
							// 如果是boss,炸掉90hp
							n.hp -= 90;
							// A non-boss has hp set to 0 and then loses 90, so it always dies; a
							// boss loses 90 and dies only if that takes it to 0 or below.
							if (n.hp <= 0)
								n.dead(game);
						}
					}

					// 模式2时把所有存活的ddm单位杀死
					if (game.ddm.visible && game.ddm.phase == 2) {
						for (int i = 0; i < game.ddm.count; i++) {
							if (game.ddm.healths[i] > 0) {
								game.ddm.dead(i, game);
							}
						}
					}
				}
				// Tick 17 clears zd again and starts the image sequence; ticks 14, 11, 8 and 5
				// move frame to 1, 2, 3 and 4, and frame 4 is past the drawn range.
				if (timer == 17) {
					for (int i = 0; i < game.nzm.l; i++) {
						if (game.nzm.zd[i].visible)
							game.nzm.zd[i].dead(game);
					}
					game.nzm.reset();
					frame = 0;
				} else if (timer == 5 || timer == 14 || timer == 11
						|| timer == 8) {
					frame++;
				}
			}
		}
	}

	/**
	 * Does nothing while a bomb is active; otherwise spends one Game.bs, saves when it falls below
	 * Data.bs so Data.bs keeps the lowest count seen, pauses music and plays sound 20.
	 */
	public void create() {
		if (!visible) {
			timer = 20;
			x=118;
			frame = 5;
			Game.bs--;
			if(Game.bs<Data.bs){
				Data.bs=Game.bs;
				Data.save();
			}
			visible = true;
			if (MC.isSound) {
				MC.gamemp.pause();
			}
			MC.playSound(20);
		}
	}
}
