/*
 * Runs one play session: the constructor builds the background, player, managers and key handler
 * and stores itself in game, init loads their bitmaps in four steps, and reset prepares a round.
 * Each frame upData eases the score counter and sliding bars toward their targets, then updates
 * every part in a fixed order; render draws layers back to front with the UI near the top. Score,
 * level, sm and the boss values are static, so they outlive any one Game instance. A tap goes to
 * chackBS, then the top-right menu area, then the key handler.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Game {
	public static int score=0;
	public static int zpLevel=2;//子弹等级
	public static int fpLevel=1;//符咒等级
	public static int hdNum=0;//护盾次数

	public static int JQR_HP=1;//僵尸贴纸人血量
	public static int JQR_GJ=1;//僵尸贴纸人攻击
	public static int JQR_CD=1;//攻击CD
	public static int JQR_NUM=3;//可以部署的数量
	MC mc;
	public static Game game;

	public static int level=1;
	public static int sm=3;
	public static int bs=0;
	Bitmap player_ying,jd_im,jd_qiu;
	Bitmap zt_im,sm_im1,sm_im2;
	public static Bitmap score_im;
	GameBg bg;
	Player player;
	JQRManager jm;
	PZDManager pzm;
	NPCManager nm;
	NPCDDManager ddm;
	NZDManager nzm;
	TXManager tm;
	DKManager dkm;
	DJ dj;
	BS bso;
	
	int score_now;
	public static int boss_y;
	Bitmap boss_im,boss_im2;
	public static int boss_max_hp,boss_hp,boss_w;
	public static boolean isBOSS;

	Bitmap bs_ui,bs_shu;
	/**
	 * Animation counter for the bs icon: 0 shows it fully, 1 to 6 draw a zooming fade, and 7 and
	 * above hide it.
	 */
	int bs_time;

	
	int jd_y;
	Bitmap gou_ui_1,gou_ui_2;
	Key key;
	public Game(MC _mc){
		game=this;
		mc=_mc;
		bg=new GameBg(mc.res);
		player=new Player(mc);
		jm=new JQRManager(100);
		pzm=new PZDManager(100);
		nm=new NPCManager(50);
		ddm=new NPCDDManager();
		nzm=new NZDManager(100);
		tm=new TXManager(100,mc.res);
		dkm=new DKManager(50);
		dj=new DJ(this);
		bso=new BS(this);
		key=new Key(this);
		score_im=BitmapFactory.decodeResource(mc.res,R.drawable.ui_jifen);
	}
	/**
	 * Loads resources in steps 1 to 4 chosen by step. Any other value loads nothing but still
	 * copies Data.bs.
	 */
	public void init(int step){
		Resources res=mc.res;
		switch(step){
		case 1:
			bg.init();
			jd_im=BitmapFactory.decodeResource(res,R.drawable.ui_jdt);
			jd_qiu=BitmapFactory.decodeResource(res,R.drawable.ui_jdq);
			player_ying=BitmapFactory.decodeResource(res,R.drawable.player_yingzi);
			break;
		case 2:
			jm.init(res);
			pzm.init(res);
			key.init(res);
			zt_im=BitmapFactory.decodeResource(res,R.drawable.ui_zt);
			sm_im1=BitmapFactory.decodeResource(res,R.drawable.ui_shengming1);
			sm_im2=BitmapFactory.decodeResource(res,R.drawable.ui_shengming2);
			boss_im=BitmapFactory.decodeResource(res,R.drawable.ui_bossxue1);
			boss_im2=BitmapFactory.decodeResource(res,R.drawable.ui_bossxue2);
			break;
		case 3:
			nm.init(res);
			dkm.init(res);
			dj.init(res);
			ddm.init(res);
			
			bs_ui=BitmapFactory.decodeResource(res,R.drawable.ui_bs);
			bs_shu=BitmapFactory.decodeResource(res,R.drawable.ui_bs_shu);
			break;
		case 4:
			nzm.init(res);
			tm.init(res);
			bso.init(res);
			
			gou_ui_1=BitmapFactory.decodeResource(res,R.drawable.game_gou1);
			gou_ui_2=BitmapFactory.decodeResource(res,R.drawable.game_gou2);
			if(MC.isSound){
				MC.gamemp.seekTo(0);
				MC.gamemp.start();
			}
			mc.gameOverlay.init(res);
			break;
		}
		bs=Data.bs;
	}
	public void free(){
		bg.free();
		jm.free();
		pzm.free();
		key.free();
		nm.free();
		nzm.free();
		ddm.free();
		tm.free();
		dkm.free();
		dj.free();
		bso.free();
		
		player_ying=null;
		jd_qiu=null;
		jd_im=null;
		zt_im=null;
		sm_im1=null;
		sm_im2=null;
		boss_im=null;
		boss_im2=null;
		gou_ui_1=null;
		gou_ui_2=null;
		if(MC.isSound){
			MC.gamemp.pause();
		}
		mc.gameOverlay.free();
	}
	public void newGame(){
		level=1;
		player.fireMode=1;
		player.bh_level=0;
		sm=3;
		// Only when Data.jh is 0 do fireMode 4, zpLevel 3 and hdNum 3 apply; otherwise zpLevel,
		// fpLevel and hdNum keep their old values.
		if(Data.jh==0){
			player.fireMode=4;
			zpLevel=3;
			fpLevel=1;
			hdNum=3;
		}
	}
	public void reset(){
		player.reset();
		jm.reset(player);
		pzm.reset();
		nm.reset();
		nzm.reset();
		tm.reset();
		dkm.reset();
		dj.reset();
		ddm.reset();
		key.reset();
		// score_now starts equal to score so the counter does not roll up from an old value;
		// boss_y -60, jd_y -40 and bs_time 10 start the bars and the bs icon hidden.
		score_now=score;
		player.si_num=0;
		isBOSS=false;
		BOSS3.have=false;
		boss_y=-60;
		boss_w=0;
		boss_max_hp=0;
		bs_time=10;
		
		bso.reset();
		jd_y=-40;
	}
	public void render(Canvas g,Paint paint){
		bg.render(g, bso, ddm, paint);
		dkm.render(g, paint);
		// The same Paint serves every later draw, so alpha must return to 255 after the shadow.
		paint.setAlpha(150);
		g.drawBitmap(player_ying,player.x-27, player.y+20, paint);
		paint.setAlpha(255);
		if(BOSS3.have){
			g.drawBitmap(nm.boss3_im, BOSS3.PX-137, BOSS3.PY-99, paint);
		}
		pzm.render(g, paint);

		jm.renderDown(g, paint);
		player.render(g, paint);
		jm.renderUp(g, paint);

		nzm.render(g, paint);

		nm.render(g, paint);
		ddm.renderQian(g, paint);
		dj.render(g, paint);
		tm.render(g, paint);
		renderUI(g,paint);
		key.render(g, paint);
		bso.renderUp(g, paint);
	}

	public void renderUI(Canvas g,Paint paint){
		// The ball travels 380 pixels: ZL.t 50 of ZL.l 100 puts it at 300+190=490, and it stays at
		// 680 once t reaches l.
		if(jd_y>-40){
			g.drawBitmap(jd_im, 300, jd_y+12, paint);
			if(ZL.t<ZL.l){
				g.drawBitmap(jd_qiu, 300+(ZL.t*380/ZL.l), jd_y+7, paint);	
			}else{
				g.drawBitmap(jd_qiu, 680, jd_y+7, paint);
			}
			
		}
		if(boss_y>-60){
			// boss_w chases w: it rises 20 per frame and is then clamped, falls 5 per frame while
			// above w+20, then 1. With hp 50 of 100, w is 126 and boss_w goes 20, 40, ..., 120,
			// 126.
			if(boss_max_hp>0){
				int w=boss_hp*253/boss_max_hp;
				if(boss_w<w){
					boss_w+=20;
					if(boss_w>w){
						boss_w=w;
					}
				}else{
					if(boss_w>w+20){
						boss_w-=5;
					}else if(boss_w>w){
						boss_w-=1;
					}
				}
			}
			paint.setColor(0xff949494);
			g.drawRect(346, boss_y+5, 611, boss_y+40, paint);
			g.drawBitmap(boss_im2, new Rect(253-boss_w,0,253,25), new Rect(353,boss_y+11,boss_w+353,boss_y+36), paint);//取253的原因是图片的宽度
			g.drawBitmap(boss_im, 306, boss_y, paint);
		}

		g.drawBitmap(zt_im,730 , 5, paint);
		g.drawBitmap(gou_ui_1, 734, 407, paint);
		g.drawBitmap(gou_ui_2, 594, 407, paint);
		// bs_time 3, for instance, gives alpha 135 and a box 30 pixels larger on each side.
		if(bs_time<7){
			if(bs_time==0){
				g.drawBitmap(bs_ui,664 , 372, paint);
				Tools.paintNum3(g, bs_shu, 696, 384, bs,0, paint);
			}else{
				paint.setAlpha(255-bs_time*40);
				g.drawBitmap(bs_ui, null,new Rect(664-bs_time*10,372-bs_time*10, 728+bs_time*10, 468+bs_time*10), paint);
				paint.setAlpha(255);
			}
		}

		Tools.paintNum2(g, score_im, 5,5,score_now, -3, paint);
		g.drawBitmap(sm_im2, 20, 50, paint);
		Tools.paintNum(g, sm_im1, 100, 60, sm, 1,0, paint);
	}
	public void upData(){
		// Score 120 from 0: +10 for 7 frames to reach 70, then +1 for 50 frames.
		if(score_now+50<score){
			score_now+=10;
		}else if(score_now<score){
			score_now++;
		}

		if(ZL.t<ZL.l){
			if(jd_y<0){
				jd_y+=5;
			}
		}else{
			if(jd_y>-40){
				jd_y-=5;
			}
		}
		
		// The boss bar slides 6 pixels per frame, so it moves fully in or out in 10 frames.
		if(isBOSS){
			if(boss_y<0){
				boss_y+=6;
			}
		}else{
			if(boss_y>-60){
				boss_y-=6;
			}
		}
		
		// bs_time counts down to 0 while bs is positive, and back up to 7 once bs is 0.
		if(bs>0){
			if(bs_time>0){
				bs_time--;
			}
		}else{
			if(bs_time<7){
				bs_time++;
			}
		}
		
		bg.upData();
		player.upData();
		jm.upData(this);
		pzm.upData(this);
		nm.upData(nzm);//注意数据顺序
		nzm.upData(this);
		tm.upData();
		dkm.upData();
		dj.upData();
		ddm.updata(this);//此方法要放在dj.upData()后面
		key.upData();
		bso.upData();
	}
	public void addScore(int points){
		score+=points;
	}
	public void touchDown(float _x,float _y){
		// A tap handled by chackBS still reaches the menu and key checks.
		chackBS(_x, _y);
		if(_x>700&&_y<100&&level>0){
			mc.gameMenu.reset();
			MC.gameSound(6);
		}
		key.touchDown(_x, _y);
	}
	public void chackBS(float _x,float _y){
		// Once the bs icon is fully shown, the side boxes narrow and the middle box calls
		// bso.create(); where boxes overlap, earlier branches win. The side boxes act only when
		// Data.jh is 1.
		if(bs>0&&bs_time==0){
			if(_x>590&&_x<660&&_y>407&&_y<470){
				if(Data.jh==1){
					MID.mid.pay(3);
					mc.gameMenu.reset();
					MC.gameSound(6);
				}
			}else if(_x>730&&_x<800&&_y>407&&_y<470){
				if(Data.jh==1){
					mc.gameMenu.reset();
					MC.gameSound(6);
					MID.mid.pay(2);
				}
			}else if(_x>650&&_x<740&&_y>360&&_y<490){
				bso.create();
			}
		}else{
			if(_x>570&&_x<680&&_y>400&&_y<480){
				if(Data.jh==1){
					MID.mid.pay(3);
					mc.gameMenu.reset();
					MC.gameSound(6);
				}
			}else if(_x>710&&_x<800&&_y>400&&_y<480){
				if(Data.jh==1){
					mc.gameMenu.reset();
					MC.gameSound(6);
					MID.mid.pay(2);
				}
			}
		}
	}
	public void touchUp(float _x,float _y){
		key.touchUp(_x, _y);
	}
	public void touchMove(float _x,float _y){
		key.touchMove(_x, _y);
	}
}
