/*
 * Runs one level as a per-frame state machine. Each call to DrawLevel_9 paints the current scene
 * onto the given Canvas, then reads the touch code in Var.pushed, then counts down the timers that
 * turn temporary sprites back off. In scene 1 each of five areas must be tapped after
 * Var.count_info has reached 0 before code 97 switches to scene 2. In scene 2 pressing all seven
 * buttons sets Var.str_on. The bitmaps are static and LoadBitmap must run before drawing;
 * LoadBitmap also resets state to 0 so the next call reinitialises the level.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawLevel9 extends Thread {

	 /**
	  * state is 0 for reset, 1 for scene-1 input, 2 for the second info part and 3 for scene-2
	  * buttons; it is static, so all instances share it.
	  */
	 private static int state = 0;
	 private static int info_part_num=0;
	 private static int count1 = 0;
	 private static int count2 = 0;
	 private static int count3 = 0;
	 private static int count4 = 0;
	 private static int count5 = 0;
	 private static int a_count = 0;
	 private static int step=0;
	 private static int a_state = 0;
	 /**
	  * Pairs of (sprite flag, frame count) walked by step = 1, 3, … 15. A flag of 0 shows
	  * babochka1 and anything else shows babochka0. Every count must be at least 1, otherwise
	  * a_state would stay at 2.
	  */
	 private static int [] anim={0,2,1,2,0,3,1,3,0,5,1,5,0,6,1,7};
	
	 
	 
	 private boolean  drawflag=false;   //Флаг обновления экрана
	 private boolean juk_sp=false;
	 private boolean belka_sp=false;
	 private boolean romash_sp=false;
	 private boolean kolok_sp=false;
	 private boolean babochka_sp=false;
	 /**
	  * One entry per scene-1 area; an entry is set only by a tap made once Var.count_info is 0 or
	  * below, and checking() needs all five.
	  */
	 private boolean [] pushed=new boolean[5];
	 /**
	  * b1push only chooses the pressed image and is cleared all at once when count5 runs out;
	  * bpushed keeps the press for checking_raduga().
	  */
	 private boolean [] b1push=new boolean[7];
	 private boolean [] bpushed=new boolean[7];

	 
	 private Canvas c; //Объект для рисования на Canvas
		 
	 private Resources r; //ресурсы приложения для загрузки изображений
	
	//Изображения
	 private static Bitmap fon90=null; 
	 private static Bitmap raduga0=null;
	 private static Bitmap raduga1=null;
	 private static Bitmap grib=null;
	 private static Bitmap oduv=null;
	 private static Bitmap belka0=null;
	 private static Bitmap belka1=null;
	 private static Bitmap juck0=null;
	 private static Bitmap juck1=null;
	 private static Bitmap romash0=null;
	 private static Bitmap romash1=null;
	 private static Bitmap kolok0=null;
	 private static Bitmap kolok1=null;
	 private static Bitmap babochka0=null;
	 private static Bitmap babochka1=null;
	 private static Bitmap sapogi=null;
	 private static Bitmap pan=null;
	
	 private static Bitmap bt1=null;
	 private static Bitmap bt2=null;
	 private static Bitmap bt3=null;
	 private static Bitmap bt4=null;
	 private static Bitmap bt5=null;
	 private static Bitmap bt6=null;
	 private static Bitmap bt7=null;
	 
	 private static Bitmap bt1_=null;
	 private static Bitmap bt2_=null;
	 private static Bitmap bt3_=null;
	 private static Bitmap bt4_=null;
	 private static Bitmap bt5_=null;
	 private static Bitmap bt6_=null;
	 private static Bitmap bt7_=null;

	 
/**
 * Keeps the Resources that get_calc_fon and get_calc_sprite decode images from.
 */
public DrawLevel9(Resources res) {
         //Сохранить ресурсы
	 r = res;
	 }
	
/**
 * The drawing happens before input handling, so a tap becomes visible on the following call. The
 * returned ok is never changed and is always false.
 */
