/*
 * Checks that the save file holds exactly 21 ints in a fixed field order across Data, Game, JX and
 * RY, and that reaching the menu loads those fields. A missing or empty save instead gives
 * DEFAULTS, which are then written back. saved() reads the file slot by slot and current() lists
 * the live fields in the same order, so each array compares slot for slot.
 */
package com.g9e.wpzsdx.uucun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;

/** Job 11: the save file. */
public class SaveTest extends Phone {

	int[] saved() throws Exception {
		File file = new File(mid.getFilesDir(), Data.fileName);
		// 21 ints of 4 bytes each make 84 bytes, so a file of any other length fails here before
		// any slot is read.
		assertEquals(84, file.length());
		int[] values = new int[21];
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			for (int i = 0; i < values.length; i++) {
				values[i] = in.readInt();
			}
		}
		return values;
	}

	int[] current() {
		return new int[] { Data.bs, Data.jh, Game.score, Game.hdNum, Game.zpLevel, Game.fpLevel, Game.JQR_NUM,
				Game.JQR_GJ, Game.JQR_CD, Game.JQR_HP, JX.jd, RY.time, RY.npc, RY.dd, RY.jqr, RY.bs, RY.siwang,
				RY.busi, RY.kaishi, RY.qian, RY.tg };
	}

	/**
	 * Every slot starts at 0 except slots 4, 7 and 9 (Game.zpLevel, Game.JQR_GJ and Game.JQR_HP),
	 * which start at 1.
	 */
	static final int[] DEFAULTS = { 0, 0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	@Test
	public void firstRunTakesTheDefaultsAndSavesThem() throws Exception {
		toMenu();
		assertArrayEquals(DEFAULTS, current());
		assertArrayEquals(DEFAULTS, saved());
	}

	@Test
	public void savedValuesComeBackInTheirOrder() throws Exception {
		int[] values = new int[21];
		for (int i = 0; i < values.length; i++) {
			values[i] = 100 + i;
		}
		saveFile(values);
		toMenu();
		assertArrayEquals(values, current());
		// Saving again and reading back the same 100..120 values shows that the write order
		// matches the load order.
		Data.save();
		assertArrayEquals(values, saved());
	}

	@Test
	public void anEmptySaveTakesTheDefaults() throws Exception {
		saveFile();
		toMenu();
		assertArrayEquals(DEFAULTS, current());
		assertArrayEquals(DEFAULTS, saved());
	}
}
