package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

public class Drawtask extends Thread{

	/**
	 * drawFon and DrawBitmap draw here. Every public draw method stores the current frame's canvas
	 * first, so the helpers never draw onto an earlier frame's canvas.
	 */
	private Canvas canvas;
	private Resources resources; 
	
	pushed pushedPainter;
	DrawLevel1 drawLevel1;
	DrawLevel2 drawLevel2;
	DrawLevel3 drawLevel3;
	DrawLevel4 drawLevel4;
	DrawLevel5 drawLevel5;
	DrawLevel6 drawLevel6;
	DrawLevel7 drawLevel7;
	DrawLevel8 drawLevel8;
	DrawLevel9 drawLevel9;
	DrawLevel10 drawLevel10;
	
	/**
	 * Phase of the fade in set_br: 0 idle, 1 start, 2 rising, 3 holding, 4 ending. It is static,
	 * so all instances share it.
	 */
	private static int state = 0; 
    private static int alpha = 0; // для вывода изображения тёмной заставки
    private static int count_br = 0; // количество отрисовок с общим экраном
	
	/**
	 * Each group is loaded by bmp_load and set back to null by bmp_remove. A field stays null
	 * until its group is loaded.
	 */
	Bitmap  startIcon = null, 
	fon0 = null, 
	button1 = null,button2 = null,
	setPanel = null,ok = null,
	panBtn = null, strBtn = null,
	music_on = null,music_off = null,
	home = null, fonLoad =null;
		
	public Drawtask(Canvas canvas, Resources resources) {		
		this.canvas = canvas;
		this.resources = resources;
		
		// Each helper is created and started once. Its bitmaps load only through bmp_load.
		pushedPainter =  new pushed(); // Thread для работы кнопки
		pushedPainter.start();
		
		// Thread для обработки уровней
		drawLevel1 = new DrawLevel1(this.resources);
		drawLevel1.start();
		
		drawLevel2 = new DrawLevel2(this.resources);
		drawLevel2.start();
		
		drawLevel3 = new DrawLevel3(this.resources);
		drawLevel3.start();
		
		drawLevel4 = new DrawLevel4(this.resources);
		drawLevel4.start();
		
		drawLevel5 = new DrawLevel5(this.resources);
		drawLevel5.start();
		
		drawLevel6 = new DrawLevel6(this.resources);
		drawLevel6.start();
		
		drawLevel7 = new DrawLevel7(this.resources);
		drawLevel7.start();
		
		drawLevel8 = new DrawLevel8(this.resources);
		drawLevel8.start();
		
		drawLevel9 = new DrawLevel9(this.resources);
		drawLevel9.start();
		
		drawLevel10 = new DrawLevel10(this.resources);
		drawLevel10.start();
	}

	public void draw_fon0(Canvas canvas){
		this.canvas = canvas;
		
		drawFon(startIcon, 255);		
	}
	
	// ///////////////////////////////отрисовка меню/////////////////////////////////
	// метод отрисовки меню 
	public void draw_menu(Canvas canvas, int btn_visible) {
		this.canvas = canvas;
		
		drawFon(fon0, 255);   // выбор фона 
		
		// btn_visible 0 draws both buttons, 1 only button1, 2 only button2, and any other value
		// neither. Scene 6 passes 2 and scene 7 passes 1, so the pressed button is drawn by
		// draw_pushed instead.
		if(btn_visible == 0){
		DrawBitmap(button1, Var.butt_1); // выводим изображение кнопки "начать игру"
		DrawBitmap(button2, Var.butt_2);
		}else if(btn_visible > 0){
		if(btn_visible == 1){
			DrawBitmap(button1, Var.butt_1);
			}
		else if(btn_visible == 2){	
			DrawBitmap(button2, Var.butt_2);
		}
		}
	}// draw_menu()
	
