/*
 * Draws and animates the main menu: a background with a flashing firework layer, four title glyphs
 * that zoom in, and five bobbing buttons. init(i) loads the bitmaps in three steps numbered 1 to
 * 3, and free() drops them and pauses the menu music. canvasIndex drives a small state machine
 * that reset() starts at 0 and reset2() starts at 2. In state 0 the intro plays, driven by
 * upData(). In state 2 the menu waits for touchDown. In state 10 the chosen button slides away
 * while the others tumble down, and after 8 frames control passes to loading, shop, ranking or
 * about. render() draws whatever state upData() last produced.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Menu {
	//背景烟花
	Bitmap skyBitmap;
	//主菜单背景图
	Bitmap background, guideBitmap,exitBitmap;
	
	Bitmap moreBitmap;
	
	Bitmap luntanBitmap;
	
//	菜单文字
	Bitmap[] titleChars = new Bitmap[4];
	int[] titleCharTimers = new int[4];
	/**
	 * The centre x of each title glyph; glyphs are drawn 55 px to its left at rest.
	 */
	int[] titleCharX = {180, 300, 500, 620};
	//菜单按钮
	Bitmap[] buttons = new Bitmap[5];
	/**
	 * Button centres; each button is treated as 240 by 80 px around its centre, both for drawing
	 * and for hit tests.
	 */
	int[] buttonX = {170, 480, 250, 640, 590};
	int[] buttonY = {240, 310, 390, 200, 430};
	/**
	 * In the resting states these work as a spring offset and its velocity. In state 10 the same
	 * arrays hold a fall distance and a fall speed.
	 */
	float[] buttonOffsetY = new float[5];//偏移值
	float[] buttonVelocityY = new float[5];//速度
	float[] buttonAngle = new float[5];//角度
	/**
	 * During the intro a countdown where 7 means hidden and 0 means in place; in state 10 it is
	 * reused as the signed spin speed.
	 */
	int[] buttonTimers = new int[5];
	Bitmap banner;
	
	int canvasIndex;
	MC canvas;
	
	int timer;
	int menuIndex;
	/**
	 * 0 just after a firework flash, rising by 10 per frame back to 100.
	 */
	int skyAlpha;
	/**
	 * Frames left until the next firework flash.
	 */
	int skyTimer;
	public Menu(MC canvas) {
		this.canvas = canvas;
		skyAlpha = 100;
		skyTimer = 0;
	}
	
	/**
	 * Each step decodes only part of the art. Step 2 also initialises about and ranking, and step
	 * 3 restarts the menu music from the beginning when sound is on. Any other i loads nothing.
	 */
	public void init(int i) {
		Resources res = canvas.res;
		switch (i) {
		case 1:
			background = BitmapFactory.decodeResource(res, R.drawable.menu_bg);
			skyBitmap = BitmapFactory.decodeResource(res, R.drawable.menu_fw);
			exitBitmap = BitmapFactory.decodeResource(res, R.drawable.menu_exit);
			break;
		case 2:
			banner = BitmapFactory.decodeResource(res, R.drawable.menu_btd);
			titleChars[0] = BitmapFactory.decodeResource(res, R.drawable.menu_zi1);
			titleChars[1] = BitmapFactory.decodeResource(res, R.drawable.menu_zi2);
			titleChars[2] = BitmapFactory.decodeResource(res, R.drawable.menu_zi3);
			titleChars[3] = BitmapFactory.decodeResource(res, R.drawable.menu_zi4);
			
		
			canvas.about.init(res);
			canvas.ranking.init();		
			break;
		case 3:
			buttons[0] = BitmapFactory.decodeResource(res, R.drawable.menu_an1);
			buttons[1] = BitmapFactory.decodeResource(res, R.drawable.menu_an2);
			buttons[2] = BitmapFactory.decodeResource(res, R.drawable.menu_an3);
			buttons[3] = BitmapFactory.decodeResource(res, R.drawable.menu_an4);
			buttons[4] = BitmapFactory.decodeResource(res, R.drawable.menu_an5);
			if (MC.isSound) {
				MC.menump.seekTo(0);
				MC.menump.start();
			}
			break;
		}
	}
	
	public void free() {
		background = null;
		skyBitmap = null;
		guideBitmap = null;
		exitBitmap=null;
		banner = null;
		
		canvas.about.free();
		canvas.ranking.free();
		for (int i = 0; i < titleChars.length; i++) {
			titleChars[i] = null;
		}
		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = null;
		}
		
		if (MC.isSound) {
			MC.menump.pause();
		}
	}
	/**
	 * Glyph timers start at 6 and button timers at 7, which render treats as hidden, so the intro
	 * opens on an empty menu. Each button gets a random starting velocity in [-0.5, 0.5).
	 */
	public void reset() {
		timer = 0;//动画计时器
		for (int i = 0; i < titleCharTimers.length; i++) {
			titleCharTimers[i] = 6;
		}
		for (int i = 0; i < buttons.length; i++) {
			buttonOffsetY[i] = 0;
			buttonVelocityY[i] = MC.ran.nextFloat() - 0.5f;
			buttonAngle[i] = 0;
			buttonTimers[i] =7;
			
		}
		canvasIndex = 0;
		MC.canvasIndex = MC.MENU;
	}
	/**
	 * Skips the intro: with every button timer at 0 and canvasIndex 2, the menu appears fully in
	 * place and accepts touches at once.
	 */
	public void reset2(){
		for (int i = 0; i < buttons.length; i++) {
			buttonOffsetY[i] = 0;
			buttonVelocityY[i] = MC.ran.nextFloat() - 0.5f;
			buttonAngle[i] = 0;
			buttonTimers[i] = 0;
			
		}
		canvasIndex = 2;
		MC.canvasIndex = MC.MENU;
	}
	
	public void render(Canvas g, Paint p) {
		renderBG(g, p);
	
		if (MC.isSound) {
			//---------开启音乐按钮
			g.drawBitmap(GameMenu.sk, 10, 10, p);
		} else {
			//---------关闭音乐按钮
			g.drawBitmap(GameMenu.sg, 10, 10, p);
		}
		g.drawBitmap(exitBitmap,740,15, p);
		switch (canvasIndex) {
		case 0:
			for (int i = 0; i < buttons.length; i++) {
				if (buttonTimers[i] < 7) {
					// The button slides in from the left: timer 6 puts it 540 px left, timer 1
					// puts it 15 px left, and timer 0 puts it in place.
					int offset = buttonTimers[i] * buttonTimers[i] * 15;
					g.drawBitmap(buttons[i], buttonX[i] - 120 - offset, buttonY[i] - 40 + buttonOffsetY[i], p);
				}
			}
			for (int i = 0; i < titleCharTimers.length; i++) {
				if (titleCharTimers[i] == 0) {
					g.drawBitmap(titleChars[i], titleCharX[i] - 55, 25, p);
				} else if (titleCharTimers[i] <= 5) {
					// The glyph is scaled into a square around (titleCharX, 80) with half-width
					// timer*50+50. That is 300 px at timer 5 and 100 px at timer 1, before it
					// snaps to normal size at 0.
					int half = titleCharTimers[i] * 50 + 50; 
					g.drawBitmap(titleChars[i], null,
							new Rect(titleCharX[i] - half, 80 - half,
											titleCharX[i] + half, 80 + half), p);
				}
			}
			
			
			break;
		case 2:
			for (int i = 0; i < titleCharTimers.length; i++) {
				g.drawBitmap(titleChars[i], titleCharX[i] - 55, 25, p);
			}
			for (int i = 0; i < buttons.length; i++) {
				g.drawBitmap(buttons[i], buttonX[i] - 120, buttonY[i] - 40 + buttonOffsetY[i], p);
			}
			break;
		case 10:
			for (int i = 0; i < titleCharTimers.length; i++) {
				g.drawBitmap(titleChars[i], titleCharX[i] - 55, 25, p);
			}
			for (int i = 0; i < buttons.length; i++) {
				if (menuIndex == i) {
					// The chosen button slides right by timer squared times 15, for example 135 px
					// at timer 3 and 735 px at timer 7.
					int offset = timer * timer * 15;
					g.drawBitmap(buttons[i], buttonX[i] - 120 + offset, buttonY[i] - 40 + buttonOffsetY[i], p);
				} else {
					// The other buttons rotate around their own 120, 40 centre point by their
					// accumulated angle.
					Tools.paintRotateImage(g, buttons[i], buttonX[i], buttonY[i] + buttonOffsetY[i], buttonAngle[i], 120, 40, p);
				}

			}
			break;
		}
	}
	
	public void renderBG(Canvas g, Paint p) {
		g.drawBitmap(background, 0, 0, p);
		//烟花: full at a flash (skyAlpha 0), fading to 55 as skyAlpha climbs to 100
		p.setAlpha(255 - skyAlpha * 2);
		g.drawBitmap(skyBitmap, 0, 0, p);
		p.setAlpha(255);
		//标题
		g.drawBitmap(banner, 90, 20, p);
	}
	public void upData() {
		skyTimer--;//烟花闪耀时间，控制烟花闪耀间隔
		if (skyTimer <= 0) {//烟花闪耀
			skyAlpha = 0;
			// Schedules the next flash in 5 to 104 frames; Math.abs keeps the remainder of a
			// negative nextInt non-negative.
			skyTimer = Math.abs(MC.ran.nextInt() % 100) + 5;
		}
		if (skyAlpha < 100) {//烟花闪耀渐隐
			// At a step of 10, each flash fades over 10 frames.
			skyAlpha += 10;
		}
		switch (canvasIndex) {
		case 0:
			
			timer++;
			// The glyphs begin shrinking at frames 6, 10, 14 and 18. Each takes 6 frames to reach
			// 0 and plays sound 11 as it lands, so the last one lands at frame 23.
			if (timer > 5 && titleCharTimers[0] > 0) {
				titleCharTimers[0]--;
				if (titleCharTimers[0] == 0) {
					MC.playSound(11);
				}
			}
			if (timer > 9 && titleCharTimers[1] > 0) {
				titleCharTimers[1]--;
				if (titleCharTimers[1] == 0) {
					MC.playSound(11);
				}
			}
			if (timer > 13 && titleCharTimers[2] > 0) {
				titleCharTimers[2]--;
				if (titleCharTimers[2] == 0) {
					MC.playSound(11);
				}
			}
			if (timer > 17 && titleCharTimers[3] > 0) {
				titleCharTimers[3]--;
				if (titleCharTimers[3] == 0) {
					MC.playSound(11);
				}
			}
			// Buttons start sliding at frames 1, 5, 7, 8 and 13, the same frames that play sound 7
			// below. Each needs 7 frames, so all are in place by frame 19.
			if (buttonTimers[0] > 0) {
				buttonTimers[0]--;
			}
			if (timer > 4 && buttonTimers[1] > 0) {
				buttonTimers[1]--;
			}
			if (timer > 6 && buttonTimers[2] > 0) {
				buttonTimers[2]--;
			}
			if (timer > 7 && buttonTimers[3] > 0) {
				buttonTimers[3]--;
			}
			if (timer > 12 && buttonTimers[4] > 0) {
				buttonTimers[4]--;
			}
			
			if (timer == 1 || timer == 5 || timer == 7
					|| timer == 8 || timer == 13) {
				MC.gameSound(7);
			}
			// Frame 25 ends the intro and hands control to the touch-waiting state 2.
			if (timer == 25) {
				timer = 0;
				canvasIndex = 2;
			}
			
			break;
		case 10:
			// Every button except the chosen one spins by its signed buttonTimers value each frame
			// and falls with a downward acceleration of 5 per frame.
			for (int i = 0; i < buttons.length; i++) {
				if (i != menuIndex) {
					buttonAngle[i] += buttonTimers[i];
					buttonOffsetY[i] += buttonVelocityY[i];
					buttonVelocityY[i] += 5;
				}
			}
			timer++;
			// From frame 8 on, the chosen option is started. Option 0 goes to GAME_MENU loading
			// while JX.jd is below 10 and to ZS_MENU otherwise.
			if (timer >= 8) {
				switch (menuIndex) {
				case 0:
					if (JX.jd < 10) {
						canvas.loading.reset(Loading.GAME_MENU);
					} else {
						canvas.loading.reset(Loading.ZS_MENU);
					}
					break;
				case 1:
					canvas.shop.reset(15);
					break;
				case 2:
					canvas.ranking.reset();
					break;
				case 3:
					canvas.about.reset(0);
					break;
				case 4:
					canvas.about.reset(1);	
				}
			}
			break;
		}
		
		// Outside state 10 each button bobs on a spring around 0. Velocity is pulled back by
		// offset/15 and gets random jitter in [-0.05, 0.05) each frame.
		if (canvasIndex < 10) {
			for (int i = 0; i < buttons.length; i++) {
				buttonOffsetY[i] += buttonVelocityY[i];
				buttonVelocityY[i] -= buttonOffsetY[i] / 15;
				buttonVelocityY[i] += MC.ran.nextFloat() * 0.1f - 0.05f;
			}
		}
	}
	public void touchDown(float x, float y) {
		switch (canvasIndex) {
		case 2:
			for (int i = 0; i < buttons.length; i++) {
				// Hit test against the 240 by 80 box centred on the button.
				if (x > buttonX[i] - 120 && x < buttonX[i] + 120 && y > buttonY[i] - 40 && y < buttonY[i] + 40) {
					menuIndex = i;
					for (int j = 0; j < buttons.length; j++) {
						// Button 1 is ignored while JX.jd is below 10. This return leaves
						// canvasIndex at 2, but menuIndex has already been changed.
						if(i==1 && JX.jd<10)
							return;
						buttonVelocityY[j] = 0;
						// For the exit animation, buttonTimers becomes a spin speed of 3 to 5 with
						// a random sign.
						buttonTimers[j] = Math.abs(MC.ran.nextInt() % 3) + 3;
						if (MC.ran.nextInt() < 0) {
							buttonTimers[j] = -buttonTimers[j];
						}
					}
					timer = 0;
					canvasIndex = 10;
					// Starting option 0 with JX.jd at least 10 increments RY.kaishi, up to 80. The
					// counts 5, 10, 15, 20, 30 and 60 trigger ranking.resetZS(7, n) with n from 1
					// to 6.
					if(menuIndex==0&& JX.jd>=10&&RY.kaishi<80){
						RY.kaishi += 1;
						if(RY.kaishi==5)
							canvas.ranking.resetZS(7,1);
						else if(RY.kaishi==10)
							canvas.ranking.resetZS(7,2);
						else if(RY.kaishi==15)
							canvas.ranking.resetZS(7,3);
						else if(RY.kaishi==20)
							canvas.ranking.resetZS(7,4);
						else if(RY.kaishi==30)
							canvas.ranking.resetZS(7,5);
						else if(RY.kaishi==60)
							canvas.ranking.resetZS(7,6);	
					}
					MC.gameSound(3);
					return;
				}
			}
			// The top-left 100 by 100 corner, where the sound icon is drawn at 10, 10, toggles
			// sound and starts or pauses the menu player to match.
			if (x < 100 && y < 100) {
				MC.isSound = !MC.isSound;
				if (MC.isSound) {
					MC.menump.start();
				} else {
					MC.menump.pause();
				}
				MC.gameSound(6);
			}else if(x > 700 && y < 100){			
				MID.mid.finish();
				MC.gameSound(6);
			}
			break;
		}
	}
}
