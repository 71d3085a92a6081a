/*
 * Runs one drone unit. It is thrown out with a random sideways speed and falls until it reaches
 * ground height Y. After landing it bobs around Y and switches between hovering, travelling to a
 * target x, and firing. A target is either a random x or the x of an NPC picked through
 * NPCManager. chackHit takes away health; at zero the unit rises, then steers at the player and
 * hides itself on contact. render sets shakeX/shakeY and chackHit reads them, so the hit box
 * follows the drawn offset.
 */
package com.g9e.wpzsdx.uucun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//飞机类
public class JQR {
	Bitmap[] images;

	float x, y;// 位置

	public final int V = 15; // 最大速度
	public final int A = 2; // 速度增加度
	public final int SHORT_TIME = 30; // 悬停时间范围（最小值）
	/**
	 * Hover and travel timers are drawn as nextFloat()*WITE_TIME+SHORT_TIME, a range of 30 up to
	 * just under 100 ticks.
	 */
	public final int WITE_TIME = 70; // 悬停时间范围
	public final int FIRE_TIME = 20; // 射击间隔
	public final int Y = 410; // 地面位置

	float velocityX;// X轴速度
	float velocityY;// Y轴速度
	float targetX;// 目标位置
	int timer;// 计时器

	/**
	 * -1 means no NPC target. An index counts as live only while it is below NPCManager.l.
	 */
	int npcID;// 目标NPCID
	// 动画
	int state;// 动画状态
	// -1掉落，0停在空中，1移动，2攻击，3被击1，4被击2，100死亡，101自爆

	int frame, old_m;// 帧和上次动画状态

	// 攻击
	boolean isDown;// 在高空或者地面
	/**
	 * Starts at Game.JQR_HP*2 and loses one per accepted hit.
	 */
	int health;// 生命值，无上限
	int shakeX, shakeY;// 抖动幅度
	// 死亡
	boolean visible;// 显示状态

	// 牌炸
	float targetAngle;// 目标角度
	/**
	 * Radians. 0 points up (y falling) and positive turns toward +x, matching the sin/cos step in
	 * state 101.
	 */
	float angle;// 当前角度

	// 构造函数
	public JQR(Bitmap[] images, float x, float y) {
		this.images = images;
		this.x = x;
		this.y = y;
		// Sideways speed is uniform in [-5, 5). The -30 launches upward, and gravity in state -1
		// adds 4 per tick.
		velocityX = MC.ran.nextFloat() * 10 - 5;// -5~5
		velocityY = -30;
		state = -1;// 掉落
		isDown = true;
		// 攻击
		health = Game.JQR_HP * 2;
		// 死亡
		visible = true;

		// frame counts toward firing in states 0 and 1 and counts animation steps in states 2 to
		// 4, so every change between these states resets it.
		frame = 0;
	}

	// 绘制
	public void render(Canvas g, Paint paint) {
		// 地面显示模式
		if (state < 100) {
			// 左右
			shakeX = 0;
			shakeY = 0;
			if (state == 2) {
				// nextInt() can be negative, so %2 gives -1, 0 or 1 and shakeX is -3, 0 or 3. In
				// state 3, shakeY falls from 15 to 3 over frames 0 to 4.
				shakeX = MC.ran.nextInt() % 2 * 3;
			} else if (state == 3) {
				shakeY = 15 - frame * 3;
			}

			if (MC.ran.nextInt() % 2 == 0)
				g.drawBitmap(images[0], x - 23 + shakeX, y - 29 + shakeY,
						paint);
			else
				g.drawBitmap(images[1], x - 23 + shakeX, y - 29 + shakeY,
						paint);

		}
		// 狗带模式
		else {
			// abs of nextInt()%3 is 0 to 2, which picks one of images[2..4].
			g.drawBitmap(images[2 + Math.abs(MC.ran.nextInt() % 3)],
					x - 28, y - 28, paint);
		}

	}

