/*
 * Holds the active enemies in a fixed array whose live prefix length is the static l, and maps
 * enemy ids to NPC classes and their preloaded bitmaps. init must run before create, because
 * create passes bitmaps from images and boss_im to the constructors. Each frame, upData lets
 * bossLogic spawn enemies while the player is in mode 10, then updates every enemy and compacts
 * out those that turned invisible; render draws the same prefix. reset empties the array and
 * clears NPC_CC's static flags, and getID picks a random live slot.
 */
package com.g9e.wpzsdx.uucun;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class NPCManager {
	
	/**
	 * Static, so getID reads the live count without an instance. Slots 0 to l-1 are filled and the
	 * rest are null.
	 */
	public static int l = 0;
	/**
	 * Ten slots, of which init fills 0 to 3.
	 */
	Bitmap[] images = new Bitmap[10];
	Bitmap[][] boss_im = new Bitmap[8][];
	Bitmap boss2_im;
	Bitmap boss3_im;
	NPC[] npc;
	ZL bossLogic = new ZL();

	public NPCManager(int max) {
		npc = new NPC[max];
	}

	public void init(Resources res) {
		images[0] = BitmapFactory.decodeResource(res,
				R.drawable.npc1);
		images[1] = BitmapFactory.decodeResource(res,
				R.drawable.npc2);
		
		images[2] = BitmapFactory.decodeResource(res,
				R.drawable.npc3);
		images[3] = BitmapFactory.decodeResource(res,
				R.drawable.npc4);
		

		boss_im[0] = new Bitmap[4];
		boss_im[0][0] = BitmapFactory.decodeResource(res,
				R.drawable.boss1_1);
		boss_im[0][1] = BitmapFactory.decodeResource(res,
				R.drawable.boss1_2);
		boss_im[0][2] = BitmapFactory.decodeResource(res,
				R.drawable.boss1_3);
		boss_im[0][3] = BitmapFactory.decodeResource(res,
				R.drawable.boss1_4);

		boss_im[1] = new Bitmap[5];
		boss_im[1][0] = BitmapFactory.decodeResource(res,
				R.drawable.npc_boss2_1);
		boss_im[1][1] = BitmapFactory.decodeResource(res,
				R.drawable.npc_boss2_2);
		boss_im[1][2] = BitmapFactory.decodeResource(res,
				R.drawable.npc_boss2_3);
		boss_im[1][3] = BitmapFactory.decodeResource(res,
				R.drawable.npc_boss2_4);
		boss_im[1][4] = BitmapFactory.decodeResource(res,
				R.drawable.npc_boss2_5);

		boss_im[2] = new Bitmap[3];

		boss_im[2][0] = BitmapFactory.decodeResource(res,
				R.drawable.boss3_2);
		boss_im[2][1] = BitmapFactory.decodeResource(res,
				R.drawable.boss3_3);
		boss_im[2][2] = BitmapFactory.decodeResource(res,
				R.drawable.boss3_4);

		boss_im[3] = new Bitmap[3];
		boss_im[3][0] = BitmapFactory.decodeResource(res,
				R.drawable.npc_zsj1);
		boss_im[3][1] = BitmapFactory.decodeResource(res,
				R.drawable.npc_zsj2);
		boss_im[3][2] = BitmapFactory.decodeResource(res,
				R.drawable.npc_zsj3);

		boss_im[4] = new Bitmap[3];
		boss_im[4][0] = BitmapFactory.decodeResource(res,
				R.drawable.npc_cc1);
		boss_im[4][1] = BitmapFactory.decodeResource(res,
				R.drawable.npc_cc2);
		boss_im[4][2] = BitmapFactory.decodeResource(res,
				R.drawable.npc_cc3);

		boss_im[5] = new Bitmap[3];
		boss_im[5][0] = BitmapFactory.decodeResource(res,
				R.drawable.boss4_1);
		boss_im[5][1] = BitmapFactory.decodeResource(res,
				R.drawable.boss4_2);
		boss_im[5][2] = BitmapFactory.decodeResource(res,
				R.drawable.boss4_3);
		
		boss_im[6] = new Bitmap[9];
		boss_im[6][0] = BitmapFactory.decodeResource(res,
				R.drawable.npc_ss1);
		boss_im[6][1] = BitmapFactory.decodeResource(res,
				R.drawable.npc_ss2);
		boss_im[6][2] = BitmapFactory.decodeResource(res,
				R.drawable.npc_ss3);
		boss_im[6][3] = BitmapFactory.decodeResource(res,
				R.drawable.npc_ss4);
		boss_im[6][4] = BitmapFactory.decodeResource(res,
				R.drawable.npc_ss5);
		boss_im[6][5] = BitmapFactory.decodeResource(res,
				R.drawable.npc_ss6);
		boss_im[6][6] = BitmapFactory.decodeResource(res,
				R.drawable.npc_ss7);
		boss_im[6][7] = BitmapFactory.decodeResource(res,
				R.drawable.npc_ss8);
		boss_im[6][8] = BitmapFactory.decodeResource(res,
				R.drawable.npc_ss9);
		
		boss2_im = BitmapFactory.decodeResource(res,
				R.drawable.boss2);
		boss3_im = BitmapFactory.decodeResource(res,
				R.drawable.boss3_1);
	}

	public void free() {
		boss2_im = null;
		boss3_im = null;
		for (int i = 0; i < images.length; i++) {
			images[i] = null;
		}

		// init never allocates row 7, hence the null check.
		for (int i = 0; i < boss_im.length; i++) {
			if (boss_im[i] != null) {
				for (int j = 0; j < boss_im[i].length; j++) {
					boss_im[i][j] = null;
				}
				boss_im[i] =null;
			}
		}
	}

	public void reset() {
		bossLogic.reset();
		for (int i = 0; i < npc.length; i++) {
			npc[i] = null;
		}
		l=0;
		NPC_CC.have=false;
		NPC_CC.zhuang=false;
	}

	public void render(Canvas g, Paint paint) {
		for (int i = 0; i < l; i++) {
			npc[i].render(g, paint);

		}

	}

	public void upData(NZDManager zm) {
		// bossLogic only runs while player.mode is 10.
		if (Game.game.player.mode == 10) {
			// bossLogic receives this manager so it can call create before the existing enemies
			// move.
			bossLogic.upData(this);
		}
		for (int i = 0; i < l; i++) {
				npc[i].upData(zm);
				// Swap-with-last removal: the last enemy fills the gap, and i steps back so the
				// moved enemy is still updated this frame. Draw order is not kept.
				if (!npc[i].visible) {
					npc[i] = npc[l - 1];
					npc[l - 1] = null;
					l--;
					i--;
				}
		} 
	}

	public void create(int id, int level) {
		if (l < npc.length) {
			switch (id) {
			case 0:
				// Id 0 takes images[3], ids 1 and 2 take images[0] and images[1], and id 4 takes
				// images[2].
				npc[l] = new NPC1(id, images[3],level);
				break;
			case 1:
			case 2:
				npc[l] = new NPC1(id, images[id - 1],level);
				break;
			case 4:
				npc[l] = new NPC1(4, images[2],level);
				break;
			case 10:
				npc[l] = new NPC_ZSJ(boss_im[3],level);
				break;
			case 20:
				// While NPC_CC.have is set, the request returns without using a slot.
				if(!NPC_CC.have)
					npc[l] = new NPC_CC(boss_im[4],level);
				else return;
				break;
			case 30:
				npc[l] = new NPC_ZDJ(boss_im[6],level);
				break;
			case 101:
				npc[l] = new BOSS1(boss_im[0],level);
				break;
			case 102:
				npc[l] = new BOSS2(boss2_im,level);
				break;
			case 103:
				npc[l] = new BOSS3(boss_im[2],level);
				break;
			case 104:
				npc[l] = new BOSS4(boss_im[5],level);
				break;
			}
			// Each enemy made here gets Game.level*4-3 extra health on top of its own level-based
			// roll; for example, +5 at level 2.
			npc[l].hp+=(Game.level*4-3);
			l++;	
		}
	}

	public void create(int id, float x, float y, int level) {
		if (l < npc.length) {
			switch (id) {
			case 102:
				// Places a Boss2NPC at the given point; unlike the other create, this adds no
				// Game.level health bonus.
				npc[l] = new Boss2NPC(boss_im[1], x, y,level);
				break;
			}
			l++;
		}
	}

		public static int getID() {
			// Returns a slot index from 0 to l-1, or -1 when no enemy is active; abs folds
			// negative nextInt values into range.
			return l > 0 ? Math.abs(MC.ran.nextInt() % l) : -1;
		}
}
