/*
 * Converts the reported screen size into pixel geometry for each sprite and touch area, writing
 * into int arrays held as static fields of Var. setDispMetric first forces landscape order,
 * derives the scale factor Var.k from screen height, and centres the scaled background
 * horizontally at Var.fon_X. Each placement helper then fills one array from design sizes plus
 * either screen fractions, background coordinates or a parent sprite's corner. Sprite arrays hold
 * width, height, centre x, centre y, left and top in slots 0–5. Every helper reads Var.k,
 * background placement also reads Var.fon_X, and each parent sprite must be computed before the
 * sprites offset from it.
 */
package ru.raltania.skazka.demo;

public class DispMetric extends MainActivity{
	
//	функция расчета
	public static void setDispMetric(int p_w, int p_h){

//	1. определить реальные размеры экрана
		Var.disp_width = p_w;
		Var.disp_heigth = p_h;
		
		// Swapping makes disp_width at least disp_heigth whatever orientation the caller reports,
		// so 1080×1920 becomes width 1920 and height 1080; all later fractions of width and height
		// assume this landscape order.
		if(Var.disp_width < Var.disp_heigth){
			
			Var.disp_width = p_h;
			Var.disp_heigth = p_w;
		}

//	2. Определить коэффициент увеличения
		Var.k = Var.disp_heigth/Var.fon_h;
		
//	3. Определить границы игровогоЭкрана по ширине	
		Var.fon_Width = (int) (Var.k * Var.fon_w);
		// Centres the scaled background: with disp_width 1920 and fon_Width 1440, fon_X is 240,
		// leaving a 240-pixel margin on each side.
		Var.fon_X = (Var.disp_width - Var.fon_Width)/2 ;
		
//	4. Расчитать координаты кнопок на нулевой картинке
		set_sprite_metric(Var.butt_1,Var.MB_W,Var.MB_H,0.5833333333333334,0.8333333333333334);
		set_sprite_metric(Var.butt_2,Var.MB_W,Var.MB_H,0.4166666666666667,0.8333333333333334);

		// set_panel must be computed before the next seven calls, because its left and top (slots
		// 4 and 5) are the origin they offset from.
		set_sprite_metric(Var.set_panel,Var.SET_PANEL_W,Var.SET_PANEL_H,0.5,0.5);

		// The cancel area stores a top-left corner rather than a centre, so it is not shifted back
		// by half its size.
		set_area_metric(Var.set_cancel_area,Var.SET_CANCEL_W,Var.SET_CANCEL_H,Var.SET_CANCEL_X,Var.SET_CANCEL_Y,Var.set_panel[4],Var.set_panel[5]);
		
		set_sprite_onrealsprite(Var.vk1,Var.VK_W,Var.VK_H,Var.VK_X,Var.VK_Y,Var.set_panel[4],Var.set_panel[5]);
		set_sprite_onrealsprite(Var.tw1,Var.VK_W,Var.VK_H,Var.TV_X,Var.VK_Y,Var.set_panel[4],Var.set_panel[5]);
		set_sprite_onrealsprite(Var.fb1,Var.VK_W,Var.VK_H,Var.FB_X,Var.VK_Y,Var.set_panel[4],Var.set_panel[5]);
		
		set_sprite_onrealsprite(Var.ok,Var.OK_W,Var.OK_H,Var.POS_RES_X,Var.POS_RES_Y,Var.set_panel[4],Var.set_panel[5]);
		set_sprite_onrealsprite(Var.mirb,Var.MIRB_W,Var.MIRB_H,Var.MIRB_X,Var.MIRB_Y,Var.set_panel[4],Var.set_panel[5]);
		set_sprite_onrealsprite(Var.rekl,Var.REKL_W,Var.REKL_H,Var.REKL_X,Var.REKL_Y,Var.set_panel[4],Var.set_panel[5]);		
		
//	5. Настроить размеры кнопок	в играх
		set_sprite_metric(Var.pan_btn,Var.PANBTN_W,Var.PANBTN_H,0.06666666666666667,0.9090909090909091);
		set_sprite_metric(Var.str,Var.STR_W,Var.STR_H,0.9333333333333333,0.9090909090909091);
		set_sprite_metric(Var.music_set,Var.PANB_W,Var.PANB_H,0.06666666666666667,0.36363636363636365);
		set_sprite_metric(Var.home,Var.PANB_W,Var.PANB_H,0.06666666666666667,0.5454545454545454);
		set_sprite_metric(Var.level,Var.PANB_W,Var.PANB_H,0.06666666666666667,0.7272727272727273);

		// Coordinates here are background design pixels, scaled by Var.k and shifted right by
		// Var.fon_X, so these sprites stay aligned with the scenery whatever the side margins.
		set_sprite_onrealfon(Var.juck10,Var.JUK1_W,Var.JUK1_H,Var.JUK1_X,Var.JUK1_Y);		
		set_sprite_onrealfon(Var.mak,Var.MAK_W,Var.MAK_H,Var.MAK_X,Var.MAK_Y);
		set_sprite_onrealfon(Var.squirrel,Var.SQ_W,Var.SQ_H,Var.SQ_X,Var.SQ_Y);


		set_sprite_onrealfon(Var.juck20,Var.JUK1_W,Var.JUK1_H,Var.JUK2_X,Var.JUK2_Y);
		set_sprite_onrealfon(Var.clock,Var.CLOCK_W,Var.CLOCK_H,Var.CLOCK_X,Var.CLOCK_Y);
		set_sprite_onrealfon(Var.ball,Var.BALL_W,Var.BALL_H,Var.BALL_X,Var.BALL_Y);
		set_sprite_onrealfon(Var.cloud,Var.CLOUD_W,Var.CLOUD_H,Var.CLOUD_X,Var.CLOUD_Y);
		set_sprite_onrealfon(Var.bad,Var.BAD_W,Var.BAD_H,Var.BAD_X,Var.BAD_Y);
		set_sprite_onrealfon(Var.window,Var.WIN_W,Var.WIN_H,Var.WIN_X,Var.WIN_Y);

		// juck30 keeps a fixed share of the screen width instead of a fixed spot on the
		// background, unlike the background-relative sprites around it.
		set_sprite_metric(Var.juck30,Var.JUK1_W,Var.JUK1_H,0.2,0.3333333333333333);
		
		set_sprite_metric(Var.sharik,Var.U200_W,Var.U200_H,0.4,0.25);
		set_sprite_metric(Var.shetka,Var.U200_W,Var.U200_H,0.6,0.25);
		set_sprite_metric(Var.poloten,Var.U200_W,Var.U200_H,0.8,0.25);
		set_sprite_metric(Var.pasta,Var.U200_W,Var.U200_H,0.5,0.5);
		set_sprite_metric(Var.horse,Var.U200_W,Var.U200_H,0.75,0.5);
		set_sprite_metric(Var.ten_shetka,Var.U200_W,Var.U200_H,0.25,0.8);
		set_sprite_metric(Var.ten_pasta,Var.U200_W,Var.U200_H,0.5,0.8);
		set_sprite_metric(Var.ten_poloten,Var.U200_W,Var.U200_H,0.75,0.8);

		set_sprite_onrealfon(Var.juck40,Var.JUK1_W,Var.JUK1_H,Var.JUK4_X,Var.JUK4_Y);
		
		// kasha is placed by screen fraction on the row at y = 1/7 while kasha_ uses background
		// coordinates; milk and milk_ follow the same pairing.
		set_sprite_metric(Var.kasha,Var.U200_W,Var.U200_H,0.2857142857142857,0.14285714285714285);
		set_sprite_onrealfon(Var.kasha_,Var.U200_W,Var.U200_H,Var.KASHA_X,Var.KASHA_Y);

		set_sprite_metric(Var.milk,Var.U200_W,Var.U200_H,0.8571428571428571,0.14285714285714285);
		set_sprite_onrealfon(Var.milk_,Var.U200_W,Var.U200_H,Var.MILK_X,Var.MILK_Y);

		set_sprite_metric(Var.arbuz,Var.U200_W,Var.U200_H,0.5714285714285714,0.14285714285714285);
		set_sprite_metric(Var.luk,Var.U200_W,Var.U200_H,0.7142857142857143,0.14285714285714285);
		set_sprite_metric(Var.ribka,Var.U200_W,Var.U200_H,0.42857142857142855,0.14285714285714285);
		set_sprite_metric(Var.pirog,Var.U200_W,Var.U200_H,0.14285714285714285,0.4);
		set_sprite_metric(Var.pomidory,Var.U200_W,Var.U200_H,0.14285714285714285,0.6);


		set_sprite_onrealfon(Var.predmet_,Var.U200_W,Var.U200_H,Var.PRED_X,Var.PRED_Y);

		set_sprite_metric(Var.juck50,Var.JUK1_W,Var.JUK1_H,0.2,0.75);		

		set_sprite_onrealfon(Var.table,Var.TABL_W,Var.TABL_H,Var.TABL_X,Var.TABL_Y);

		// window50 and cloud50 share one centre, so the two sprites are concentric.
		set_sprite_metric(Var.window50,Var.WIN_W,Var.WIN_H,0.3333333333333333,0.25);		
		set_sprite_metric(Var.cloud50,Var.CLOUD_W,Var.CLOUD_H,0.3333333333333333,0.25);
		set_sprite_metric(Var.leyka,Var.LEYKA_W,Var.LEYKA_H,0.4,0.8);
		
		set_sprite_onrealfon(Var.flower50,Var.FLW_W,Var.FLW_H,Var.FLW1_X,Var.FLW1_Y);
		set_sprite_onrealfon(Var.flower51,Var.FLW_W,Var.FLW_H,Var.FLW2_X,Var.FLW2_Y);
		set_sprite_onrealfon(Var.flower52,Var.FLW_W,Var.FLW_H,Var.FLW3_X,Var.FLW3_Y);
		
		set_sprite_metric(Var.shkaf,Var.SHKAF_W,Var.SHKAF_H,0.6666666666666666,0.5);		
						
		// These offsets are measured from shkaf's top-left, so shkaf must be computed first; two x
		// and three y offsets form a 2×3 grid.
		set_sprite_onrealsprite(Var.place[0],Var.SH_W,Var.SH_H,Var.SH_AREA_X1,Var.SH_AREA_Y1,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[1],Var.SH_W,Var.SH_H,Var.SH_AREA_X2,Var.SH_AREA_Y1,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[2],Var.SH_W,Var.SH_H,Var.SH_AREA_X1,Var.SH_AREA_Y2,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[3],Var.SH_W,Var.SH_H,Var.SH_AREA_X2,Var.SH_AREA_Y2,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[4],Var.SH_W,Var.SH_H,Var.SH_AREA_X1,Var.SH_AREA_Y3,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[5],Var.SH_W,Var.SH_H,Var.SH_AREA_X2,Var.SH_AREA_Y3,Var.shkaf[4],Var.shkaf[5]);
		
		set_sprite_metric(Var.source_place60,Var.SP6_W,Var.SP6_H,0.25,0.5);
		
		// Toy indices are assigned to the grid out of order: toy[4] and toy[2] on the first row,
		// toy[5] and toy[0] on the second, toy[3] and toy[1] on the third, left column first;
		// reordering the indices changes which toy starts where.
		set_sprite_onrealsprite(Var.toy[4],Var.TOY_W,Var.TOY_H,Var.SP6_X1,Var.SP6_Y1,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[2],Var.TOY_W,Var.TOY_H,Var.SP6_X2,Var.SP6_Y1,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[5],Var.TOY_W,Var.TOY_H,Var.SP6_X1,Var.SP6_Y2,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[0],Var.TOY_W,Var.TOY_H,Var.SP6_X2,Var.SP6_Y2,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[3],Var.TOY_W,Var.TOY_H,Var.SP6_X1,Var.SP6_Y3,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[1],Var.TOY_W,Var.TOY_H,Var.SP6_X2,Var.SP6_Y3,Var.source_place60[4],Var.source_place60[5]);

		
		// Centres step by 1/9 of the screen width from 3/9 to 8/9, all on the horizontal midline.
		set_sprite_metric(Var.ten_pencil[0],Var.PEN_W,Var.PEN_H,0.3333333333333333,0.5);
		set_sprite_metric(Var.ten_pencil[1],Var.PEN_W,Var.PEN_H,0.4444444444444444,0.5);
		set_sprite_metric(Var.ten_pencil[2],Var.PEN_W,Var.PEN_H,0.5555555555555556,0.5);
		set_sprite_metric(Var.ten_pencil[3],Var.PEN_W,Var.PEN_H,0.6666666666666666,0.5);
		set_sprite_metric(Var.ten_pencil[4],Var.PEN_W,Var.PEN_H,0.7777777777777778,0.5);
		set_sprite_metric(Var.ten_pencil[5],Var.PEN_W,Var.PEN_H,0.8888888888888888,0.5);



		set_sprite_metric(Var.source_place70,Var.SP7_W,Var.SP7_H,0.2222222222222222,0.45454545454545453);
		
		// pencil[3]–pencil[5] receive the same three positions as pencil[0]–pencil[2], so each
		// pair starts on one spot inside source_place70.
		set_sprite_onrealsprite(Var.pencil[0],Var.PEN_W,Var.PEN_H,Var.SP7_X1,Var.SP7_Y1,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[1],Var.PEN_W,Var.PEN_H,Var.SP7_X2,Var.SP7_Y2,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[2],Var.PEN_W,Var.PEN_H,Var.SP7_X3,Var.SP7_Y3,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[3],Var.PEN_W,Var.PEN_H,Var.SP7_X1,Var.SP7_Y1,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[4],Var.PEN_W,Var.PEN_H,Var.SP7_X2,Var.SP7_Y2,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[5],Var.PEN_W,Var.PEN_H,Var.SP7_X3,Var.SP7_Y3,Var.source_place70[4],Var.source_place70[5]);
		
		set_sprite_metric(Var.juck80,Var.JUK1_W,Var.JUK1_H,0.3333333333333333,0.25);		
			
		set_sprite_metric(Var.window80,Var.WIN_W,Var.WIN_H,0.6666666666666666,0.25);
		set_sprite_metric(Var.sun,Var.SUN_W,Var.SUN_H,0.6666666666666666,0.25);
		
		set_sprite_metric(Var.shoe0,Var.SHOE_W,Var.SHOE_H,0.16666666666666666,0.6666666666666666);
		set_sprite_metric(Var.shoe1,Var.SHOE_W,Var.SHOE_H,0.3333333333333333,0.6666666666666666);
		set_sprite_metric(Var.shoe2,Var.SHOE_W,Var.SHOE_H,0.5,0.6666666666666666);
		set_sprite_metric(Var.shoe3,Var.SHOE_W,Var.SHOE_H,0.6666666666666666,0.6666666666666666);
		set_sprite_metric(Var.shoe4,Var.SHOE_W,Var.SHOE_H,0.8333333333333334,0.6666666666666666);
			
		// shoe00–shoe04 reuse the shoe0–shoe4 centres with the SHOE_W_/SHOE_H_ size, so each pair
		// is concentric.
		set_sprite_metric(Var.shoe00,Var.SHOE_W_,Var.SHOE_H_,0.16666666666666666,0.6666666666666666);
		set_sprite_metric(Var.shoe01,Var.SHOE_W_,Var.SHOE_H_,0.3333333333333333,0.6666666666666666);
		set_sprite_metric(Var.shoe02,Var.SHOE_W_,Var.SHOE_H_,0.5,0.6666666666666666);
		set_sprite_metric(Var.shoe03,Var.SHOE_W_,Var.SHOE_H_,0.6666666666666666,0.6666666666666666);
		set_sprite_metric(Var.shoe04,Var.SHOE_W_,Var.SHOE_H_,0.8333333333333334,0.6666666666666666);
		
		set_sprite_onrealfon(Var.rad0,Var.RAD0_W,Var.RAD0_H,Var.RAD0_X,Var.RAD0_Y);
		set_sprite_metric(Var.rad1,Var.RAD1_W,Var.RAD1_H,0.5,0.42857142857142855);

		set_sprite_metric(Var.grib,Var.GR_W,Var.GR_H,0.1111111111111111,0.75);
		set_sprite_metric(Var.oduv,Var.OD_W,Var.OD_H,0.9090909090909091,0.8333333333333334);
		set_sprite_metric(Var.belka90,Var.BEL_W,Var.BEL_H,0.2222222222222222,0.75);
		set_sprite_metric(Var.juck90,Var.JUK1_W,Var.JUK1_H,0.4,0.6666666666666666);
		set_sprite_metric(Var.romash,Var.ROM_W,Var.ROM_H,0.6153846153846154,0.7777777777777778);
		set_sprite_metric(Var.kolok,170,250,0.75,0.8333333333333334);			
		
		// babochka is offset from oduv's top-left, so oduv must be computed before it.
		set_sprite_onrealsprite(Var.babochka,140,140,Var.B_X,Var.B_Y,Var.oduv[4],Var.oduv[5]);
		
		set_sprite_metric(Var.pan,Var.PAN_W,Var.PAN_H,0.5,0.7);			
		set_sprite_metric(Var.bt1,Var.BT_W,Var.BT_H,0.125,0.7);			
		set_sprite_metric(Var.bt2,Var.BT_W,Var.BT_H,0.25,0.7);			
		set_sprite_metric(Var.bt3,Var.BT_W,Var.BT_H,0.375,0.7);			
		set_sprite_metric(Var.bt4,Var.BT_W,Var.BT_H,0.5,0.7);			
		set_sprite_metric(Var.bt5,Var.BT_W,Var.BT_H,0.625,0.7);			
		set_sprite_metric(Var.bt6,Var.BT_W,Var.BT_H,0.75,0.7);			
		set_sprite_metric(Var.bt7,Var.BT_W,Var.BT_H,0.875,0.7);			
	
		// bt1_–bt7_ reuse the bt1–bt7 centres, spaced by 1/8 of the width, with the BT_W_/BT_H_
		// size.
		set_sprite_metric(Var.bt1_,Var.BT_W_,Var.BT_H_,0.125,0.7);			
		set_sprite_metric(Var.bt2_,Var.BT_W_,Var.BT_H_,0.25,0.7);			
		set_sprite_metric(Var.bt3_,Var.BT_W_,Var.BT_H_,0.375,0.7);			
		set_sprite_metric(Var.bt4_,Var.BT_W_,Var.BT_H_,0.5,0.7);			
		set_sprite_metric(Var.bt5_,Var.BT_W_,Var.BT_H_,0.625,0.7);			
		set_sprite_metric(Var.bt6_,Var.BT_W_,Var.BT_H_,0.75,0.7);			
		set_sprite_metric(Var.bt7_,Var.BT_W_,Var.BT_H_,0.875,0.7);			
	
		// sapogi depends on juck90's left and top, computed earlier in this method.
		set_sprite_onrealsprite(Var.sapogi,Var.SAP_W,Var.SAP_H,Var.SAP_X,Var.SAP_Y,Var.juck90[4],Var.juck90[5]);			
	
// Школа Мяча		
		
		set_sprite_metric(Var.juck100,Var.JUK1_W,Var.JUK1_H,0.5,0.75);			
		// ball0 is offset from juck100, which is computed on the line just above.
		set_sprite_onrealsprite(Var.ball0,Var.BALL0_W,Var.BALL0_H,Var.BALL0_X,Var.BALL0_Y,Var.juck100[4],Var.juck100[5]);			
	
		set_sprite_metric(Var.ball1,Var.BALL1_W,Var.BALL1_H,0.5,0.3333333333333333);			
	}

//	Установка спрайтов по размеру без привязки

private static void set_sprite_metric(int obj[], int p_w, int p_h, double kw, double kh){
		
		// Size scales with Var.k while the centre is a fraction of the screen; example: k = 2, p_w
		// = 100, p_h = 50, kw = kh = 0.5 on 1920×1080 gives 200, 100, 960, 540, 860, 490.
		obj[0] = (int) Math.round(Var.k * p_w);
		obj[1] = (int) Math.round(Var.k * p_h);
		obj[2] = (int)Math.round(kw * Var.disp_width);
		obj[3] = (int)Math.round(kh * Var.disp_heigth);
		// Integer division: a scaled width of 201 moves the left edge back by 100, not 100.5.
		obj[4] = obj[2] - obj[0]/2;	
		obj[5] = obj[3] - obj[1]/2;	
}

//	Установка спрайтов относительно фона
	
private static void set_sprite_onrealfon(int obj[], int p_w, int p_h, int x, int y){

		
		obj[0] = (int) Math.round(Var.k * p_w);
		obj[1] = (int) Math.round(Var.k * p_h);
		// Only x gets fon_X because the background is drawn from the top edge at full screen
		// height; with k = 2, x = 100 and fon_X = 240 the centre x is 440.
		obj[2] = (int) Math.round(Var.k * x) + Var.fon_X;
		obj[3] = (int) Math.round(Var.k * y);
		obj[4] = obj[2] - obj[0]/2;	
		obj[5] = obj[3] - obj[1]/2;	
}

//	Установка спрайтов относительно другого спрайта

private static void set_sprite_onrealsprite(int obj[], int p_w, int p_h, int x, int y, int obj_x, int obj_y){

	
	obj[0] = (int) Math.round(Var.k * p_w);
	obj[1] = (int) Math.round(Var.k * p_h);
	// obj_x and obj_y are the parent's left and top, so x and y are design-pixel offsets from the
	// parent's corner, not its centre.
	obj[2] = (int) Math.round(Var.k * x) + obj_x;
	obj[3] = (int) Math.round(Var.k * y) + obj_y;
	obj[4] = obj[2] - obj[0]/2;	
	obj[5] = obj[3] - obj[1]/2;
}

//	Область касания: размер и левый верхний угол относительно спрайта

private static void set_area_metric(int obj[], int p_w, int p_h, int x, int y, int obj_x, int obj_y){

		
		// Unlike the sprite helpers, slots 2 and 3 hold a top-left corner and slots 4 and 5 are
		// left untouched, so readers must treat this array as size plus corner.
		obj[0] = (int) Math.round(Var.k * p_w);
		obj[1] = (int) Math.round(Var.k * p_h);
		obj[2] = (int) Math.round(Var.k * x) + obj_x;
		obj[3] = (int) Math.round(Var.k * y) + obj_y;
}
	
	
	
}
