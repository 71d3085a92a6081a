/*
 * Plays a fresh save through the tutorial, where JX.jd and mc.tutorial.id track the overlay step.
 * Taps during an overlay either close it or are ignored. The test goes from the stage's overlays
 * into the shop, turns a page, buys the first robot and starts stage 1.
 */
package com.g9e.wpzsdx.uucun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Job 3: the first play of a new install, the tutorial, through to buying the first robot in the
 * shop and on to stage 1.
 */
public class TutorialTest extends Phone {

	@Test
	public void tutorialStageThenShopSteps() {
		toMenu();
		assertEquals("a new save", 0, Game.score);
		tap(170, 240);
		waitScreen(MC.GAME, 10000);
		assertEquals(0, Game.level);
		waitScreen(MC.DIALOG, 10000);
		assertEquals("overlay 1 pauses the game", 1, JX.jd);
		tap(400, 200);
		assertEquals("only the stick corner closes it", MC.DIALOG, MC.canvasIndex);
		tap(100, 400);
		assertEquals(MC.GAME, MC.canvasIndex);

		// These steps follow gameplay, the enemy firing and dying, rather than a tap, so the waits
		// allow up to 90 and 40 seconds.
		waitFor("the tutorial enemy's shot (overlay 2)", 90000, () -> JX.jd == 2 && MC.canvasIndex == MC.DIALOG);
		tap(400, 240);
		waitFor("the enemy's death (overlay 3)", 40000, () -> mc.tutorial.id == 3 && MC.canvasIndex == MC.DIALOG);
		assertEquals(3, JX.jd);
		tap(400, 240);

		waitFor("the shop's tutorial", 20000, () -> JX.jd == 4 && MC.canvasIndex == MC.DIALOG);
		tap(400, 240);
		assertEquals(MC.SHOP, MC.canvasIndex);
		tap(50, 450);
		assertEquals("leaving waits for the tutorial", MC.DIALOG, MC.canvasIndex);
		// The leave tap is held back, and the tutorial moves to step 6 instead.
		assertEquals(6, mc.tutorial.id);
		tap(400, 240);
		drag(450, 250, 250, 250);
		waitFor("the page turn (step 5)", 5000, () -> JX.jd == 5 && MC.canvasIndex == MC.DIALOG);
		tap(400, 240);
		assertEquals(1, mc.shop.index);
		int score = Game.score;
		assertTrue("the fliers' score buys the first robot", score > 10);

		// The robot costs 10, so the score drops from, say, 25 to 15. The purchase also sets JX.jd
		// to 10 and the tutorial to step 7.
		tap(400, 140);
		assertEquals(10, JX.jd);
		assertEquals(1, Game.JQR_NUM);
		assertEquals(score - 10, Game.score);
		assertEquals(7, mc.tutorial.id);
		tap(400, 240);
		// With Game.level now 1, leaving the shop goes to the INTER screen rather than the menu.
		tap(700, 450);
		waitScreen(MC.INTER, 10000);
		assertEquals(1, Game.level);
	}
}
