/*
 * Saves and loads progress and record stats held as static fields across Data, Game, JX and RY.
 * save packs them as 21 big-endian ints through DataOutputStream into a private app file, and load
 * reads them back in the same order.
 */
package com.g9e.wpzsdx.uucun;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Data {
	public static final String fileName = "hjzsSave";
	/**
	 * bs and jh are the first two ints of the save; BS.create lowers bs to the smallest bomb count
	 * reached and saves.
	 */
	public static int bs=0;
	public static int jh=0;

	public static void save() {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			// 通关与存档
			dos.writeInt(bs);
			dos.writeInt(jh);
			
			dos.writeInt(Game.score);// 分数
			dos.writeInt(Game.hdNum);
			dos.writeInt(Game.zpLevel);
			dos.writeInt(Game.fpLevel);
			
			dos.writeInt(Game.JQR_NUM);// 机器人数量
			dos.writeInt(Game.JQR_GJ);// 机器人攻击
			dos.writeInt(Game.JQR_CD);// 机器人爆炸技能等级 冷却时间
			dos.writeInt(Game.JQR_HP);// 机器人耐久度
			
			dos.writeInt(JX.jd);
			
			// 排行榜成绩
			dos.writeInt(RY.time);// 时间
			dos.writeInt(RY.npc);// 杀戮
			dos.writeInt(RY.dd);// 斩首
			dos.writeInt(RY.jqr);// 改造
			dos.writeInt(RY.bs);// 炸弹
			dos.writeInt(RY.siwang);// 死亡次数
			dos.writeInt(RY.busi);// 残机次数
			dos.writeInt(RY.kaishi);// 开始段位
			dos.writeInt(RY.qian);//清关关卡
			dos.writeInt(RY.tg);// 通关等级

			// flush
			dos.flush();
			// The 84 bytes are built in memory first, so the file is written with one call.
			byte[] data = bos.toByteArray();
			dos.close();
			bos.close();

			// 写入文件
			OutputStream os = MID.mid
					.openFileOutput(fileName, Context.MODE_PRIVATE);
			os.write(data);
			os.close();
			Log.d("save  ", "OK  " + MC.canvasIndex);
		} catch (Exception e) {
			// A failed save is only logged and is not reported to the caller.
			Log.d("save  ", "worng" + MC.canvasIndex);
		}
	}

	public static void load() {
		try {
			InputStream is = MID.mid.openFileInput(fileName);
			Log.d("load  ", "open OK");
			byte[] data = new byte[is.available()];
			Log.d("load  ", "get length OK");
			is.read(data);
			is.close();

			Log.d("load  ", "read OK");

			ByteArrayInputStream bis = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bis);
			Log.d("load  ", "create OK");
			
			// 通关与存档
			bs=dis.readInt();
			jh=dis.readInt();
			
			Game.score=dis.readInt();//分数
			Game.hdNum=dis.readInt();
			Game.zpLevel=dis.readInt();
			Game.fpLevel=dis.readInt();
			
			Game.JQR_NUM=dis.readInt();//机器人数量
			Game.JQR_GJ=dis.readInt();//机器人攻击
			Game.JQR_CD=dis.readInt();//机器人爆炸技能等级 冷却时间
			Game.JQR_HP=dis.readInt();//机器人耐久度
			
			JX.jd=dis.readInt();
			
			// 排行榜成绩
			RY.time = dis.readInt();//时间
			RY.npc = dis.readInt();//杀戮
			RY.dd = dis.readInt();//斩首
			RY.jqr = dis.readInt();//改造
			RY.bs = dis.readInt();//炸弹
			RY.siwang = dis.readInt();//死亡次数
			RY.busi = dis.readInt();//残机次数
			RY.kaishi = dis.readInt();//开始段位
			RY.qian = dis.readInt();//清关关卡
			RY.tg = dis.readInt();//通关等级

			// 关闭流
			dis.close();
			bis.close();
			Log.d("load  ", "OK" + MC.canvasIndex);

		} catch (Exception e) {
			// 载入初始赋值
			Log.d("load  ", "worng" + MC.canvasIndex);
			// Any failure, including a partly read file, resets every field to its starting value
			// (zpLevel, JQR_GJ and JQR_HP start at 1, the rest at 0) and overwrites the file with
			// those values.
			bs = 0;
			jh = 0;
			Game.score=0;//分数
			Game.hdNum=0;
			Game.zpLevel=1;
			Game.fpLevel=0;
			
			Game.JQR_NUM=0;//机器人数量
			Game.JQR_GJ=1;//机器人攻击
			Game.JQR_CD=0;//机器人爆炸技能等级 冷却时间
			Game.JQR_HP=1;//机器人耐久度
			
			JX.jd=0;
			
			// 排行榜成绩
			RY.time = 0;
			RY.npc = 0;
			RY.dd = 0;
			RY.jqr = 0;
			RY.bs = 0;
			RY.siwang = 0;
			RY.busi = 0;
			RY.kaishi = 0;
			RY.qian = 0;
			RY.tg = 0;

			save();
		}
	}
}
