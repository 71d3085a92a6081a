/*
 * Fixed-capacity pool of scrolling background decorations held in the parallel arrays types, x and
 * y, with the count live entries at the front. create appends, upData scrolls each one left and
 * removes those past x -100, and render draws each by its type.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DKManager {

	int [] types;
	Bitmap smallImage,bigImage,robotImage;
	int count;
	float [] x,y;
	public DKManager(int maxCount){
		types = new int [maxCount];
		x = new float  [maxCount];
		y = new float  [maxCount];
	}
	
	public void init(Resources res){
		smallImage = BitmapFactory.decodeResource(res, R.drawable.dk_xiao);
		bigImage = BitmapFactory.decodeResource(res, R.drawable.dk_da);
		robotImage = BitmapFactory.decodeResource(res, R.drawable.dk_jqr);
	}

	public void free(){
		smallImage = null;
		bigImage = null;
		robotImage = null;
		count = 0;
	}
	public void reset(){
		count = 0;
	}
	public void render(Canvas g,Paint p){
		
		// Entries with a type other than 1 to 3 are kept and scrolled but never drawn.
		for(int i=0;i<count;i++){
			switch(types[i]){
			//小的
			case 1:
				g.drawBitmap(smallImage, x [i], y [i], p);
				break;
			//大的
			case 2:
				g.drawBitmap(bigImage, x [i], y [i], p);
				break;
			case 3:
				g.drawBitmap(robotImage, x [i]-31, y [i]-14, p);
				break;
			}
		}
	}

	public void upData(){
		for(int i=0;i<count;i++){
			// Moves at three times the background speed GameBg.V.
			x [i] -= (GameBg.V*3);
			if(x [i] < -100){
				//把最后一个值赋于当前值
				types [i] = types [count-1];
				x [i] = x [count-1];
				y [i] = y [count-1];
				count--;
				i--;
			}
		}
	}
	public void create(int type,float xx,float yy){
		// When all maxCount slots are full, the new decoration is dropped.
		if(count < types.length ){
			types[count] = type;
			x [count] = xx;
			y [count] = yy;
			count++;
	    }
	}
}
