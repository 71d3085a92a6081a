/*
 * Draws a scrollable list of ten achievement rows, each showing zero to six filled marks chosen by
 * thresholds on one of the static counters. It also draws a separate popup that slides one row in,
 * fills one more mark, shows the awarded score and slides it back out. The list runs through
 * reset, the touch methods, upData and render; the popup runs through resetZS, upDataZS and
 * renderZS. Both flows share the state field, so each entry point sets it to 0 before its own
 * update loop runs.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RY {
	
	/**
	 * Read only by renderPai here, one counter per row index 0 to 9 in declaration order, each
	 * compared against its own threshold ladder.
	 */
	public static int time=4320;
	public static int npc=90;
	public static int dd=90;
	public static int jqr=9;
	public static int bs=9;
	public static int siwang=4;
	public static int busi=0;
	public static int kaishi=3;
	public static int qian=0;
	public static int tg=0;
	

	MC mainCanvas;
	

	/**
	 * In list state 0, velocityY is the last per-frame drag delta, decayed after release; scrollY
	 * is the y of row 0.
	 */
	float velocityY;
	float scrollY;
	/**
	 * Holds the latest finger y while dragging and the snap destination while states 1 and 2
	 * animate.
	 */
	float targetY;
	float lastTouchY;
	boolean isDown;
	/**
	 * List: 0 idle or dragging, 1 scrollY rising to targetY, 2 falling to it. The popup gives
	 * values 0 to 5 its own meaning.
	 */
	int state;
	
	Bitmap topLeftFrame;
	Bitmap rightFrame;
	Bitmap topFrame;
	Bitmap bottomFrame;

	/**
	 * One banner per row index; renderZSPai indexes it with id, so the popup needs id in 0..9.
	 */
	public Bitmap[] zi=new Bitmap[10];
	public Bitmap you;
	public Bitmap mei;
	int id;
	int tileCount;
	int timer;
	int score;
	
	public RY(MC canvas) {
		mainCanvas=canvas;
	}
	
	/**
	 * Loads only the four frame bitmaps that free later drops; banners and marks come from
	 * initStatic and free does not release them.
	 */
	public void init() {
		Resources res=mainCanvas.res;
		topLeftFrame=BitmapFactory.decodeResource(res, R.drawable.ry1);
		rightFrame=BitmapFactory.decodeResource(res, R.drawable.ry2);
		topFrame=BitmapFactory.decodeResource(res, R.drawable.ry3);
		bottomFrame=BitmapFactory.decodeResource(res, R.drawable.ry4);
	}
	
	public void initStatic() {
		Resources res=mainCanvas.res;
		you=BitmapFactory.decodeResource(res, R.drawable.ry_you);
		mei=BitmapFactory.decodeResource(res, R.drawable.ry_mei);
		zi[0]=BitmapFactory.decodeResource(res, R.drawable.ry_zi0);
		zi[1]=BitmapFactory.decodeResource(res, R.drawable.ry_zi1);
		zi[2]=BitmapFactory.decodeResource(res, R.drawable.ry_zi2);
		zi[3]=BitmapFactory.decodeResource(res, R.drawable.ry_zi3);
		zi[4]=BitmapFactory.decodeResource(res, R.drawable.ry_zi4);
		zi[5]=BitmapFactory.decodeResource(res, R.drawable.ry_zi5);
		zi[6]=BitmapFactory.decodeResource(res, R.drawable.ry_zi6);
		zi[7]=BitmapFactory.decodeResource(res, R.drawable.ry_zi7);
		zi[8]=BitmapFactory.decodeResource(res, R.drawable.ry_zi8);
		zi[9]=BitmapFactory.decodeResource(res, R.drawable.ry_zi9);
	}
	
	public void free() {
		topLeftFrame=null;
		rightFrame=null;
		topFrame=null;
		bottomFrame=null;
	}
	
	/**
	 * 95 is the largest scrollY that upData allows, so the list opens at its top.
	 */
	public void reset() {
		state=0;
		scrollY=95;
		MC.canvasIndex=MC.RANKING;
	}
	
	/**
	 * Rows are drawn first at a 177 px pitch from scrollY, then the frame bitmaps go over them and
	 * cover any part of a row that overlaps the frame.
	 */
	public void render(Canvas g,Paint paint) {
		g.drawColor(0xFF000000);
		for (int i=0;i<10;i++) {
			renderPai(g, i,scrollY+177*i,paint);
		}
		g.drawBitmap(topLeftFrame, 0, 0,paint);
		g.drawBitmap(rightFrame, 760, 0,paint);
		g.drawBitmap(topFrame, 100, 0,paint);
		g.drawBitmap(bottomFrame, 100, 461,paint);
	}
	
	/**
	 * Six slots 60 px apart from x 405: filled for indices below count, empty for the rest, so 0
	 * gives six empty and 6 gives six filled.
	 */
	public void renderQi(Canvas g,int count,float y,Paint paint) {
		for (int i=0;i<6;i++) {
			if (i<count) {
				g.drawBitmap(you, 405+i*60, 4+y,paint);
			}else {
				g.drawBitmap(mei, 405+i*60, 4+y,paint);
			}
		}
	}
	
	/**
	 * The score goes into Game.score once, here, not while the popup animates. Only id 6 scales
	 * with the count: tileCount=3 gives 3000. An id outside 0..9 leaves score at its previous
	 * value.
	 */
	public void resetZS(int id,int tileCount) {
		this.id=id;
		this.tileCount=tileCount;
		state=0;
		timer=6;
		// Sends a touch-up at (0,0) to the game's key handler before the screen index changes.
		mainCanvas.game.key.touchUp(0, 0);
		if (id==0) {
			score=500;
		}else if (id==1) {
			score=500;
		}else if (id==2) {
			score=500;
		}else if (id==3) {
			score=200;
		}else if (id==4) {
			score=300;
		}else if (id==5) {
			score=1000;
		}else if (id==6) {
			score=tileCount*1000;
		}else if (id==7) {
			score=200;
		}else if (id==8) {
			score=500;
		}else if (id==9) {
			score=1000;
		}
		// Added at once, so calling resetZS twice for one award adds the score twice.
		Game.score+=score;
		MC.canvasIndex=MC.PHB;
	}
	
	public void renderZSPai(Canvas g,float x,float y,int pCount,Paint paint) {
		g.drawBitmap(zi[id], null,new RectF(x, y, x+409, y+107),paint);
		for (int i=0;i<6;i++) {
			if (i<pCount) {
				g.drawBitmap(you, null,
				new RectF(x+195+i*35, y+3, 
				x+195+i*35+29, y+3+31),paint);
			}else {
				g.drawBitmap(mei, null,
				new RectF(x+195+i*35, y+3, 
				x+195+i*35+29, y+3+31),paint);
			}
		}
	}
	
	/**
	 * Redraws the screen the popup came from (id 7 menu, 8 shop, anything else game) under a
	 * translucent black wash. States 0 to 2 show tileCount-1 marks and states 3 on show tileCount,
	 * so the new mark stays filled after its zoom.
	 */
	public void renderZS(Canvas g,Paint paint) {
		if (id==7) {
			mainCanvas.menu.render(g, paint);
		}else if (id==8) {
			mainCanvas.shop.render(g, paint);
		}else {
			mainCanvas.game.render(g, paint);
		}
		g.drawColor(0x30000000);
		switch (state) {
		case 0:
			renderZSPai(g,195+timer*100, 180,tileCount-1,paint);
			break;
		case 1:
			renderZSPai(g,195, 180,tileCount-1,paint);
			break;
		case 2:
			renderZSPai(g,195, 180,tileCount-1,paint);
			// The extra mark closes onto slot tileCount-1 at x 390+(tileCount-1)*35 while fading
			// in: at timer 5 its rect is 150 px larger on each side with alpha (8-5)*30=90; at
			// timer 1 it is 30 px larger with alpha 210.
			paint.setAlpha((8-timer)*30);
			g.drawBitmap(you, null,
			new RectF(390+(tileCount-1)*35-timer*30, 183-timer*30, 
			390+(tileCount-1)*35+29+timer*30, 214+timer*30),paint);
			paint.setAlpha(255);
			break;
		case 3:
			renderZSPai(g,195, 180,tileCount,paint);
			// Alpha drops 10 per frame from 245 at timer 1 as the label and number rise one px per
			// frame; the label's x shifts left by half the number's width.
			paint.setAlpha(255-timer*10);
			g.drawBitmap(TXManager.jh, 
			400-Tools.getNumWidth(TXManager.js, score,0)/2-10, 140-timer,paint);
			Tools.paintNum3(g, TXManager.js, 410, 133-timer, score, 0,paint);
			paint.setAlpha(255);
			break;
		case 4:
			renderZSPai(g,195-timer*100, 180,tileCount,paint);
			break;
		case 5:
			renderZSPai(g,195, 180,tileCount,paint);
			break;
		}
	}
	
	/**
	 * Phases run 0, 1, 2, 3, 5, 4. The row slides in from x 795 to 195 over six frames and holds
	 * for ten. The new mark zooms for five, and the score shows for twenty before a save and a
	 * sound. After ten more frames and another save, the row slides out and the screen switches.
	 */
	public void upDataZS() {
		switch (state) {
		case 0:
			timer--;
			if (timer<=0) {
				timer=0;
				state=1;
			}
			break;
		case 1:
			timer++;
			if (timer>=10) {
				timer=5;
				state++;
			}
			break;
		case 2:
			timer--;
			if (timer<=0) {
				timer=0;
				state=3;
				MC.playSound(11);
			}
			break;
		case 3:
			timer++;
			if (timer>=20) {
				Data.save();
				timer=0;
				state=5;
				MC.playSound(13);
			}
			break;
		case 4:
			timer++;
			// Past timer 6 the row has moved over 600 px left. While state stays 4, every later
			// call reassigns the screen index.
			if (timer>6) {
				if (id==7) {
					MC.canvasIndex=MC.MENU;
				}else if (id==8) {
					MC.canvasIndex=MC.SHOP;
				}else {
					MC.canvasIndex=MC.GAME;
				}
			}
			break;
		case 5:
			timer++;
			if (timer>=10) {
				Data.save();
				timer=0;
				state=4;
			}
			break;
		}
	}
	
	/**
	 * While dragging, each frame moves the list by the finger delta since the last frame. After
	 * release that delta keeps moving it, divided by 1.8 per frame. A 20 px release moves 20,
	 * 11.1, 6.2 and 3.4 px; the 1.9 left is below 3 and is zeroed.
	 */
	public void upData() {
		switch (state) {
		case 0:
			if (isDown) {
				velocityY=targetY-lastTouchY;
				scrollY+=velocityY;
				lastTouchY=targetY;
			}else{
				if (Math.abs(velocityY)>0) {
					scrollY+=velocityY;
					velocityY/=1.8;
					if (Math.abs(velocityY)<3) {
						velocityY=0;
					}
				}
			}
			// 95 puts row 0 at its top position; -1309 puts row 9 at -1309+9*177=284.
			if (scrollY>95) {
				scrollY=95;
			}else if (scrollY<-1309) {
				scrollY=-1309;
			}
			break;
		// Snaps move 40 px per frame and land exactly on targetY, then return to state 0 with a
		// sound.
		case 1:
			scrollY+=40;
			if (scrollY>targetY) {
				scrollY=targetY;
				state=0;
				MC.gameSound(3);
			}
			break;
		case 2:
			scrollY-=40;
			if (scrollY<targetY) {
				scrollY=targetY;
				state=0;
				MC.gameSound(3);
			}
			break;
		}
	}
	
	/**
	 * Only state 0 handles touches, so input is ignored until a snap ends.
	 */
	public void touchDown(float x,float y) {
		switch (state) {
		case 0:
			if (x>690&&y<110) {
				mainCanvas.menu.reset2();
				MC.gameSound(6);
			}else if (x<90&&y>170&&y<280) {
				// num counts the whole rows scrolled past the top. At scrollY -200, 295/177
				// truncates to 1 and the target is -82; since -200 is below that, state 1 raises
				// scrollY to -82. Sitting exactly on -82 steps back to num 0, target 95; at 95
				// nothing moves.
				int num=(int) ((95-scrollY)/177);
				targetY=95-(num)*177;
				if (scrollY<targetY) {
					state=1;
					MC.gameSound(6);
				}else {
					if (num>0) {
						num--;
						targetY=95-(num)*177;
						state=1;
						MC.gameSound(6);
					}
				}
			}else if (x<90&&y>280&&y<390) {
				// From -200 the first target, -82, lies above, so it moves on to num 2, target
				// 95-354=-259, and state 2 lowers scrollY to it.
				int num=(int) ((95-scrollY)/177);
				targetY=95-(num)*177;
				if (scrollY>targetY) {
					state=2;
					MC.gameSound(6);
				}else {
					if (num<9){
						num++;
						targetY=95-(num)*177;
						// num 9 would give 95-1593=-1498, past the -1309 limit, so the target is
						// pulled back to that limit.
						if (targetY<-1309) {
							targetY=-1309;
						}
						state=2;
						MC.gameSound(6);
					}
				}
			}else {
				// lastTouchY equals targetY here, so the first drag frame moves by zero.
				targetY=y;
				lastTouchY=y;
				isDown=true;
			}
			break;
		}
	}
	
	public void touchUp(float x,float y) {
		if (isDown) {
			isDown=false;
		}
	}
	
	public void touchMove(float x,float y) {
		if (isDown) {
			targetY=y;
		}
	}
	
	public void renderPai(Canvas g,int num,float y,Paint paint) {
		// Rows with y outside -82..461 are skipped.
		if (y>-82&&y<461) {
			g.drawBitmap(zi[num], 90, y,paint);
			switch (num) {
			case 0:
				// Each case maps one counter onto 0 to 6 marks with six ascending thresholds; the
				// default time of 4320 is below 5400 and shows none.
				if (time>=86400) {
					renderQi(g, 6,y,paint);
				}else if (time>=64800) {
					renderQi(g, 5,y,paint);
				}else if (time>=43200) {
					renderQi(g, 4,y,paint);
				}else if (time>=21600) {
					renderQi(g, 3,y,paint);
				}else if (time>=10800) {
					renderQi(g, 2,y,paint);
				}else if (time>=5400) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			case 1:
				if (npc>=1000) {
					renderQi(g, 6,y,paint);
				}else if (npc>=800) {
					renderQi(g, 5,y,paint);
				}else if (npc>=600) {
					renderQi(g, 4,y,paint);
				}else if (npc>=400) {
					renderQi(g, 3,y,paint);
				}else if (npc>=200) {
					renderQi(g, 2,y,paint);
				}else if (npc>=100) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			case 2:
				if (dd>=1000) {
					renderQi(g, 6,y,paint);
				}else if (dd>=800) {
					renderQi(g, 5,y,paint);
				}else if (dd>=600) {
					renderQi(g, 4,y,paint);
				}else if (dd>=400) {
					renderQi(g, 3,y,paint);
				}else if (dd>=200) {
					renderQi(g, 2,y,paint);
				}else if (dd>=100) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			case 3:
				if (jqr>=100) {
					renderQi(g, 6,y,paint);
				}else if (jqr>=80) {
					renderQi(g, 5,y,paint);
				}else if (jqr>=60) {
					renderQi(g, 4,y,paint);
				}else if (jqr>=40) {
					renderQi(g, 3,y,paint);
				}else if (jqr>=20) {
					renderQi(g, 2,y,paint);
				}else if (jqr>=10) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			case 4:
				if (bs>=100) {
					renderQi(g, 6,y,paint);
				}else if (bs>=80) {
					renderQi(g, 5,y,paint);
				}else if (bs>=60) {
					renderQi(g, 4,y,paint);
				}else if (bs>=40) {
					renderQi(g, 3,y,paint);
				}else if (bs>=20) {
					renderQi(g, 2,y,paint);
				}else if (bs>=10) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			case 5:
				if (siwang>=80) {
					renderQi(g, 6,y,paint);
				}else if (siwang>=60) {
					renderQi(g, 5,y,paint);
				}else if (siwang>=40) {
					renderQi(g, 4,y,paint);
				}else if (siwang>=20) {
					renderQi(g, 3,y,paint);
				}else if (siwang>=10) {
					renderQi(g, 2,y,paint);
				}else if (siwang>=5) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			case 6:
				if (busi>=6) {
					renderQi(g, 6,y,paint);
				}else if (busi>=5) {
					renderQi(g, 5,y,paint);
				}else if (busi>=4) {
					renderQi(g, 4,y,paint);
				}else if (busi>=3) {
					renderQi(g, 3,y,paint);
				}else if (busi>=2) {
					renderQi(g, 2,y,paint);
				}else if (busi>=1) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			case 7:
				if (kaishi>=60) {
					renderQi(g, 6,y,paint);
				}else if (kaishi>=30) {
					renderQi(g, 5,y,paint);
				}else if (kaishi>=20) {
					renderQi(g, 4,y,paint);
				}else if (kaishi>=15) {
					renderQi(g, 3,y,paint);
				}else if (kaishi>=10) {
					renderQi(g, 2,y,paint);
				}else if (kaishi>=5) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			case 8:
				if (qian>=100000000) {
					renderQi(g, 6,y,paint);
				}else if (qian>=10000000) {
					renderQi(g, 5,y,paint);
				}else if (qian>=1000000) {
					renderQi(g, 4,y,paint);
				}else if (qian>=100000) {
					renderQi(g, 3,y,paint);
				}else if (qian>=10000) {
					renderQi(g, 2,y,paint);
				}else if (qian>=1000) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			case 9:
				if (tg>=6) {
					renderQi(g, 6,y,paint);
				}else if (tg>=5) {
					renderQi(g, 5,y,paint);
				}else if (tg>=4) {
					renderQi(g, 4,y,paint);
				}else if (tg>=3) {
					renderQi(g, 3,y,paint);
				}else if (tg>=2) {
					renderQi(g, 2,y,paint);
				}else if (tg>=1) {
					renderQi(g, 1,y,paint);
				}else {
					renderQi(g, 0,y,paint);
				}
				break;
			}
		}
	}
	
}