	// метод отрисовки панели настроек
	public void draw_setting(Canvas canvas){ 
		this.canvas = canvas;		
		drawFon(fon0, 255); // выбор фона
		DrawBitmap(setPanel, Var.set_panel); // отрисовка панели настроек

		// The ok button appears only after res_pushed goes above 0.
		if (Var.res_pushed > 0) {
			DrawBitmap(ok, Var.ok);
		} 
	} //draw_setting	
	
	// метод отрисовки панели для всех уровней
	public void draw_level_common(Canvas canvas){
		this.canvas = canvas;
		
		DrawBitmap(panBtn, Var.pan_btn); // отрисовка кнопки всплывающей панели
						
		if (Var.str_on) {
				// strBtn is drawn through the press animation, not through DrawBitmap.
				draw_pushed(canvas, 5); // стрелочка для перехода к следующему изображению
				}			
		// отрисовка всплывающей панели
			if (Var.pan_state) {
			// отрисовка изображения для музыкальной кнопки
			if (Var.music_flag == 0) {
				DrawBitmap(music_off, Var.music_set); // отрисовка кнопочки
			} else if (Var.music_flag == 1) {
				DrawBitmap(music_on, Var.music_set); // отрисовка кнопочки
			}
			DrawBitmap(home, Var.home); // отрисовка home
					
		} //pan_state
	} //draw_level_common
	
	// метод для отображения перехода между сценами
	public void set_br(){
		
		  // Request 2 starts a fade. Alpha rises by 10 per frame up to 250 (25 frames, about 575
		  // ms at 23 ms). It then holds for 4 frames while count_br drops from 5 to 1, and then
		  // stops.
		  if(Var.state_br == 2){ // обработка Bitmap endBmp
		    	Var.state_br = 0;
		    	state = 1; // перейти к обработке End_Bmp
		    }	        
		    // Request 5 sets state 4, which the switch below turns to 0 in the same call. Any
		    // running fade is cleared at once and nothing is drawn.
		    if(Var.state_br == 5){ // обработка Bitmap startBmp
		    	Var.state_br = 0;
		    	state =4; // перейти к обработке Start_Bmp
		    	count_br = 0;
		    	alpha = 0;
		    }	    
		    
		    switch(state){	      
		    case 1: 
		    	alpha = 0;
				state = 2;
			break;
			
		    case 2: 
		    	alpha+=10;
					// Music is cleared once the overlay is nearly opaque.
					if(alpha>=250){ // перейти к финальной части	
						state = 3;
						Var.play_task = 1; // сброс музыки в пустую
						count_br = 5;
					}
			break;
			
		    case 3: 
		    	count_br--;
		    	if(count_br <= 1){
		    		state = 4;
		    		alpha = 0;
		    	}
			break;
			  
		    case 4: 
		    	state = 0;
			break;
			
		    }//switch(state)	    
	       
	      // Only states 2 and 3 reach this point, because state 1 becomes 2 and state 4 becomes 0
	      // in the switch. The first drawn frame has alpha 0.
	      if(state > 0){
	    	  drawFon(fonLoad, alpha);
			}		
		} // set_br()
	
	// метод отрисовки нажатой кнопки
	public boolean draw_pushed(Canvas canvas, int num){
		this.canvas = canvas;
		
		boolean finish = false;
		
		// кнопка "начать игру" меню
		if(num==1){finish = pushedPainter.make(canvas, button1,  Var.butt_1, 0);}	
		// кнопка "настройки" меню		
		if(num==2){finish = pushedPainter.make(canvas, button2,  Var.butt_2, 0);}
		// кнопка включения / выключения музыки
		if(num==3){
			if (Var.music_flag == 0) {
				finish = pushedPainter.make(canvas, music_off, Var.music_set, 0); 
			} else if (Var.music_flag == 1) {
				finish = pushedPainter.make(canvas, music_on, Var.music_set, 0); 
			}
		}	
		// кнопка home
		if(num==4){finish = pushedPainter.make(canvas, home, Var.home, 0);}
		
		// кнопка перехода к следующему изображению
		if(num==5){
			// Only this button passes 1 as the last argument to make.
			finish = pushedPainter.make(canvas, strBtn, Var.str, 1);}		
		
		return finish;
	} // draw pushed
	
