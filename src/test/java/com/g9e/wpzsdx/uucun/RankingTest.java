/*
 * Starts from a save with TIME 21600 and KAISHI 4, and reads the ranking's mark rows by pixel
 * colour. A mark counts as gold when red is above 0xc0 and blue below 0x80. Covers marks from
 * saved counters, scrolling by drag and by step taps, the bomb row's last mark, and the score
 * popup when a counter crosses a mark.
 */
package com.g9e.wpzsdx.uucun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;

/** Job 9: the ranking and its popups. */
public class RankingTest extends Phone {

	@Override
	protected void before() throws Exception {
		int[] save = played();
		save[TIME] = 21600;
		save[KAISHI] = 4;
		saveFile(save);
	}

	@Test
	public void marksFromTheSavedCountersAndScrolling() {
		toMenu();
		tap(250, 390);
		waitScreen(MC.RANKING, 5000);
		idle(300);
		Bitmap shot = screen.shot();
		for (int i = 0; i < 6; i++) {
			// The spots marks() reads, moved down by 95, the scrollY the step taps below return
			// to.
			int c = shot.getPixel(430 + i * 60, 95 + 4 + 25);
			boolean gold = (c & 0xff0000) > 0xc00000 && (c & 0xff) < 0x80;
			assertEquals("play time 21600 shows three marks, mark " + i, i < 3, gold);
		}

		drag(400, 400, 400, 150);
		// Zero velocity means the drag's fling has ended.
		waitFor("the list to settle", 3000, () -> mc.ranking.velocityY == 0);
		assertTrue(mc.ranking.scrollY < 95);
		mc.ranking.scrollY = 95;
		// The lower arrow steps the list 177 down, and the upper one steps it back.
		tap(45, 330);
		waitFor("a step down", 3000, () -> mc.ranking.state == 0 && mc.ranking.scrollY == 95 - 177);
		tap(45, 220);
		waitFor("a step up", 3000, () -> mc.ranking.state == 0 && mc.ranking.scrollY == 95);
		tap(750, 50);
		assertEquals(MC.MENU, MC.canvasIndex);
	}

	/** The gold marks that row num shows, drawn on its own. */
	int marks(int num) {
		Bitmap row = Bitmap.createBitmap(800, 100, Bitmap.Config.ARGB_8888);
		mc.ranking.renderPai(new Canvas(row), num, 0, new Paint());
		int gold = 0;
		for (int i = 0; i < 6; i++) {
			int c = row.getPixel(430 + i * 60, 29);
			if ((c & 0xff0000) > 0xc00000 && (c & 0xff) < 0x80) {
				gold++;
			}
		}
		return gold;
	}

	@Test
	public void theBombRowReachesItsSixthMarkAtItsLastPopup() {
		toMenu();
		// 99 bombs show 5 marks; 100 show the sixth.
		RY.bs = 99;
		assertEquals(5, marks(4));
		RY.bs = 100;
		assertEquals(6, marks(4));
	}

	@Test
	public void crossingAMarkAwardsScoreInAPopup() {
		toMenu();
		tap(170, 240);
		// Start raises kaishi from 4 to 5 and crosses a mark, so the popup screen shows and 200
		// points are added before the story screen.
		assertEquals(5, RY.kaishi);
		assertEquals(MC.PHB, MC.canvasIndex);
		assertEquals(200, Game.score);
		waitScreen(MC.INTER, 15000);
	}
}
