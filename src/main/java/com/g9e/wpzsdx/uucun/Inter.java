/*
 * Plays the animated intro shown before a level: canvasIndex is a state machine advanced by upData
 * once per tick and drawn by render, with timer counting ticks inside each state. init(type) must
 * be called for types 1 to 4 before render reaches the states that use those bitmaps, and reset()
 * starts state 0 and makes MC draw this screen. The sequence is a zoom-in fade over the loading
 * screen, a pause, a blinking level image on the map, that image flying to the centre while
 * shrinking, a logo fade-in, the briefing typed one character at a time, and a hold. It ends in
 * loading.reset(Loading.MENU_ZS). Touches skip the typing or the hold.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Inter {
	/**
	 * Centre point the level image travels to in state 3 and stays at in states 4 to 6.
	 */
	public final int X=170;
	public final int Y=240;
	
	int canvasIndex;
	int timer;
	int level;	//关卡
	Bitmap levelIm;
	float posX,posY;
	float width,height;
	float deltaWidth,deltaHeight;
	float velocityX,velocityY;
	
	String[] texts;
	int charIndex;
	char[] textChars;
	
	Bitmap background;
	
	Bitmap[] images=new Bitmap[6];
	/**
	 * Top-left map positions of each level's image, indexed by level-1.
	 */
	int[] imageX={268,475,435,320,76,116};
	int[] imageY={201,122,268,38,169,72};
	Bitmap title;
	Bitmap[] chars=new Bitmap[6];
	Bitmap[] logo=new Bitmap[6];
	
	MC gameCanvas;
	
	Paint zi_paint;
	
	public Inter(MC gameCanvas){
		texts=new String[]{"实验阶段的生物改造基因失窃，怀疑与出现在该地区的恐怖份子有关，上级下达指示，派出最强士兵王牌战士，前往该地区查明真相。",
				"虽然摧毁了恐怖份子的一处基地，但并未发现失窃物品，根据新的情报，物品已经被转移，因此我们要尽快到达并破坏他们的阴谋。",
				"恐怖份子开始在该地区集结，摧毁他们，彰显正义的力量。",
				"据情报，发现疑似恐怖分子总部，上级下达命令，王牌战士去查明真相",
				"确认！确认！王牌战士已经确认恐怖份子总部所在，消灭他们，和平指日可待。",
				"恐怖份子决定向全世界投放实验阶段的生物改造基因，这会造成不可预知的可怕后果，王牌战士出动吧，你是人类的希望！"};
		
		this.gameCanvas=gameCanvas;
		
		zi_paint=new Paint();
		zi_paint.setColor(0xff3bbd01);
		zi_paint.setTextSize(24);
	}
	
	public void init(int type){
		Resources r=gameCanvas.res;
		level=Game.level;
		// Wraps positive levels into 1 to 6 for the per-level arrays, e.g. Game.level 14 gives 8
		// then 2.
		while(level>6){
			level-=6;
		}
		switch(type){
		case 1:
			background=BitmapFactory.decodeResource(r, R.drawable.inter_bg);
			// Uses the unwrapped Game.level, so levels 1-6, 7-12 and 13+ each get a different
			// banner.
			if(Game.level<=6){
				levelIm=BitmapFactory.decodeResource(r, R.drawable.inter_level1);
			}else if(Game.level<=12){
				levelIm=BitmapFactory.decodeResource(r, R.drawable.inter_level2);
			}else{
				levelIm=BitmapFactory.decodeResource(r, R.drawable.inter_level3);
			}
			break;
		case 2:
			// Slots differ from resource numbering: im2 goes to slot 3 and im4 to slot 1, matching
			// imageX/imageY order.
			images[0]=BitmapFactory.decodeResource(r, R.drawable.inter_im1);
			images[3]=BitmapFactory.decodeResource(r, R.drawable.inter_im2);
			images[2]=BitmapFactory.decodeResource(r, R.drawable.inter_im3);
			images[1]=BitmapFactory.decodeResource(r, R.drawable.inter_im4);
			images[4]=BitmapFactory.decodeResource(r, R.drawable.inter_im5);
			images[5]=BitmapFactory.decodeResource(r, R.drawable.inter_im6);
			break;
		case 3:
			title=BitmapFactory.decodeResource(r, R.drawable.inter_bt);
			chars[0]=BitmapFactory.decodeResource(r, R.drawable.inter_zi1);
			chars[1]=BitmapFactory.decodeResource(r, R.drawable.inter_zi2);
			chars[2]=BitmapFactory.decodeResource(r, R.drawable.inter_zi3);
			chars[3]=BitmapFactory.decodeResource(r, R.drawable.inter_zi4);
			chars[4]=BitmapFactory.decodeResource(r, R.drawable.inter_zi5);
			chars[5]=BitmapFactory.decodeResource(r, R.drawable.inter_zi6);
			break;
		case 4:
			// Picks the briefing by wrapped level; resetting charIndex makes typing start from the
			// first character.
			textChars=texts[level-1].toCharArray();
			charIndex=0;
			logo[0]=BitmapFactory.decodeResource(r, R.drawable.inter_logo1);
			logo[1]=BitmapFactory.decodeResource(r, R.drawable.inter_logo2);
			logo[2]=BitmapFactory.decodeResource(r, R.drawable.inter_logo3);
			logo[3]=BitmapFactory.decodeResource(r, R.drawable.inter_logo4);
			logo[4]=BitmapFactory.decodeResource(r, R.drawable.inter_logo5);
			logo[5]=BitmapFactory.decodeResource(r, R.drawable.inter_logo6);
			break;
		}
	}

	public void free() {
		background=null;
		title=null;
		// One loop clears both arrays, which relies on images and chars having the same length.
		for(int i=0;i<images.length;i++){
			images[i]=null;
			chars[i]=null;
		}
		textChars=null;
	}

	public void reset() {
		canvasIndex=0;
		// State 0 counts this down to 0 over 10 ticks.
		timer=10;
		MC.canvasIndex=MC.INTER;
	}
	
	public void render(Canvas g,Paint paint) {
		switch(canvasIndex){
		case 0:
			gameCanvas.loading.render(g, paint);
			// Alpha goes from 0 at timer 10 up to 225 at timer 1. The rectangle overhangs by 80
			// and 48 px per tick, e.g. -800..1600 at timer 10, so the background shrinks to
			// exactly 800x480.
			paint.setAlpha((10-timer)*25);
			g.drawBitmap(background, null, new Rect(-80*timer,-48*timer,800+80*timer,480+48*timer), paint);
			paint.setAlpha(255);
			break;
		case 1:
			g.drawBitmap(background, 0, 0, paint);
			break;
		case 2:				
			g.drawBitmap(background, 0, 0, paint);
			// Visible 4 ticks out of every 8, giving a blink.
			if(timer%8<4){
				g.drawBitmap(images[level-1], imageX[level-1], imageY[level-1], paint);
			}
			break;
		case 3:				
			g.drawBitmap(background, 0, 0, paint);
			// Alpha-only black overlay darkening by 18 per tick, reaching 180 (0xb4) at timer 10,
			// the fixed value used from state 4 on.
			g.drawColor(timer*18<<24);
			g.drawBitmap(images[level-1], null,
					new RectF(posX-width/2,posY-height/2,posX+width/2,posY+height/2), paint);
			paint.setColor(0xffffffff);
			// The horizontal line drops 13 px per tick and the vertical one moves left 46 px,
			// meeting the fixed lines of state 4 at about y 130 and x 339.
			g.drawRect(0, timer*13, 800, timer*13+1, paint);
			g.drawRect(799-timer*46, timer*13, 800-timer*46, 480, paint);
			if(timer>5){
				// From tick 6 the title slides down and the caption up; extended to timer 10 they
				// land at y 44 and 370, the fixed positions of later states.
				g.drawBitmap(title, 194, (timer-5)*20-56, paint);
				g.drawBitmap(chars[level-1], 60, 460-(timer-5)*18, paint);
			}
			break;
		case 4:				
			g.drawBitmap(background, 0, 0, paint);
			g.drawColor(0xb4<<24);
			g.drawBitmap(images[level-1], null,
					new RectF(X-width/2,Y-height/2,X+width/2,Y+height/2), paint);
			paint.setColor(0xffffffff);
			g.drawRect(0, 130, 800, 133, paint);
			g.drawRect(337, 130, 340, 480, paint);
			g.drawBitmap(title, 194, 44, paint);
			g.drawBitmap(chars[level-1], 60, 370, paint);
			// Logo fades in at 50 per tick, up to 200 before state 5 draws it opaque.
			paint.setAlpha(50*timer);
			g.drawBitmap(logo[level-1], 420, 150, paint);
			paint.setAlpha(255);
			break;
		case 5:				
			g.drawBitmap(background, 0, 0, paint);
			g.drawColor(0xb4<<24);
			g.drawBitmap(images[level-1], null,
					new RectF(X-width/2,Y-height/2,X+width/2,Y+height/2), paint);
			paint.setColor(0xffffffff);
			g.drawRect(0, 130, 800, 133, paint);
			g.drawRect(337, 130, 340, 480, paint);
			g.drawBitmap(title, 194, 44, paint);
			g.drawBitmap(chars[level-1], 60, 370, paint);
			g.drawBitmap(levelIm, 130, 430, paint);
			g.drawBitmap(logo[level-1], 420, 150, paint);
			renderZI(g);
			break;
		// Draws exactly as state 5; only upData and touchDown treat it differently.
		case 6:				
			g.drawBitmap(background, 0, 0, paint);
			g.drawColor(0xb4<<24);
			g.drawBitmap(images[level-1], null,
					new RectF(X-width/2,Y-height/2,X+width/2,Y+height/2), paint);
			paint.setColor(0xffffffff);
			g.drawRect(0, 130, 800, 133, paint);
			g.drawRect(337, 130, 340, 480, paint);
			g.drawBitmap(title, 194, 44, paint);
			g.drawBitmap(chars[level-1], 60, 370, paint);
			g.drawBitmap(levelIm, 130, 430, paint);
			g.drawBitmap(logo[level-1], 420, 150, paint);
			renderZI(g);
			break;
		}
	}

	public void upData() {
		switch(canvasIndex){
		case 0:
			timer--;
			if(timer<=0){
				canvasIndex=1;
				timer=0;
			}
			break;
		case 1:
			timer++;
			if(timer>=5){
				timer=0;
				canvasIndex=2;
			}
			break;
		case 2:
			timer++;
			if(timer>=20){
				// Each tick shrinks the image by 1/40 of its size, so after 10 ticks it is at 3/4
				// size, while the velocities bring its centre to (X, Y) in those same 10 ticks.
				width=images[level-1].getWidth();
				height=images[level-1].getHeight();
				deltaWidth=width/40;
				deltaHeight=height/40;
				posX=imageX[level-1]+width/2;
				posY=imageY[level-1]+height/2;
				velocityX=(X-posX)/10;
				velocityY=(Y-posY)/10;
				timer=0;
				canvasIndex=3;
			}
			break;
		case 3:
			posX+=velocityX;
			posY+=velocityY;
			width-=deltaWidth;
			height-=deltaHeight;
			timer++;
			if(timer>=10){
				timer=0;
				canvasIndex=4;
			}
			break;
		case 4:
			timer++;
			if(timer>=5){
				charIndex=0;
				timer=0;
				canvasIndex=5;
			}
			break;
		case 5:
			timer++;
			// One more character every 2 ticks.
			if(timer>=2){
				timer=0;
				charIndex++;
				if(charIndex>=textChars.length){
					canvasIndex=6;
				}
				// nextInt()%2 can be -1, 0 or 1, so the sound plays on roughly half the
				// characters.
				if(MC.ran.nextInt()%2==0){
					MC.playSound(17);
				}
			}
			break;
		case 6:
			timer++;
			// touchDown setting timer to 60 makes this trigger on the next tick.
			if(timer>=60){
				gameCanvas.loading.reset(Loading.MENU_ZS);
			}
			break;
		}
	}

	public void touchDown(float x, float y) {
		if(canvasIndex==5){
			// Reveals the whole text at once and goes straight to the hold state.
			charIndex=textChars.length;
			timer=0;
			canvasIndex=6;
		}else if(canvasIndex==6){
			timer=60;
		}
	}

	public void renderZI(Canvas g) {
		for(int i=0;i<charIndex;i++){
			// 14 characters per row on a 30 px grid, starting at x 363 with the first baseline at
			// y 347.
			int r=i/14;
			int c=i%14;
			int x=360+c*30+3;
			int y=320+r*30+27;
			g.drawText(""+textChars[i], x, y, zi_paint);
		}
	}

}
