package ru.raltania.skazka.demo;

/**
 * Computes once the size and position of every sprite and touch area into the Var arrays; it must
 * run before any LoadBitmap, which reads sizes from those arrays.
 */
public class DispMetric extends MainActivity{
	
//	функция расчета
	public static void setDispMetric(int p_w, int p_h){

//	1. определить реальные размеры экрана
		Var.disp_width = p_w;
		Var.disp_heigth = p_h;
		
		// The longer side always becomes the width, so the layout is landscape whichever
		// orientation the display reports.
		if(Var.disp_width < Var.disp_heigth){
			
			Var.disp_width = p_h;
			Var.disp_heigth = p_w;
		}

//	2. Определить коэффициент увеличения
		Var.k = Var.disp_heigth/720.0;
		
//	3. Определить границы игровогоЭкрана по ширине	
		Var.fon_Width = (int) (Var.k * 1280);
		// The 1280x720 design background is centred horizontally. For example, at 2400x1080, k =
		// 1.5, fon_Width = 1920 and fon_X = 240. At 1440x1080, fon_X = -240, so the edges are
		// cropped.
		Var.fon_X = (Var.disp_width - Var.fon_Width)/2 ;
		
//	4. Расчитать координаты кнопок на нулевой картинке
		set_sprite_metric(Var.butt_1,130,130,0.5833333333333334,0.8333333333333334);
		set_sprite_metric(Var.butt_2,130,130,0.4166666666666667,0.8333333333333334);

		set_sprite_metric(Var.set_panel,590,722,0.5,0.5);

		// The cancel area's top-left is 555,30 design pixels from the panel's top-left. The panel
		// therefore has to be placed on the line above first.
		set_area_metric(Var.set_cancel_area,70,70,555,30,Var.set_panel[4],Var.set_panel[5]);
		
		// These children are positioned from set_panel[4],[5], which are only valid after
		// set_panel is computed.
		set_sprite_onrealsprite(Var.vk1,80,80,330,275,Var.set_panel[4],Var.set_panel[5]);
		set_sprite_onrealsprite(Var.tw1,80,80,550,275,Var.set_panel[4],Var.set_panel[5]);
		set_sprite_onrealsprite(Var.fb1,80,80,440,275,Var.set_panel[4],Var.set_panel[5]);
		
		set_sprite_onrealsprite(Var.ok,80,80,545,145,Var.set_panel[4],Var.set_panel[5]);
		set_sprite_onrealsprite(Var.mirb,590,200,295,470,Var.set_panel[4],Var.set_panel[5]);
		set_sprite_onrealsprite(Var.rekl,590,100,295,640,Var.set_panel[4],Var.set_panel[5]);		
		
//	5. Настроить размеры кнопок	в играх
		set_sprite_metric(Var.pan_btn,113,113,0.06666666666666667,0.9090909090909091);
		set_sprite_metric(Var.str,130,130,0.9333333333333333,0.9090909090909091);
		set_sprite_metric(Var.music_set,100,100,0.06666666666666667,0.36363636363636365);
		set_sprite_metric(Var.home,100,100,0.06666666666666667,0.5454545454545454);
		set_sprite_metric(Var.level,100,100,0.06666666666666667,0.7272727272727273);

		set_sprite_onrealfon(Var.juck10,185,290,1000,410);		
		set_sprite_onrealfon(Var.mak,340,680,400,400);
		set_sprite_onrealfon(Var.squirrel,246,294,690,410);


		set_sprite_onrealfon(Var.juck20,185,290,470,440);
		set_sprite_onrealfon(Var.clock,210,230,320,120);
		set_sprite_onrealfon(Var.ball,118,115,950,530);
		set_sprite_onrealfon(Var.cloud,160,160,880,160);
		set_sprite_onrealfon(Var.bad,700,350,470,480);
		set_sprite_onrealfon(Var.window,450,300,880,160);

		set_sprite_metric(Var.juck30,185,290,0.2,0.3333333333333333);
		
		set_sprite_metric(Var.sharik,200,200,0.4,0.25);
		set_sprite_metric(Var.shetka,200,200,0.6,0.25);
		set_sprite_metric(Var.poloten,200,200,0.8,0.25);
		set_sprite_metric(Var.pasta,200,200,0.5,0.5);
		set_sprite_metric(Var.horse,200,200,0.75,0.5);
		set_sprite_metric(Var.ten_shetka,200,200,0.25,0.8);
		set_sprite_metric(Var.ten_pasta,200,200,0.5,0.8);
		set_sprite_metric(Var.ten_poloten,200,200,0.75,0.8);

		set_sprite_onrealfon(Var.juck40,185,290,880,400);
		
		set_sprite_metric(Var.kasha,200,200,0.2857142857142857,0.14285714285714285);
		set_sprite_onrealfon(Var.kasha_,200,200,710,320);

		set_sprite_metric(Var.milk,200,200,0.8571428571428571,0.14285714285714285);
		set_sprite_onrealfon(Var.milk_,200,200,500,320);

		set_sprite_metric(Var.arbuz,200,200,0.5714285714285714,0.14285714285714285);
		set_sprite_metric(Var.luk,200,200,0.7142857142857143,0.14285714285714285);
		set_sprite_metric(Var.ribka,200,200,0.42857142857142855,0.14285714285714285);
		set_sprite_metric(Var.pirog,200,200,0.14285714285714285,0.4);
		set_sprite_metric(Var.pomidory,200,200,0.14285714285714285,0.6);


		set_sprite_onrealfon(Var.predmet_,200,200,580,320);

		set_sprite_metric(Var.juck50,185,290,0.2,0.75);		

		set_sprite_onrealfon(Var.table,500,250,840,570);

		set_sprite_metric(Var.window50,450,300,0.3333333333333333,0.25);		
		set_sprite_metric(Var.cloud50,160,160,0.3333333333333333,0.25);
		set_sprite_metric(Var.leyka,160,150,0.4,0.8);
		
		set_sprite_onrealfon(Var.flower50,300,400,678,300);
		set_sprite_onrealfon(Var.flower51,300,400,858,305);
		set_sprite_onrealfon(Var.flower52,300,400,1018,300);
		
		set_sprite_metric(Var.shkaf,450,450,0.6666666666666666,0.5);		
						
		// The shelf slots hang off shkaf's top-left, so shkaf must be computed before them.
		set_sprite_onrealsprite(Var.place[0],200,130,112,77,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[1],200,130,337,77,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[2],200,130,112,230,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[3],200,130,337,230,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[4],200,130,112,383,Var.shkaf[4],Var.shkaf[5]);
		set_sprite_onrealsprite(Var.place[5],200,130,337,383,Var.shkaf[4],Var.shkaf[5]);
		
		set_sprite_metric(Var.source_place60,400,400,0.25,0.5);
		
		// Toy indices map to the 2x3 grid out of order. Toy[4] sits at the top-left cell, toy[2]
		// at the top-right, and so on.
		set_sprite_onrealsprite(Var.toy[4],200,130,100,67,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[2],200,130,300,67,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[5],200,130,100,200,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[0],200,130,300,200,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[3],200,130,100,333,Var.source_place60[4],Var.source_place60[5]);
		set_sprite_onrealsprite(Var.toy[1],200,130,300,333,Var.source_place60[4],Var.source_place60[5]);

		
		set_sprite_metric(Var.ten_pencil[0],60,450,0.3333333333333333,0.5);
		set_sprite_metric(Var.ten_pencil[1],60,450,0.4444444444444444,0.5);
		set_sprite_metric(Var.ten_pencil[2],60,450,0.5555555555555556,0.5);
		set_sprite_metric(Var.ten_pencil[3],60,450,0.6666666666666666,0.5);
		set_sprite_metric(Var.ten_pencil[4],60,450,0.7777777777777778,0.5);
		set_sprite_metric(Var.ten_pencil[5],60,450,0.8888888888888888,0.5);



		set_sprite_metric(Var.source_place70,120,450,0.2222222222222222,0.45454545454545453);
		
		// Pencils 3 to 5 reuse the positions of pencils 0 to 2.
		set_sprite_onrealsprite(Var.pencil[0],60,450,30,225,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[1],60,450,60,225,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[2],60,450,90,225,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[3],60,450,30,225,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[4],60,450,60,225,Var.source_place70[4],Var.source_place70[5]);
		set_sprite_onrealsprite(Var.pencil[5],60,450,90,225,Var.source_place70[4],Var.source_place70[5]);
		
		set_sprite_metric(Var.juck80,185,290,0.3333333333333333,0.25);		
			
		set_sprite_metric(Var.window80,450,300,0.6666666666666666,0.25);
		set_sprite_metric(Var.sun,200,200,0.6666666666666666,0.25);
		
		set_sprite_metric(Var.shoe0,150,150,0.16666666666666666,0.6666666666666666);
		set_sprite_metric(Var.shoe1,150,150,0.3333333333333333,0.6666666666666666);
		set_sprite_metric(Var.shoe2,150,150,0.5,0.6666666666666666);
		set_sprite_metric(Var.shoe3,150,150,0.6666666666666666,0.6666666666666666);
		set_sprite_metric(Var.shoe4,150,150,0.8333333333333334,0.6666666666666666);
			
		set_sprite_metric(Var.shoe00,220,220,0.16666666666666666,0.6666666666666666);
		set_sprite_metric(Var.shoe01,220,220,0.3333333333333333,0.6666666666666666);
		set_sprite_metric(Var.shoe02,220,220,0.5,0.6666666666666666);
		set_sprite_metric(Var.shoe03,220,220,0.6666666666666666,0.6666666666666666);
		set_sprite_metric(Var.shoe04,220,220,0.8333333333333334,0.6666666666666666);
		
		set_sprite_onrealfon(Var.rad0,600,320,860,510);
		set_sprite_metric(Var.rad1,800,430,0.5,0.42857142857142855);

		set_sprite_metric(Var.grib,140,140,0.1111111111111111,0.75);
		set_sprite_metric(Var.oduv,170,250,0.9090909090909091,0.8333333333333334);
		set_sprite_metric(Var.belka90,140,140,0.2222222222222222,0.75);
		set_sprite_metric(Var.juck90,185,290,0.4,0.6666666666666666);
		set_sprite_metric(Var.romash,170,250,0.6153846153846154,0.7777777777777778);
		set_sprite_metric(Var.kolok,170,250,0.75,0.8333333333333334);			
		
		// Placed relative to oduv, so it moves with it.
		set_sprite_onrealsprite(Var.babochka,140,140,50,10,Var.oduv[4],Var.oduv[5]);
		
		set_sprite_metric(Var.pan,1280,160,0.5,0.7);			
		set_sprite_metric(Var.bt1,110,110,0.125,0.7);			
		set_sprite_metric(Var.bt2,110,110,0.25,0.7);			
		set_sprite_metric(Var.bt3,110,110,0.375,0.7);			
		set_sprite_metric(Var.bt4,110,110,0.5,0.7);			
		set_sprite_metric(Var.bt5,110,110,0.625,0.7);			
		set_sprite_metric(Var.bt6,110,110,0.75,0.7);			
		set_sprite_metric(Var.bt7,110,110,0.875,0.7);			
	
		set_sprite_metric(Var.bt1_,130,130,0.125,0.7);			
		set_sprite_metric(Var.bt2_,130,130,0.25,0.7);			
		set_sprite_metric(Var.bt3_,130,130,0.375,0.7);			
		set_sprite_metric(Var.bt4_,130,130,0.5,0.7);			
		set_sprite_metric(Var.bt5_,130,130,0.625,0.7);			
		set_sprite_metric(Var.bt6_,130,130,0.75,0.7);			
		set_sprite_metric(Var.bt7_,130,130,0.875,0.7);			
	
		// Placed relative to juck90, which must be computed first.
		set_sprite_onrealsprite(Var.sapogi,100,40,92,274,Var.juck90[4],Var.juck90[5]);			
	
// Школа Мяча		
		
		set_sprite_metric(Var.juck100,185,290,0.5,0.75);			
		// The negative y puts the ball's centre above juck100's top edge.
		set_sprite_onrealsprite(Var.ball0,540,520,120,-30,Var.juck100[4],Var.juck100[5]);			
	
		set_sprite_metric(Var.ball1,540,520,0.5,0.3333333333333333);			
	}

//	Установка спрайтов по размеру без привязки

private static void set_sprite_metric(int obj[], int p_w, int p_h, double kw, double kh){
		
		// Slots: [0] width, [1] height, [2] centre x, [3] centre y, [4] left, [5] top. kw and kh
		// are fractions of the whole display, not of the background. For example, butt_1 at
		// 1920x1080 gets 195 wide, centre x 1120 and left 1023.
		obj[0] = (int) Math.round(Var.k * p_w);
		obj[1] = (int) Math.round(Var.k * p_h);
		obj[2] = (int)Math.round(kw * Var.disp_width);
		obj[3] = (int)Math.round(kh * Var.disp_heigth);
		// Integer halving truncates, so 195/2 gives 97.
		obj[4] = obj[2] - obj[0]/2;	
		obj[5] = obj[3] - obj[1]/2;	
}

//	Установка спрайтов относительно фона
	
private static void set_sprite_onrealfon(int obj[], int p_w, int p_h, int x, int y){

		
		obj[0] = (int) Math.round(Var.k * p_w);
		obj[1] = (int) Math.round(Var.k * p_h);
		// x and y are design-background pixels. Only x needs fon_X, because the background is
		// drawn at top 0.
		obj[2] = (int) Math.round(Var.k * x) + Var.fon_X;
		obj[3] = (int) Math.round(Var.k * y);
		obj[4] = obj[2] - obj[0]/2;	
		obj[5] = obj[3] - obj[1]/2;	
}

//	Установка спрайтов относительно другого спрайта

private static void set_sprite_onrealsprite(int obj[], int p_w, int p_h, int x, int y, int obj_x, int obj_y){

	
	obj[0] = (int) Math.round(Var.k * p_w);
	obj[1] = (int) Math.round(Var.k * p_h);
	// x and y give this sprite's centre, offset from the parent's top-left (its [4],[5]), not from
	// its centre.
	obj[2] = (int) Math.round(Var.k * x) + obj_x;
	obj[3] = (int) Math.round(Var.k * y) + obj_y;
	obj[4] = obj[2] - obj[0]/2;	
	obj[5] = obj[3] - obj[1]/2;
}

//	Область касания: размер и левый верхний угол относительно спрайта

private static void set_area_metric(int obj[], int p_w, int p_h, int x, int y, int obj_x, int obj_y){

		
		// Only slots 0 to 3 are filled, and here [2],[3] are the top-left corner, not a centre.
		obj[0] = (int) Math.round(Var.k * p_w);
		obj[1] = (int) Math.round(Var.k * p_h);
		obj[2] = (int) Math.round(Var.k * x) + obj_x;
		obj[3] = (int) Math.round(Var.k * y) + obj_y;
}
	
	
	
}