public boolean DrawLevel_9(Canvas canvas) { 		      
	 c=canvas;
	boolean ok=false;
	
	 // drawflag is first set by state 0, so the very first call after construction draws nothing.
	 if (drawflag){
			
			 // The background is drawn first and every later sprite paints over it, so the call
			 // order is the stacking order.
			 if (Var.scene==1){drawFon(fon90);
			 DrawBitmap(raduga0,Var.rad0);
			 DrawBitmap(grib,Var.grib);
			 DrawBitmap(oduv,Var.oduv);
			 
			 
			 if (!belka_sp) {
				 DrawBitmap(belka0,Var.belka90);}
			 else if (belka_sp) {
				 DrawBitmap(belka1,Var.belka90);
			 }
			 
			 if (!juk_sp) {
				 DrawBitmap(juck0,Var.juck90);}
			 else if (juk_sp) {
				 DrawBitmap(juck1,Var.juck90);
			}
			// Рисуем сапоги
			 DrawBitmap(sapogi,Var.sapogi);
			 
			 if (!romash_sp) {
				 DrawBitmap(romash0,Var.romash);}
			 else if (romash_sp) {
				 DrawBitmap(romash1,Var.romash);
			}
			 if (!kolok_sp) {
				 DrawBitmap(kolok0,Var.kolok);}
			 else if (kolok_sp) {
				 DrawBitmap(kolok1,Var.kolok);
			}
			 if (!babochka_sp) {
				 DrawBitmap(babochka0,Var.babochka);}
			 else if (babochka_sp) {
				 DrawBitmap(babochka1,Var.babochka);
			}
			 }else 
				 if (Var.scene==2){ drawFon(fon90);
					 DrawBitmap(raduga1,Var.rad1);
					 
					 DrawBitmap(pan,Var.pan);
					 // The pressed variant is drawn with its own Var.bt1_ size and position.
					 if (!b1push[0]) {DrawBitmap(bt1,Var.bt1);}
						else 
					 if (b1push[0]) {DrawBitmap(bt1_,Var.bt1_);}
					 
					 if (!b1push[1]) {DrawBitmap(bt2,Var.bt2);}
						else 
					 if (b1push[1]) {DrawBitmap(bt2_,Var.bt2_);}
					 
					 if (!b1push[2]) {DrawBitmap(bt3,Var.bt3);}
						else 
					 if (b1push[2]) {DrawBitmap(bt3_,Var.bt3_);}
					 
					 if (!b1push[3]) {DrawBitmap(bt4,Var.bt4);}
						else 
					 if (b1push[3]) {DrawBitmap(bt4_,Var.bt4_);}
					 
					 if (!b1push[4]) {DrawBitmap(bt5,Var.bt5);}
						else 
					 if (b1push[4]) {DrawBitmap(bt5_,Var.bt5_);}
					 
					 if (!b1push[5]) {DrawBitmap(bt6,Var.bt6);}
						else 
					 if (b1push[5]) {DrawBitmap(bt6_,Var.bt6_);}
					 
					 if (!b1push[6]) {DrawBitmap(bt7,Var.bt7);}
						else 
					 if (b1push[6]) {DrawBitmap(bt7_,Var.bt7_);}

			 }
			 			 	 
			 
	 }
	
	 switch(state) {
	 
	   
		 // Runs once per LoadBitmap: it resets counters, flags and press records, sets a 120 value
		 // for the info countdown and moves to state 1.
		 case 0:
			 Var.count_info_flag = false;
			 Var.play_task=90;
			 Var.count_info=120;
			 info_part_num = 1;
			 count1 = 0;
			 count2 = 0;
			 count3 = 0;
			 count4 = 0;
			 count5 = 0;
			 a_state = 0;
			 a_count = 0;
			 step=0;
			 juk_sp = false;
			 belka_sp = false;
			 romash_sp = false;
			 kolok_sp = false;
			 babochka_sp=false;
			 Var.scene=1;
			 Var.str_on=false;
		    drawflag=true;     // Выставляем флаг разрешения рисования
			for (int i=0;i<5;i++){
				    pushed [i]=false;
					}
			for (int i=0;i<7;i++){
				b1push[i]=false;
				bpushed[i]=false;
				}
			state=1;
			Var.scene=1;
			
		 break;
		case 1:
			 switch(Var.pushed){
			 case 0: break;
			 // The squirrel sprite switches on at any tap, but count1 is only restarted once it
			 // has expired, so repeated taps do not extend its 50 frames. play_task 98 is replaced
			 // by 92 only when the tap counts.
			 case 92: //Обработка нажатия площадки 1
				 Var.pushed=0;
				 
				 belka_sp = true;
				 Var.play_task=98;
				 
				 if (count1<=0){ count1 = 50;//Сколько кадров отображать
					 
				if (Var.count_info<=0){pushed[0]=true;
				Var.play_task=92;}}
						break;
			 case 93: //Обработка нажатия площадки 2
				 Var.pushed=0;
				 Var.play_task=98;
				 // Unlike the squirrel, the beetle sprite switches on only when the tap counts,
				 // that is, after the info countdown.
				 if (count2 <= 0){count2 = 50;
					 if (Var.count_info<=0){juk_sp = true;
					 pushed[1]=true;
					 Var.play_task=93;}}
				
						break;
			 case 94: //Обработка нажатия площадки 3
				 Var.pushed=0;
				 romash_sp = true;
				 Var.play_task=98;
				 if (count3 <= 0){count3 = 50;
					 if (Var.count_info<=0){pushed[2]=true; 
					 Var.play_task=94;
					 }}
				
						break;
			 case 95: //Обработка нажатия площадки 4
				 Var.pushed=0;
				 kolok_sp = true;
				 Var.play_task=98;
				 if (count4 <= 0){count4 = 50;
				 if (Var.count_info<=0){pushed[3]=true;
				 Var.play_task=95;}}
				
						break;
			 case 96: //Обработка нажатия площадки 5
				 Var.pushed=0;
				 // The butterfly uses step instead of a counter, so a tap while the animation is
				 // still running is ignored.
				 if (step<=0){a_count = 0;
					 step=1;
					 a_state = 1;
					 Var.play_task=98;
				if (Var.count_info<=0){pushed[4]=true;
				Var.play_task=96;}}
				
						break;
	
			 // play_task 6 stays when the level is unfinished; when checking() passes, the level
			 // moves to state 3 and scene 2.
			 case 97: //Обработка нажатия перехода к следующей сцене
				 Var.pushed=0; 
				 Var.play_task=6;
				 if (Var.count_info <= 0){
				 //Проверка условий. Если условия выполнены тогда...

					 if (checking()){state=3;
					 
					 Var.play_task=97;
					 Var.scene=2;}
					 
					 
				 }
						break;
			
			 }
				 break;
		 // Entered from the count_info_flag handling below: it starts the second info part with a
		 // 100 countdown and returns at once to state 1.
		 case 2:
			 info_part_num = 2;
			 Var.count_info = 100;
			 Var.play_task = 91;
			 state = 1;
			 break;
		// All seven buttons share count5, so one press blocks the others for 15 frames (20 for
		// button 5).
		case 3:
			 switch(Var.pushed){
			 case 0: break;
			 case 901: //Обработка нажатия кнопки 1
				 Var.pushed=0;
				 if (count5<=0){
					count5 = 15;
					 b1push[0]=true;
					bpushed[0]=true;
					Var.play_task=901;
					 }
				
						break;
			 case 902: //Обработка нажатия кнопки 2
				 Var.pushed=0;
				 if (count5<=0){count5 = 15;
				 b1push[1]=true; 
				 bpushed[1]=true;
	 			 Var.play_task=902;
	 			 }
						break;
			 case 903: //Обработка нажатия кнопки 3
				 Var.pushed=0;
				 if (count5<=0){count5 = 15;
				 b1push[2]=true;
			 	 bpushed[2]=true;
		         Var.play_task=903;
			 	 }
						break;
			 case 904: //Обработка нажатия кнопки 4
				 Var.pushed=0;
				 if (count5<=0){count5 = 15;
				 b1push[3]=true;
				 bpushed[3]=true;
				 Var.play_task=904;
				 }
						break;
			 case 905: //Обработка нажатия кнопки 5
				 Var.pushed=0;
				 if (count5<=0){count5 = 20;
				 b1push[4]=true;
				 bpushed[4]=true;
				 Var.play_task=905;
				 }
						break;
			 case 906: //Обработка нажатия кнопки 6
				 Var.pushed=0;
				 if (count5<=0){count5 = 15;
				 b1push[5]=true;
				 bpushed[5]=true;
				 Var.play_task=906;
				 }
						break;
			 case 907: //Обработка нажатия кнопки 7
				 Var.pushed=0;
				 if (count5<=0){count5 = 15;
				 b1push[6]=true;
				 bpushed[6]=true;
				 Var.play_task=907;
				 }
						break;	
	
			 }
			 // Checked on every frame of state 3. Nothing here clears str_on again; only state 0
			 // resets it.
			 if (checking_raduga()){Var.str_on=true;
			  
				 }
			
				 break;
			 default: break;
		 }
		// The first flag after the opening info leads to state 2. The second sets info_part_num to
		// 0, so later flags change nothing.
		if(Var.count_info_flag){
			 Var.count_info_flag=false; 
			 if (info_part_num==1){state=2;}
			 if (info_part_num==2){info_part_num=0; state=1;}
		 }
		 // Example: a tap sets count1 to 50, and the same call drops it to 49. On the 50th call it
		 // equals 1, belka_sp turns false and the counter parks at 0.
		 if (count1 > 1){count1 = count1-1;}
		 else if (count1 == 1){belka_sp = false;
		 count1= 0;}
		if (count2 > 1){count2 = count2-1;}
			else if (count2 == 1){juk_sp = false;
			count2= 0;}
 
			
		if (count3 > 1){count3 = count3-1;}
			else if (count3 == 1){romash_sp = false;
			count3= 0;}
		
		if (count4 > 1){count4 = count4-1;}
			else if (count4 == 1){kolok_sp = false;
			count4= 0;}
			
		// Releasing count5 clears every pressed image together, not only the button that set it.
		if (count5 > 1){count5 = count5-1;}
			else if (count5 == 1){
				for (int i=0;i<7;i++){ b1push[i]=false;}
				
				count5= 0;}
			
		switch (a_state)
		 {
		 // State 1 reads a pair. For example, at step 1 anim[0] is 0, so the butterfly shows
		 // babochka1 for anim[1] = 2 countdown frames; then step becomes 3.
		 case 1: if(step < 1) {a_state = 0; step = 0; a_count = 0;  break;}
				
				 if (anim[step-1]==0){babochka_sp = true;}
				 else babochka_sp = false;
				 a_count = anim[step];
				 step += 2;
				 a_state = 2;
				 break;
		 // Once the count reaches 1, state 1 reads the next pair. After the pair at step 15, step
		 // is 17, which stops the animation and rearms the tap in case 96.
		 case 2: if (a_count > 1) {a_count = a_count-1;}
				 else if (a_count == 1){if (step < 16){a_state = 1;} 
				 else if (step >= 16){a_state = 0; //Останавливаем анимацию
				 step = 0; a_count = 0;}  break;}
					
				 break;
				 default: break;};
	
return ok;	

}	

	
	/**
	 * Counts the set entries of pushed; the result is true only when all five are set.
	 */
	private boolean checking(){
		boolean ok=false;
		int count=0;
		for (int i=0;i<5;i++){ 
			if (pushed[i]){count++;}
		}
		if (count==5){ok=true;}
		
		return ok;
	}
	/**
	 * Same count over the seven bpushed entries.
	 */
	private boolean checking_raduga(){
		boolean ok=false;
		int count=0;
		for (int i=0;i<7;i++){ 
			if (bpushed[i]){count++;}
		}
		if (count==7){ok=true;}
		
		return ok;
	}
	/**
	 * Sizes come from index 0 and 1 of each Var array, and DrawBitmap takes the position from
	 * index 4 and 5. The pressed button images decode the same drawables but are scaled to the
	 * bt*_ sizes.
	 */
	public void LoadBitmap(){ 
		state=0;
		fon90=get_calc_fon(R.drawable.fon90);
		raduga0=get_calc_sprite(R.drawable.raduga_0, Var.rad0[0], Var.rad0[1]);
		raduga1=get_calc_sprite(R.drawable.raduga_1, Var.rad1[0], Var.rad1[1]);
		grib=get_calc_sprite(R.drawable.grib90, Var.grib[0], Var.grib[1]);
		oduv=get_calc_sprite(R.drawable.oduv90, Var.oduv[0], Var.oduv[1]);
		belka0=get_calc_sprite(R.drawable.belka90, Var.belka90[0], Var.belka90[1]);
		belka1=get_calc_sprite(R.drawable.belka91, Var.belka90[0], Var.belka90[1]);
		juck0=get_calc_sprite(R.drawable.juck2, Var.juck90[0], Var.juck90[1]);
		juck1=get_calc_sprite(R.drawable.juck1, Var.juck90[0], Var.juck90[1]);
		sapogi=get_calc_sprite(R.drawable.sapogi90, Var.sapogi[0], Var.sapogi[1]);
		romash0=get_calc_sprite(R.drawable.romash0, Var.romash[0], Var.romash[1]);
		romash1=get_calc_sprite(R.drawable.romash1, Var.romash[0], Var.romash[1]);
		kolok0=get_calc_sprite(R.drawable.kolok0, Var.kolok[0], Var.kolok[1]);
		kolok1=get_calc_sprite(R.drawable.kolok1, Var.kolok[0], Var.kolok[1]);
		babochka0=get_calc_sprite(R.drawable.babochka0, Var.babochka[0], Var.babochka[1]);
		babochka1=get_calc_sprite(R.drawable.babochka1, Var.babochka[0], Var.babochka[1]);
		
		pan=get_calc_sprite(R.drawable.panel_9, Var.pan[0], Var.pan[1]);
		bt1=get_calc_sprite(R.drawable.butt9_1, Var.bt1[0], Var.bt1[1]);
		bt2=get_calc_sprite(R.drawable.butt9_2, Var.bt2[0], Var.bt2[1]);
		bt3=get_calc_sprite(R.drawable.butt9_3, Var.bt3[0], Var.bt3[1]);
		bt4=get_calc_sprite(R.drawable.butt9_4, Var.bt4[0], Var.bt4[1]);
		bt5=get_calc_sprite(R.drawable.butt9_5, Var.bt5[0], Var.bt5[1]);
		bt6=get_calc_sprite(R.drawable.butt9_6, Var.bt6[0], Var.bt6[1]);
		bt7=get_calc_sprite(R.drawable.butt9_7, Var.bt7[0], Var.bt7[1]);
		bt1_=get_calc_sprite(R.drawable.butt9_1, Var.bt1_[0], Var.bt1_[1]);
		bt2_=get_calc_sprite(R.drawable.butt9_2, Var.bt2_[0], Var.bt2_[1]);
		bt3_=get_calc_sprite(R.drawable.butt9_3, Var.bt3_[0], Var.bt3_[1]);
		bt4_=get_calc_sprite(R.drawable.butt9_4, Var.bt4_[0], Var.bt4_[1]);
		bt5_=get_calc_sprite(R.drawable.butt9_5, Var.bt5_[0], Var.bt5_[1]);
		bt6_=get_calc_sprite(R.drawable.butt9_6, Var.bt6_[0], Var.bt6_[1]);
		bt7_=get_calc_sprite(R.drawable.butt9_7, Var.bt7_[0], Var.bt7_[1]);
		
		
	}		
	
	/**
	 * Drops the static references. LoadBitmap must run again before the next DrawLevel_9 call
	 * draws anything.
	 */
	public void RemoveBitmap(){
		
		//Чистка памяти
		fon90=null;
		raduga0=null;
		raduga1=null;
		grib=null;
		oduv=null;
		belka0=null;
		belka1=null;
		juck0=null;
		juck1=null;
		sapogi=null;
		
		romash0=null;
		romash1=null;
		kolok0=null;
		kolok1=null;
		babochka0=null;
		babochka1=null;
		pan=null;
		bt1=null;
		bt2=null;
		bt3=null;
		bt4=null;
		bt5=null;
		bt6=null;
		bt7=null;
		bt1_=null; bt2_=null; bt3_=null; bt4_=null; bt5_=null; bt6_=null; bt7_=null;
		

	}

	/**
	 * Decodes with the RGB_565 preferred config and stretches the image to Var.fon_Width by the
	 * display height, whatever its own aspect ratio.
	 */
	private Bitmap get_calc_fon(int resId){	
		      
		 //Создаем опции
		  BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inPreferredConfig = Bitmap.Config.RGB_565;
												
		  
		//Задаем картинке размеры
		 return  Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, resId, options), 
		                                                               Var.fon_Width , 
		                                                               Var.disp_heigth, true);
		 }
		
	/**
	 * Same decoding as the background, but scaled to the width and height the caller takes from
	 * the Var arrays.
	 */
	private Bitmap get_calc_sprite(int resId, int width, int heigth){
	     
		 
		 //Создаем опции
		  BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inPreferredConfig = Bitmap.Config.RGB_565;
												
		  
		//Задаем картинке размеры
		 return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, resId, options), 
				                                                      width , 
				                                                      heigth, true);
		 }
	
	/**
	 * Drawn at Var.fon_X horizontally and at the top edge, without a Paint.
	 */
	private void drawFon(Bitmap bmp){
    	c.drawBitmap(bmp, Var.fon_X, 0, null);
    }

	/**
	 * A new Paint with filtering is built on every call; array[4] and array[5] give the left and
	 * top offsets in canvas pixels.
	 */
	private void DrawBitmap(Bitmap bmp, int [] array){
		
		  Paint p=new Paint();
		  p.setAntiAlias(true); //Убираем лишние артефакты
		  p.setFilterBitmap(true); //Фильтрация при масштабировании
		  p.setDither(true); //Включаем сглаживание цветов
	      //Рисуем изображение  	   
	      c.drawBitmap(bmp, array[4], array[5], p);
	}
		   	
}
