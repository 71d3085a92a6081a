package com.g9e.wpzsdx.uucun;

/**
 * 应用程序资源引用
 *
 */
public final class R {

	public static final class drawable {
		public static final int about = 2130837504;
		public static final int bg01 = 2130837505;
		public static final int bg02 = 2130837506;
		public static final int bg03 = 2130837507;
		public static final int bg04 = 2130837508;
		public static final int bg05 = 2130837509;
		public static final int bg06 = 2130837510;
		public static final int bgjin01 = 2130837511;
		public static final int bgjin02 = 2130837512;
		public static final int bgjin03 = 2130837513;
		public static final int bgjin04 = 2130837514;
		public static final int bgjin05 = 2130837515;
		public static final int bgjin06 = 2130837516;
		public static final int bgqian01 = 2130837517;
		public static final int bgqian02 = 2130837518;
		public static final int bgqian03 = 2130837519;
		public static final int bgqian04 = 2130837520;
		public static final int bgqian05 = 2130837521;
		public static final int bgqian06 = 2130837522;
		public static final int boss1_1 = 2130837523;
		public static final int boss1_2 = 2130837524;
		public static final int boss1_3 = 2130837525;
		public static final int boss1_4 = 2130837526;
		public static final int boss2 = 2130837527;
		public static final int boss3_1 = 2130837528;
		public static final int boss3_2 = 2130837529;
		public static final int boss3_3 = 2130837530;
		public static final int boss3_4 = 2130837531;
		public static final int boss4_1 = 2130837532;
		public static final int boss4_2 = 2130837533;
		public static final int boss4_3 = 2130837534;
		public static final int bosszd01 = 2130837535;
		public static final int bstx1 = 2130837536;
		public static final int bstx2 = 2130837537;
		public static final int bstx3 = 2130837538;
		public static final int bstx4 = 2130837539;
		public static final int ddd = 2130837540;
		public static final int ddd1 = 2130837541;
		public static final int ddd2 = 2130837542;
		public static final int dj1 = 2130837543;
		public static final int dj2 = 2130837544;
		public static final int dj3 = 2130837545;
		public static final int dj_cuo = 2130837546;
		public static final int dj_feiji = 2130837547;
		public static final int dk_da = 2130837548;
		public static final int dk_jqr = 2130837549;
		public static final int dk_xiao = 2130837550;
		public static final int game_gou1 = 2130837551;
		public static final int game_gou2 = 2130837552;
		public static final int game_gouque1 = 2130837553;
		public static final int game_gouque2 = 2130837554;
		public static final int gamemenu_bg = 2130837555;
		public static final int gamemenu_syg = 2130837556;
		public static final int gamemenu_syk = 2130837557;
		public static final int gdyx = 2130837558;
		public static final int help = 2130837559;
		public static final int icon = 2130837560;
		public static final int inter_bg = 2130837561;
		public static final int inter_bt = 2130837562;
		public static final int inter_im1 = 2130837563;
		public static final int inter_im2 = 2130837564;
		public static final int inter_im3 = 2130837565;
		public static final int inter_im4 = 2130837566;
		public static final int inter_im5 = 2130837567;
		public static final int inter_im6 = 2130837568;
		public static final int inter_level1 = 2130837569;
		public static final int inter_level2 = 2130837570;
		public static final int inter_level3 = 2130837571;
		public static final int inter_logo1 = 2130837572;
		public static final int inter_logo2 = 2130837573;
		public static final int inter_logo3 = 2130837574;
		public static final int inter_logo4 = 2130837575;
		public static final int inter_logo5 = 2130837576;
		public static final int inter_logo6 = 2130837577;
		public static final int inter_zi1 = 2130837578;
		public static final int inter_zi2 = 2130837579;
		public static final int inter_zi3 = 2130837580;
		public static final int inter_zi4 = 2130837581;
		public static final int inter_zi5 = 2130837582;
		public static final int inter_zi6 = 2130837583;
		public static final int jqr_cd1 = 2130837584;
		public static final int jqr_cd2 = 2130837585;
		public static final int jqr_cd3 = 2130837586;
		public static final int jqr_cd4 = 2130837587;
		public static final int jqr_cd5 = 2130837588;
		public static final int jqr_cd6 = 2130837589;
		public static final int jqr_cd7 = 2130837590;
		public static final int jqr_cd8 = 2130837591;
		public static final int jqr_lj1 = 2130837592;
		public static final int jqr_lj2 = 2130837593;
		public static final int jqr_lj3 = 2130837594;
		public static final int jx_kuang = 2130837595;
		public static final int jx_kuang2 = 2130837596;
		public static final int jx_shou = 2130837597;
		public static final int jx_zi1 = 2130837598;
		public static final int jx_zi2 = 2130837599;
		public static final int jx_zi3 = 2130837600;
		public static final int jx_zi4 = 2130837601;
		public static final int jx_zi5 = 2130837602;
		public static final int jx_zi6 = 2130837603;
		public static final int jx_zi7 = 2130837604;
		public static final int jx_zuoyou = 2130837605;
		public static final int key1 = 2130837606;
		public static final int key2 = 2130837607;
		public static final int load_jh = 2130837608;
		public static final int logo1 = 2130837609;
		public static final int logo2 = 2130837610;
		public static final int logo9e = 2130837611;
		public static final int luntan = 2130837612;
		public static final int menu_an1 = 2130837613;
		public static final int menu_an2 = 2130837614;
		public static final int menu_an3 = 2130837615;
		public static final int menu_an4 = 2130837616;
		public static final int menu_an5 = 2130837617;
		public static final int menu_bg = 2130837618;
		public static final int menu_btd = 2130837619;
		public static final int menu_exit = 2130837620;
		public static final int menu_fw = 2130837621;
		public static final int menu_zi1 = 2130837622;
		public static final int menu_zi2 = 2130837623;
		public static final int menu_zi3 = 2130837624;
		public static final int menu_zi4 = 2130837625;
		public static final int moregame = 2130837626;
		public static final int npc1 = 2130837627;
		public static final int npc2 = 2130837628;
		public static final int npc3 = 2130837629;
		public static final int npc4 = 2130837630;
		public static final int npc_boss2_1 = 2130837631;
		public static final int npc_boss2_2 = 2130837632;
		public static final int npc_boss2_3 = 2130837633;
		public static final int npc_boss2_4 = 2130837634;
		public static final int npc_boss2_5 = 2130837635;
		public static final int npc_cc1 = 2130837636;
		public static final int npc_cc2 = 2130837637;
		public static final int npc_cc3 = 2130837638;
		public static final int npc_fd1 = 2130837639;
		public static final int npc_fd2 = 2130837640;
		public static final int npc_ss1 = 2130837641;
		public static final int npc_ss2 = 2130837642;
		public static final int npc_ss3 = 2130837643;
		public static final int npc_ss4 = 2130837644;
		public static final int npc_ss5 = 2130837645;
		public static final int npc_ss6 = 2130837646;
		public static final int npc_ss7 = 2130837647;
		public static final int npc_ss8 = 2130837648;
		public static final int npc_ss9 = 2130837649;
		public static final int npc_zsj1 = 2130837650;
		public static final int npc_zsj2 = 2130837651;
		public static final int npc_zsj3 = 2130837652;
		public static final int nzd1 = 2130837653;
		public static final int nzd2 = 2130837654;
		public static final int nzd3 = 2130837655;
		public static final int nzd4 = 2130837656;
		public static final int nzd5 = 2130837657;
		public static final int nzd6 = 2130837658;
		public static final int nzd_dd1 = 2130837659;
		public static final int nzd_dd2 = 2130837660;
		public static final int over = 2130837661;
		public static final int player1 = 2130837662;
		public static final int player2 = 2130837663;
		public static final int player3 = 2130837664;
		public static final int player4 = 2130837665;
		public static final int player5 = 2130837666;
		public static final int player6 = 2130837667;
		public static final int player7 = 2130837668;
		public static final int player_bh1 = 2130837669;
		public static final int player_bh2 = 2130837670;
		public static final int player_bh3 = 2130837671;
		public static final int player_fp = 2130837672;
		public static final int player_hd = 2130837673;
		public static final int player_jq1 = 2130837674;
		public static final int player_jq2 = 2130837675;
		public static final int player_yingzi = 2130837676;
		public static final int player_zp = 2130837677;
		public static final int player_zp2 = 2130837678;
		public static final int player_zp3 = 2130837679;
		public static final int player_zp4 = 2130837680;
		public static final int pzd1 = 2130837681;
		public static final int pzd1_2 = 2130837682;
		public static final int pzd1_3 = 2130837683;
		public static final int pzd1_4 = 2130837684;
		public static final int pzd2 = 2130837685;
		public static final int pzd2_2 = 2130837686;
		public static final int pzd3 = 2130837687;
		public static final int queren = 2130837688;
		public static final int ry1 = 2130837689;
		public static final int ry2 = 2130837690;
		public static final int ry3 = 2130837691;
		public static final int ry4 = 2130837692;
		public static final int ry_mei = 2130837693;
		public static final int ry_you = 2130837694;
		public static final int ry_zi0 = 2130837695;
		public static final int ry_zi1 = 2130837696;
		public static final int ry_zi2 = 2130837697;
		public static final int ry_zi3 = 2130837698;
		public static final int ry_zi4 = 2130837699;
		public static final int ry_zi5 = 2130837700;
		public static final int ry_zi6 = 2130837701;
		public static final int ry_zi7 = 2130837702;
		public static final int ry_zi8 = 2130837703;
		public static final int ry_zi9 = 2130837704;
		public static final int shop_bg01 = 2130837705;
		public static final int shop_bg02 = 2130837706;
		public static final int shop_bg03 = 2130837707;
		public static final int shop_bg04 = 2130837708;
		public static final int shop_cheng = 2130837709;
		public static final int shop_di = 2130837710;
		public static final int shop_mai1 = 2130837711;
		public static final int shop_mai2 = 2130837712;
		public static final int shop_mai31 = 2130837713;
		public static final int shop_mai32 = 2130837714;
		public static final int shop_mai33 = 2130837715;
		public static final int shop_max = 2130837716;
		public static final int shop_qian = 2130837717;
		public static final int shop_shu = 2130837718;
		public static final int shop_xingk = 2130837719;
		public static final int shop_xingm = 2130837720;
		public static final int shop_you = 2130837721;
		public static final int shop_zi0 = 2130837722;
		public static final int shop_zi1 = 2130837723;
		public static final int shop_zi2 = 2130837724;
		public static final int shop_zi3 = 2130837725;
		public static final int shop_zi4 = 2130837726;
		public static final int shop_zi5 = 2130837727;
		public static final int shop_zi6 = 2130837728;
		public static final int shop_zi7 = 2130837729;
		public static final int shop_zi8 = 2130837730;
		public static final int shop_zi9 = 2130837731;
		public static final int shop_zuo = 2130837732;
		public static final int ts01 = 2130837733;
		public static final int tx10_1 = 2130837734;
		public static final int tx10_2 = 2130837735;
		public static final int tx10_3 = 2130837736;
		public static final int tx10_4 = 2130837737;
		public static final int tx10_5 = 2130837738;
		public static final int tx10_6 = 2130837739;
		public static final int tx1_1 = 2130837740;
		public static final int tx1_2 = 2130837741;
		public static final int tx1_3 = 2130837742;
		public static final int tx1_4 = 2130837743;
		public static final int tx2_1 = 2130837744;
		public static final int tx2_2 = 2130837745;
		public static final int tx2_3 = 2130837746;
		public static final int tx3_1 = 2130837747;
		public static final int tx3_2 = 2130837748;
		public static final int tx3_3 = 2130837749;
		public static final int tx3_4 = 2130837750;
		public static final int tx3_5 = 2130837751;
		public static final int tx3_6 = 2130837752;
		public static final int tx3_7 = 2130837753;
		public static final int tx4_1 = 2130837754;
		public static final int tx4_2 = 2130837755;
		public static final int tx4_3 = 2130837756;
		public static final int tx4_4 = 2130837757;
		public static final int tx4_5 = 2130837758;
		public static final int tx4_6 = 2130837759;
		public static final int tx5_1 = 2130837760;
		public static final int tx5_2 = 2130837761;
		public static final int tx5_3 = 2130837762;
		public static final int tx5_4 = 2130837763;
		public static final int tx5_5 = 2130837764;
		public static final int tx5_6 = 2130837765;
		public static final int tx5_7 = 2130837766;
		public static final int tx6_1 = 2130837767;
		public static final int tx6_2 = 2130837768;
		public static final int tx6_3 = 2130837769;
		public static final int tx6_4 = 2130837770;
		public static final int tx6_5 = 2130837771;
		public static final int tx6_6 = 2130837772;
		public static final int tx6_7 = 2130837773;
		public static final int tx_jfs = 2130837774;
		public static final int tx_jh = 2130837775;
		public static final int tx_jqr1 = 2130837776;
		public static final int tx_jqr2 = 2130837777;
		public static final int tx_jqr3 = 2130837778;
		public static final int tx_jqr4 = 2130837779;
		public static final int tx_jqr5 = 2130837780;
		public static final int ui_bossxue1 = 2130837781;
		public static final int ui_bossxue2 = 2130837782;
		public static final int ui_bs = 2130837783;
		public static final int ui_bs_shu = 2130837784;
		public static final int ui_jdq = 2130837785;
		public static final int ui_jdt = 2130837786;
		public static final int ui_jifen = 2130837787;
		public static final int ui_shengming1 = 2130837788;
		public static final int ui_shengming2 = 2130837789;
		public static final int ui_zt = 2130837790;
		public static final int zbb = 2130837791;
	}

