/*
 * The base of every test here. Before each test it sets media info and the billing answer, lets
 * the subclass write a save, builds MID through its lifecycle, and gives MC a Screen as its
 * surfaceHolder. Screen holds a ReentrantLock from lockCanvas until the post. That lets shot read
 * only whole frames, and lets paused run a change while MC's thread is blocked waiting. The input
 * helpers call mc.onTouchEvent and MID.onKeyDown directly on the test thread, then run the main
 * looper so that posted work happens. After each test off() ends MC's thread.
 */
package com.g9e.wpzsdx.uucun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone that hosts MID, for the start and the tests: a landscape 800x480 screen, native
 * graphics, media info for every sound, and a display whose lockCanvas draws on a screen-sized
 * bitmap, so that MC's thread runs at its own pace.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Phone {
	protected MID mid;
	protected MC mc;
	protected Screen screen;

	/** Slots of the save file, in Data's order. */
	static final int BS = 0, JH = 1, SCORE = 2, HD = 3, ZP = 4, FP = 5, JQR_NUM = 6, JD = 10, TIME = 11,
			KAISHI = 18, TG = 20;

	/** A save of a player who has done the tutorial: two bombs, no score, level-1 upgrades. */
	static int[] played() {
		// Each call returns a fresh array, so a test can edit its copy by slot name without
		// affecting other tests.
		return new int[] { 2, 0, 0, 0, 1, 0, 0, 1, 0, 1, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	}

	/** Writes a save file in Data's order (21 ints) before MID starts. */
	protected static void saveFile(int... values) throws Exception {
		// Mode 0 is private and replaces any earlier save.
		OutputStream os = RuntimeEnvironment.getApplication().openFileOutput(Data.fileName, 0);
		DataOutputStream dos = new DataOutputStream(os);
		for (int v : values) {
			dos.writeInt(v);
		}
		// Closing flushes the buffered ints to the file.
		dos.close();
	}

	@Before
	public void turnOn() throws Exception {
		// Every media source reports a duration of 1000 ms and no preparation delay, so each of
		// the game's sounds can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Every test starts with unpaid answers; a test calls answerPaid(true) to get paid ones.
		Purchase.answerPaid(false);
		before();
		mid = Robolectric.buildActivity(MID.class).setup().get();
		mc = mid.gameCanvas;
		screen = new Screen();
		// From here on MC draws into screen's bitmap, and the first lockCanvas call marks MC's
		// thread.
		mc.surfaceHolder = screen;
	}

	/** Runs before MID starts: a test writes its save file here. */
	protected void before() throws Exception {
	}

	@After
	public void turnOff() throws Exception {
		// Joins for up to 2 s, so MC's thread does not run on into the next test.
		screen.off();
	}

	/** Waits up to ms for the condition, running the main looper meanwhile. */
	protected void waitFor(String what, long ms, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean()) {
			// A timeout reports the current screen index.
			assertTrue("timed out waiting for " + what + " (screen " + MC.canvasIndex + ")",
					System.currentTimeMillis() < end);
			// The condition is checked about every 20 ms.
			idle(20);
		}
		// A last looper run handles whatever the final frame posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the change while MC's thread waits for the display, between an update and the next
	 * frame, so that the game's state holds still. A thread that was asleep between frames when
	 * the lock was taken first runs its update, so the change waits until it queues for the lock.
	 */
	protected void paused(Runnable change) {
		// Holding the lock blocks MC's next lockCanvas.
		screen.lock.lock();
		try {
			long end = System.currentTimeMillis() + 2000;
			// Spins for at most 2 s. If no thread has ever drawn, the change runs at once.
			while (screen.thread != null && !screen.lock.hasQueuedThread(screen.thread)
					&& System.currentTimeMillis() < end) {
				Thread.yield();
			}
			change.run();
		} finally {
			screen.lock.unlock();
		}
	}

	protected void waitScreen(int index, long ms) {
		waitFor("screen " + index, ms, () -> MC.canvasIndex == index);
	}

	protected void idle(long ms) {
		// Runs the looper before and after the sleep, so messages posted by MC's thread during the
		// sleep are handled.
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single pointer with no meta state, delivered straight to MC rather than through the
		// view hierarchy.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		mc.onTouchEvent(e);
		e.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses at (x1, y1), moves to (x2, y2) in ten steps a frame apart, and lifts. */
	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			// Each move comes a frame apart, so MC sees the in-between positions; 100 to 180 goes
			// in steps of 8. The final two-frame wait lets it act on the last position before the
			// lift.
			idle(MC.WITE_TIME);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		idle(MC.WITE_TIME * 2);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	protected void back() {
		// Only a key-down is sent.
		mid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** From the sound question ("是", sound on) to the main menu at rest. */
	protected void toMenu() {
		waitFor("the sound question", 5000, () -> MC.canvasIndex == MC.SET);
		// This answer turns sound on, as MenuTest checks, and starts loading.
		tap(20, 460);
		waitScreen(MC.MENU, 10000);
		// Menu canvasIndex 2 is the menu at rest after its intro.
		waitFor("the menu intro", 10000, () -> mc.menu.canvasIndex == 2);
	}

	/** From the main menu's Start through the story screen (a tap skips its text) into play. */
	protected void toPlay() {
		toMenu();
		tap(170, 240);
		waitScreen(MC.INTER, 10000);
		waitFor("the story text", 15000, () -> mc.inter.canvasIndex == 5);
		tap(400, 240);
		waitScreen(MC.GAME, 15000);
		// Mode 10 is normal play.
		waitFor("the player in play", 10000, () -> mc.game.player.mode == 10);
	}

	/** Thrown into MC's thread by a display that is off, which ends the thread. */
	static class ScreenOff extends Error {
	}

	/** The phone's display: MC draws each frame on a screen-sized bitmap. */
	public static class Screen implements SurfaceHolder {
		/**
		 * The same size as MID.SW by MID.SH, so frames are drawn unscaled.
		 */
		final Bitmap bitmap = Bitmap.createBitmap(MID.SW, MID.SH, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		final ReentrantLock lock = new ReentrantLock();
		/**
		 * volatile because the test thread sets it and MC's thread reads it.
		 */
		volatile boolean off;
		/** While set, the surface is gone, as after the app goes to the background: no canvas. */
		volatile boolean gone;
		/**
		 * The first thread that locks a canvas, taken to be MC's.
		 */
		volatile Thread thread;

		/** A copy of the screen as last posted. */
		public Bitmap shot() {
			lock.lock();
			try {
				// Copying under the lock means a frame still being drawn is never read.
				return bitmap.copy(Bitmap.Config.ARGB_8888, false);
			} finally {
				lock.unlock();
			}
		}

		public void write(String path) throws Exception {
			try (FileOutputStream out = new FileOutputStream(path)) {
				shot().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}

		void off() throws InterruptedException {
			off = true;
			if (thread != null) {
				thread.join(2000);
			}
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			if (thread == null) {
				// An empty handler lets ScreenOff end the thread without being reported.
				thread = Thread.currentThread();
				thread.setUncaughtExceptionHandler((t, e) -> {
				});
			}
			if (off) {
				// Thrown before the lock is taken, so off() never leaves the lock held.
				throw new ScreenOff();
			}
			if (gone) {
				// Returns without taking the lock.
				return null;
			}
			lock.lock();
			// Held until unlockCanvasAndPost; a ReentrantLock must be unlocked by the thread that
			// took it.
			return canvas;
		}

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			lock.unlock();
		}

		@Override
		public void addCallback(Callback callback) {
		}

		@Override
		public void removeCallback(Callback callback) {
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, MID.SW, MID.SH);
		}

		@Override
		public Surface getSurface() {
			return null;
		}
	}
}
