/*
 * Checks game rules by calling the managers directly on the test thread while MC waits on the
 * sound question. stage() sets Game.level and resets the NPC manager, so ZL starts over. Tests
 * then step bossLogic.upData by hand and empty the pool between updates, so each update's new
 * enemies are seen on their own. Also covers waves on a crowded screen, boss chains, BOSS2's
 * escort spacing, the effects pool, the bomb's frames and the digit layout.
 */
package com.g9e.wpzsdx.uucun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * The rules the jobs rest on: the level script, the effects pool, the number layout. MID waits on
 * its sound question meanwhile, where MC's thread leaves the game alone.
 */
public class RulesTest extends Phone {

	/** Starts stage level as NPCManager.reset does, with the player in normal play. */
	Game stage(int level) {
		MC.isSound = false;
		Game game = mc.game;
		Game.level = level;
		Game.isBOSS = false;
		// Mode 10 is normal play; the chain test checks that it holds until the last boss.
		game.player.mode = 10;
		game.nm.reset();
		return game;
	}

	String kind(NPC npc) {
		// Fliers are told apart by id, everything else by class.
		return npc instanceof NPC1 ? "NPC1-" + ((NPC1) npc).id : npc.getClass().getSimpleName();
	}

	@Test
	public void eachStageSendsItsKindsThenItsBoss() {
		// Kinds add up stage by stage, as KINDS does: allowed keeps growing across the loop.
		String[][] adds = { { "NPC1-0", "NPC1-1" }, { "NPC1-2" }, { "NPC1-4" }, { "NPC_CC" }, { "NPC_ZDJ" },
				{ "NPC_ZSJ" } };
		String[] bosses = { "BOSS1", "BOSS2", "BOSS3", "BOSS4", "BOSS2", "BOSS4" };
		Set<String> allowed = new HashSet<String>();
		for (int s = 1; s <= 6; s++) {
			Game game = stage(s);
			NPCManager nm = game.nm;
			for (String k : adds[s - 1]) {
				allowed.add(k);
			}
			Set<String> seen = new HashSet<String>();
			boolean falling = false;
			assertTrue(ZL.l > 0);
			while (!Game.isBOSS) {
				assertTrue("stage " + s + " reaches its boss", ZL.t < ZL.l);
				nm.bossLogic.upData(nm);
				// Stays true once a falling group has been seen.
				falling |= game.ddm.visible;
				for (int i = 0; i < NPCManager.l; i++) {
					if (!nm.npc[i].isBoss) {
						seen.add(kind(nm.npc[i]));
						assertEquals(0, nm.npc[i].level);
					}
				}
				if (!Game.isBOSS) {
					// The pool is left full only on the boss's update, so boss() can find it.
					NPCManager.l = 0;
					NPC_CC.have = false;
				}
			}
			assertEquals("stage " + s + " kinds", allowed, seen);
			assertEquals("falling groups from stage 2", s >= 2, falling);
			// t passes 200 in every stage, so dj has been created.
			assertTrue(game.dj.visible);
			assertEquals(bosses[s - 1], kind(boss(nm)));
			// Cleared so the next stage starts without them.
			game.ddm.reset();
			game.dj.reset();
		}
	}

	@Test
	public void stagesRepeatHarderAndTheTutorialEndsWithItsEnemy() {
		stage(8).nm.bossLogic.upData(mc.game.nm);
		assertEquals(2, ZL.gameLevel);
		assertEquals(1, ZL.level);
		stage(13);
		assertEquals(1, ZL.gameLevel);
		assertEquals(2, ZL.level);

		Game game = stage(0);
		// 900 + 0*150.
		assertEquals("a progress bar", 900, ZL.l);
		int fliers = 0;
		while (true) {
			game.nm.bossLogic.upData(game.nm);
			if (ZL.t == ZL.l) {
				break;
			}
			for (int i = 0; i < NPCManager.l; i++) {
				assertEquals("plain fliers", "NPC1-0", kind(game.nm.npc[i]));
				assertEquals(0, game.nm.npc[i].level);
				fliers++;
			}
			NPCManager.l = 0;
		}
		// Counts every flier over the whole tutorial.
		assertTrue("more fliers than the first robot's price", fliers > 10);
		assertEquals(1, NPCManager.l);
		NPC npc = game.nm.npc[0];
		assertTrue(npc instanceof NPC_ZSJ);
		assertEquals(-1, npc.level);
		assertEquals("20 hp less the level-0 bonus of -3", 17, npc.hp);
		assertFalse(Game.isBOSS);
	}

