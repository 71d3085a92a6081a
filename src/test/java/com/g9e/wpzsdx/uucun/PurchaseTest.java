/*
 * Runs purchases end to end from a save with JH 1 and three robots, checking what each paid item
 * grants and that an unpaid answer grants nothing. confirm is the shared step. It matches the
 * dialog's message against mid.payMessages and clears the remembered dialogs, so a later check
 * sees only new ones. Then it clicks OK and runs the checks inside paused, before MC's thread can
 * move on.
 */
package com.g9e.wpzsdx.uucun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 12: purchases through the billing stand-in, which answers unpaid unless a test says paid. */
public class PurchaseTest extends Phone {

	@Override
	protected void before() throws Exception {
		int[] save = played();
		save[JH] = 1;
		save[JQR_NUM] = 3;
		saveFile(save);
	}

	/**
	 * Confirms the latest purchase dialog, which must ask for item n, and runs the checks before
	 * the game moves on.
	 */
	void confirm(int n, Runnable checks) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("a purchase dialog", dialog);
		assertEquals(mid.payMessages[n], shadowOf(dialog).getMessage());
		// After the reset, getLatestAlertDialog returns only dialogs opened later.
		ShadowAlertDialog.reset();
		paused(() -> {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs the click's posted work while MC's thread is still blocked.
			shadowOf(Looper.getMainLooper()).idle();
			checks.run();
		});
	}

	@Test
	public void theTrialGateAsksToPayAndUnpaidGrantsNothing() {
		idle(100);
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		toMenu();
		// With Data.jh 0, loading into stage 2 stops at the shop's item-0 dialog.
		Data.jh = 0;
		paused(() -> {
			Game.level = 2;
			mc.loading.reset(Loading.GAME_INTER);
		});
		waitScreen(MC.SHOP, 10000);
		int score = Game.score;
		tap(700, 450);
		confirm(0, () -> {
			assertEquals(0, Data.jh);
			assertEquals(score, Game.score);
		});
		idle(500);
		// An unpaid answer leaves the game in the shop.
		assertEquals("the game goes no further", MC.SHOP, MC.canvasIndex);
		tap(700, 450);
		assertNotNull("it asks again", ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void paidPurchasesGrantTheirItems() {
		toPlay();
		Game game = mc.game;
		Purchase.answerPaid(true);
		waitFor("the robots", 10000, () -> game.player.jqr_n == 3);
		paused(() -> {
			// The repair item is then checked to bring jqr_sn to 0 and jqr_n to 1.
			game.player.jqr_sn = 2;
			game.player.jqr_cd = 239;
		});
		tap(620, 440);
		assertEquals("the HUD's repair button pauses the game", MC.GAMEMENU, MC.canvasIndex);
		confirm(3, () -> {
			assertEquals(MC.GAME, MC.canvasIndex);
			assertEquals(0, game.player.jqr_sn);
			assertEquals(1, game.player.jqr_n);
		});

		// Item 2 adds 3 bombs, taking the saved count from 2 to 5.
		tap(760, 440);
		int bombs = Game.bs;
		confirm(2, () -> {
			assertEquals(bombs + 3, Game.bs);
			assertEquals(5, Data.bs);
		});

		// With sm 1, item 1 is checked to give sm 3, bh_level 3 and two more bombs, 7 in all.
		paused(() -> Game.sm = 1);
		mid.pay(1);
		confirm(1, () -> {
			assertEquals(3, Game.sm);
			assertEquals(3, game.player.bh_level);
			assertEquals(7, Game.bs);
		});

		mid.pay(4);
		confirm(4, () -> {
			assertEquals(3, Game.hdNum);
			assertEquals(4, Game.zpLevel);
			assertEquals(10, Game.JQR_NUM);
		});

		// Item 0 with Data.jh 0 sets jh to 1, adds 5000 to the score, and goes on to the story
		// screen.
		Data.jh = 0;
		mid.pay(0);
		int score = Game.score;
		confirm(0, () -> {
			assertEquals(1, Data.jh);
			assertEquals(score + 5000, Game.score);
		});
		waitScreen(MC.INTER, 10000);
	}

	@Test
	public void unpaidRevivesNothingAtGameOver() {
		toPlay();
		// Shows game over; the revive tap asks for item 1, and an unpaid answer keeps the
		// game-over screen and the lives.
		paused(() -> mc.over.reset());
		tap(200, 300);
		int lives = Game.sm;
		confirm(1, () -> {
			assertEquals(MC.GAMEOVER, MC.canvasIndex);
			assertEquals(lives, Game.sm);
		});
	}
}
