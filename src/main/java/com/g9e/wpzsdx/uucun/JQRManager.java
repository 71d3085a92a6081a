/*
 * Holds a fixed-size pool of JQR units, packed into bombers[0..count). create appends while there
 * is room, and upData removes units that are no longer visible. Drawing is split into two passes
 * on isDown, so falling units and landed units can go in different layers. reset empties the pool
 * and zeroes the player's jqr_n and jqr_sn.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

//查询器，飞机查询器
public class JQRManager {
	JQR[] bombers;
	Bitmap[] images;
	int count;

	// 构造函数
	public JQRManager(int num) {
		// Capacity is fixed here. create silently ignores requests beyond it.
		bombers = new JQR[num];
		// 两个机体，3个炸弹
		images = new Bitmap[5];
	}

	// 初始化
	public void init(Resources res) {
		// Order matters: JQR.render uses indices 0 and 1 for the body and 2 to 4 for the death
		// frames.
		images[0] = BitmapFactory.decodeResource(res, R.drawable.player_jq1);
		images[1] = BitmapFactory.decodeResource(res, R.drawable.player_jq2);
		images[2] = BitmapFactory.decodeResource(res, R.drawable.jqr_lj1);
		images[3] = BitmapFactory.decodeResource(res, R.drawable.jqr_lj2);
		images[4] = BitmapFactory.decodeResource(res, R.drawable.jqr_lj3);
	}

	// 回收图片
	public void free() {
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}
	}

	// 重置
	public void reset(Player player) {
		for (int i = 0; i < bombers.length; i++) {
			bombers[i] = null;
		}
		count = 0;
		// 剩余弹药清空
		player.jqr_n = 0;
		player.jqr_sn = 0;
	}

	// 渲染
	public void renderDown(Canvas g, Paint paint) {
		for (int i = 0; i < count; i++) {
			if (bombers[i].isDown) {
				bombers[i].render(g, paint);
			}
		}
	}

	public void renderUp(Canvas g, Paint paint) {
		for (int i = 0; i < count; i++) {
			if (!bombers[i].isDown) {
				bombers[i].render(g, paint);
			}
		}
	}

	// 更新
	public void upData(Game game) {
		for (int i = 0; i < count; i++) {
			bombers[i].upData(game);
			// 如果消失，则移除
			if (!bombers[i].visible) {
				// Swap-remove: the last unit fills the slot and i-- updates it this tick. Order is
				// not kept. With count 3 and slot 0 gone, old slot 2 moves to 0 and count becomes
				// 2.
				bombers[i] = bombers[count - 1];
				bombers[count - 1] = null;
				i--;
				count--;
			}
		}
	}

	// 受伤检测
	public boolean isHit(float x, float y) {
		for (int i = 0; i < count; i++) {
			// Stops at the first unit hit, so one shot damages at most one unit.
			if (bombers[i].chackHit(x, y)) {
				return true;
			}
		}

		return false;
	}

	// 创建
	public void create(float x, float y) {
		if (count < bombers.length) {
			MC.playSound(19);
			bombers[count] = new JQR(images, x, y);
			count++;
		}
	}

}
