package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

/**
 * Drives the frame loop by reposting drawTask on a Handler, and each frame dispatches on
 * Var.SetScene to Drawtask.
 */
public class DrawThread extends Thread{
	
	public static Canvas c = null;
	
    Drawtask drawtask = null;
    
    private SurfaceHolder surfaceHolder = null;
    private Resources mResources = null;
    
    private Handler mHandler =null;
    /**
     * Frame counter for scenes 6 and 7. It is static, so all instances share it.
     */
    private static int count=0; // вспомогательный счетчик
    /**
     * Delay in ms between frames, added to the draw time. This gives at most about 1000 / 23 ≈ 43
     * frames per second.
     */
    static final int frame_interval = 23; // интервал между обновлениями кадров
    
    
    public DrawThread(SurfaceHolder surfaceHolder, Resources mResources) {  
        this.surfaceHolder = surfaceHolder;
        this.mResources = mResources;
                
        // запуск таймера
    	if(mHandler!=null){mHandler.removeCallbacks(drawTask);}
       	// new Handler() binds to the Looper of the thread running this constructor, so drawTask
       	// runs on that thread, not on this Thread.
       	mHandler =new Handler();               		
  		mHandler.postDelayed(drawTask, 10);
  		
  		Log.e("DrawThread()  ","  DrawThread() запуск таймера с зад 10");
  		

    	// если Thread drawtask не создан - создаем и запускаем его
  		if(!Var.drw_flag){ 
  			Log.e("DrawThread()  if  ","  DrawThread() создаем новый поток ");
	  		drawtask = new Drawtask(c, mResources);
	  	    drawtask.start(); // старт дочернего потока отрисовки фона "drawtask"
	  	    Log.e("DrawThread()  ","  Запущен dt.statr() ");	  	   
  		}
}
    
