/*
 * A boss enemy run by a per-frame state machine in upData. It enters from the right, extends a
 * front part and fires a random number of shots, then retracts. After that it either flies to a
 * new front position or to the top, where it extends a lower part and fires downward while
 * drifting off the right edge, then enters again. A bobbing offset moves only the drawing,
 * Game.boss_hp is copied every frame, and dead switches to mode 100, where it sinks while spawning
 * effects.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BOSS1 extends NPC{
	
	public final int V=5;
	
	Bitmap[] images;
	
	int mode,timer;
	
	public BOSS1(Bitmap[] images,int level){
		isBoss=true;
		this.images=images;
		this.level=level;
		mode=0;
		timer=0;
		// For example, level 1 gives 2500 hp; the same value is stored in Game.boss_max_hp below.
		super.hp=level*2000+500;
		animPhase2=0;
		animPhase1=0;
		super.x=940;
		super.y=MC.ran.nextFloat()*70+80;
		this.accelY=MC.ran.nextFloat()*0.2f-0.1f;
		offsetY=0;
		Game.boss_max_hp=hp;
		visible=true;
	}

	/**
	 * Goes from 0 to 10 and slides the front part; each shot knocks it back by 3.
	 */
	int animPhase1;
	
	/**
	 * Goes from 0 to 17 and drives the two lower parts.
	 */
	int animPhase2;
	
	@Override
	public void render(Canvas g,Paint b){
		// The front part shifts 2 px left per step, so it sits 20 px further left when fully out.
		if(animPhase1>0)
			g.drawBitmap(images[1],x-127-animPhase1*2,(y-11)+offsetY, b);
		if(animPhase2>0){
			// images[2] moves down 6 px per step until step 10, which reaches y+51, the fixed spot
			// used after that. images[3] starts after step 7 and moves 10 px per step, so it is at
			// y+67 at step 17.
			if(animPhase2<10){
				g.drawBitmap(images[2],x+59,(y-9)+6*animPhase2+offsetY, b);
			}else{
				g.drawBitmap(images[2],x+59,(y+51)+offsetY, b);
			}
			if(animPhase2>7){
				g.drawBitmap(images[3],x+84,(y-33)+10*(animPhase2-7)+offsetY, b);
			}
		}
		g.drawBitmap(images[0],x-126,(y-69)+offsetY, b);
	}
	
	int fireTimer,fireCount;
	
	
	float targetX,targetY;

	float offsetY,accelY;
	
	
	@Override
	public void upData(NZDManager zm){
		
		// random vertical bobbing
		offsetY+=this.accelY;
		accelY-=offsetY/30f;
		this.accelY+=(MC.ran.nextFloat()*0.06f-0.03f);
		switch(mode){
		case 100:// destroyed: sink and spawn effects
			y++;
			timer--;
			if(timer<=0){
				// abs of nextInt()%400 gives 0..399, so effects land from 100 px left of x to 299
				// px right of it, and within 59 px of y.
				Game.game.tm.create(4,x+Math.abs(MC.ran.nextInt()%400)-100,y+MC.ran.nextInt()%60,0,0,0);
				MC.gameSound(2);
				timer=Math.abs(MC.ran.nextInt()%8)+2;
			}
			break;
		case 0:// move left into the screen
			x-=V;
			if(x<750){
				mode=1;
				timer=0;
				animPhase1=0;
			}	
			break;
		case 1:// extend the front part
			animPhase1++;
			if(animPhase1>=10){
				animPhase1=10;
				mode=2;
				// fireCount is 4 to 9 shots.
				fireCount=Math.abs(MC.ran.nextInt()%6)+4;
				fireTimer=0;
			}
			break;
		case 2:// fire from the front part
			if(animPhase1<10)
			animPhase1++;
			fireTimer--;
			if(fireTimer<=0){
				zm.create(5,x-120,y,0,0,0,10);
				fireTimer=Math.abs(MC.ran.nextInt()%55)+25;
				animPhase1-=3;
				fireCount--;
				if(fireCount<=0){
					timer=0;
					mode=3;
				}
			}
			break;
		case 3:// retract, then pick the next attack position
			if(animPhase1>0)
			animPhase1--;
			timer++;
			if(timer>=20){
				// nextInt()%4 ranges from -3 to 3, so only 2 or 3 choose the front route, which
				// happens about a quarter of the time.
				int layer=MC.ran.nextInt()%4;
				if(layer>1){
					targetX=MC.ran.nextFloat()*400+350;
					targetY=80+MC.ran.nextFloat()*70;
					mode=4;
				}else{
					targetX=MC.ran.nextFloat()*400+50;
					targetY=-20;
					mode=14;
				}
			}
			break;
		case 4:// move to the front attack position
			float dy=targetY-y;
			float dx=targetX-x;
			// Moves V=5 px per frame along a straight line, then snaps to the target once it is
			// within 5 px.
			float s=(float)Math.sqrt(dx*dx+dy*dy);
			if(s>V){
				x+=(V*dx/s);
				y+=(V*dy/s);
			}else{
				x=targetX;
				y=targetY;
				mode=1;
				timer=0;
				animPhase1=0;
			}
			break;
			
		case 14:// move to the bottom attack position
			float dy2=targetY-y;
			float dx2=targetX-x;
			float s2=(float)Math.sqrt(dy2*dy2+dx2*dx2);
			if(s2>V){
				x+=(V*dx2/s2);
				y+=(V*dy2/s2);
			}else{
				x=targetX;
				y=targetY;
				mode=11;
				timer=0;
				animPhase2=0;
			}
			break;
		case 11:// extend the bottom part
			animPhase2++;
			if(animPhase2>=17){
				animPhase2=17;
				mode=12;
				fireTimer=15;
			}
			break;
		case 12:// drift right while firing downwards
			if(animPhase2<17)
			animPhase2++;
			x+=2;
			// Fires only while x<700; past that it moves 7 px per frame until it passes 960, where
			// it resets and goes back to mode 0.
			if(x<700){
				fireTimer--;
				if(fireTimer<=0){
					fireTimer=Math.abs(MC.ran.nextInt()%40)+30;
					animPhase2-=3;
					zm.create(3,97f+x,160+y,0,3,Math.abs(MC.ran.nextInt()%15)+5,1);
				}
			}else{
				x+=5;
			}
			if(x>960){

				animPhase2=0;
				y=MC.ran.nextFloat()*70+80;
				this.accelY=MC.ran.nextFloat()*0.2f-0.1f;
				offsetY=0;
				mode=0;
				
			}
			break;
			
		}
		Game.boss_hp=hp;
	}
	
	@Override
	public boolean isHit(float fx,float fy,int t){
		if(mode!=100){
			// A fixed box 395 px wide and 90 px tall that ignores offsetY.
			if(fx>x-115&&fy>y-40&&fx<x+280&&fy<y+50){
				return true;
			}
		}
		
		return false;
	}

	@Override
	public void dead(Game g){
		g.player.win();
		mode=100;
		timer=0;
		// For example, level 2 adds 2500 points.
		g.addScore(level*1000+500);
	}
	
}
