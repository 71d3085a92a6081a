/*
 * Shows modal overlays. reset(id) picks the screen, records jd for ids 1, 3, 4 and 5, and switches
 * MC.canvasIndex to DIALOG. render draws the game or the shop underneath, dims it and adds the
 * picture for that id. touchDown returns to GAME or SHOP. init(step) loads the pictures, and
 * render needs the matching step loaded first: id 4 draws shou and jian, which only step 2 loads.
 * Step 1 also saves three Game fields before overwriting them, and free restores them only when jd
 * is 3.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

//dialog类
public class JX {
	MC mc;
	int id, phase, timer;
	Bitmap text1, text2, text3, text4, selectFrame1, selectFrame2, shou, jian;
	float x, y;
	/**
	 * Only render reads these, placing id 2's two frames. Nothing in this class assigns them.
	 */
	public static float nx, ny, zx, zy;
	/**
	 * Static, so it outlives this instance. It holds the last id among 1, 3, 4 and 5 passed to
	 * reset.
	 */
	public static int jd = 0;
	/**
	 * Saved values of Game.zpLevel, fpLevel and hdNum, written back by free.
	 */
	int zpLevel, fpLevel, hdNum;// 记录信息

	// 构造函数
	public JX(MC mc) {
		this.mc = mc;
	}

	// 初始化
	public void init(int step) {
		Resources res = mc.res;
		switch (step) {
		// Tutorial 1
		case 1:
			text1 = BitmapFactory.decodeResource(res, R.drawable.jx_zi1);
			text2 = BitmapFactory.decodeResource(res, R.drawable.jx_zi2);
			text3 = BitmapFactory.decodeResource(res, R.drawable.jx_zi3);
			selectFrame1 = BitmapFactory.decodeResource(res, R.drawable.jx_kuang);
			selectFrame2 = BitmapFactory.decodeResource(res, R.drawable.jx_kuang2);
			// 道具强化(临时给予)
			mc.game.player.fireMode = 4;
			// 记录信息至内存
			zpLevel = Game.zpLevel;
			fpLevel = Game.fpLevel;
			hdNum = Game.hdNum;
			// 覆写
			Game.zpLevel = 3;
			Game.fpLevel = 1;
			Game.hdNum = 3;
			break;

		// Tutorial 2
		case 2:
			text1 = BitmapFactory.decodeResource(res, R.drawable.jx_zi4);
			text2 = BitmapFactory.decodeResource(res, R.drawable.jx_zi5);
			text3 = BitmapFactory.decodeResource(res, R.drawable.jx_zi6);
			text4 = BitmapFactory.decodeResource(res, R.drawable.jx_zi7);
			shou = BitmapFactory.decodeResource(res, R.drawable.jx_shou);
			jian = BitmapFactory.decodeResource(res, R.drawable.jx_zuoyou);
			break;
		}

	}

	// 回收
	public void free() {
		shou = null;
		jian = null;
		text1 = null;
		text2 = null;
		text3 = null;
		text4 = null;
		selectFrame1 = null;
		selectFrame2 = null;
		// Restores only when the last tracked reset id was 3. Any other jd leaves the temporary
		// values in Game.
		if (jd == 3) {
			// 从内存中读取信息并写回
			Game.zpLevel = zpLevel;
			Game.fpLevel = fpLevel;
			Game.hdNum = hdNum;
		}
	}

	// 重置
	public void reset(int id) {
		// Every id, known or not, switches MC.canvasIndex to DIALOG.
		this.id = id;
		switch (id) {
		// 添加动画
		case 1:
			jd = 1;
			break;
		// 主界面
		case 3:
			// Copies Game.score into the game's score_now.
			mc.game.score_now = Game.score;
			jd = 3;
			break;

		// 教程
		case 4:
			jd = 4;
			// The hand starts here. upData sweeps it between x 250 and 450.
			x = 300;
			y = 180;
			phase = 0;
			timer = 0;
			break;
		case 5:
			jd = 5;
			break;

		}
		// 状态切换
		MC.canvasIndex = MC.DIALOG;
	}

	// 渲染
	public void render(Canvas g, Paint paint) {
		// Every branch draws its underlying screen first and then dims it with translucent black.
		switch (id) {
		// 添加动画
		case 1:
			mc.game.render(g, paint);
			// 蒙膜
			g.drawColor(0x77000000);
			g.drawBitmap(text1, 32, 193, paint);
			break;

		// 选择
		case 2:
			// 绘制游戏
			mc.game.render(g, paint);
			// 蒙膜
			g.drawColor(0x77000000);
			// 框
			g.drawBitmap(selectFrame1, nx - 68, ny - 36, paint);
			g.drawBitmap(selectFrame2, zx - 29, zy - 28, paint);
			g.drawBitmap(text2, 100, ny + 60, paint);
			break;

		// 结算确认
		case 3:
			// 绘制游戏
			mc.game.render(g, paint);
			// 蒙膜
			g.drawColor(0x77000000);

			g.drawBitmap(text3, 120, 50, paint);
			break;

		// 教程之飞机
		case 4:
			mc.shop.render(g, paint);
			// 蒙膜
			g.drawColor(0x77000000);
			// 绘制字
			g.drawBitmap(text1, 230, 300, paint);
			// 绘制箭头
			g.drawBitmap(jian, 150, 200, paint);

			Tools.paintMImage(g, jian, 560 + 8, 200, paint);

			g.drawBitmap(shou, x, y, paint);
			break;

		// 教程之键位
		case 5:
			mc.shop.render(g, paint);
			// 蒙膜
			g.drawColor(0x77000000);
			g.drawBitmap(text2, 230, 160, paint);
			break;

		// 教程之天上
		case 6:
			mc.shop.render(g, paint);
			// 蒙膜
			g.drawColor(0x77000000);
			g.drawBitmap(text3, 262, 150, paint);
			break;

		// 教程之天下
		case 7:
			mc.shop.render(g, paint);
			// 蒙膜
			g.drawColor(0x77000000);
			g.drawBitmap(text4, 550, 240, paint);
			break;

		}
	}

	// 更新
	public void upData() {
		switch (id) {
		// 教程之飞机
		case 4:
			// 手移动
			switch (phase) {
			case 0:
				x += 30;
				if (x >= 450) {
					x = 450;
					phase = 1;
					timer = 0;
				}
				break;

			case 1:
				timer++;
				if (timer >= 7)
					phase = 2;
				break;

			case 2:
				x -= 30;
				if (x <= 250) {
					x = 250;
					phase = 3;
					timer = 0;
				}
				break;

			case 3:
				timer++;
				if (timer >= 7)
					phase = 0;
				break;
			}
			break;
		}

	}

	// 处理触效
	// 触效坐标X,触效坐标Y
	public void touchDown(float tempX, float tempY) {
		switch (id) {
		// ADD动画
		case 1:
			// Only a touch in the lower-left area (x < 180, y > 300) closes id 1. The same touch
			// is passed to the game so it acts at once.
			if (tempX < 180 && tempY > 300) {
				MC.canvasIndex = MC.GAME;// 状态切换
				mc.game.touchDown(tempX, tempY);
			}
			break;

		// SELECT
		case 2:
		// Any touch closes these screens.
		case 3:
			MC.canvasIndex = MC.GAME;// 状态切换
			break;

		// 教程之飞机
		case 4:
		case 5:
		case 6:
		case 7:
			MC.canvasIndex = MC.SHOP;// 状态切换
			break;
		}

	}

}
