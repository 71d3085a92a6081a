/*
 * Runs a two-page upgrade shop: it draws the pages, slides between them on drag or arrow taps, and
 * spends Game.score on upgrades. init must run before render, because every bitmap is decoded
 * there. reset then clears the page and mode state and makes MC route frames to this screen. Touch
 * handlers and upData share ox, nx, dx, move_x, isDown and canvasIndex. touchDown starts a drag or
 * slide, upData moves it forward each frame, and touchUp turns a short tap into a purchase through
 * getQian, buyDJ and Data.save.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Shop {
	
	MC mc;
	Bitmap background1,background2,background2_1,background3,background4,base,qian,numberImage,cheng,xing,kong,max;
	/**
	 * renderYe uses pages[0] and pages[1] as the backdrops of pages 0 and 1; pages[2] to pages[4]
	 * are stacked at three heights only when renderYe gets id 2.
	 */
	Bitmap[] pages = new Bitmap[5];
	/**
	 * Indexed by the level given to renderQian, so only levels 0 to 8 reach this array; 9 and
	 * above draw max instead.
	 */
	Bitmap[] coinLevels = new Bitmap[9];
	Bitmap arrowLeft,arrowRight;
	
	/**
	 * The page shown, 0 or 1; each completed slide flips it with (index + 1) % 2.
	 */
	int index;
	/**
	 * Has two roles: while dragging it sums the absolute finger travel so touchUp can tell a tap
	 * from a drag; once sliding it is the signed pixels added to dx each update (plus or minus
	 * 120).
	 */
	float move_x;
	boolean isDown;
	/**
	 * ox is the finger x at the last update, nx the latest x from touchMove, and dx the current
	 * horizontal offset of the page being shown.
	 */
	float ox,nx,dx;
	int to;
	/**
	 * Pulse of the arrow opacity, kept between 100 and 255 by upData.
	 */
	int alpha,alphaStep;
	/**
	 * Screen mode: 0 idle, 1 finger dragging, 2 page sliding, 10 confirm box shown, 20 screen
	 * dimmed.
	 */
	int canvasIndex;
	public Shop(MC _mc){
		mc = _mc;
	}

	/**
	 * Decodes every image from mc.res; render draws these bitmaps, so it needs this call first.
	 */
	public void init(){
		background1 = BitmapFactory.decodeResource(mc.res, R.drawable.shop_bg01);
		background2 = BitmapFactory.decodeResource(mc.res, R.drawable.shop_bg02);
		background3 = BitmapFactory.decodeResource(mc.res, R.drawable.shop_bg03);
		background4 = BitmapFactory.decodeResource(mc.res, R.drawable.shop_bg04);
		background2_1 = BitmapFactory.decodeResource(mc.res, R.drawable.zbb);
		
		base = BitmapFactory.decodeResource(mc.res, R.drawable.shop_di);
		qian = BitmapFactory.decodeResource(mc.res, R.drawable.shop_qian);
		xing = BitmapFactory.decodeResource(mc.res, R.drawable.shop_xingm);
		kong = BitmapFactory.decodeResource(mc.res, R.drawable.shop_xingk);
		numberImage = BitmapFactory.decodeResource(mc.res, R.drawable.shop_shu);
		cheng = BitmapFactory.decodeResource(mc.res, R.drawable.shop_cheng);
		
		pages[0] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_mai1);
		pages[1] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_mai2);
		pages[2] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_mai31);
		pages[3] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_mai32);
		pages[4] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_mai33);
		
		coinLevels[0] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zi1);
		coinLevels[1] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zi2);
		coinLevels[2] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zi3);
		coinLevels[3] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zi4);
		coinLevels[4] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zi5);
		coinLevels[5] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zi6);
		coinLevels[6] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zi7);
		coinLevels[7] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zi8);
		coinLevels[8] = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zi9);
		max = BitmapFactory.decodeResource(mc.res, R.drawable.shop_max);
		arrowLeft = BitmapFactory.decodeResource(mc.res, R.drawable.shop_zuo);
		arrowRight = BitmapFactory.decodeResource(mc.res, R.drawable.shop_you);
	}
	
	/**
	 * Drops the bitmap references so they can be collected; init has to run again before the next
	 * render.
	 */
	public void free(){
		background1 = null;
		background2 = null;
		background3 = null;
		background4 = null;
		base = null;
		qian = null;
		numberImage = null;
		cheng = null;
		xing = null;
		kong = null;
		max = null;
		arrowLeft = null;
		arrowRight = null;
		for(int i = 0;i < pages.length;i++){
			pages[i] = null;
		}
		for(int i = 0;i < coinLevels.length;i++){
			coinLevels[i] = null;
		}
	}
	
	/**
	 * Starts on page 0 with the arrows fully opaque and fading. _to is kept for touchDown, where
	 * 15 picks the back and start targets.
	 */
	public void reset(int _to) {
		index = 0;
		isDown = false;
		to = _to;
		alpha = 255;
		alphaStep = -30;
		canvasIndex = 0;
		MC.canvasIndex = MC.SHOP;
	}

	/**
	 * Draw order is the layering: the base plate, then the sliding pages, then the frame
	 * backgrounds on top, so pages pushed off-centre are covered by the frame.
	 */
	public void render(Canvas g, Paint p) {
		g.drawBitmap(base, 122, 52, p);
		switch (canvasIndex) {
		case 0:
		case 10:
		case 20:
			renderYe(g, index, 0, p);
			break;
		case 1:
		case 2:
			renderYe(g, index, dx, p);
			// The neighbour page sits 550 px away on the side the drag opened up: at dx = -100 it
			// is drawn at 450, to the right of the current page.
			if (dx < 0) {
				renderYe(g, (index + 1) % 2, dx + 550, p);
			} else if (dx > 0) {
				renderYe(g, (index + 1) % 2, dx - 550, p);
			}
			break;
		}
		g.drawBitmap(background1, 0, 0, p);
		if(Data.jh == 1){
			g.drawBitmap(background2, 590, 0, p);
		}else{
			g.drawBitmap(background2_1, 590, 0, p);
		}
		
		g.drawBitmap(background3, 0, 0, p);
		g.drawBitmap(background4, 141, 408, p);
		
		if (canvasIndex == 10) {
			g.drawBitmap(GameMenu.queren, 249, 200, p);
		}
		
		// Shows the current Game.score near the bottom centre; the shop spends this balance.
		Tools.paintNum3(g, Game.score_im, 400, 430, Game.score, 0, p);
		p.setAlpha(alpha);
		g.drawBitmap(arrowLeft, 57, 207, p);
		g.drawBitmap(arrowRight, 701, 207, p);
		p.setAlpha(255);
		if (canvasIndex == 20) {
			g.drawColor(0x99000000);
		}
	}

	/**
	 * Draws one page shifted by x. Each upgrade row shows three star slots and the price of its
	 * next step, both worked out from the matching Game field.
	 */
	public void renderYe(Canvas g, int id, float x, Paint p) {
		switch (id) {
		case 0:
			g.drawBitmap(pages[0], 150 + x, 115, p);
			int i = 0;
			// Three slots 45 px apart: filled while i is below the owned count, otherwise empty.
			for (i = 0; i < 3; i++) {
				if (i < Game.hdNum) {
					g.drawBitmap(xing, 320 + x + i * 45, 114, p);
				} else {
					g.drawBitmap(kong, 320 + x + i * 45, 114, p);
				}
			}
			// While hdNum is 0 to 2 the price image is coinLevels[hdNum + 2]; at 3 the level
			// passed is 10, so renderQian draws max. Each row keeps the drawn index one below the
			// level touchUp later passes to getQian.
			if (Game.hdNum < 3) {
				renderQian(g, Game.hdNum + 2, x, 135, p);
			} else {
				renderQian(g, 10, x, 135, p);
			}
			for (i = 0; i < 3; i++) {
				if (i < Game.zpLevel - 1) {
					g.drawBitmap(xing, 320 + x + i * 45, 214, p);
				} else {
					g.drawBitmap(kong, 320 + x + i * 45, 214, p);
				}
			}
			if (Game.zpLevel < 4) {
				renderQian(g, Game.zpLevel + 1, x, 235, p);
			} else {
				renderQian(g, 10, x, 235, p);
			}
			for (i = 0; i < 3; i++) {
				if (i < Game.fpLevel) {
					g.drawBitmap(xing, 320 + x + i * 45, 314, p);
				} else {
					g.drawBitmap(kong, 320 + x + i * 45, 314, p);
				}
			}
			if (Game.fpLevel < 3) {
				renderQian(g, Game.fpLevel + 2, x, 335, p);
			} else {
				renderQian(g, 10, x, 335, p);
			}
			break;
		case 1:
			// 机器人
			g.drawBitmap(pages[1], 150 + x, 110, p);
			g.drawBitmap(cheng, 330 + x, 120, p);
			// Draws the owned count Game.JQR_NUM after the cheng image.
			Tools.paintNum2(g, numberImage, 370 + x, 115, Game.JQR_NUM, 0, p);
			if (Game.JQR_GJ < 9) {
				renderQian(g, Game.JQR_NUM, x, 125, p);
			} else {
				renderQian(g, 10, x, 125, p);
			}
			for (i = 0; i < 3; i++) {
				if (i < Game.JQR_GJ - 1) {
					g.drawBitmap(xing, 320 + x + i * 45, 181, p);
				} else {
					g.drawBitmap(kong, 320 + x + i * 45, 181, p);
				}
			}
			if (Game.JQR_GJ < 4) {
				renderQian(g, Game.JQR_GJ + 1, x, 200, p);
			} else {
				renderQian(g, 10, x, 200, p);
			}
			for (i = 0; i < 3; i++) {
				if (i < Game.JQR_CD) {
					g.drawBitmap(xing, 320 + x + i * 45, 256, p);
				} else {
					g.drawBitmap(kong, 320 + x + i * 45, 256, p);
				}
			}
			if (Game.JQR_CD < 3) {
				renderQian(g, Game.JQR_CD + 2, x, 275, p);
			} else {
				renderQian(g, 10, x, 275, p);
			}
			for (i = 0; i < 3; i++) {
				if (i < Game.JQR_HP - 1) {
					g.drawBitmap(xing, 320 + x + i * 45, 331, p);
				} else {
					g.drawBitmap(kong, 320 + x + i * 45, 331, p);
				}
			}
			if (Game.JQR_HP < 4) {
				renderQian(g, Game.JQR_HP + 1, x, 350, p);
			} else {
				renderQian(g, 10, x, 350, p);
			}
			break;
		case 2:
			g.drawBitmap(pages[2], 150 + x, 130, p);
			g.drawBitmap(pages[3], 150 + x, 230, p);
			g.drawBitmap(pages[4], 150 + x, 330, p);
			break;
		}
	}

	/**
	 * Levels below 9 draw the matching coinLevels image plus qian 120 px to its right; 9 or more
	 * draw only max at the same spot.
	 */
	public void renderQian(Canvas g, int level, float x, float y, Paint p) {
		if (level < 9) {
			g.drawBitmap(coinLevels[level], 480 + x, y, p);
			g.drawBitmap(qian, 600 + x, y - 4, p);
		} else {
			g.drawBitmap(max, 480 + x, y, p);
		}
	}

	/**
	 * The arrow alpha bounces in steps of 30: 255, 225 … 105, then 75 is clamped to 100 and the
	 * step turns positive; on the way up 280 is clamped back to 255.
	 */
	public void upData() {
		alpha += alphaStep;
		if (alpha > 255) {
			alphaStep = -30;
			alpha = 255;
		} else if (alpha < 100) {
			alphaStep = 30;
			alpha = 100;
		}

		switch (canvasIndex) {
		case 1:
			// Adds the finger movement since the last frame to dx, and its absolute size to
			// move_x, so dragging back and forth still counts as travel.
			dx += nx - ox;
			move_x += Math.abs(nx - ox);
			ox = nx;
			// A drag beyond 50 px either way hands over to the automatic slide at 120 px per
			// update in the drag's direction; clearing isDown makes the later touchUp do nothing.
			if (dx < -50) {
				isDown = false;
				move_x = -120;
				canvasIndex = 2;
			} else if (dx > 50) {
				isDown = false;
				move_x = 120;
				canvasIndex = 2;
			}
			break;
		case 2:
			// Slide until the page has moved more than 500 px: from dx = -60 it takes five steps
			// to reach -660. Then dx snaps to 0 and the other page becomes current.
			dx += move_x;
			if (move_x < 0) {
				if (dx < -500) {
					dx = 0;
					index = (index + 1) % 2;
					canvasIndex = 0;
					MC.gameSound(3);
					// When JX.jd is 4, finishing a slide moves mc.tutorial on with reset(5).
					if (JX.jd == 4) {
						mc.tutorial.reset(5);
					}
				}
			} else {
				if (dx > 500) {
					dx = 0;
					index = (index + 1) % 2;
					canvasIndex = 0;
					MC.gameSound(3);
					if (JX.jd == 4) {
						mc.tutorial.reset(5);
					}
				}
			}
			break;
		}
	}

	/**
	 * Hit regions are tested in order, so earlier ones win: bottom-left, bottom-right (y > 420),
	 * the right strip just above it (340 < y ≤ 420), the side arrows, then the page body, which
	 * starts a drag.
	 */
	public void touchDown(float x, float y) {
		switch (canvasIndex) {
		case 0:
			if (y > 410 && x < 200) {
				// While JX.jd is 4 or 5 both bottom buttons only call mc.tutorial.reset(6).
				if (JX.jd != 4 && JX.jd != 5) {
					if (to == 15) {
						mc.menu.reset2();
					} else {
						canvasIndex = 10;
					}
				} else {
					mc.tutorial.reset(6);
				}
				MC.gameSound(6);
			} else if (y > 420 && x > 600) {
				// 开始
				if (JX.jd != 4 && JX.jd != 5) {
					if (to == 15) {
						if (JX.jd < 10) {
							mc.loading.reset(10);
						} else {
							mc.loading.reset(1);
						}
					} else {
						// For other values of to, loading starts only if Game.level is above 2 or
						// Data.jh is positive; with Data.jh exactly 0 it calls MID.mid.pay(0)
						// instead.
						if (Game.level > 2 || Data.jh > 0) {
							mc.loading.reset(6);
						} else if (Data.jh == 0) {
							MID.mid.pay(0);
						}
					}
				} else {
					mc.tutorial.reset(6);
				}

				MC.gameSound(6);
			} else if (y > 340 && x > 600) {
				// Slides towards the other page: right from page 0, left from page 1.
				if (index == 0) {
					move_x = 120;
					canvasIndex = 2;
				} else if (index == 1) {
					move_x = -120;
					canvasIndex = 2;
				}
				MC.gameSound(6);
				if (Data.jh == 1) {
					MID.mid.pay(4);
				}
			} else if (x < 140 && y > 160 && y < 340) {
				// Both side arrows set a slide; the direction decides only which side the other
				// page enters from.
				move_x = -120;
				canvasIndex = 2;
				MC.gameSound(6);
				
			} else if (x > 660 && y > 160 && y < 340) {
				move_x = 120;
				canvasIndex = 2;
				MC.gameSound(6);
			} else if (x > 140 && x < 660 && y > 90 && y < 400) {
				// A press on the page body only starts tracking; touchMove feeds nx and upData
				// moves dx.
				isDown = true;
				nx = x;
				ox = x;
				move_x = 0;
				dx = 0;
				canvasIndex = 1;
				MC.gameSound(6);
			}

			break;
		case 10:
			// In confirm mode the left box calls mc.menu.reset2() and the right box returns to
			// idle; taps elsewhere are ignored.
			if (x < 350 && x > 240 && y > 260 && y < 350) {
				mc.menu.reset2();
				MC.gameSound(6);
			} else if (x > 450 && x < 560 && y > 260 && y < 350) {
				canvasIndex = 0;

				MC.gameSound(6);

			}
			break;
		}
	}

	/**
	 * Acts only when touchDown began a body drag that upData has not turned into a slide.
	 */
	public void touchUp(float x, float y) {
		if (isDown) {
			// Under 10 px of total travel counts as a tap on the row beneath the finger.
			if (move_x < 10) {
				switch (index) {
				case 0:
					if (Game.hdNum < 3 && y > 105 && y < 205 && x > 140
							&& x < 660) {
						// Each purchase checks the balance against getQian, deducts it through
						// buyDJ, raises the level and saves. For example, hdNum = 1 costs
						// getQian(4) = 10000.
						if (Game.score >= getQian(Game.hdNum + 3)) {
							buyDJ(getQian(Game.hdNum + 3));
							Game.hdNum++;
							Data.save();
						} else {
							buy2yuan();
						}
					} else if (Game.zpLevel < 4 && y > 205 && y < 305
							&& x > 140 && x < 660) {
						if (Game.score >= getQian(Game.zpLevel + 2)) {
							buyDJ(getQian(Game.zpLevel + 2));
							Game.zpLevel++;
							Data.save();
						} else {
							buy2yuan();
						}
					} else if (Game.fpLevel < 3 && y > 305 && y < 405
							&& x > 140 && x < 660) {
						if (Game.score >= getQian(Game.fpLevel + 3)) {
							buyDJ(getQian(Game.fpLevel + 3));
							Game.fpLevel++;
							Data.save();
						} else {
							buy2yuan();
						}
					}
					break;
				case 1:
					// 机器人
					if (y > 105 && y < 180 && x > 140 && x < 660) {
						// Unlike the other rows, this one has no level cap here. If JX.jd is below
						// 10, the first purchase sets it to 10 and calls mc.tutorial.reset(7).
						if (Game.score >= getQian(Game.JQR_NUM + 1)) {
							buyDJ(getQian(Game.JQR_NUM + 1));
							Game.JQR_NUM++;
							if(JX.jd < 10){
								JX.jd  = 10;
								mc.tutorial.reset(7);
							}
							Data.save();
						} else {
							buy2yuan();
						}
					} else if (Game.JQR_GJ < 4 && y > 180 && y < 255 && x > 140
							&& x < 660) {
						if (Game.score >= getQian(Game.JQR_GJ + 2)) {
							buyDJ(getQian(Game.JQR_GJ + 2));
							Game.JQR_GJ++;
							Data.save();
						} else {
							buy2yuan();
						}
					} else if (Game.JQR_CD < 3 && y > 255 && y < 330
							&& x > 140 && x < 660) {
						if (Game.score >= getQian(Game.JQR_CD + 3)) {
							buyDJ(getQian(Game.JQR_CD + 3));
							Game.JQR_CD++;
							Data.save();
						} else {
							buy2yuan();
						}
					} else if (Game.JQR_HP < 4 && y > 330 && y < 405
							&& x > 140 && x < 660) {
						if (Game.score >= getQian(Game.JQR_HP + 2)) {
							buyDJ(getQian(Game.JQR_HP + 2));
							Game.JQR_HP++;
							Data.save();
						} else {
							buy2yuan();
						}
					}
					break;
				case 2:
					if (y > 120 && y < 220 && x > 140 && x < 660) {
						buy2yuan();
					} else if (y > 220 && y < 320 && x > 140 && x < 660) {
						canvasIndex = 20;
					} else if (y > 320 && y < 420 && x > 140 && x < 660) {
						canvasIndex = 20;
					}
					break;
				}
			}
			// Whatever the tap did, the mode returns to idle here.
			isDown = false;
			canvasIndex = 0;
			if (move_x < 10 && y > 120 && y < 460 && x > 140 && x < 660
					&& index == 2) {
				canvasIndex = 20;
			}
		}
	}

	public void buy2yuan() {
		canvasIndex = 20;
	}

	/**
	 * Deducts n from Game.score without checking the balance; callers compare first. It also adds
	 * n to the running total RY.qian.
	 */
	public void buyDJ(int n) {
		Game.score -= n;
		// 累计花费越过阈值时获得称号
		if (RY.qian < 110000000) {
			// Only the first matching branch fires, so a single spend that crosses two thresholds
			// reports only the lower one: 900 + 10000 reaches level 1 only.
			if (RY.qian < 1000 && (RY.qian + n) >= 1000) {
				mc.ranking.resetZS(8, 1);
			} else if (RY.qian < 10000
					&& (RY.qian + n) >= 10000) {
				mc.ranking.resetZS(8, 2);
			} else if (RY.qian < 100000
					&& (RY.qian + n) >= 100000) {
				mc.ranking.resetZS(8, 3);
			} else if (RY.qian < 1000000
					&& (RY.qian + n) >= 1000000) {
				mc.ranking.resetZS(8, 4);
			} else if (RY.qian < 10000000
					&& (RY.qian + n) >= 10000000) {
				mc.ranking.resetZS(8, 5);
			} else if (RY.qian < 100000000
					&& (RY.qian + n) >= 100000000) {
				mc.ranking.resetZS(8, 6);
			}
			// The total grows only while it is below 110000000; after that, spending no longer
			// changes it.
			RY.qian += n;
		}
		MC.playSound(13);
	}

	/**
	 * Only records the position; upData turns it into movement on the next frame.
	 */
	public void touchMove(float x, float y) {
		if (isDown) {
			nx = x;
		}
	}

	/**
	 * Levels below 7 give 10 to the power of level (3 gives 1000, 0 gives 1). Levels 7, 8 and 9
	 * use the fixed prices, and any higher level returns 1.
	 */
	public int getQian(int level) {
		int r = 1;
		if (level < 7) {
			for (int i = 0; i < level; i++) {
				r *= 10;
			}
		} else {
			if (level == 7) {
				r = 3000000;
			} else if (level == 8) {
				r = 5000000;
			} else if (level == 9) {
				r = 10000000;
			}
		}
		return r;
	}

}