	// 更新
	public void upData(Game game) {

		// 敌人
		NPCManager nm = game.nm;
		// 小飞机上下晃动
		if (state >= 0 && state < 100) {
			// A spring with no damping: velocity gains a tenth of the gap to Y, for example +1 per
			// tick at y=400, plus jitter in [-0.1, 0.1).
			y += velocityY;
			velocityY += (Y - y) / 10f;
			velocityY += 0.2 * MC.ran.nextFloat() - 0.1;
		}

		// 起飞了，落后索敌者开始狂奔
		if (state >= 0 && state <= 4 && NPC_CC.zhuang) {
			// While NPC_CC.zhuang holds, every live state pushes the unit right by 15 px per tick,
			// up to 740.
			x += 15;
			if (x > 740)
				x = 740;
		}

		// 状态机，控制飞机
		switch (state) {
		case -1:
			// 抛落动画
			x += velocityX;
			y += velocityY;
			velocityY += 4;
			// 碰撞检查
			if (y >= Y && velocityY > 0) {
				y = Y;
				velocityY = MC.ran.nextFloat() * 0.4f - 0.2f;
				// 转入移动模式
				// 初始化目标数据
				npcID = -1;
				this.targetX = x;
				timer = (int) (MC.ran.nextFloat() * WITE_TIME + SHORT_TIME);
				state = 0;
				isDown = false;

			}

			break;

		case 0:
			// 悬停
			// 获得target数据
			if (npcID >= 0) {
				// 这家伙已经被干死了，换一家
				if (npcID >= NPCManager.l) {
					getNEWDX(game);
					// 转到移动模式
					state = 1;
					timer = (int) (MC.ran.nextFloat() * WITE_TIME + SHORT_TIME);// 随机
					break;// 马上换状态
				}
				// 追索
				targetX = nm.npc[npcID].x;
			}

			// 缓慢移动
			x += velocityX;
			// 边界检查
			if (x > 750) {
				x = 750;
				velocityX = 0;
				getNEWDX(game);
			} else if (x < 50) {
				x = 50;
				velocityX = 0;
				getNEWDX(game);
			}

			// X轴的刹车和加速
			if (x < targetX) {
				velocityX += A;
				if (velocityX > V)
					velocityX = V;
			} else if (x > targetX) {
				velocityX -= A;
				if (velocityX < -V)
					velocityX = -V;
			}
			// 行动时间
			timer--;
			if (timer <= 0) {
				// 换个Target
				getNEWDX(game);
				// 转到定点模式
				velocityX = 0;
				state = 1;
				timer = (int) (MC.ran.nextFloat() * WITE_TIME
						+ SHORT_TIME);
			}
			break;

		case 1:
			// 定点
			// 获得target数据
			if (npcID >= 0) {
				if (npcID < NPCManager.l)
					targetX = nm.npc[npcID].x;
				else
					getNEWDX(game);
			}

			// X轴的刹车和加速
			if (x < targetX) {
				// 加速
				velocityX += A;
				if (velocityX > V)
					velocityX = V;
				// 移动
				x += velocityX;
				// 超过目标
				if (x >= targetX) {
					// 转回悬停
					timer = (int) (MC.ran.nextFloat() * WITE_TIME
							+ SHORT_TIME);
					state = 0;
					velocityX /= 2;
					break;// 马上换状态
				}
			} else {
				// 刹车
				velocityX -= A;
				if (velocityX < -V)
					velocityX = -V;
				// 移动
				x += velocityX;
				// 超过目标
				if (x <= targetX) {
					// 转回悬停
					timer = (int) (MC.ran.nextFloat() * WITE_TIME
							+ SHORT_TIME);
					state = 0;
					velocityX /= 2;
					break;// 马上换状态
				}
			}

			// 边界检查
			if (x > 750 || x < 50) {
				// Undoes the step that went outside 50 to 750 and reverses direction.
				x -= velocityX;
				velocityX = -velocityX;
				getNEWDX(game);
			}
			// 行动时间
			timer--;
			if (timer <= 0) {
				// 转回悬停
				state = 0;
				targetX = x;
				npcID = -1;
				// The timer here uses +10 rather than SHORT_TIME, giving 10 up to just under 80
				// ticks.
				timer = (int) (MC.ran.nextFloat() * WITE_TIME + 10);// 随机+10
			}
			break;

		case 2:
			// 射击
			frame++;
			// 子弹投放
			if (frame == 11 || frame == 14) {
				// 投放
				switch (Game.JQR_GJ) {
				case 1:
					game.pzm.create(3, x, y - 25, 0,
							Game.JQR_GJ * 2 - 2);
					break;
				case 2:
					game.pzm.create(3, x, y - 25, -3,
							Game.JQR_GJ * 2 - 2);
					game.pzm.create(3, x, y - 25, 3,
							Game.JQR_GJ * 2 - 2);
					break;
				case 3:
				case 4:
					game.pzm.create(3, x, y - 25, 0,
							Game.JQR_GJ * 2 - 2);
					game.pzm.create(3, x, y - 25, -5,
							Game.JQR_GJ * 2 - 2);
					game.pzm.create(3, x, y - 25, 5,
							Game.JQR_GJ * 2 - 2);
					break;
				}
			} else if (frame == 8) {
				if (Game.JQR_GJ == 4) {
					// 增加两发往左右跑的子弹
					game.pzm.create(3, x, y - 25, -3,
							Game.JQR_GJ * 2 - 2);
					game.pzm.create(3, x, y - 25, 3,
							Game.JQR_GJ * 2 - 2);
				}
			}

			// 返回
			if (frame >= 15) {
				frame = 0;
				// 转到伤害停留模式
				state = 3;
				MC.playSound(16);
				game.tm.create(1, x, 385);// 增加雾光效果
			}
			break;

		case 3:
			// 被击F
			frame++;
			if (frame >= 5) {
				frame = 0;
				// 转到恢复模式
				state = 4;
			}
			break;

		case 4:
			// 恢复
			frame++;
			if (frame >= 5) {
				frame = 0;
				// 转回原始
				state = old_m;
			}
			break;

		case 100:
			// 狗带
			timer--;
			// Rises 3 px per tick for the 20 ticks chackHit sets, which is 60 px.
			y -= 3;
			if (timer <= 0) {// 角度
				state = 101;
				angle = 0;
			}
			break;
		case 101:
			// 牌炸
			Player p = game.player;
			// atan2(dx, -dy) measures from straight up, in the same frame as angle.
			targetAngle = (float) Math.atan2(p.x - this.x, this.y - p.y);// 目标角度
			// 追踪
			if (angle > targetAngle) {
				if (angle - targetAngle < 3.1415) {
					angle -= 0.5f;
					if (angle < targetAngle)
						angle = targetAngle;
				} else {
					angle += 0.5f;
					if (angle > 3.1415)
						angle -= 3.1415 * 2;
				}
			} else if (angle < targetAngle) {
				if (targetAngle - angle < 3.1415) {
					angle += 0.5f;
					if (angle > targetAngle)
						angle = targetAngle;
				} else {
					angle -= 0.5f;
					if (angle < -3.1415)
						angle += 3.1415 * 2;
				}
			}// 移动
			x += 30 * Math.sin(angle);
			y -= 30 * Math.cos(angle);
			// 碰撞检查
			if (Math.abs(x - p.x) < 50 && Math.abs(y - p.y) < 30) {
				// 自毁，伤害玩家
				visible = false;
				// 玩家炸
				p.wxJQR();
			}
			break;
		default:
			break;
		}

		// 射击进度
		if (state == 0 || state == 1) {
			frame++;
			if (frame >= FIRE_TIME) {
				frame = 0;
				// 转到攻击模式
				old_m = state;
				state = 2;
			}
		}

	}

	// 受伤检查
	// x,y
	public boolean chackHit(float zx, float zy) {

		float hitX = x + shakeX;
		float hitY = y + shakeY;

		// 死亡
		if (state < 100)
			if (Math.abs(zx - hitX) < 25 && Math.abs(zy - hitY) < 30) {
				// 加伤
				health--;
				// 检查死亡
				if (health <= 0) {
					// 把自己往上扔
					state = 100;
					// 下次准备自爆
					timer = 20;

					Game.game.tm.create(7, x, y);// 速度雾光效果
					MC.playSound(21);// 死亡音效

				}
				return true;

			}

		return false;
	}

	// 获得新追索目标
	public void getNEWDX(Game game) {
		// 一半几率追敌人
		if (MC.ran.nextInt() % 2 == 0) {
			// 获得新追索对象
			npcID = NPCManager.getID();
		} else
			npcID = -1;

		if (npcID == -1) {
			targetX = MC.ran.nextFloat() * 700 + 50;
		} else
			targetX = game.nm.npc[npcID].x;
	}

}
