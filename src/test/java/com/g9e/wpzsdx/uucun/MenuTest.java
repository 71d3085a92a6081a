/*
 * Covers the screens before play with no save file: the sound question and loading into the menu
 * and its intro, the menu's corners, its background blend, ranking, about and help, and music that
 * follows the activity's lifecycle and the sound switch. One test checks that MC's thread keeps
 * its pace when lockCanvas gives no canvas.
 */
package com.g9e.wpzsdx.uucun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;

import org.junit.Test;

/** Jobs 1, 2 and 10: the start, the main menu, about and help. */
public class MenuTest extends Phone {

	@Test
	public void startAsksAboutSoundThenLoadsTheMenu() {
		waitScreen(MC.SET, 5000);
		// Forced off, so the answer tapped below can be seen to turn sound on.
		MC.isSound = false;
		tap(400, 300);
		idle(300);
		assertEquals("a tap above the yes/no strip does nothing", MC.SET, MC.canvasIndex);
		assertFalse(MC.isSound);

		tap(20, 460);
		assertTrue(MC.isSound);
		assertEquals(MC.LOADING, MC.canvasIndex);
		waitScreen(MC.MENU, 10000);
		// Loading writes a save when none existed.
		assertTrue("the save was written", new File(mid.getFilesDir(), Data.fileName).exists());
		assertNotNull(mc.shop.background1);
		assertNotNull(mc.ranking.zi[9]);
		assertTrue(MC.menump.isPlaying());
		assertEquals("the intro plays first", 0, mc.menu.canvasIndex);
		waitFor("the intro", 5000, () -> mc.menu.canvasIndex == 2);
	}

	@Test
	public void withoutASurfaceTheThreadKeepsItsPace() {
		waitScreen(MC.SET, 5000);
		// While gone is set, lockCanvas returns null. The thread must still pace itself: frames,
		// counted as mc.time's growth over UPDATA_NUM, stay under twice 1000 / WITE_TIME per
		// second.
		screen.gone = true;
		idle(200);
		int from = mc.time;
		idle(1000);
		int frames = (mc.time - from) / MC.UPDATA_NUM;
		assertTrue(frames + " frames in a second", frames > 0 && frames < 2 * 1000 / MC.WITE_TIME);
	}

	@Test
	public void theMenuDrawsItsBackgroundUnderTheFireworksFlash() {
		toMenu();
		Bitmap shot = Bitmap.createBitmap(MID.SW, MID.SH, Bitmap.Config.ARGB_8888);
		int[] seen = new int[2];
		paused(() -> {
			for (int i = 0; i < 2; i++) {
				// skyAlpha 0, then 100; each pass reads the pixel at (10, 300).
				mc.menu.skyAlpha = i * 100;
				mc.menu.renderBG(new Canvas(shot), new Paint());
				seen[i] = shot.getPixel(10, 300);
			}
		});
		int sky = mc.menu.skyBitmap.getPixel(10, 300);
		int bg = mc.menu.background.getPixel(10, 300);
		assertEquals("a flash shows the fireworks whole", sky, seen[0]);
		for (int shift = 0; shift < 24; shift += 8) {
			// At skyAlpha 100 each colour channel is expected as sky*55 + background*200 over 255,
			// within 2. With sky 255 and background 0 that is 55. Shifts 0, 8 and 16 cover blue,
			// green and red, and leave alpha out.
			int blend = (((sky >> shift) & 0xff) * 55 + ((bg >> shift) & 0xff) * 200) / 255;
			assertEquals("at rest the background shows through", blend, (seen[1] >> shift) & 0xff, 2);
		}
	}

	@Test
	public void menuCornersAndTheLockedShop() {
		toMenu();
		// With no save, the shop button leaves the menu at rest and on the menu screen.
		tap(480, 310);
		idle(600);
		assertEquals("the shop stays locked before the tutorial", 2, mc.menu.canvasIndex);
		assertEquals(MC.MENU, MC.canvasIndex);

		// The top-left corner toggles sound, and the menu music with it.
		tap(50, 50);
		assertFalse(MC.isSound);
		assertFalse(MC.menump.isPlaying());
		tap(50, 50);
		assertTrue(MC.menump.isPlaying());

		back();
		assertTrue("Back taps the exit corner", mid.isFinishing());
	}

	@Test
	public void rankingAboutAndHelpOpenFromTheMenu() {
		toMenu();
		// Ranking is at (250, 390), about at (640, 200) with id 0, and help at (590, 430) with id
		// 1. The top-right corner or Back returns.
		tap(250, 390);
		waitScreen(MC.RANKING, 5000);
		back();
		waitScreen(MC.MENU, 2000);

		tap(640, 200);
		waitScreen(MC.ABOUT, 5000);
		assertEquals(0, mc.about.id);
		tap(400, 300);
		assertEquals("only the back corner leaves", MC.ABOUT, MC.canvasIndex);
		back();
		assertEquals(MC.MENU, MC.canvasIndex);
		assertEquals("back to the menu at rest", 2, mc.menu.canvasIndex);

		tap(590, 430);
		waitScreen(MC.ABOUT, 5000);
		assertEquals(1, mc.about.id);
		tap(750, 50);
		assertEquals(MC.MENU, MC.canvasIndex);
	}

	@Test
	public void soundFollowsTheActivityAndTheSwitch() {
		toMenu();
		assertTrue(shadowOf(MC.sp).wasResourcePlayed(R.raw.menu_zj));
		mid.onPause();
		assertFalse(MC.menump.isPlaying());
		mid.onResume();
		assertTrue(MC.menump.isPlaying());

		MC.isSound = false;
		shadowOf(MC.sp).clearPlayed();
		// gameSound plays the effect only while isSound is set.
		MC.gameSound(6);
		assertFalse(shadowOf(MC.sp).wasResourcePlayed(R.raw.an_dj));
		MC.isSound = true;
		MC.gameSound(6);
		assertTrue(shadowOf(MC.sp).wasResourcePlayed(R.raw.an_dj));
	}
}
