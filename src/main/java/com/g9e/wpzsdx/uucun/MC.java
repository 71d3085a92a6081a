/*
 * Runs the game on one SurfaceView and its own thread: the static canvasIndex names the active
 * screen, and the run loop updates that screen, paints it into an 800x480 off-screen bitmap and
 * stretches that onto the surface at the device size held in MID. Touch events are scaled into
 * 800x480 and routed by the same canvasIndex; the back key becomes a tap at a fixed point per
 * screen. Screens change by writing canvasIndex, which takes effect on the next frame. Startup
 * shows the sound question; a tap there sets isSound and starts the first Loading transition,
 * which calls initSound.
 */
package com.g9e.wpzsdx.uucun;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class MC extends SurfaceView implements Runnable {
	/**
	 * Screen ids kept in canvasIndex; a screen missing from a switch is skipped there, so
	 * GAMEMENU, GAMEOVER, GAMEGOU and ABOUT are drawn and touched but get no upData call.
	 */
	public static final int LOADING = 9;
	public final static int MENU = 10;
	public final static int SHOP = 11;
	public final static int DIALOG = 40;
	public final static int INTER = 15;
	public final static int RANKING = 13;
	public final static int PHB = 14;
	public final static int GAMEMENU = 25;
	public final static int GAMEOVER = 50;
	public final static int ABOUT = 12;
	public final static int GAME = 20;
	public final static int GAMEGOU = 24;

	public final static int SW = 800;
		public final static int SH = 480;

		public final static int UPDATA_NUM = 18;

		/**
		 * Frame budget: integer division gives 1000 / 18 = 55 ms, so at most about 18 frames per
		 * second.
		 */
		public final static int WITE_TIME = 1000 / UPDATA_NUM;

		public static int wite_time = WITE_TIME;

		/**
		 * Vertical offset of the drawn frame; run lowers it by 3 per frame and clamps at 0, e.g.
		 * 10, 7, 4, 1, 0.
		 */
		public static int screen_zd = 0;

		public static MediaPlayer gamemp;

		public static MediaPlayer menump;
	
	final static int ZS = -1;
	final static int SET = 0;

	/**
	 * Paint with a zero-saturation filter: what it draws comes out grey, as the game behind the
	 * pause and game-over screens.
	 */
	public static Paint black;

	public static Random ran = new Random();
	public static byte canvasIndex = 0;
	public static boolean isSound;
	public static MC mc;
	static Context context;

	int time;

	public final int lx1 = 200;

	public final int ly1 = 180;

	public static SoundPool sp;
	public static int soundID[] = new int[22];

	int fps;

	SurfaceHolder surfaceHolder;

	Bitmap buf;

	Canvas bufg;

	Resources res;

	Loading loading;

	Menu menu;
	Game game;
	Inter inter;
	GameMenu gameMenu;
	GameGou gameOverlay;
	Shop shop;
	Over over;
	JX tutorial;
	About about;
	RY ranking;

	Bitmap logo, logo1, logo2;

	int logoAlphaVelocity, logoalp;

	public static AudioManager mgr;

	/**
	 * mc is set before the screens are built, so their constructors can already reach MC.mc; the
	 * thread starts last, once every field the loop reads is assigned.
	 */
	public MC(MID context) {
		super(context);

		MC.context = context;
		surfaceHolder = getHolder();
		ran = new Random();
		buf = Bitmap.createBitmap(SW, SH,
				Bitmap.Config.ARGB_8888);

		bufg = new Canvas(buf);
		bufg.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		res = context.getResources();

		black = new Paint();

		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		black.setColorFilter(f);
		mc = this;

		loading = new Loading(this);

		menu = new Menu(this);
		game = new Game(this);

		inter = new Inter(this);
		gameMenu = new GameMenu(this);

		gameOverlay = new GameGou(this);
		shop = new Shop(this);

		over = new Over(this);
		tutorial = new JX(this);

		about = new About(this);

		ranking = new RY(this);

		logo = BitmapFactory.decodeResource(res, R.drawable.logo9e);
		logo1 = BitmapFactory.decodeResource(res, R.drawable.logo1);
		logo2 = BitmapFactory.decodeResource(res, R.drawable.logo2);

		canvasIndex = SET;

		new Thread(this).start();
	}

	public void paint(Canvas g) {
		// A fresh Paint each frame keeps alpha or color set by one render from leaking into the
		// next frame.
		Paint paint = new Paint();
		switch (canvasIndex) {
		case ZS:
			g.drawColor(Color.WHITE);
			// Below 10 the logo is cut into 20 strips of 20 px, each drawn 2*time px wide centred
			// in its slot, e.g. time 5 puts strip 0 at x 205 to 215.
			if (time < 10) {
				for (int i = 0; i < 20; i++) {
					g.drawBitmap(logo,
							new Rect(i * 20, 0, i * 20 + 20, 118),
							new RectF(i * 20 + lx1 + 10 - time, ly1, i * 20
									+ lx1 + 10 + time, ly1 + 118), paint);
				}
			} else if (time < 50) {
				g.drawBitmap(logo, lx1, ly1, paint);
			} else if (time < 60) {
				// Fade-out: alpha 255 at time 50 falls by 25 per frame to 30 at 59.
				paint.setAlpha(255 - (time - 50) * 25);
				g.drawBitmap(logo, lx1, ly1, paint);
				paint.setAlpha(255);
			}
			break;

		case LOADING:
			loading.render(g, paint);
			break;
		case GAME:
			game.render(g, paint);
			break;

		case GAMEGOU:
			game.render(g, paint);
			g.drawColor(0x88000000);
			gameOverlay.render(g, paint);
			break;
		case MENU:
			menu.render(g, paint);
			break;
		case GAMEMENU:
			game.render(g, black);
			gameMenu.render(g, paint);
			break;
		case GAMEOVER:
			game.render(g, black);
			over.render(g, paint);

			break;
		case INTER:
			inter.render(g, paint);
			break;

		case SHOP:
			shop.render(g, paint);
			break;
		case ABOUT:
			about.render(g, paint);
			break;
		case DIALOG:
			tutorial.render(g, paint);
			break;

		case RANKING:
			ranking.render(g, paint);
			break;
		case PHB:
			ranking.renderZS(g, paint);
			break;

		case SET:
			g.drawColor(Color.WHITE);
			paint.setColor(Color.BLACK);
			paint.setTextSize(30);
			g.drawText("是否开启声音", 310, 400, paint);
			g.drawText("是", 10, 470, paint);
			g.drawText("否", 760, 470, paint);
			break;

		}
	}

	@Override
	public void run() {
		long st, et;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// An exception thrown anywhere in a pass is caught at its end and the loop goes on with
		// the next pass.
		while (true) {
			try {
				st = System.currentTimeMillis();

				switch (canvasIndex) {

				case ZS:
					time++;
					if (time >= 60) {
						time = 0;
						canvasIndex = SET;
					}

					break;
				case SET:
					time += UPDATA_NUM;
					break;
				case LOADING:
					loading.upData();
					break;
				case MENU:
					menu.upData();
					break;

				case GAME:
					game.upData();
					break;

				case INTER:
					inter.upData();
					break;

				case DIALOG:
					tutorial.upData();
					break;

				case SHOP:
					shop.upData();
					break;
				case PHB:
					ranking.upDataZS();
					break;
				case RANKING:
					ranking.upData();
					break;
				}
				// No canvas while the surface is destroyed: the frame is skipped but still paced.
				Canvas g = surfaceHolder.lockCanvas(null);
				if (g != null) {
					try {
						paint(bufg);
						g.drawBitmap(buf, null, new Rect(0, screen_zd, MID.SW,
								MID.SH + screen_zd), paint);
					} finally {
						surfaceHolder.unlockCanvasAndPost(g);
					}
				}

				if (screen_zd > 0) {
					screen_zd -= 3;
					if (screen_zd < 0) {
						screen_zd = 0;
					}
				}

				et = System.currentTimeMillis();
				// Math.max keeps the divisor at least 1, so a sub-millisecond frame cannot divide
				// by zero; a 20 ms frame gives 50.
				fps = (int) (1000 / Math.max(1, et - st));
				// A 20 ms frame sleeps 35 ms to reach 55; frames over 55 ms are not delayed.
				if (et - st < WITE_TIME) {
					Thread.sleep(WITE_TIME - (et - st));
				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		float x = e.getX();
		float y = e.getY();

		// Device pixels are scaled into 800x480, e.g. MID.SW = 1600 turns x 1000 into 500; both
		// axes scale only when the widths differ.
		if (MC.SW != MID.SW) {
			x = x * SW / MID.SW;
			y = y * SH / MID.SH;

		}

		// Masking drops the pointer index bits so any extra finger's press matches; in GAME it is
		// pointer 1's scaled position that goes to chackBS.
		if ((e.getAction() & 0xff) == MotionEvent.ACTION_POINTER_DOWN) {
			switch (canvasIndex) {
			case GAME:
				x = e.getX(1);
				y = e.getY(1);

				if (MC.SW != MID.SW) {
					x = x * SW / MID.SW;
					y = y * SH / MID.SH;

				}
				game.chackBS(x, y);
				break;

			}
		}

		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			switch (canvasIndex) {
			case SET:
				// A tap with y over 350 answers: left half turns sound on, right half off.
				if (y > 350) {
					if (x < 400) {
						isSound = true;
					} else {
						isSound = false;
					}
					loading.reset(Loading.UI_ZS_IN);
				}
				break;
			case LOADING:
				loading.touchDown(x, y);
				break;

			case MENU:
				menu.touchDown(x, y);
				break;
			case SHOP:
				shop.touchDown(x, y);
				break;
			case GAME:
				game.touchDown(x, y);
				break;
			case GAMEMENU:
				gameMenu.touchDown(x, y);
				break;
			case GAMEOVER:
				over.touchDown(x, y);
				break;

			case INTER:
				inter.touchDown(x, y);
				break;
			case ABOUT:
				about.touchDown(x, y);
				break;
			case DIALOG:
				tutorial.touchDown(x, y);
				break;
			case RANKING:
				ranking.touchDown(x, y);
				break;
			case GAMEGOU:
				gameOverlay.touchDown(x, y);
				break;

			}
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			switch (canvasIndex) {
			case SHOP:
				shop.touchUp(x, y);
				break;
			case GAME:
				game.touchUp(x, y);
				break;
			case RANKING:
				ranking.touchUp(x, y);
				break;
			}
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			switch (canvasIndex) {
			case SHOP:
				shop.touchMove(x, y);
				break;
			case GAME:
				game.touchMove(x, y);
				break;
			case RANKING:
				ranking.touchMove(x, y);
				break;
			}
		}

		return true;
	}

	/**
	 * 虚拟按键
	 * 
	 * @param k
	 *            按键码
	 * @return 是否已处理
	 */
	public boolean keyDown(int k) {

		// Back maps to a tap on the screens listed here, does nothing elsewhere, and returns true
		// either way; only other keys return false.
		if (k == KeyEvent.KEYCODE_BACK) {
			switch (canvasIndex) {
			case MENU:
				menu.touchDown(750, 50);
				break;
			case SHOP:
				shop.touchDown(50, 470);
				break;
			case GAME:
				game.touchDown(750, 50);
				break;
			case GAMEMENU:
				gameMenu.touchDown(400, 350);
				break;
			case GAMEOVER:
				over.touchDown(500, 300);
				break;
			case INTER:
				inter.touchDown(400, 240);
				break;
			case ABOUT:
				about.touchDown(700, 100);
				break;
			case RANKING:
				ranking.touchDown(750, 50);
				break;
			default:
			}
			return true;
		}
		return false;
	}

	/**
	 * Must run before playSound is used with sound on, as playSound reads mgr and sp; both music
	 * players loop but are only created here, not started.
	 */
	public void initSound() {
		mgr = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		menump = MediaPlayer.create(MID.mid, R.raw.menu_mic);
		menump.setLooping(true);

		gamemp = MediaPlayer.create(MID.mid, R.raw.miuce_game1);
		gamemp.setLooping(true);

		// At most 6 streams play at once; the loads fill soundID[0] to soundID[21].
		sp = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
		soundID[0] = sp.load(MID.mid, R.raw.jq, 1);
		soundID[1] = sp.load(MID.mid, R.raw.dian1, 1);
		soundID[2] = sp.load(MID.mid, R.raw.dian2, 1);
		soundID[3] = sp.load(MID.mid, R.raw.npcbao1, 1);
		soundID[4] = sp.load(MID.mid, R.raw.npcbao2, 1);
		soundID[5] = sp.load(MID.mid, R.raw.npcbao3, 1);
		soundID[6] = sp.load(MID.mid, R.raw.zdbao1, 1);
		soundID[7] = sp.load(MID.mid, R.raw.zdbao2, 1);
		soundID[8] = sp.load(MID.mid, R.raw.have_dj, 1);
		soundID[9] = sp.load(MID.mid, R.raw.an_dj, 1);
		soundID[10] = sp.load(MID.mid, R.raw.ddfs, 1);
		soundID[11] = sp.load(MID.mid, R.raw.menu_zj, 1);
		soundID[12] = sp.load(MID.mid, R.raw.boss, 1);
		soundID[13] = sp.load(MID.mid, R.raw.shop_mai, 1);
		soundID[14] = sp.load(MID.mid, R.raw.guoguan, 1);
		soundID[15] = sp.load(MID.mid, R.raw.fp_fs, 1);
		soundID[16] = sp.load(MID.mid, R.raw.jqr_fs, 1);
		soundID[17] = sp.load(MID.mid, R.raw.inter_jianpan, 1);
		soundID[18] = sp.load(MID.mid, R.raw.jqr_wx, 1);
		soundID[19] = sp.load(MID.mid, R.raw.jqr_cx, 1);
		soundID[20] = sp.load(MID.mid, R.raw.bs, 1);
		soundID[21] = sp.load(MID.mid, R.raw.jqr_sw, 1);

	}

	public static void playSound(int id) {
		if (isSound) {
			if (id >= 0 && id < soundID.length) {
				int vol = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
				sp.play(soundID[id], vol, vol, 1, 0, 1);// 音效，左右音量，优先级，循环次数（0为不循环，-1为循环），速率
			}
		}
	}
		/**
		 * Maps event codes 1 to 7 to samples, some picked at random (code 2 picks 3, 4 or 5);
		 * other codes play nothing.
		 */
		public static void gameSound(int id){
			switch (id){
			case 1:
				playSound(0);
				break;
			case 2:
				playSound(3+Math.abs(ran.nextInt())%3);
				break; 
			case 3:
				if(ran.nextInt()%2==0){
					playSound(2);
				}else{
					playSound(1);
				}
				break;
			case 4:
				if(ran.nextInt()%2==0){
					playSound(6);
				}else{
					playSound(7);
				}
				break;
			case 5:
				playSound(8);
				break;
			case 6:
				playSound(9);
				break;
			case 7:
				playSound(10);
				break;
			}
		}

	/**
	 * Reveals the logo left to right as t grows: columns before t - 40 are drawn solid, the next
	 * 40 one pixel wide with fading alpha and a vertical stretch, and from t = 440 the whole
	 * bitmap at once.
	 */
	public void renderLogo(Canvas g, float x, float y, int t, Paint paint) {
		if (t < 440) {

			if (t > 40) {
				g.drawBitmap(
						logo,
						new Rect(0, 0, t - 40, 250),
						new RectF(x, y, t + x - 40, 250 + y),
						paint);
			}

			// For offset i alpha is 255 - 6i (21 at i = 39); i 0 to 7 stretch i px each way, 8 to
			// 15 draw logo2 stretched 8 px, and from 16 the stretch is 16 - i/2, negative from i =
			// 34, which squeezes the column.
			for (int i = 0; i < 40; i++) {
				int n = t - 40 + i;
				if (n <= 400) {
					paint.setAlpha(255 - i * 6);
					if (i < 8) {
						g.drawBitmap(logo,
								new Rect(n, 0, n + 1, 250),
								new RectF(n + x, y - i, n + x + 1, 250 + y + i),
								paint);
					} else if (i > 15) {
						g.drawBitmap(
								logo,
								new Rect(n, 0, n + 1, 250),
								new RectF(n + x, y - (16 - i / 2), n + x + 1,
										250 + y + (16 - i / 2)), paint);
					} else {
						g.drawBitmap(logo2, new Rect(n, 0, n + 1, 250),
								new RectF(n + x, y - 8, n + x + 1, 250 + y + 8),
								paint);
					}
					paint.setAlpha(255);
				}
			}
		} else {
			g.drawBitmap(logo, x, y, paint);
		}
	}

}
