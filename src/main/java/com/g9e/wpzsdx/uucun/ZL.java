/*
 * Scripts a stage, one call to upData per game update. reset must run at each stage start; it
 * derives gameLevel, level and the stage length l from Game.level. Each update advances t until t
 * reaches l. On that update the boss, or NPC 10 in the tutorial, is created, and from then on
 * upData does nothing. Until then a countdown releases waves drawn in turn from KINDS, falling
 * groups through game.ddm, and a game.dj.create(0) every 400 updates. t, l, gameLevel and level
 * are static, shared with any code that reads ZL.
 */
package com.g9e.wpzsdx.uucun;

/**
 * Level script. Each stage sends waves while t counts up to l, then the stage's boss comes; stages
 * repeat past 6 at a higher difficulty. Stage 0 is the tutorial: plain fliers, then one NPC_ZSJ
 * at level -1 in the boss's place.
 */
public class ZL {
	/** Progress through the stage; the boss comes when t reaches l. */
	public static int t, l;
	/** The stage 1-6, Game.level wrapped as the stages repeat (0 for the tutorial). */
	public static int gameLevel;
	/** The difficulty that NPC constructors take: 0 for Game.level 1-6, 1 for 7-12, then 2. */
	public static int level;
	/** The first boss of stages 1-6; stages 5 and 6 chain on to others when it dies. */
	static final int[] BOSS = { 101, 102, 103, 104, 102, 104 };
	/**
	 * The kinds a stage sends in turn: stage 1 has the plain fliers 0 and 1; each stage adds one,
	 * 2, then 4, the tank 20 and the bomber 30, then NPC_ZSJ 10.
	 */
	static final int[] KINDS = { 0, 1, 2, 4, 20, 30, 10 };
	int waveTimer;
	int wave;

	public void reset() {
		gameLevel = Game.level;
		// Game.level 8 gives 2, 12 gives 6, 13 gives 1; level 0 stays 0.
		while (gameLevel > 6) {
			gameLevel -= 6;
		}
		if (Game.level <= 6) {
			level = 0;
		} else if (Game.level <= 12) {
			level = 1;
		} else {
			level = 2;
		}
		t = 0;
		// The tutorial lasts 900 updates, and stage 6 lasts 1800.
		l = 900 + gameLevel * 150;
		// The first wave comes 40 updates in.
		waveTimer = 40;
		wave = 0;
	}

	public void upData(NPCManager nm) {
		Game game = Game.game;
		if (t < l) {
			t++;
			// The test right after t++ makes the boss exactly once. The wave code below still runs
			// on that same update.
			if (t == l && gameLevel == 0) {
				nm.create(10, -1);
			} else if (t == l) {
				nm.create(BOSS[gameLevel - 1], level);
				Game.isBOSS = true;
				MC.playSound(12);
			}
			waveTimer--;
			if (waveTimer <= 0) {
				wave++;
				// Later stages and higher difficulty send waves more often and bigger.
				waveTimer = 70 - gameLevel * 6 - level * 10;
				// Stage 1 sends 1 enemy per wave; stage 5 at difficulty 1 sends 1 + 2 + 1 = 4.
				int n = 1 + gameLevel / 2 + level;
				// A crowded screen skips the wave, so the pool keeps room for the boss.
				for (int i = 0; i < n && NPCManager.l < 30; i++) {
					nm.create(kind(wave + i), level);
				}
				// Every sixth wave from stage 2 on, with argument 4 from stage 4 and 3 before.
				if (gameLevel >= 2 && wave % 6 == 0) {
					game.ddm.create(gameLevel >= 4 ? 4 : 3);
				}
			}
			// Fires at t = 200, 600, 1000 and so on.
			if (t % 400 == 200) {
				game.dj.create(0);
			}
		}
	}

	/** The nth kind in this stage's turn. */
	int kind(int n) {
		// Stage s cycles over the first s + 1 kinds, at most all 7. Stage 3 at wave 5 picks
		// KINDS[5 % 4] = 1, and the tutorial's modulo of 1 always picks kind 0.
		return KINDS[n % Math.min(KINDS.length, gameLevel + 1)];
	}
}
