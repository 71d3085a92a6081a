/*
 * In-game menu: reset switches MC.canvasIndex to it, and render draws the panel with a sound icon
 * matching MC.isSound, or the confirm image in state 10. touchDown maps taps to a confirmation
 * step, a sound toggle and a return to the game.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GameMenu {
	Bitmap im;
	public static Bitmap sk,sg,queren;
	int mode;
	MC mc;
	public GameMenu(MC _mc){
		mc=_mc;
		sk=BitmapFactory.decodeResource(mc.res, R.drawable.gamemenu_syk);
		sg=BitmapFactory.decodeResource(mc.res, R.drawable.gamemenu_syg);
		queren=BitmapFactory.decodeResource(mc.res, R.drawable.queren);
	}
	public void init(Resources res){
		im=BitmapFactory.decodeResource(res, R.drawable.gamemenu_bg);
	}
	public void free(){
		im=null;
	}
	public void reset(){
		MC.canvasIndex=MC.GAMEMENU;
	}
	public void render(Canvas g,Paint paint){
		if(mode==10){
			g.drawBitmap(queren,249, 200, paint);
		}else{
			g.drawBitmap(im, 240, 100, paint);
			if(MC.isSound){
				g.drawBitmap(sk, 450, 220, paint);
			}else{
				g.drawBitmap(sg, 450, 220, paint);
			}
		}
	}
	public void touchDown(float _x,float _y){
		switch(mode){
		case 0://初始
			// Three stacked bands 320 pixels wide; taps exactly on y 210 or 300 fall in none
			// because the tests are strict.
			if(_x>240&&_x<560&&_y>100&&_y<210){
				//重新开始
				mode=10;
				MC.gameSound(6);
			}else if(_x>240&&_x<560&&_y>210&&_y<300){
				//声音开关
				MC.isSound=!MC.isSound;
				if(MC.isSound){
					MC.gamemp.start();
				}else{
					MC.gamemp.pause();
				}
				MC.gameSound(6);
			}else if(_x>240&&_x<560&&_y>300&&_y<400){
				MC.canvasIndex=MC.GAME;
				MC.gameSound(6);
			}
			break;
		case 10://确认
			if(_x<350&&_x>240&&_y>260&&_y<350){
				// The left button confirms and leaves for the menu; the right one cancels back to
				// state 0.
				mc.loading.reset(Loading.INTER_GAME);
				MC.gameSound(6);
			}else if(_x>450&&_x<560&&_y>260&&_y<350){
				mode=0;
				MC.gameSound(6);
			}
			break;
		}
	}
}