    /* 
     * таймер для отрисовки потока взамен thread.sleep
     * после отрисовки изображения он вызывает сам себя до завершения работы потока
     */
    private Runnable drawTask = new Runnable(){   	  	
    	public void run() {
    		// обработка и вывод изображений потока
    	  	if(Var.SetScene != 0){
    	  			
    	  			c = null;
    	  			try {
    	  				// lockCanvas returns null while the surface is not ready, and that frame
    	  				// is skipped.
    	  				c = surfaceHolder.lockCanvas(null);
    	  				if (c != null) {
    	  					synchronized (surfaceHolder) {
    	  						draw(c);
    	  					}
    	  				}
    	  			} catch (Exception e) {
    	  				// An exception in one frame is logged and dropped, and the loop still
    	  				// reposts below.
    	  				Log.e("my draw exeption ","  drawTask  run()  draw exeption ");
    	  			} finally {
    	  				if (c != null) {
    	  					surfaceHolder.unlockCanvasAndPost(c);
    	  				}
    	  			}
    	  	}// if 
    	    // удаляем по завшению работы таймера
    		mHandler.removeCallbacks(drawTask);
    			// The tick repeats while Var.active is true, even when SetScene is 0 and nothing
    			// is drawn.
    			if (Var.active) {
    			// повторный вызов для отрисовки нового изображения с заданным интервалом
    			mHandler.postDelayed(this, frame_interval);
    			}else if(!Var.active) {
    				// если конец программы, то не запускаем заново таймер
    				if(mHandler!=null){ mHandler.removeCallbacks(drawTask);} // удаляем обработчик
    		    }
    	   }///run 
    };
    
    
 // Task обработки данных
 	private void draw(Canvas canvas) {
 		
 		switch(Var.SetScene){
			
 		case 1: // основные элементы
 			Log.e("draw(Canvas c)   ","  Загрузка начальной заставки");	
 			drawtask.bmp_load(11); // загрузка заставки	 			
 			Var.SetScene = 2;
 		break;
			
		case 2: // основные элементы
			drawtask.draw_fon0(canvas); // отрисовка заставки	 			
		break;
		case 3: // основные элементы
			Log.e("draw() Меню  ","  Загрузка при входе из заставки");	
 			drawtask.bmp_remove(11); // удаляем Bmp заставки	
 			drawtask.bmp_load(13);  // загрузка Bmp меню
 			Var.SetScene = 5;
 			count=0;
 		break;		
 		
 		
 		case 4: // основные элементы
			Log.e("draw() Меню  ","  Загрузка при входе из уровня");	
 			drawtask.bmp_remove(Var.current_level); // удаляем Bmp уровня	
 			drawtask.bmp_load(13);  // загрузка Bmp меню
 			Var.SetScene = 5; 			
 		break;
		
		case 5: // Меню
			drawtask.draw_menu(canvas, 0);
		break;		
		
		case 6: // статус нажатых кнопок (1)
			drawtask.draw_menu(canvas, 2);
			// Scenes 6 and 7 advance when the press animation reports done, or after 21 frames
			// (count > 20), which is about 21 × 23 ≈ 480 ms.
			boolean finish = drawtask.draw_pushed(canvas, 1);
			count++;
		if(finish||(count>20)){ 
			count = 0;
			// Scene 101 waits until sounds_loaded is true again before it loads the level.
			Var.sounds_loaded = false;  // признак для загрузки звуков			
			Var.play_task = 4; // воспроизвести музыку Меню
			Var.SetScene = 101;  // переход к загрузке уровня		
			} 
		
		break;
		
		case 7: // статус нажатых кнопок (2)
			drawtask.draw_menu(canvas, 1);
			boolean finish2 = drawtask.draw_pushed(canvas, 2);
			count++;
			if(finish2||(count>20)){
				count = 0;
				Var.SetScene =8;	
			} 
		break;
		
		case 8: // отрисовка панели настроек
			drawtask.draw_setting(canvas);
		break;
			
		case 9: // загрузка Bitmap след уровня и запуск его отрисовки
			drawtask.bmp_remove(Var.current_level-1); // удаляем Bmp предыдущего уровеня		
				drawtask.bmp_load(Var.current_level);
			// Levels map to scenes by tens, so level 3 goes to scene 30. Level n-1 is removed
			// before level n is loaded.
			Var.SetScene = Var.current_level*10; // переход на следующий уровень	
		break;
			
		case 10: 	
			drawtask.draw_level_1(canvas); // отрисовка уровня 1
			drawtask.draw_level_common(canvas); // отрисовка общих для всех уровней кнопок
		break;	
			
		case 20: 			
			drawtask.draw_level_2(canvas); // отрисовка уровня 2
			drawtask.draw_level_common(canvas);
		break;	
			
		case 30: 			
			drawtask.draw_level_3(canvas); // отрисовка уровня 3
			drawtask.draw_level_common(canvas);
		break;	
		
		case 40: 			
			drawtask.draw_level_4(canvas); // отрисовка уровня 4
			drawtask.draw_level_common(canvas);
		break;	
		
		case 50: 			
			drawtask.draw_level_5(canvas); // отрисовка уровня 5
			drawtask.draw_level_common(canvas);
		break;	
		
		case 60: 			
			drawtask.draw_level_6(canvas); // отрисовка уровня 6
			drawtask.draw_level_common(canvas);
		break;	
		
		case 70: 			
			drawtask.draw_level_7(canvas); // отрисовка уровня 7
			drawtask.draw_level_common(canvas);
		break;	
		
		case 80: 
			drawtask.draw_level_8(canvas); // отрисовка уровня 8
			drawtask.draw_level_common(canvas);
		break;	
		
		case 90: 			
			drawtask.draw_level_9(canvas); // отрисовка уровня 9
			drawtask.draw_level_common(canvas);
		break;	
		
		// Scene 100 draws no common panel buttons.
		case 100: // основные элементы
			drawtask.draw_level_10(canvas); // отрисовка уровня
		break;	
		
		case 101: // загрузка след уровня
			if(Var.sounds_loaded){
			 drawtask.bmp_remove(13); // удаляем Bmp меню	
			 drawtask.bmp_load(12); // загрузка Bmp общих для всех уровней 
			 // A level past the last one is reset before its bitmaps are loaded.
			 if(Var.current_level>=11){Var.current_level = 1;} // восстановление для тестов
			 drawtask.bmp_load(Var.current_level); // загрузка Bitmap след уровня			
			 
			 Var.SetScene = Var.current_level*10; //  переход на след уровень
			 Var.play_task = 5; // воспроизвести музыку для запускаемого уровня					
			}
		break;			
	      		
		case 200: // остановка таймера
			Var.SetScene = 0;
			// Stopping the loop for good also needs Var.active false, because run() reposts after
			// draw returns.
			mHandler.removeCallbacks(drawTask); // удаляем обработчик
			Log.e("DrawThread>case 1200:  ","   200: Принудительный останов таймера и потока отрисовки");
		break;	

 		}// switch
 		// Runs after every scene, so the transition overlay is drawn on top of it.
 		drawtask.set_br();
 	}//draw()
}
