/*
 * Shows a loading screen while other screens' resources are released and built over successive
 * frames. reset(id) picks a transition, zeroes ticks and sets MC.canvasIndex to LOADING, so MC's
 * loop then calls upData each frame and render draws a progress bar from the same count. upData
 * advances ticks and runs the step of the chosen transition that matches it, one step group per
 * frame. Every transition ends at tick 20 with a reset call on the next screen; MENU_ZS and
 * GAME_MENU also set canvasIndex to GAME themselves.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

public class Loading
{
	int phase = 0;
	
	/**
	 * Transition ids for reset; an id matching none of them only advances ticks.
	 */
	final static int UI_ZS_IN = 0;
	final static int ZS_MENU = 1;
	final static int MENU_ZS = 2;
	final static int ZS_INTER = 3;
	final static int INTER_GAME = 4;
	final static int GAME_INTER = 5;
	final static int MENU_INTER = 6;
	
	final static int GAME_MENU = 10;
	final static int MENU_GAME = 11;
	
	int ticks, id;
	MC gameView;
	Bitmap loadingBitmap;
	Player mascot;

	/**
	 * The Player and bitmap are made once here; reset only repositions the Player.
	 */
	public Loading(MC gameView)
	{
		this.gameView = gameView;
		mascot = new Player(gameView);
		mascot.init();
		mascot.aimAngle = -110;
		loadingBitmap = BitmapFactory.decodeResource(gameView.res, R.drawable.load_jh);
		
	}

	/**
	 * Starting a transition restarts the step schedule from tick 0; from the next frame MC hands
	 * update and drawing to this object.
	 */
	public void reset(int id)
	{
		this.id = id;
		ticks = 0;
		mascot.x = 100;
		mascot.y = 370;
		phase = 0;
		MC.canvasIndex = MC.LOADING;
	}

	public void render(Canvas g, Paint paint)
	{
		g.drawColor(Color.BLACK);
		paint.setColor(Color.WHITE);
		paint.setTextSize(24);
		g.drawRect(100, 400, 700, 402, paint);
		g.drawText("数据加载中..", 328, 440, paint);
		paint.setColor(0xff568533);
		// The bar grows 30 px per tick from x = 100: tick 10 reaches x = 400, and tick 20, the
		// last step, reaches x = 700, the white track's right edge.
		g.drawRect(100, 400, 100 + ticks * 30, 402, paint);
	} 

	public void upData()
	{
		// Incrementing first means the first frame after reset sees ticks == 1, so a case 0 would
		// never run.
		ticks++;
		// Every transition but UI_ZS_IN frees the outgoing screen's resources and calls
		// System.gc() before building the next screen in stages; frames with no case only move the
		// bar.
		switch (id)
		{
		case UI_ZS_IN: //开始标志加载数据
			switch (ticks)
			{
			case 1:
				Data.load();
				break;
			case 5:
				gameView.menu.init(1);
				break;
			case 7:
				gameView.menu.init(2);
				break;
			case 9:
				gameView.initSound();//初始化声音
				break;
			case 12:
				gameView.shop.init();//初始化商店
				break;
			case 15:
				gameView.menu.init(3);
				break;
			case 17:
				gameView.ranking.initStatic();//初始化排行
				break;
			case 20:
				gameView.menu.reset();
				break;

			}
			break; 

		case ZS_MENU:
			switch (ticks)
			{
			case 5:
				gameView.menu.free();//释放菜单
				break;
			case 6:
				gameView.shop.free();//释放商店
				break;
			case 7:
				gameView.tutorial.free();
				break;
			case 8:
				System.gc();
				// newGame runs in the same tick, right after the garbage collection request.
				gameView.game.newGame();
				break;
			case 10:
				gameView.inter.init(1);
				break;
			case 12:
				gameView.inter.init(2);
				break;
			case 14:
				gameView.inter.init(3);
				break;
			case 16:
				gameView.inter.init(4);
				break;
			case 20:
				gameView.inter.reset();
				break;
			}
			break;
		case MENU_ZS:
			switch (ticks)
			{
			case 5:
				gameView.inter.free();
				break;
			case 7:
				System.gc();
				break;
			case 11:
				gameView.game.init(1);
				break;
			case 13:
				gameView.game.init(2);
				break;
			case 15:
				gameView.game.init(3);
				break;
			case 17:
				gameView.game.init(4);
				break;
			case 18:
				gameView.gameMenu.init(gameView.res);
				gameView.over.init(gameView.res);
				break;
			case 20:
				gameView.game.reset();
				// From the next frame MC updates and draws the game instead, so ticks stops
				// advancing.
				MC.canvasIndex = MC.GAME;
				break;

			}
			break;
		case ZS_INTER:
			switch (ticks)
			{
			case 5:
				gameView.game.free();
				break;
			case 6:
				gameView.gameMenu.free();
				gameView.over.free();
				break;
			case 8:
				System.gc();
				break;
			case 10:
				gameView.inter.init(1);
				break;
			case 12:
				gameView.inter.init(2);
				break;
			case 14:
				gameView.inter.init(3);
				break;
			case 16:
				gameView.inter.init(4);
				break;
			case 20:
				gameView.inter.reset();
				break;
			}
			break;
		case INTER_GAME:
			switch (ticks)
			{
			case 5:
				gameView.game.free();
				break;
			case 6:
				gameView.gameMenu.free();
				gameView.over.free();
				break;
			case 8:
				System.gc();
				break;
			case 10:
				gameView.menu.init(1);
				break;
			case 12:
				gameView.menu.init(2);
				break;
			case 14:
				gameView.menu.init(3);
				break;
			case 16:
				gameView.shop.init();
				break;
			case 20:
				gameView.menu.reset();
				break;
			}
			break;
		case GAME_INTER:
			// Logs on every frame of this transition, not only on scheduled ticks.
			Log.d("----Loding----",ticks+"  "+Game.level+"   "+Data.jh);
		
			
			switch (ticks)
			{
			case 2:
				gameView.game.free();
				break;
			case 4:
				gameView.gameMenu.free();
				gameView.over.free();
				break;
			case 6:
				System.gc();
				break;
			case 8:
				System.gc();
				break;
			case 10:
				gameView.menu.init(1);
				break;
			case 12:
				gameView.menu.init(2);
				break;
			case 14:
				gameView.menu.init(3);
				break;
			case 16:
				gameView.shop.init();
				break;
			case 20:
				// Data.save runs before shop.reset(20) in the same tick, after shop.init at tick
				// 16.
				Data.save();
				gameView.shop.reset(20);
				break;
			}
			break;
		case MENU_INTER:
			switch (ticks)
			{
			case 5:
				gameView.menu.free();
				break;
			case 6:
				gameView.shop.free();
				break;
			case 8:
				System.gc();
				break;
			case 10:
				gameView.inter.init(1);
				break;
			case 12:
				gameView.inter.init(2);
				break;
			case 14:
				gameView.inter.init(3);
				break;
			case 16:
				gameView.inter.init(4);
				break;
			case 20:
				gameView.inter.reset();
				break;
			}
			break;
		case GAME_MENU:
			switch (ticks)
			{
			case 2:
				gameView.menu.free();
				break;
			case 3:
				gameView.shop.free();
				break;
			case 5:
				// Game.level is zeroed before game.init runs at ticks 11 to 17.
				Game.level = 0;
				System.gc();
				break;
			case 7:
				gameView.tutorial.init(1);
				break;
			case 11:
				gameView.game.init(1);
				break;
			case 13:
				gameView.game.init(2);
				break;
			case 15:
				gameView.game.init(3);
				break;
			case 17:
				gameView.game.init(4);
				break;
			case 18:
				gameView.gameMenu.init(gameView.res);
				break;
			case 20:
				gameView.game.reset();

				MC.canvasIndex = MC.GAME;
				break;
			}
			break;
		case MENU_GAME:
			switch (ticks)
			{
			case 2:
				gameView.game.free();
				break;
			case 4:
				gameView.gameMenu.free();
				break;
			case 8:
				gameView.tutorial.free();
				break;
			case 9:
				System.gc();
				break;
			case 10:
				gameView.menu.init(1);
				break;
			case 12:
				gameView.menu.init(2);
				break;
			case 14:
				gameView.menu.init(3);
				break;
			case 16:
				gameView.shop.init();
				break;
			case 18:
				gameView.tutorial.init(2);
				break;
			case 20:
				gameView.shop.reset(15);
				gameView.tutorial.reset(4);
				break;
			}
			break;
		}
	}

	public void touchDown(float x, float y)
	{
		if (x < 400 && x > 200 && y > 150 && y < 250){
			
		}else if (x < 400 && x > 200 && y > 150 && y < 250){
			gameView.menu.reset();
		}
	}
}
