/*
 * Runs the player's ship through a state machine in mode. The ship walks in from the left, plays
 * while steered by isMove and targetTilt, walks off after a win, or drifts off after its last
 * death. In play, each upData tick steers through updataKey, fires spread and homing shots through
 * the game's PZDManager, releases robots through game.jm and advances RY milestone counters.
 * chackhit tests a contact point against the halo orbs, the shields and the hull. The bitmaps are
 * static and shared, so init must run before render, and reset starts a new life without touching
 * fireMode, bh_level, si_num or the robot counters.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Player {
	
	public static Bitmap[] im=new Bitmap[7];
	public static Bitmap[] zp=new Bitmap[1];
	public static Bitmap[] bh=new Bitmap[3];
	public static Bitmap[] cd_im=new Bitmap[8];
	public static Bitmap hd;
	float x,y;
	/**
	 * Mode 21 is the walk-off that follows the 20-tick pause of mode 20.
	 */
	int mode;//0出现，10正常,20通关,30死亡
	/**
	 * Runs from 0 to 20, so im[frameIndex/3] shows each of the seven frames for three ticks.
	 */
	int frameIndex;//动画
	int fireTick1,fireTick2;
	float aimAngle;//枪口的角度
	int fireMode;//不同枪口，决定子弹样式
	float haloAngle;//护盾控制的角度
	int bh_time;int bh_level;//时间屏障
	public final int JQR_SF_TIME=8;//机器人释放间隔
	int jqr_t;//jqr timer
	int jqr_n;//已释放的机器人数量
	int jqr_sn;//待释放的机器人数量
	int jqr_cd;//冷却间隔
	public final int V = 20;//横向移动速度
	public final int NV = 14;//旋转速度
	float targetTilt;//目标倾斜角度
	boolean isMove;
	int si_num;//本关死亡次数
	MC view;
	Resources res;
	public Player(MC _view){
		view=_view;
		res=view.res;
	}
	
	public void init(){
		im[0]=BitmapFactory.decodeResource(res, R.drawable.player1);
		im[1]=BitmapFactory.decodeResource(res, R.drawable.player2);
		im[2]=BitmapFactory.decodeResource(res, R.drawable.player3);
		im[3]=BitmapFactory.decodeResource(res, R.drawable.player4);
		im[4]=BitmapFactory.decodeResource(res, R.drawable.player5);
		im[5]=BitmapFactory.decodeResource(res, R.drawable.player6);
		im[6]=BitmapFactory.decodeResource(res, R.drawable.player7);

		zp[0]=BitmapFactory.decodeResource(res, R.drawable.player_zp);
		bh[0]=BitmapFactory.decodeResource(res, R.drawable.player_bh1);
		bh[1]=BitmapFactory.decodeResource(res, R.drawable.player_bh2);
		bh[2]=BitmapFactory.decodeResource(res, R.drawable.player_bh3);
		
		cd_im[0]=BitmapFactory.decodeResource(res, R.drawable.jqr_cd1);
		cd_im[1]=BitmapFactory.decodeResource(res, R.drawable.jqr_cd2);
		cd_im[2]=BitmapFactory.decodeResource(res, R.drawable.jqr_cd3);
		cd_im[3]=BitmapFactory.decodeResource(res, R.drawable.jqr_cd4);
		cd_im[4]=BitmapFactory.decodeResource(res, R.drawable.jqr_cd5);
		cd_im[5]=BitmapFactory.decodeResource(res, R.drawable.jqr_cd6);
		cd_im[6]=BitmapFactory.decodeResource(res, R.drawable.jqr_cd7);
		cd_im[7]=BitmapFactory.decodeResource(res, R.drawable.jqr_cd8);
		
		hd=BitmapFactory.decodeResource(res, R.drawable.player_hd);
	}
	
	public void reset(){
		x=-100;
		y=430;
		mode=0;
		frameIndex=0;
		fireTick1=0;
		fireTick2=0;
		aimAngle=40;
		if(Game.level>0)bh_time=100;
		else bh_time=10000;
		haloAngle=0;
		jqr_t=JQR_SF_TIME;
		isMove=false;
	}
	
	public void render(Canvas g,Paint p){
		g.drawBitmap(im[frameIndex/3], x-40, y-50, p);
		
		Tools.paintRotateImage(g, zp[0], x, y-16, aimAngle, 12, 49, p);
		
		if(bh_time>0){
			// The timed shield flickers between bh[1] and bh[2]. In its last 10 ticks it fades
			// with alpha bh_time*25, from 250 down to 25.
			if(bh_time>10)g.drawBitmap(bh[Math.abs(MC.ran.nextInt()%2)+1], x-100, y-100-10, p);
			else{
				p.setAlpha(bh_time*25);
				g.drawBitmap(bh[Math.abs(MC.ran.nextInt()%2)+1], x-100, y-100-10, p);
				p.setAlpha(255);
			}
		}else if(bh_level>0){
			g.drawBitmap(bh[bh_level-1], x-100, y-100-10, p);
		}
		// jqr_cd counts down from 239 and is set back to 239 whenever it reaches zero, so here it
		// stays in 1..239 and (239-jqr_cd)/30 picks frames 0 to 7.
		if(jqr_cd>0&&jqr_sn>0)g.drawBitmap(cd_im[(239-jqr_cd)/30], x-20, y-30, p);
		
		for(int i=0;i<Game.hdNum;i++){
			// The halo orbs sit on a 150 by 60 ellipse, 2.0876 radians (about a third of a turn)
			// apart, and rotate 0.2 radians per tick.
			g.drawBitmap(hd, x-46+(float)(150*Math.cos(haloAngle+i*2.0876f)), y-10-47+(float)(60*Math.sin(haloAngle+i*2.0876f)), p);
		}
		
	}
	
	public void upData(){
		PZDManager zm=view.game.pzm;
		frameIndex++;
		if(frameIndex>=21)frameIndex=0;
		if(Game.hdNum>0)haloAngle-=0.2;
		if(bh_time>0)bh_time--;
		switch(mode){
		case 0:
			x+=V+5;
			if(x>400){
				x=400;
				mode=10;
				if(Game.level==0)view.tutorial.reset(1);
			}
			break;
		case 10:
			updataKey();
			if(RY.time<91800){
				RY.time++;
				if(RY.time==5400)view.ranking.resetZS(0,1);
				else if(RY.time==10800)view.ranking.resetZS(0,2);
				else if(RY.time==21600)view.ranking.resetZS(0,3);
				else if(RY.time==43200)view.ranking.resetZS(0,4);
				else if(RY.time==64800)view.ranking.resetZS(0,5);
				else if(RY.time==86400)view.ranking.resetZS(0,6);
			}
			// The first Game.JQR_NUM robots leave one every JQR_SF_TIME ticks. After that, each
			// queued robot waits for jqr_cd to drain by JQR_CD*4+1 per tick: with JQR_CD 2 it
			// drains 9 per tick and releases on the 27th tick.
			if(jqr_n<Game.JQR_NUM){
				jqr_t--;
				if(jqr_t<=0){
					view.game.jm.create(x, y);
					jqr_t=JQR_SF_TIME;
					jqr_n++;
				}
				
			}else if(jqr_sn>0){
				jqr_cd-=(Game.JQR_CD*4+1);
				if(jqr_cd<=0){
					view.game.jm.create(x, y);
					jqr_sn--;
					jqr_cd=239;
					if(RY.jqr<120){
						RY.jqr++;
						if(RY.jqr==10)view.ranking.resetZS(3,1);
						else if(RY.jqr==20)view.ranking.resetZS(3,2);
						else if(RY.jqr==40)view.ranking.resetZS(3,3);
						else if(RY.jqr==60)view.ranking.resetZS(3,4);
						else if(RY.jqr==80)view.ranking.resetZS(3,5);
						else if(RY.jqr==100)view.ranking.resetZS(3,6);
					}
				}
			}
			
			fireTick1++;
			if(fireTick1==2){MC.gameSound(1);
			}
			// In each 18-tick cycle the gun fires at ticks 2, 5, 8 and 11. fireMode 1 to 4 gives 2
			// to 5 bullets fanned around aimAngle, and zpLevel 4 deals 6 damage per bullet.
			if(fireTick1%3==2&&fireTick1<12){
				int hl=Game.zpLevel;
				if(hl==4)hl=6;
				switch(fireMode){
				case 1:
					zm.create(1, x, y-16, aimAngle-3,hl);
					zm.create(1, x, y-16, aimAngle+3,hl);
					break;
				case 2:
					zm.create(1, x, y-16, aimAngle,hl);
					zm.create(1, x, y-16, aimAngle-5,hl);
					zm.create(1, x, y-16, aimAngle+5,hl);
					break;
				case 3:
					zm.create(1, x, y-16, aimAngle-3,hl);
					zm.create(1, x, y-16, aimAngle+3,hl);
					zm.create(1, x, y-16, aimAngle-8,hl);
					zm.create(1, x, y-16, aimAngle+8,hl);
					break;
				case 4:
					zm.create(1, x, y-16, aimAngle,hl);
					zm.create(1, x, y-16, aimAngle-5,hl);
					zm.create(1, x, y-16, aimAngle+5,hl);
					zm.create(1, x, y-16, aimAngle-10,hl);
					zm.create(1, x, y-16, aimAngle+10,hl);
					break;
				
				}
			}else if(fireTick1>=18){
				fireTick1=0;
			}
			if(Game.fpLevel>0){
				fireTick2++;
				// Homing shots leave alternately at -45 and +45 degrees; fpLevel above 1 adds the
				// pair at ticks 9 and 12, above 2 the pair at 15 and 18, and the cycle ends after 18.
				if(fireTick2==3){
					zm.create(2, x, y-10, -45, Game.zpLevel);
				}else if(fireTick2==6){
					zm.create(2, x, y-10, 45, Game.zpLevel);
				}else if(fireTick2==9&&Game.fpLevel>1){
					zm.create(2, x, y-10, -45, Game.zpLevel);
				}else if(fireTick2==12&&Game.fpLevel>1){
					zm.create(2, x, y-10, 45, Game.zpLevel);
				}else if(fireTick2==15&&Game.fpLevel>2){
					zm.create(2, x, y-10, -45, Game.zpLevel);
				}else if(fireTick2==18&&Game.fpLevel>2){
					zm.create(2, x, y-10, 45, Game.zpLevel);
				}else if(fireTick2>=18){
					fireTick2=0;
				}
			}
			
			break;
		case 20:
			fireTick1++;
			
			if(fireTick1>=20){
				fireTick1=0;
				mode=21;
				// Level 0 hands off to the tutorial; levels 1 to 6 raise RY.tg and report it.
				if(Game.level==0){
					view.tutorial.reset(3);
				}else{
					if(Game.level<=6){
						if(RY.tg<Game.level){
							RY.tg=Game.level;
							view.ranking.resetZS(9,RY.tg);
						}
					}
				}
			}
			break;
		case 21:
			x+=V;
			if(x>1600){
				if(Game.level>0){
					Game.level++;
					view.loading.reset(Loading.GAME_INTER);
				}else{
					view.loading.reset(Loading.MENU_GAME);
				}
			}else{
				// Crossing x 1000 with si_num still 0, meaning no death on this level, records the
				// level as RY.busi.
				if(x>1000&&si_num==0){
					if(Game.level>0&&Game.level<=6){
						if(RY.busi<Game.level){RY.busi=Game.level;view.ranking.resetZS(6, RY.busi);}
					}
				}
			}
			break;
		case 30:
			x++;
			// Starting at 1000 and moving 1 unit per tick, x passes 1015 on the 16th tick, and
			// over.reset runs from then on.
			if(x>1000+15){
				view.over.reset();
			}
			break;
		}
	}
	
	public void wxJQR(){
		// Only an empty queue restarts the cooldown, so robots added while one is already waiting
		// do not delay it.
		if(jqr_sn==0)jqr_cd=239;
		jqr_sn++;
		MC.playSound(18);
	}
	
	public void win(){
		Data.save();
		fireTick1=0;
		mode=20;
		MC.playSound(14);
	}
	
	public void dead(){
		Data.save();
		view.game.tm.create(3, x, y-30);
		view.game.dkm.create(2, x-51, y+18);
		Game.bs=Data.bs;
		MC.gameSound(2);
		NPC_CC.mode=1;
		si_num++;
		if(RY.siwang<100){
			RY.siwang++;
			if(RY.siwang==5)view.ranking.resetZS(5,1);
			else if(RY.siwang==10)view.ranking.resetZS(5,2);
			else if(RY.siwang==20)view.ranking.resetZS(5,3);
			else if(RY.siwang==40)view.ranking.resetZS(5,4);
			else if(RY.siwang==60)view.ranking.resetZS(5,5);
			else if(RY.siwang==80)view.ranking.resetZS(5,6);
		}
		// With lives left, the ship drops one spread step (never below 1), loses its stored shield
		// levels and respawns at x -400, which takes 33 ticks of walk-in at 25 per tick. On the
		// last life it enters mode 30 instead.
		if(Game.sm>1){
			Game.sm--;
			if(fireMode>1)fireMode--;
			reset();
			x=-400;
			bh_level=0;
			if(Data.jh==0)fireMode=4;
		}else{
			mode=30;
			x=1000;
		}
	}
	
	/**
	 * Returns true when the contact is absorbed or kills the ship. Only mode 10 can be hit, so the
	 * ship cannot be touched while walking in, walking off or dead.
	 */
	public boolean chackhit(float monX,float monY,boolean canFY){
		if(mode!=10)return false;
		if(Game.hdNum>0){
			float tx,ty;
			for(int i=0;i<Game.hdNum;i++){
				tx=x+(float)(150*Math.cos(haloAngle+2.0876f*i));
				ty=y-20+(float)(60*Math.sin(haloAngle+2.0876f*i));
				// Each orb blocks any point within 30 units of its centre (900 is 30 squared).
				if((monX-tx)*(monX-tx)+(monY-ty)*(monY-ty)<900){
					return true;
				}
			}
		}
		boolean f=false;
		if(bh_time>0){
			// Both shields cover a radius of 100 around (x, y-20). The timed shield costs nothing,
			// while the level shield loses one level per contact. Only when neither is up does a
			// 40-unit box around the ship kill it.
			if((monX-x)*(monX-x)+(monY-y+20)*(monY-y+20)<10000){
				f=true;
			}
		}
		else if(bh_level>0){
			if((monX-x)*(monX-x)+(monY-y+20)*(monY-y+20)<10000){
				bh_level--;
				f=true;
			}
		}else if(Math.abs(x-monX)<40&&Math.abs(y-monY)<40){
			dead();
			f=true;
		}
		return f;
	}
	
	public void updataKey(){
		if(isMove){
			// Moves x by 20*sin(targetTilt) per tick, so a tilt of 30 gives 10 units to the right.
			// x is then clamped to 50..750, and aimAngle turns toward the tilt by at most 14
			// degrees.
			x=(float) (x+V*Math.sin(targetTilt*3.1415/180));
			if(targetTilt<-90)targetTilt=-90;
			else if(targetTilt>90)targetTilt=90;
			if(x<50)x=50;
			else if(x>750)x=750;
			if(aimAngle<targetTilt){
				aimAngle+=NV;
				if(aimAngle>targetTilt)aimAngle=targetTilt;
			}else if(aimAngle>targetTilt){
				aimAngle-=NV;
				if(aimAngle<targetTilt)aimAngle=targetTilt;
			}
		}
	}
	
	
}
