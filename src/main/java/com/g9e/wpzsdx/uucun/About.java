/*
 * Shows one of two full-screen images, about or help, picked by the id given to reset, which also
 * sets MC.canvasIndex to ABOUT. init decodes both bitmaps, free drops them, and a touch in the
 * top-right area returns to the menu with a sound.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class About{
	
	int id;
	
	Bitmap about,help;
	
	MC mc;
	
	public About(MC mc){
		this.mc=mc;
	}
	

	public void init(Resources res){
		about=BitmapFactory.decodeResource(res,R.drawable.about);
		help=BitmapFactory.decodeResource(res,R.drawable.help);
	}
	
	public void free(){
		about=null;
		help=null;
	}
	
	public void reset(int id){
		this.id=id;
		MC.canvasIndex=MC.ABOUT;
	}
	
	public void render(Canvas g,Paint b){
		// An id other than 0 or 1 draws nothing.
		switch(id){
			case 0:
				g.drawBitmap(about,0,0,b);
				break;
			case 1:
				g.drawBitmap(help,0,0,b);
				break;
		}
	}
	
	public void touchDown(float x,float y){
		// back button in the top-right corner
		if(x>680&&y<120){
			mc.menu.reset2();
			MC.gameSound(6);
		}
	}
		
	
}
