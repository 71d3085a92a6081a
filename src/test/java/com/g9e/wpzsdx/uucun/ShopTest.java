/*
 * Drives the shop through screen taps. before() starts each test from a played save with 1000
 * score and 2 in the HD slot. The tests cover buying upgrades, a capped row, the price table, the
 * title screen a purchase can open, turning pages, and leaving from the menu or after a stage.
 * savedInt checks that a purchase reached the save file, not only the static fields.
 */
package com.g9e.wpzsdx.uucun;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.File;

import org.junit.Test;

/** Job 8: the shop. */
public class ShopTest extends Phone {

	@Override
	protected void before() throws Exception {
		int[] save = played();
		save[SCORE] = 1000;
		save[HD] = 2;
		saveFile(save);
	}

	int savedInt(int slot) throws Exception {
		try (DataInputStream in = new DataInputStream(new FileInputStream(new File(mid.getFilesDir(), Data.fileName)))) {
			// Each slot is a 4-byte int, so slot n starts at byte n*4. For example, a slot of 3
			// skips 12 bytes.
			in.skipBytes(slot * 4);
			return in.readInt();
		}
	}

	@Test
	public void buyUpgradesTurnPagesAndLeave() throws Exception {
		toMenu();
		tap(480, 310);
		waitScreen(MC.SHOP, 5000);
		assertEquals(15, mc.shop.to);

		tap(400, 340);
		assertEquals("1000 spent on the homing shot, 500 for the first title", 500, Game.score);
		assertEquals(1, Game.fpLevel);
		assertEquals("the purchase is saved", 1, savedInt(FP));
		assertEquals(500, savedInt(SCORE));
		// A purchase can switch to the ranking screen (pricesAndCaps sees MC.PHB after buyDJ), so
		// the test waits for the shop to come back before its next tap.
		waitScreen(MC.SHOP, 10000);

		tap(400, 240);
		assertEquals("not enough score buys nothing", 1, Game.zpLevel);
		assertEquals(500, Game.score);

		tap(700, 250);
		// Both waits also need canvasIndex 0, the state the shop returns to once the leave prompt
		// closes in afterAStageLeavingAsksFirst, so no overlay may be open.
		waitFor("the next page", 3000, () -> mc.shop.index == 1 && mc.shop.canvasIndex == 0);
		drag(450, 250, 250, 250);
		waitFor("the first page again", 3000, () -> mc.shop.index == 0 && mc.shop.canvasIndex == 0);

		tap(50, 450);
		assertEquals("from the menu the shop leaves at once", MC.MENU, MC.canvasIndex);
	}

	@Test
	public void pricesAndCaps() {
		toMenu();
		tap(480, 310);
		waitScreen(MC.SHOP, 5000);
		Shop shop = mc.shop;
		// Prices by level are powers of ten up to level 6, then 3, 5 and 10 million, and level 10
		// costs 1.
		int[] expected = { 1, 10, 100, 1000, 10000, 100000, 1000000, 3000000, 5000000, 10000000, 1 };
		for (int i = 0; i < expected.length; i++) {
			assertEquals("price of level " + i, expected[i], shop.getQian(i));
		}

		Game.score = 150000;
		RY.qian = 110000000;
		// Score goes from 150000 to 50000, so this tap costs 100000 and takes hdNum from the 2
		// written in before() to 3.
		tap(400, 150);
		assertEquals(3, Game.hdNum);
		assertEquals(50000, Game.score);
		tap(400, 150);
		assertEquals("a capped row ignores taps", 3, Game.hdNum);
		assertEquals(50000, Game.score);

		RY.qian = 900;
		// buyDJ adds the 10000 to RY.qian (900 + 10000 = 10900) and opens the ranking with one
		// tile, id 8.
		shop.buyDJ(10000);
		assertEquals("one title a purchase", MC.PHB, MC.canvasIndex);
		assertEquals(8, mc.ranking.id);
		assertEquals(1, mc.ranking.tileCount);
		assertEquals(10900, RY.qian);
	}

	@Test
	public void afterAStageLeavingAsksFirst() {
		toMenu();
		// The level and the loading reset are set inside paused(...), so the game reaches the shop
		// in its after-stage state without playing stage 1.
		paused(() -> {
			Game.level = 2;
			mc.loading.reset(Loading.GAME_INTER);
		});
		waitScreen(MC.SHOP, 10000);
		tap(50, 450);
		// After a stage, leaving first opens the shop's prompt, canvasIndex 10. The tap at (500,
		// 300) closes it and stays in the shop, while after back() a tap at (300, 300) reaches the
		// menu.
		assertEquals(10, mc.shop.canvasIndex);
		tap(500, 300);
		assertEquals(0, mc.shop.canvasIndex);
		back();
		tap(300, 300);
		assertEquals(MC.MENU, MC.canvasIndex);
	}
}
