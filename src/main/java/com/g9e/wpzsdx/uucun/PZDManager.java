/*
 * Pools the player's bullets in a fixed array whose first count slots are live, with no gaps.
 * create appends while there is room. upData moves each bullet, then tests it against nzm.zd
 * entries, game.ddm, the NPCs and game.dj in that order, and stops at the first hit. render draws
 * the live slots. The seven bitmaps that init loads are handed by reference to every bullet, so
 * free nulls entries that live bullets still draw from.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class PZDManager {
	/**
	 * Slots 0, 3, 4 and 5 hold the kind 1 art for Game.zpLevel 1 to 4, slots 1 and 6 the
	 * flickering kind 2 art, and slot 2 the kind 3 art.
	 */
	Bitmap[] images=new Bitmap[7];
	PZD[] bullets;
	int count;//实际生效的子弹总数
	public PZDManager(int num){
		bullets=new PZD[num];
	}
	
	public void init(Resources res){
		images[0]=BitmapFactory.decodeResource(res, R.drawable.pzd1);
		images[1]=BitmapFactory.decodeResource(res, R.drawable.pzd2);
		images[2]=BitmapFactory.decodeResource(res, R.drawable.pzd3);
		images[3]=BitmapFactory.decodeResource(res, R.drawable.pzd1_2);
		images[4]=BitmapFactory.decodeResource(res, R.drawable.pzd1_3);
		images[5]=BitmapFactory.decodeResource(res, R.drawable.pzd1_4);
		images[6]=BitmapFactory.decodeResource(res, R.drawable.pzd2_2);
	}

	public void free(){
		for(int i=0;i<images.length;i++){
			images[i]=null;
		}
	}
	
	public void reset(){
		for(int i=0;i<bullets.length;i++){
			bullets[i]=null;
		}
		count=0;
	}
	
	public void render(Canvas g,Paint p){
		for(int i=0;i<count;i++){
			bullets[i].render(g, p);
		}
	}
	
	public void upData(Game game){
		NPCManager npcm=game.nm;
		NZDManager nzm=game.nzm;
		for(int i=0;i<count;i++){
			bullets[i].upData(npcm);
			if(bullets[i].visible){
				for(int j=0;j<nzm.l;j++){
					if(nzm.zd[j].visible&&nzm.zd[j].isHit(bullets[i].x, bullets[i].y)){
						bullets[i].visible=false;
						// Each hit hides the bullet and spawns a tm effect of type 2 near it,
						// offset by random remainders.
						game.tm.create(2, bullets[i].x+MC.ran.nextInt()%10, bullets[i].y+MC.ran.nextInt()%10, -Math.abs(MC.ran.nextInt()%3));
						nzm.zd[j].damage-=bullets[i].hitLevel;
						if(nzm.zd[j].damage<=0){
							// Kills are tallied up to 1500, and the tally calls ranking.resetZS(2,
							// 1..6) when it reaches 100, 200, 400, 600, 800 or 1000.
							if(RY.dd<1500){
								RY.dd++;
								if(RY.dd==100)game.mc.ranking.resetZS(2,1);
								else if(RY.dd==200)game.mc.ranking.resetZS(2,2);
								else if(RY.dd==400)game.mc.ranking.resetZS(2,3);
								else if(RY.dd==600)game.mc.ranking.resetZS(2,4);
								else if(RY.dd==800)game.mc.ranking.resetZS(2,5);
								else if(RY.dd==1000)game.mc.ranking.resetZS(2,6);
							}
							
							nzm.zd[j].dead(game);
							nzm.zd[j].visible=false;
						}
						break;
					}
				}
			}
			if(bullets[i].visible&&game.ddm.isHit(bullets[i].x, bullets[i].y)){
				bullets[i].visible=false;
				game.tm.create(2, bullets[i].x+MC.ran.nextInt()%10, bullets[i].y+MC.ran.nextInt()%10, -Math.abs(MC.ran.nextInt()%3));
			}
			if(bullets[i].visible){
				for(int j=0;j<NPCManager.l;j++){
					if(npcm.npc[j].visible&&npcm.npc[j].isHit(bullets[i].x, bullets[i].y, bullets[i].hitLevel)){
						bullets[i].visible=false;
						game.tm.create(2, bullets[i].x+MC.ran.nextInt()%10, bullets[i].y+MC.ran.nextInt()%10, -Math.abs(MC.ran.nextInt()%3));
						// isHit also receives hitLevel, but the hp loss is applied here, and dead
						// runs once hp reaches zero or less.
						npcm.npc[j].hp-=bullets[i].hitLevel;
						if(npcm.npc[j].hp<=0){
							if(RY.npc<1200){
								RY.npc++;
								if(RY.npc==100)game.mc.ranking.resetZS(1,1);
								else if(RY.npc==200)game.mc.ranking.resetZS(1,2);
								else if(RY.npc==400)game.mc.ranking.resetZS(1,3);
								else if(RY.npc==600)game.mc.ranking.resetZS(1,4);
								else if(RY.npc==800)game.mc.ranking.resetZS(1,5);
								else if(RY.npc==1000)game.mc.ranking.resetZS(1,6);
							}
							npcm.npc[j].dead(game);
						}
						break;
					}
				}
			}
			if(bullets[i].visible&&game.dj.isFire(bullets[i].x, bullets[i].y, bullets[i].hitLevel)){
				bullets[i].visible=false;
				game.tm.create(2, bullets[i].x+MC.ran.nextInt()%10, bullets[i].y+MC.ran.nextInt()%10, -Math.abs(MC.ran.nextInt()%3));
			}
			// Removal swaps the last live bullet into this slot and steps i back. The moved bullet
			// has not been updated this tick, so it is processed next. When i is already the last
			// slot, the slot just nulls itself.
			if(!bullets[i].visible){
				bullets[i]=bullets[count-1];
				bullets[count-1]=null;
				count--;
				i--;
			}
		}
	}
	
	public void create(int _id,float _x,float _y,float _angle,int hit){
		// When the pool is full, the shot is dropped without notice.
		if(count<bullets.length){
			switch(_id){
			case 1:
				bullets[count]=new PZD(1, images, _x, _y, _angle,hit);
				break;
			case 2:
				bullets[count]=new PZD(2, images, _x, _y, _angle,hit);
				break;
			case 3:
				bullets[count]=new PZD(3, images, _x, _y, _angle,hit);
				break;
			}
			count++;
		}
	}
}
