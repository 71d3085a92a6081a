/*
 * Moves and draws one player bullet of one of three kinds, with angles in degrees where 0 points
 * up and positive turns right. Kinds 1 and 3 fly straight at 30 units per tick. Kind 2 steers
 * toward an enemy slot taken from NPCManager. PZDManager builds each bullet on the shared image
 * array, then calls upData and render once per tick. upData clears visible when the bullet passes
 * the left, right or top edge, and that is what lets the manager drop it.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PZD {
	public final int V2=10;
	public final int V3=30;
	int id;
	//子弹类型,1直接子弹
	Bitmap[] images;
	float x,y;
	float angle;
	float velocityX,velocityY;
	int frameIndex;
	boolean visible;
	//true存在,false已经被删除
	int hitLevel;//命中伤害
	float targetAngle;//追踪导弹
	int npcID;//敌人
	public PZD(int _id,Bitmap[] _images,float _x,float _y,float _angle,int hit){
		id=_id;
		images=_images;
		x=_x;
		y=_y;
		angle=_angle;
		hitLevel=hit;
		
		switch(id){
		case 1:
			float br2=angle*3.1415f/180;
			velocityX=(float)(V3*Math.sin(br2));
			velocityY=-(float)(V3*Math.cos(br2));
			// Kind 1 stays invisible for its first two updates, because render draws it only once
			// upData has counted this down to zero.
			frameIndex=2;
			break;
		case 2:
			npcID=NPCManager.getID();
			break;
		case 3:
			float br3=angle*3.1415f/180;
			velocityX=(float)(V3*Math.sin(br3));
			velocityY=-(float)(V3*Math.cos(br3));
			break;
		}
	
		visible=true;
	}
	
	public void render(Canvas g,Paint p){
		
		switch (id) {
		case 1:
			if(frameIndex<=0){
				switch(Game.zpLevel){
				case 1:
					Tools.paintRotateImage(g, images[0], x, y, angle, 6, 16, p);
					break;
				case 2:
					Tools.paintRotateImage(g, images[3], x, y, angle, 6, 16, p);
					break;
				case 3:
					Tools.paintRotateImage(g, images[4], x, y, angle, 6, 16, p);
					break;
				case 4:
					Tools.paintRotateImage(g, images[5], x, y, angle, 6, 16, p);
					break;
				}
			}
			break;
		case 2:
			if(MC.ran.nextInt()%2==0)Tools.paintRotateImage(g, images[1], x, y, angle, 6, 18, p);
			else Tools.paintRotateImage(g, images[6], x, y, angle, 6, 18, p);
			break;
		case 3:
			Tools.paintRotateImage(g, images[2], x, y, angle, 6, 21, p);
			break;
		}
		
	}
	
	public void upData(NPCManager npcm){
		switch(id){
		case 1:
			if(frameIndex>0)frameIndex--;
			x+=velocityX;
			y+=velocityY;
			break;
		case 2:
			if(npcID>=NPCManager.l)npcID=NPCManager.getID();
			if(npcID==-1)targetAngle=0;
			else{
				NPC npcb=npcm.npc[npcID];
				// atan2 of the horizontal offset and the upward offset gives a heading in the same
				// convention as the velocity: a target straight to the right gives 90.
				float br3=(float)Math.atan2(npcb.x-x, y-npcb.y);
				targetAngle=br3*180/3.1415f;
			}
			// Turns at most 10 degrees per tick, the shorter way round. From 170 toward -170 the
			// gap is 340, so angle climbs to 180 and then 190, which the wrap below turns into
			// -170.
			if(angle<targetAngle){
				if(targetAngle-angle<180){
					angle+=V2;
					if(angle>targetAngle)angle=targetAngle;
				}
				else angle-=V2;
			}
			else if(angle>targetAngle){
				if(angle-targetAngle<180){
					angle-=V2;
					if(angle<targetAngle)angle=targetAngle;
				}
				else angle+=V2;
			}
			if(angle<-180)angle+=360;
			else if(angle>180)angle-=360;
			
			float br2=angle*3.1415f/180;
			x+=(float)(28*Math.sin(br2));
			y+=(float)(-28*Math.cos(br2));
			break;
		case 3:
			x+=velocityX;
			y+=velocityY;
			break;
		}
		if(x<0||x>800||y<0)visible=false;
	}
	
}
