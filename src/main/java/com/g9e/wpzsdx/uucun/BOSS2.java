/*
 * A boss enemy run by a per-frame state machine. It flies in from the right, brakes at a random x,
 * spawns escort NPCs, flies off to the left, and drops in from above. It then fires bullet pairs
 * downward and climbs away to restart from the right. On death it sinks with effects for 20
 * frames, then sets visible to false.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BOSS2 extends NPC{
	
	public final int V=40;
	
	Bitmap image;
	int mode,timer;
	
	public BOSS2(Bitmap image,int level){
		isBoss=true;
		this.image=image;
		this.level=level;	
		super.x=910;
		super.y=MC.ran.nextFloat()*50+100;
		this.velocityX=-40;
		this.targetX=MC.ran.nextFloat()*300+400;
		this.accelY=MC.ran.nextFloat()*0.2f-0.1f;
		offsetY=0;
		// For example, level 1 gives 4500 hp.
		super.hp=level*3000+1500;
		Game.boss_max_hp=hp;
		mode=0;
		timer=0;
		visible=true;
	}
	
	@Override
	public void render(Canvas g,Paint b){
		g.drawBitmap(image,x-106,(y-96)+offsetY, b);
	}
	
	int fireTimer,fireCount;
	
	float velocityX,velocityY,targetX,targetY;

	float offsetY,accelY;
	
	
	@Override
	public void upData(NZDManager zm){
		// random vertical bobbing
		offsetY+=this.accelY;
		accelY-=offsetY/30f;
		this.accelY+=(MC.ran.nextFloat()*0.06f-0.03f);
		switch(mode){
		case 100:// destroyed: sink, spawn effects, then disappear
			y++;
			timer--;
			fireTimer++;
			if(timer<=0){
				// The offsets range from -99 to 99 in x and from -89 to 89 in y.
				Game.game.tm.create(4,x+(MC.ran.nextInt()%100),y+(MC.ran.nextInt()%90),0,0,0);
				MC.gameSound(2);
				timer=Math.abs(MC.ran.nextInt()%8)+2;
			}
			// dead sets fireTimer to 0, so this counts frames since death.
			if(fireTimer>=20){
				visible=false;
			}
			break;
		case 0:// fly in from the right and brake
			x+=velocityX;
			// Once past targetX, velocity rises by 5 per frame, so a speed of -40 reaches 0 after
			// 8 frames.
			if(x<targetX){
				velocityX+=5;
				if(velocityX>=0){
					timer=Math.abs(MC.ran.nextInt()%40)+10;
					mode=1;
					this.accelY=MC.ran.nextFloat()*0.2f-0.1f;
					offsetY=0;
				}
			}
			break;
		case 1:// wait
			timer--;
			if(timer<=0){
				mode=2;
				fireTimer=0;
				// fireCount is 2 to 5, and its parity picks the side, so escorts alternate left
				// and right.
				fireCount=Math.abs(MC.ran.nextInt()%4)+2;
			}
			break;
		case 2:// spawn escorts alternately on each side, 10 frames apart
			fireTimer--;
			if(fireTimer<=0){
				if(fireCount%2==0){
					Game.game.nm.create(102,x-80,y-50+offsetY,level);
				}else{
					Game.game.nm.create(102,x+80,y-50+offsetY,level);
				}
				fireTimer=10;
				fireCount--;
				if(fireCount<=0){
					timer=20;
					mode=3;
				}
			}
			break;
			
		case 3:
			timer--;
			if(timer<=0){
				velocityX=0;
				mode=4;
				
			}
			break;
		case 4:// leave to the left, then reappear above the screen
			velocityX-=5;
			// Speed grows by 5 per frame up to V=40.
			if(velocityX<-V){
				velocityX=-V;
			}
			x+=velocityX;
			if(x<-300){
				// Reappears at x 200 to 599, above the screen.
				x=200+MC.ran.nextFloat()*400;
				y=-150;
				mode=5;
				timer=Math.abs(MC.ran.nextInt()%40)+10;
				
			}
			break;
		case 5:
			timer--;
			if(timer<=0){
				velocityY=0;
				mode=6;
			}
			break;
		case 6:// drop down from the top
			// Gravity of 1 per frame: starting at -150, y gains 1+2+…+20=210 and reaches exactly
			// 60 on frame 20.
			velocityY+=1;
			y+=velocityY;
			if(y>=60){
				mode=7;
				fireTimer=Math.abs(MC.ran.nextInt()%40)+30;
				fireCount=Math.abs(MC.ran.nextInt()%3)+2;
				y=60;
			}
			break;
		case 7:// fire bullet pairs downwards
			fireTimer--;
			if(fireTimer<=0){
				// Even counts fire two diagonal shots spreading ±6 from below the centre; odd
				// counts fire two straight shots 40 px to either side.
				if(fireCount%2==0){
					zm.create(4,x,y+50,6,10,0,1);
					zm.create(4,x,y+50,-6,10,0,1);
				}else{
					zm.create(4,x-40,y,0,12,0,1);
					zm.create(4,x+40,y,0,12,0,1);
				}
				fireTimer=Math.abs(MC.ran.nextInt()%40)+30;
				fireCount--;
				if(fireCount<=0){
					mode=8;
					velocityY=0;
				}
			}
			break;
		case 8:// fly up and restart from the right
			y+=velocityY;
			velocityY-=1;
			if(y<-150){
				super.x=910;
				super.y=MC.ran.nextFloat()*50+100;
				this.velocityX=-40;
				this.targetX=MC.ran.nextFloat()*300+400;
				this.accelY=MC.ran.nextFloat()*0.2f-0.1f;
				offsetY=0;
				mode=0;
				timer=0;
				
			}
			break;

		}
		Game.boss_hp=hp;
	}
	@Override
	public void dead(Game g){
		// On game levels 5 and 6, an NPC of type 103 is created instead of calling win.
		if(ZL.gameLevel==5||ZL.gameLevel==6){
			g.nm.create(103,ZL.level);
		}else{
			g.player.win();
		}
		fireTimer=0;
		g.addScore(level*1000+600);
		mode=100;
		timer=0;
	}
	
	@Override
	public boolean isHit(float fx,float fy,int t){
		if(mode!=100){
			// The box is 212×192 px around the position, matching the draw offsets in render, and
			// it ignores offsetY.
			if(Math.abs(x-fx)<106&&Math.abs(fy-y)<96){
				return true;
			}
		}
		return false;
	}
}