	// ///////////////////////////////// Уровень 1 ///////////////////////////////////
	// метод отрисовки игрового экрана
	public void draw_level_1(Canvas canvas) {
		drawLevel1.DrawLevel_1(canvas);	
	} //draw_level


	// //////////////////////// УРОВЕНЬ 2 ///////////////////////
		// метод отрисовки каждого кадра
	public void draw_level_2(Canvas canvas) {
			drawLevel2.DrawLevel_2(canvas); 
		} // draw_level

		// ///////////////////////////////// Уровень 3 ///////////////////////////////////
		// метод отрисовки игрового экрана
	public void draw_level_3(Canvas canvas){	
		drawLevel3.DrawLevel_3(canvas);
		} // draw level 3

		// метод отрисовки кадра
	public void draw_level_4(Canvas canvas){
		drawLevel4.DrawLevel_4(canvas);
		} //draw level()
		
		// метод отрисовки игр экрана
	public void draw_level_5(Canvas canvas){
		drawLevel5.DrawLevel_5(canvas);
		}
		
		// метод отрисовки игр экрана
	public void draw_level_6(Canvas canvas){
			drawLevel6.DrawLevel_6(canvas);
		}	
		
		// метод отрисовки игр экрана
	public void draw_level_7(Canvas canvas){
			drawLevel7.DrawLevel_7(canvas);
		}
		
	// метод отрисовки игр экрана
	public void draw_level_8(Canvas canvas){
			drawLevel8.DrawLevel_8(canvas);
		}
		
	// метод отрисовки игр экрана
	public void draw_level_9(Canvas canvas){
			drawLevel9.DrawLevel_9(canvas);
		}
		
	// метод отрисовки игр экрана
	public void draw_level_10(Canvas canvas){
			drawLevel10.DrawLevel_10(canvas);
		}

	
	/**
	 * Keys: 1–10 level bitmaps, 11 splash, 12 buttons and overlay common to all levels, 13 menu
	 * and settings panel. Any other key does nothing.
	 */
	public void bmp_load(int lv) {	
		try {
	switch (lv) { case 1: // загрузка Bitmap для уровня 1 
	
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 1");		
			   drawLevel1.LoadBitmap();
		   break;
		   case 2: // загрузка Bitmap для уровня 2 
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 2");
			   drawLevel2.LoadBitmap();
		   break; 
		   
		   case 3: // загрузка Bitmap для уровня 3 
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 3");			  
			   drawLevel3.LoadBitmap();
		   break;
		   
		   case 4: // загрузка Bitmap для уровня 4 
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 4");			  
			   drawLevel4.LoadBitmap();
		   break;
		   
		   case 5: // загрузка Bitmap для уровня 5 
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 5");			  
			   drawLevel5.LoadBitmap();
		   break;
		   
		   case 6: // загрузка Bitmap для уровня 6 
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 6");			  
			   drawLevel6.LoadBitmap();
		   break;
		   
		   case 7: // загрузка Bitmap для уровня 7 
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 7");			  
			   drawLevel7.LoadBitmap();
		   break;
		   
		   case 8: // загрузка Bitmap для уровня 8 
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 8");			  
			   drawLevel8.LoadBitmap();
		   break;
		   
		   case 9: // загрузка Bitmap для уровня 9
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 9");			  
			   drawLevel9.LoadBitmap();
		  break; 
		  
		   case 10: // загрузка Bitmap для уровня 10 
			   Log.e("bmp_load()   ","  Load Bitmap Уровень 10");			  
			   drawLevel10.LoadBitmap();
		   break; 
		   // загрузка Bitmap для начальной заставки
		   case 11:
			   Log.e("bmp_load()   ","  Load Bitmap Заставка");
			   startIcon= get_calc_fon(R.drawable.start_fon);
	   break; 
	   case 12:
		   Log.e("bmp_load()   ","  Load Bitmap Общие для всех уровней");
		   // загрузка Bitmap для отрисовки связанный с различными кнопками на всех уровнях
		   panBtn = get_calc_sprite(R.drawable.pan_btn,Var.pan_btn[0], Var.pan_btn[1]);
		   strBtn = get_calc_sprite(R.drawable.str,Var.str[0], Var.str[1]);
		   music_on = get_calc_sprite(R.drawable.mus_on,Var.music_set[0], Var.music_set[1]);
		   music_off = get_calc_sprite(R.drawable.mus_off,Var.music_set[0], Var.music_set[1]);
		   home = get_calc_sprite(R.drawable.home,Var.home[0], Var.home[1]);
		   
		   //функция для плавного перехода между уровнями
		   fonLoad = get_calc_fon(R.drawable.fon_load);
	   break;
	   case 13:	   
		  Log.e("bmp_load()   ","  Load Bitmap Меню и панель настроек");	  
          // загрузка Bitmap для обработки меню и панели настроек
		  fon0 = get_calc_fon(R.drawable.fon_0);
		  
		  button1 = get_calc_sprite(R.drawable.butt1,Var.butt_1[0], Var.butt_1[1]);
		  button2 = get_calc_sprite(R.drawable.butt2,Var.butt_2[0], Var.butt_2[1]);
		  setPanel = get_calc_sprite(R.drawable.set_panel, Var.set_panel[0], Var.set_panel[1]);
		  ok = get_calc_sprite(R.drawable.ok,Var.ok[0], Var.ok[1]);  
	   break; 
 
    }
		}catch (Exception ex2) { 
			// Any failure is logged and swallowed. Fields assigned before the failure keep their
			// new bitmaps, and later fields keep their old values.
			Log.e("bmp_load()   ","catch"); 
			}
	}// bmp_load()
	
	
	