	@Test
	public void aCrowdedScreenSkipsWavesButNotTheBoss() {
		Game game = stage(6);
		// 30 enemies fill the wave cap, so every wave is skipped, yet the boss still makes 31.
		for (int i = 0; i < 30; i++) {
			game.nm.create(10, 0);
		}
		while (!Game.isBOSS) {
			game.nm.bossLogic.upData(game.nm);
		}
		assertEquals(31, NPCManager.l);
		assertEquals("BOSS4", kind(boss(game.nm)));
	}

	/** The only boss among the enemies. */
	NPC boss(NPCManager nm) {
		NPC boss = null;
		for (int i = 0; i < NPCManager.l; i++) {
			if (nm.npc[i].isBoss) {
				assertEquals(null, boss);
				boss = nm.npc[i];
			}
		}
		return boss;
	}

	/** Kills the boss in the last slot and returns the one that follows it, or null. */
	NPC kill(Game game) {
		int before = NPCManager.l;
		// A boss that has a follower appends it to the pool.
		game.nm.npc[before - 1].dead(game);
		return NPCManager.l > before ? game.nm.npc[NPCManager.l - 1] : null;
	}

	@Test
	public void stagesFiveAndSixChainTheirBosses() {
		int[] stages = { 2, 5, 6 };
		String[][] chains = { { "BOSS2" }, { "BOSS2", "BOSS3" }, { "BOSS4", "BOSS2", "BOSS3" } };
		for (int k = 0; k < stages.length; k++) {
			Game game = stage(stages[k]);
			// One update from here creates the stage's first boss.
			ZL.t = ZL.l - 1;
			game.nm.bossLogic.upData(game.nm);
			NPC boss = boss(game.nm);
			NPCManager.l = 0;
			// Put back alone in slot 0, so kill acts on it.
			game.nm.npc[NPCManager.l++] = boss;
			for (int i = 0; i < chains[k].length; i++) {
				assertEquals(chains[k][i], kind(boss));
				assertEquals(10, game.player.mode);
				boss = kill(game);
			}
			assertEquals(null, boss);
			// Mode 20 comes only after the last boss of the chain.
			assertEquals("the last boss wins stage " + stages[k], 20, game.player.mode);
		}
	}

	@Test
	public void theSecondBossSpacesItsEscorts() {
		Game game = stage(2);
		game.nm.create(102, 0);
		BOSS2 boss = (BOSS2) game.nm.npc[0];
		boss.mode = 1;
		boss.timer = 1;
		int last = -10;
		// Runs until mode 3. Each escort must come at least two frames after the one before it;
		// last starting at -10 lets the first through.
		for (int f = 0; boss.mode != 3; f++) {
			int before = NPCManager.l;
			boss.upData(game.nzm);
			if (NPCManager.l > before) {
				assertTrue("escorts " + last + " and " + f + " are frames apart", f - last > 1);
				last = f;
			}
		}
		// The boss plus 2 to 5 escorts.
		assertTrue("2 to 5 escorts", NPCManager.l >= 3 && NPCManager.l <= 6);
	}

