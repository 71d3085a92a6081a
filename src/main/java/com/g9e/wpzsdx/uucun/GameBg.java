/*
 * Draws a scrolling background for the current level. init picks one of six bitmap sets from
 * Game.level. render draws the far image, lets bso and ddm draw over it, then tiles a middle strip
 * and a near strip. upData advances the scroll position cx by V each frame.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GameBg {
	Resources res;
	Bitmap im,qian,jin;

	/**
	 * Pixels added to cx per frame; it is static, and every level case in init sets it to 2.
	 */
	public static int V=2;
	int cx;
	int level;
	public GameBg(Resources _res){
		res=_res;
	}
	public void init(){
		level=Game.level;
		// Levels wrap every six: 7 becomes 1, 12 becomes 6, 13 becomes 1.
		while(level>6){//只有6种背景，循环使用
			level-=6;
		}
		switch(level){
		// Level 0 shares the first set; a negative level matches no case and leaves the bitmaps as
		// they were.
		case 0:
		case 1:
			im=BitmapFactory.decodeResource(res, R.drawable.bg01);
			qian=BitmapFactory.decodeResource(res, R.drawable.bgqian01);
			jin=BitmapFactory.decodeResource(res, R.drawable.bgjin01);
			V=2;
			break;
		case 2:
			im=BitmapFactory.decodeResource(res, R.drawable.bg02);
			qian=BitmapFactory.decodeResource(res, R.drawable.bgqian02);
			jin=BitmapFactory.decodeResource(res, R.drawable.bgjin02);
			V=2;
			break;
		case 3:
			im=BitmapFactory.decodeResource(res, R.drawable.bg03);
			qian=BitmapFactory.decodeResource(res, R.drawable.bgqian03);
			jin=BitmapFactory.decodeResource(res, R.drawable.bgjin03);
			V=2;
			break;
		case 4:
			im=BitmapFactory.decodeResource(res, R.drawable.bg04);
			qian=BitmapFactory.decodeResource(res, R.drawable.bgqian04);
			jin=BitmapFactory.decodeResource(res, R.drawable.bgjin04);
			V=2;
			break;
		case 5:
			im=BitmapFactory.decodeResource(res, R.drawable.bg05);
			qian=BitmapFactory.decodeResource(res, R.drawable.bgqian05);
			jin=BitmapFactory.decodeResource(res, R.drawable.bgjin05);
			V=2;
			break;
		case 6:
			im=BitmapFactory.decodeResource(res, R.drawable.bg06);
			qian=BitmapFactory.decodeResource(res, R.drawable.bgqian06);
			jin=BitmapFactory.decodeResource(res, R.drawable.bgjin06);
			V=2;
			break;
		}
		cx=0;
	}
	public void free(){
		im=null;
		qian=null;
		jin=null;
	}
	public void render(Canvas g,BS bso,NPCDDManager ddm,Paint paint){
		g.drawBitmap(im, 0, 0, paint);
		bso.renderDown(g, paint);
		ddm.renderHou(g, paint);
		//前景和近景各画两张拼接，近景以三倍速度滚动
		switch(level){
		case 0:
		case 1:
			// Each strip is drawn twice, 800 apart, so the copies fill 800 pixels as the offset
			// wraps; with cx 500 the middle copies sit at -500 and 300, and the near ones, using
			// 1500%800, at -700 and 100.
			g.drawBitmap(qian, 0-cx%800, 243, paint);
			g.drawBitmap(qian, 800-cx%800, 243, paint);
			
			g.drawBitmap(jin, 0-cx*3%800, 404, paint);
			g.drawBitmap(jin, 800-cx*3%800, 404, paint);
			break;
		case 2:
			g.drawBitmap(qian, 0-cx%800, 313, paint);
			g.drawBitmap(qian, 800-cx%800, 313, paint);
			
			g.drawBitmap(jin, 0-cx*3%800, 378, paint);
			g.drawBitmap(jin, 800-cx*3%800, 378, paint);
			break;
		case 3:
			g.drawBitmap(qian, 0-cx%800, 229, paint);
			g.drawBitmap(qian, 800-cx%800, 229, paint);
			
			g.drawBitmap(jin, 0-cx*3%800, 394, paint);
			g.drawBitmap(jin, 800-cx*3%800, 394, paint);
			break;
		case 4:
			g.drawBitmap(qian, 0-cx%800, 223, paint);
			g.drawBitmap(qian, 800-cx%800, 223, paint);
			
			g.drawBitmap(jin, 0-cx*3%800, 362, paint);
			g.drawBitmap(jin, 800-cx*3%800, 362, paint);
			break;
		case 5:
			g.drawBitmap(qian, 0-cx%800, 250, paint);
			g.drawBitmap(qian, 800-cx%800, 250, paint);
			
			g.drawBitmap(jin, 0-cx*3%800, 406, paint);
			g.drawBitmap(jin, 800-cx*3%800, 406, paint);
			break;
		case 6:
			g.drawBitmap(qian, 0-cx%800, 183, paint);
			g.drawBitmap(qian, 800-cx%800, 183, paint);
			
			g.drawBitmap(jin, 0-cx*3%800, 415, paint);
			g.drawBitmap(jin, 800-cx*3%800, 415, paint);
			break;
		}
		
	}
	public void upData(){
		cx+=V;
	}
}
