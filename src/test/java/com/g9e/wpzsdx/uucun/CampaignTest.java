/*
 * Plays whole campaign flows by touch, starting from the save that played() writes: the story
 * screen into stage 1, play up to the boss and shop, lives lost to game over and a revive, and the
 * pause menu. Changes that would take too long to play, such as jumping to the boss or setting hp,
 * run inside paused, so MC's thread takes them up between frames.
 */
package com.g9e.wpzsdx.uucun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 4 to 7: a campaign level, play, death and game over, the pause menu. */
public class CampaignTest extends Phone {

	@Override
	protected void before() throws Exception {
		saveFile(played());
	}

	@Test
	public void storyScreenThenLevelOne() {
		toMenu();
		tap(170, 240);
		waitScreen(MC.INTER, 10000);
		assertEquals(1, Game.level);
		// Screen 5 with charIndex above 0 means the text has started typing, so the tap that
		// follows can be checked to complete it.
		waitFor("the typed text", 15000, () -> mc.inter.canvasIndex == 5 && mc.inter.charIndex > 0);
		tap(400, 240);
		assertEquals("a tap shows the whole text", mc.inter.textChars.length, mc.inter.charIndex);
		waitScreen(MC.GAME, 15000);
		assertEquals(1, ZL.gameLevel);
		assertEquals(0, ZL.level);
		waitFor("the player walking in", 5000, () -> mc.game.player.mode == 10);
	}

	@Test
	public void playUntilTheBossFallsAndTheShopOpens() {
		toPlay();
		Game game = mc.game;
		float x = game.player.x;
		// A drag in the lower left works the stick.
		drag(100, 400, 180, 380);
		assertTrue("the stick moves the player right", game.player.x > x);
		waitFor("enemies from the level script", 10000, () -> game.nm.l > 0 && ZL.t > 0);

		// With t one short of l, the next script update creates the boss.
		paused(() -> ZL.t = ZL.l - 1);
		waitFor("the boss", 5000, () -> Game.isBOSS && Game.boss_y == 0);
		NPC boss = null;
		for (int i = 0; i < NPCManager.l; i++) {
			if (game.nm.npc[i].isBoss) {
				boss = game.nm.npc[i];
			}
		}
		assertTrue(boss instanceof BOSS1);
		NPC target = boss;
		waitFor("the boss on screen", 10000, () -> target.x < 800);
		int score = Game.score;
		// Leaves the boss 1 hp, so the bomb tapped next can finish it.
		paused(() -> target.hp = 1);
		assertEquals(2, Game.bs);
		// The bomb button takes Game.bs from 2 to 1, and Data.bs follows.
		tap(696, 420);
		assertTrue("the bomb goes off", game.bso.visible);
		assertEquals(1, Game.bs);
		assertEquals("the lowest bomb count is saved", 1, Data.bs);
		// The player's mode reaches 20 or more once the last boss is dead.
		waitFor("the boss's death", 30000, () -> game.player.mode >= 20);
		waitScreen(MC.SHOP, 30000);
		assertTrue("the boss's score", Game.score >= score + 500);
		assertEquals(2, Game.level);
		assertEquals(20, mc.shop.to);
		assertEquals("the stage popup was awarded", 1, RY.tg);
	}

	@Test
	public void deathsTakeLivesThenGameOverRevives() {
		toPlay();
		Game game = mc.game;
		paused(() -> {
			// Clears hdNum, bh_time and bh_level, then creates a shot at the player's position, so
			// the hit costs a life and sm drops from 2 to 1.
			Game.sm = 2;
			Game.hdNum = 0;
			game.player.bh_time = 0;
			game.player.bh_level = 0;
			game.nzm.create(1, game.player.x, game.player.y, 0, 0, 0, 1);
		});
		waitFor("the respawn", 5000, () -> Game.sm == 1 && game.player.mode == 0);
		// Mode 30 is accepted too, since an enemy may kill the player before the second shot is
		// placed.
		waitFor("normal play (or an enemy's kill)", 10000,
				() -> game.player.mode == 10 && game.player.bh_time == 0 || game.player.mode == 30);
		// With one life left, this hit leads to game over.
		paused(() -> {
			Game.hdNum = 0;
			game.player.bh_level = 0;
			game.nzm.create(1, game.player.x, game.player.y, 0, 0, 0, 1);
		});
		waitScreen(MC.GAMEOVER, 10000);
		// The revive tap restarts play with sm 3 and fireMode 4, and the player's x set to -400.
		tap(200, 300);
		assertEquals(MC.GAME, MC.canvasIndex);
		assertEquals(3, Game.sm);
		assertEquals(4, game.player.fireMode);
		assertEquals(-400, game.player.x, 0.1);
	}

	@Test
	public void pauseMenuResumesTogglesSoundAndRestarts() {
		toPlay();
		// The top-right corner pauses into the game menu.
		tap(750, 50);
		assertEquals(MC.GAMEMENU, MC.canvasIndex);
		// The same spot toggles sound off and then on; the game music follows.
		tap(400, 250);
		assertFalse(MC.isSound);
		assertFalse(MC.gamemp.isPlaying());
		tap(400, 250);
		assertTrue(MC.gamemp.isPlaying());
		tap(400, 350);
		assertEquals(MC.GAME, MC.canvasIndex);

		// Back opens the menu and closes it again. onPause also opens it.
		back();
		assertEquals(MC.GAMEMENU, MC.canvasIndex);
		back();
		assertEquals(MC.GAME, MC.canvasIndex);
		mid.onPause();
		assertEquals(MC.GAMEMENU, MC.canvasIndex);
		mid.onResume();

		// Restart needs a second tap: (500, 300) declines and returns to mode 0, and (300, 300)
		// confirms and loads back to the main menu.
		tap(400, 150);
		assertEquals("restart asks first", 10, mc.gameMenu.mode);
		tap(500, 300);
		assertEquals(0, mc.gameMenu.mode);
		tap(400, 150);
		tap(300, 300);
		assertEquals(MC.LOADING, MC.canvasIndex);
		waitScreen(MC.MENU, 10000);
	}
}