	@Test
	public void effectsLiveInAPackedPoolAndEndOnTheirOwn() {
		Game game = mc.game;
		TXManager tm = game.tm;
		// init loads the frames, and dkm is reset so the wreck count starts at 0.
		tm.init(mc.res);
		tm.reset();
		game.dkm.reset();
		tm.create(2, 100, 100);
		// A spark delayed by 3 updates, then debris moving (5, -1), then a robot knocked out.
		tm.create(2, 200, 100, -3);
		tm.create(4, 300, 100, 0, 5, -1);
		tm.create(7, 400, 400);
		assertEquals(4, tm.l);
		TX debris = tm.tx[2];
		for (int i = 0; i < 6; i++) {
			tm.upData();
		}
		// Six updates end the first spark; the delayed one is 3 behind. Swap-remove moved the
		// robot into slot 0, but debris still refers to its own effect.
		assertEquals("the spark ends after its 3 frames, twice each", 3, tm.l);
		// 300 + 6*5 = 330 and 100 - 6 = 94.
		assertEquals(330, debris.x, 0.01);
		assertEquals(94, debris.y, 0.01);
		for (int i = 0; i < tm.l; i++) {
			assertNotNull(tm.tx[i]);
		}
		for (int i = 0; i < 20; i++) {
			tm.upData();
		}
		assertEquals(0, tm.l);
		assertEquals("the robot leaves a wreck", 1, game.dkm.count);

		for (int i = 0; i < 120; i++) {
			tm.create(5, i, 0);
		}
		// The game's pool holds 100, so 20 of the 120 are dropped.
		assertEquals("a full pool drops new effects", 100, tm.l);
	}

	@Test
	public void theBombShowsItsFourFramesThenEnds() {
		Game game = stage(1);
		game.bso.init(mc.res);
		RY.bs = 0;
		Game.bs = 1;
		// Using a bomb takes Game.bs from 1 to 0 and counts it in RY.bs.
		game.bso.create();
		StringBuilder frames = new StringBuilder();
		while (game.bso.visible) {
			game.bso.upData();
			if (game.bso.visible && game.bso.frame < 4) {
				frames.append(game.bso.frame);
			}
		}
		// Each of frames 0 to 3 shows for 3 updates.
		assertEquals("000111222333", frames.toString());
		assertEquals(0, Game.bs);
		assertEquals(1, RY.bs);
	}

	@Test
	public void numbersAreLaidOutFromTheirDigitStrip() {
		Bitmap strip = Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888);
		Paint p = new Paint();
		for (int d = 0; d < 10; d++) {
			// Digit d's cell is blue d*20 + 5, so row() reads it back by dividing by 20: 7 gives
			// 145 / 20 = 7.
			p.setColor(0xff000000 | (d * 20 + 5));
			new Canvas(strip).drawRect(d * 10, 0, d * 10 + 10, 10, p);
		}
		Bitmap out = Bitmap.createBitmap(800, 10, Bitmap.Config.ARGB_8888);
		Canvas g = new Canvas(out);
		assertEquals(34, Tools.getNumWidth(strip, 123, 2));
		Tools.paintNum3(g, strip, 400, 0, 123, 2, p);
		// 400 - 34/2 = 383 is where the first digit starts.
		assertEquals("centred on 400, 2 px apart", "...1111111111..2222222222..3333333333...", row(out, 380, 420));
		out.eraseColor(0);
		Tools.paintNum2(g, strip, 10, 0, 45, -3, p);
		// Digits start at 10 and 17, so the 5 covers the 4's last 3 columns: seven 4s, then ten
		// 5s.
		assertEquals("from 10, overlapping by 3 px", ".44444445555555555....", row(out, 9, 31));
		out.eraseColor(0);
		Tools.paintNum(g, strip, 100, 0, 7, 3, 0, p);
		// 7 padded to "007": zeros at 100 to 119, the 7 at 120 to 129.
		assertEquals("three digits at least", "000000000000000000007777777777.", row(out, 100, 131));
	}

	/** The digit drawn at each column of row 5 of out, or '.' where nothing is drawn. */
	String row(Bitmap out, int from, int to) {
		StringBuilder s = new StringBuilder();
		for (int x = from; x < to; x++) {
			int c = out.getPixel(x, 5);
			// Fully transparent pixels show as '.'.
			s.append((c >>> 24) == 0 ? '.' : (char) ('0' + (c & 0xff) / 20));
		}
		return s.toString();
	}
}