	/**
	 * Drops references only. The bitmaps are freed by the garbage collector once nothing else
	 * holds them.
	 */
	public void bmp_remove(int lv) {
		try {
	switch (lv) { case 1: // удаление Bitmap уровня 1 
	
				Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 1");
				drawLevel1.RemoveBitmap();
		   break;
		   case 2: // удаление Bitmap уровня 2 
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 2");
				drawLevel2.RemoveBitmap();
		   break; 
		   
		   case 3: // удаление Bitmap уровня 3 
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 3");
			    drawLevel3.RemoveBitmap();
		   break;
		   
		   case 4: // удаление Bitmap уровня 4 
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 4");
			    drawLevel4.RemoveBitmap();
		   break;
		   
		   case 5: // удаление Bitmap уровня 5 
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 5");
			    drawLevel5.RemoveBitmap();
		   break;
		   
		   case 6: // удаление Bitmap уровня 6 
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 6");
			    drawLevel6.RemoveBitmap();
		   break;
		   
		   case 7: // удаление Bitmap уровня 7 
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 7");
			    drawLevel7.RemoveBitmap();
		   break;
		   
		   case 8: // удаление Bitmap уровня 8 
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 8");
			    drawLevel8.RemoveBitmap();
		   break;
		   
		   case 9: // удаление Bitmap уровня 9
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 9");
				drawLevel9.RemoveBitmap();
		  break; 
		  
		   case 10: // удаление Bitmap уровня 10 
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Уровень 10");
				 drawLevel10.RemoveBitmap();
		   break; 
		   // удаление Bitmap начальной заставки
		   case 11:
			   	Log.e("bmp_remove()   ","  Remove Bitmap  Заставка");
			    startIcon= null;
	   break; 
	   case 12:
		   	  Log.e("bmp_remove()   ","  Remove Bitmap  Общие для всех уровней");
		   // удаление Bitmap, связанных с различными кнопками на всех уровнях
		   panBtn = null;
		   strBtn = null;
		   music_on = null;
		   music_off = null;
	 	   home = null;
		   fonLoad = null;
	   break;
	   case 13:		  
		  Log.e("bmp_remove()   ","  Remove Bitmap  Меню и панель настроек");
          // удаление Bitmap меню и панели настроек
		  fon0 = null;
		  button1 = null;
		  button2 = null;
		  setPanel = null;
		  ok = null;
	   break; 
 
  }
	}catch (Exception ex3) { }
   }// bmp_remove()
	
	
	
	
	// метод для обработки вызова масштабирования
	public Bitmap get_calc_fon(int id){
		// декодируем ресурс в формате RGB_565
    	BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel and has no alpha channel. A 1280×720 background takes
        // 1280 × 720 × 2 = 1,843,200 bytes, half the size of ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565; 
        // decodeResource returns null if the resource cannot be decoded. createScaledBitmap then
        // throws, and bmp_load catches the exception.
        Bitmap b = BitmapFactory.decodeResource(resources, id, options);
        // масштабируем под размеры фона
         return (Bitmap.createScaledBitmap(b,  Var.fon_Width, Var.disp_heigth, true));	          
	}// get_calc_fon
	
	
	/**
	 * widht and height come from elements 0 and 1 of the Var position arrays.
	 */
	public Bitmap get_calc_sprite(int id, int widht, int height){
		// декодируем ресурс в формате RGB_565
    	BitmapFactory.Options options = new BitmapFactory.Options();
        // In RGB_565 sprites have no per-pixel transparency, so transparency comes only from Paint
        // alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565; 
        Bitmap b = BitmapFactory.decodeResource(resources, id, options);
        // масштабируем под заданные размеры
         return (Bitmap.createScaledBitmap(b, widht, height, true));	          
	}// get_calc_sprite
	
