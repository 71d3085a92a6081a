/*
 * Runs an on-screen joystick. touchDown arms it when the finger lands within 100 px of (X, Y).
 * touchMove turns the finger's offset from where it first touched into a heading in degrees and
 * writes it into the player's targetTilt and isMove. touchUp clears those flags. render draws the
 * base and the knob, shifted toward the heading, and upData fades the pad's alpha.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

//字符器
public class Key {
	Game game;// 游戏指针
	/**
	 * Centre of the touch area. render places its bitmaps with separate fixed numbers.
	 */
	public final int X = 100;
	public final int Y = 400;

	Bitmap background, ding;

	int alpha;// 透明度
	// 触效
	boolean isDown, isMove;// 是否按下过，手指是否移动
	float startX, startY;// 起始位置坐标

	float angle;// 角度

	// 构造函数
	public Key(Game game) {
		this.game = game;
	}

	// 初始化
	public void init(Resources res) {
		background = BitmapFactory.decodeResource(res, R.drawable.key2);
		ding = BitmapFactory.decodeResource(res, R.drawable.key1);
	}

	// 回收
	public void free() {
		background = null;
		ding = null;
	}

	// 重置
	public void reset() {
		alpha = 0;
		// 触效
		isMove = false;
		isDown = false;
	}

	// 渲染
	public void render(Canvas g, Paint paint) {
		// 背景（方案二）
		paint.setAlpha(alpha);
		g.drawBitmap(background, 51, 351, paint);
		if (isDown && isMove) {
			// 角度转弧度
			float radian = angle * 3.1415f / 180;
			// The knob moves 20 px along the heading: 90 degrees puts it at (95, 375).
			g.drawBitmap(ding, 75 + (float) (20 * Math.sin(radian)),
					375 - (float) (20 * Math.cos(radian)), paint);
		} else
			g.drawBitmap(ding, 75, 375, paint);

		paint.setAlpha(255);

	}

	// 更新
	public void upData() {
		// Fades in 10 per tick up to 180 (18 ticks from 0). After that it rises 30 per tick to 255
		// while held and falls back to 180 when released.
		if (alpha < 180) {
			alpha += 10;
			if (alpha >= 180)
				alpha = 180;
		} else {
			if (isDown) {
				alpha += 30;
				if (alpha > 255)
					alpha = 255;
			} else {
				alpha -= 30;
				if (alpha < 180)
					alpha = 180;
			}
		}
	}

	// 触屏相关处理
	// 触效坐标X,触效坐标Y
	public void touchDown(float x, float y) {
		// Squared distance below 10000 means within a radius of 100 px.
		if ((x - X) * (x - X) + (y - Y)
				* (y - Y) < 10000) {
			isDown = true;
			startX = x;
			startY = y;
			isMove = false;
		}
	}

	// 抬起
	public void touchUp(float x, float y) {
		if (isDown) {
			isDown = false;
			isMove = false;

			game.player.isMove = false;
		}

	}

	// 移动
	public void touchMove(float x, float y) {
		if (isDown) {

			// 归位操作
			if (x == startX && y == startY) {
				isMove = false;

				game.player.isMove = false;
			} else {
				isMove = true;// KEY

				game.player.isMove = true;// 玩家

				// Measured from the first touch, not the pad centre. 0 is up and dragging right
				// gives 90 degrees.
				float radian = (float) Math.atan2(x - startX, startY - y);
				angle = 180 * radian / 3.1415f;
				game.player.targetTilt = angle;
			}
		}
	}

}