	public static final class menu {
		public static final int activity_mid = 2131165184;
	}

	public static final class id {
		public static final int menu_settings = 2131230720;
	}

	public static final class layout {
		public static final int activity_mid = 2130903040;
	}

	public static final class raw {
		public static final int an_dj = 2130968576;
		public static final int boss = 2130968577;
		public static final int bs = 2130968578;
		public static final int ddfs = 2130968579;
		public static final int dian1 = 2130968580;
		public static final int dian2 = 2130968581;
		public static final int fp_fs = 2130968582;
		public static final int guoguan = 2130968583;
		public static final int have_dj = 2130968584;
		public static final int inter_jianpan = 2130968585;
		public static final int jq = 2130968586;
		public static final int jqr_cx = 2130968587;
		public static final int jqr_fs = 2130968588;
		public static final int jqr_sw = 2130968589;
		public static final int jqr_wx = 2130968590;
		public static final int menu_mic = 2130968591;
		public static final int menu_zj = 2130968592;
		public static final int miuce_game1 = 2130968593;
		public static final int npcbao1 = 2130968594;
		public static final int npcbao2 = 2130968595;
		public static final int npcbao3 = 2130968596;
		public static final int shop_mai = 2130968597;
		public static final int zdbao1 = 2130968598;
		public static final int zdbao2 = 2130968599;
	}

	public static final class string {
		// 程序的名称
		public static final int app_name = 2131034112;

		public static final int hello_world = 2131034113;

		public static final int menu_settings = 2131034114;

		public static final int title_activity_mid = 2131034115;

	}

	public static final class style {
		public static final int AppTheme = 2131099648;
	}

	public static final class attr {
	}

}