	// метод освобождения памяти из под изображений всех уровней
	public void bmp_remove_all(){
	int k;
	  // Covers only levels 1–10, so keys 11–13 stay loaded.
	  for(k=1;k<=10;k++){
		  bmp_remove(k);
	  }
	 Log.e(" bmp_remove_all()","  Все BMP освобождены");
	} // bmp_remove_all()
	
	/*
	 * метод отрисовки сплошной заставки 
	 * Bitmap bmpTop - изображение, которое рисуем
	 * int alpha 	прозрачность изображения
	 * позиция по оси X берётся из Var.fon_X
	 */
    public void drawFon(Bitmap bmpTop, int alpha){ 
      	// Alpha ranges over 0–255, with 255 opaque. The background is drawn at x = Var.fon_X, y =
      	// 0.
      	Paint p = new Paint();
      	p.setAlpha(alpha);
      	canvas.drawBitmap(bmpTop, Var.fon_X, 0, p); // отрисовка стартового фона	
   }
       
    // метод для отрисовки Bitmap
    public void DrawBitmap(Bitmap Bitmap1, int bitmap_array[]){
  		
  		Paint paint = new Paint();
  		paint.setAntiAlias(true);
  		paint.setFilterBitmap(true);
  		paint.setDither(true);
  		
  		// Вывод изображения на холст по координатам из массива
  		canvas.drawBitmap(Bitmap1, bitmap_array[4], bitmap_array[5], paint); 	
  	}
    
    // метод для отрисовки Bitmap где задана дополнительно прозрачность
    public void DrawBitmap(Bitmap Bitmap1, int bitmap_array[], int alpha){
  		
  		Paint paint = new Paint();
  		// Same array layout as above. Alpha ranges over 0–255 and applies to the whole bitmap.
  		paint.setAlpha(alpha);
  		paint.setAntiAlias(true);
  		paint.setFilterBitmap(true);
  		paint.setDither(true);
  		
  		// Вывод изображения на холст по координатам из массива
  		canvas.drawBitmap(Bitmap1, bitmap_array[4], bitmap_array[5], paint); 	
  	}
	
}// class
