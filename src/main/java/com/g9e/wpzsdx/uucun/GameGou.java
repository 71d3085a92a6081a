/*
 * Prompt screen opened by reset(id), which records the id and switches MC.canvasIndex to it. In
 * state 0, a tap on the left box calls MID.mid.pay with a code chosen by id, and a tap on the
 * right box returns to the game screen.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GameGou {
	int mode;
	int id;
	MC mc;
	boolean ts0=false,ts1=false;
	Bitmap im1,im2;
	public static Bitmap ts;

	public GameGou(MC _mc){
		mc=_mc;
		ts=BitmapFactory.decodeResource(mc.res, R.drawable.ts01);
	}
	public void init(Resources res){
		im1=BitmapFactory.decodeResource(mc.res, R.drawable.game_gouque1);
		im2=BitmapFactory.decodeResource(mc.res, R.drawable.game_gouque2);
	}
	public void free(){
		im1=null;
		im2=null;
	}
	public void reset(int _id){
		id=_id;
		mode=0;
		MC.canvasIndex=MC.GAMEGOU;
	}
	public void render(Canvas g,Paint paint){
		switch(mode){
		case 0://初始
			break;
		case 10:
			g.drawBitmap(ts, 64, 240, paint);
			break;
		}
	}
	public void touchDown(float _x,float _y){
		switch(mode){
		case 0:
			if(_x>250&&_x<400&&_y>230&&_y<350){
				// Id 1 calls pay only when Data.jh is 1, id 2 always does, and other ids do
				// nothing.
				switch(id){
				case 1:
					if(Data.jh==1){
						MID.mid.pay(3);
					}
					break;
				case 2:
					MID.mid.pay(2);
					break;
				}
			}else if(_x>400&&_x<550&&_y>230&&_y<350){
				MC.canvasIndex=MC.GAME;
				MC.gameSound(6);
			}
			break;
		// In state 10 the ts image is shown and any tap returns to state 0.
		case 10:
			mode=0;
			break;
		}
	}
}
