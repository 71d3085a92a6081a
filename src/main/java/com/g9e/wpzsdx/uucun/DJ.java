/*
 * Supply plane that crosses the screen once, drops one pickup at a random x and is hidden after
 * leaving. create launches it, upData moves the plane and the falling item and checks pickup
 * against game.player, isFire takes shot damage, and hitDJ applies the item. hit marks that the
 * drop point was passed or the plane was destroyed; dropTimer counts the item's 100-tick lifetime.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DJ {
	Bitmap icon, cuo_im;
	Game game;
	float mx, vx;
	float x, y;
	/**
	 * hp is the number of shot hits left; cuo_tim is how many ticks the hit marker stays drawn.
	 */
	int hp, cuo_tim;
	int mode;

	// 掉落物品
	boolean hit, visible;
	float dropX, dropY, dropVy;
	int itemId;
	int dropTimer;
	Bitmap[] dropImages = new Bitmap[3];

	int jg_time;

	public DJ(Game game) {
		this.game = game;
	}

	public void init(Resources res) {
		icon = BitmapFactory.decodeResource(res, R.drawable.dj_feiji);
		cuo_im = BitmapFactory.decodeResource(res, R.drawable.dj_cuo);

		dropImages[0] = BitmapFactory.decodeResource(res, R.drawable.dj1);
		dropImages[1] = BitmapFactory.decodeResource(res, R.drawable.dj2);
		dropImages[2] = BitmapFactory.decodeResource(res, R.drawable.dj3);
	}

	public void free() {
		icon = null;
		cuo_im = null;
		for (int i = 0; i < dropImages.length; i++) {
			dropImages[i] = null;
		}
	}

	public void reset() {
		visible = false;
	}

	public void render(Canvas g, Paint p) {
		if (visible) {
			if (hit && itemId > 0 && dropTimer > 0) {
				// Skipping ticks 8, 16 and 24 makes the item blink just before it expires.
				if ((dropTimer != 8) && (dropTimer != 16) && (dropTimer != 24)) {
					g.drawBitmap(dropImages[itemId - 1], dropX - 26, dropY - 23, p);
				}
			}
			if (vx > 0) {
				// 飞机 根据速度状态飞行
				g.drawBitmap(icon, x - 108, y - 34, p);
			} else {
				Tools.paintMImage(g, icon, x - 108, y - 34, p);
			}
			if (cuo_tim > 0) {
				g.drawBitmap(cuo_im, x - 30, y - 30, p);
			}
		}
	}

	public void upData() {
		if (visible) {
			if (cuo_tim > 0) {
				cuo_tim--;
			}
			// 飞机处理飞入
			x += vx;
			// 飞机如果还没有到当前地图的目标位置
			if (!hit) {
				// The drop triggers when the plane passes mx from either side; createDJ sets hit,
				// so it happens once per flight.
				if (vx > 0) {
					if (x > mx) {
						createDJ();
					}
				} else {
					if (x < mx) {
						createDJ();
					}
				}
			} else {
				// 处理掉落物
				if ((dropTimer > 0) && (itemId > 0)) {
					dropTimer--;
					dropY += dropVy;
					dropVy += 1;
					if (dropVy > 20)
						dropVy = 20;
					// Fall speed caps at 20, and the item rests at y 440 until picked up or its
					// timer runs out.
					if (dropY > 440)
						dropY = 440;
					if ((Math.abs(dropX - game.player.x) < 80)
							&& (Math.abs(dropY - game.player.y) < 60)) {
						hitDJ();
					}
				}
			}

			// 飞机飞回后隐藏
			if ((vx > 0) && (x > 920) && (dropTimer <= 0)) {
				visible = false;
			} else if ((vx < 0) && (x < -120) && (dropTimer <= 0)) {
				visible = false;
			}
		}
	}

	public void hitDJ() {
		switch (itemId) {
		case 1:
			// fireMode caps at 4 and bh_level at 3; item 3 adds one bomb with no cap.
			if (game.player.fireMode < 4)
				game.player.fireMode++;
			break;
		case 2:
			if (game.player.bh_level < 3)
				game.player.bh_level++;
			break;
		case 3:
			Game.bs++;
			break;
		}
		MC.gameSound(5);
		itemId = 0;
		dropTimer = 0;
	}

	public void create(int id) {
		if (!visible) {
			if ((MC.ran.nextInt() % 2) == 0) {
				vx = (MC.ran.nextFloat() * 5) + 5;
				x = -120;
			} else {
				vx = -(MC.ran.nextFloat() * 5) - 5;
				x = 920;
			}
			// p is 0 to 799 and p % 8 is spread evenly, so items 1 and 2 each come 3 times in 8
			// and item 3 twice in 8.
			int p = Math.abs(MC.ran.nextInt() % 800);
			if ((p % 8) < 3) {
				itemId = 1;
			} else if ((p % 8) < 6) {
				itemId = 2;
			} else {
				itemId = 3;
			}

			hp = 50;
			y = 50 + (MC.ran.nextFloat() * 150);
			mx = 200 + (MC.ran.nextFloat() * 400);
			hit = false;
			cuo_tim = 0;
			visible = true;
		}
	}

	public boolean isFire(float hx, float hy, int type) {
		// 打到物品 飞机血量减少
		if (visible && (Math.abs(x - hx) < 100) && (Math.abs(y - hy) < 30)) {
			hp--;
			if (hp <= 0) {
				for (int i = 0; i < 5; i++) {
					game.tm.create(4, x + (MC.ran.nextInt() % 60), y,
							-Math.abs(MC.ran.nextInt() % 3), vx / 2,
							-MC.ran.nextFloat());
				}
				MC.gameSound(2);
				MC.gameSound(2);
				MC.gameSound(2);
				// Shooting the plane down moves x to 1000*vx, thousands of pixels past the side it
				// was heading for, so later shots miss and the hide check passes once dropTimer is
				// 0. If no item had dropped yet, hit is set with dropTimer 0, so none drops.
				x = 1000 * vx;
				if (!hit) {
					hit = true;
					dropTimer = 0;
				}
			}
			// Every hit, fatal or not, shows the marker for two ticks and reports the shot as
			// used.
			cuo_tim = 2;
			return true;
		}

		return false;
	}

	public void createDJ() {
		hit = true;
		dropX = x;
		dropY = y + 20;
		dropVy = 0;
		mode = 0;
		dropTimer = 100;
	}

}
