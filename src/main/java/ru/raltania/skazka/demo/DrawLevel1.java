/*
 * Runs one interactive scene frame by frame: DrawLevel_1 paints the background and the sprites
 * selected by a bit flag, then advances a small state machine driven by taps in Var.pushed and by
 * Var.count_info_flag, requesting sounds through Var.play_task. LoadBitmap scales each image to
 * sizes already stored in the Var arrays and resets the scene so the next frame initialises it.
 * The state, flag, counters and images are static, so they are shared by all instances.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawLevel1 extends Thread{


	private Resources r ;  

	private Canvas c;
	
	private boolean drawflag = false;  //признак нарисовать или нет

	private static int state = 0;
	/**
	 * Bit 2 shows mak10, bit 3 shows mak11 and bit 4 shows the squirrel.
	 */
	private static int flag = 0;	//флаги, признаки наличия на экране обьектов


private boolean juk_sp = false;
private static int count1 = 0;  // время на анимацию спрайта

private static int count2 = 0;  // задержка до появления белки
private static int count3 = 0;  // пауза между нажатиями на мак
private boolean info_finished = false;

private static int mak_state = 0;
private static int juksound_state = 0;

private static int info_part_num = 0;

private boolean mak_pushed = false;

	private static Bitmap fon10 = null;
	private static Bitmap juck10 = null;
	private static Bitmap juck11 = null;
	private static Bitmap mak10 = null;
	private static Bitmap mak11 = null;
	private static Bitmap squirrel = null;

	public DrawLevel1(Resources r0){
		r = r0;

	}
	
	
//========================================================================
//	        DrawLevel_1            
//========================================================================
    
	public boolean DrawLevel_1(Canvas c0){
		
		boolean ok = false;
		c = c0;
		
		// Drawing happens before the state update, so changes made in this call appear on the next
		// frame; nothing is drawn until state 0 sets drawflag.
		if(drawflag){

			drawFon(fon10);
			if(!juk_sp){
				DrawBitmap(juck10, Var.juck10);
			}else if(juk_sp){
				DrawBitmap(juck11, Var.juck10);
			}
			
			if((flag & bit(2)) > 0){
				DrawBitmap(mak10, Var.mak);
			}
				
			if((flag & bit(3)) > 0){
				DrawBitmap(mak11, Var.mak);
			}

			if((flag & bit(4)) > 0){
				DrawBitmap(squirrel, Var.squirrel);
			}
		}	
		
		
	switch(state){
		// Resets all scene counters and flags, shows only mak10, requests play_task 10 with
		// count_info 80, then waits in state 1.
		case (0):{
					
				Var.count_info_flag = false;
				Var.play_task = 10;	
				Var.count_info = 80;
				info_part_num = 1;
				juksound_state = 0;
				mak_state = 0;
				count1 = 0;
				count2 = 0;
				info_finished = false;
				mak_pushed = false;
				juk_sp = false;
				Var.str_on = false;
				flag = bit(2);
				drawflag = true;
				state = 1;
						
			break;
		}
		case (1):{
				
				if(Var.pushed == 10){	// нажатие на жука
					Var.pushed = 0;
					
					// A tap during the animation is dropped: pushed is already cleared, and break
					// leaves only the switch, so the countdowns below still run.
					if(count1 > 0){
						break;
					}else{
						juk_sp = true;
						
						// Taps alternate between play_task 14 with count 10 and play_task 15 with
						// count 20; since count1 is decremented later in this call, a count of 10
						// keeps juck11 on screen for the next 9 frames.
						if(juksound_state == 0){
							juksound_state = 1;
							Var.play_task = 14;
							count1 = 10;
						}else if(juksound_state > 0){
							juksound_state = 0;
							Var.play_task = 15;
							count1 = 20;
						}
					}
					state = 1;
				}
				
				if(Var.pushed == 11){	// нажатие на мак
					Var.pushed = 0;
					
					if(count3 > 0){
						break;
					}else{
						mak_pushed = true;
						count3 = 7;
						Var.play_task = 17;
						// Clearing both bits before setting one keeps exactly one mak image drawn.
						flag &= ~(bit(2)|bit(3));
						
						if(mak_state == 0){
							mak_state = 1;
							flag |= bit(3);
						}else if(mak_state > 0){
							mak_state = 0;
							flag |= bit(2);
						}
					}
					state = 1;
				}
					break;
			}
		// States 3–5 each last a single call: they request the next play_task and count_info and
		// return to state 1; state 5 also sets info_finished.
		case (3):{
				
				Var.play_task = 11;
				Var.count_info = 120;
				info_part_num = 2;
				state = 1;
					break;
			}
		case (4):{
					
					Var.play_task = 12;
					Var.count_info = 110;
					info_part_num = 3;
					state = 1;
			break;
				}
		case (5):{
					
					Var.play_task = 13;
					Var.count_info = 0;
					info_part_num = 0;
					info_finished = true;
					state = 1;
					
			break;
				}

			}
			
		// count_info_flag is only cleared in this class; each time it is seen, info_part_num picks
		// the next state (1 to 3, 2 to 4, 3 to 5), and part 0 leaves state unchanged.
		if(Var.count_info_flag){
		 Var.count_info_flag = false;
		 
		 	switch(info_part_num){

		 		case(1):{
		 			state = 3;
		 			break;
		 		}
		 		case(2):{
		 			state = 4;
		 			break;
		 		}		
		 		case(3):{
		 			state = 5;
		 			break;
		 		}		
		 	}
			
		}
		
		if(count1 > 1){
			count1--;
		}else if(count1 == 1){
			count1 = 0;
			juk_sp = false;
		}
		
		
		// While info_finished and mak_pushed are both true, count2 rises by 2 per call (here and
		// below), so after 251 calls it reaches 502 and the squirrel appears with play_task 16;
		// the reset to 0 restarts the climb while both stay true.
		if(info_finished && mak_pushed){
			count2++;
		}
		
		if(count2 > 0){
			count2++;
			if(count2 > 500){
				
				flag |= bit(4);
				Var.play_task = 16;
				Var.str_on = true;
				count2 = 0;
			}
		}
		
		if(count3 > 1){
			count3--;
		}else if(count3 == 1){
			count3 = 0;
		} 

	return ok;
    }

//	Битовая маска для флага n

	private int bit(int n){
		
		return 1<<n;
	}

	public void LoadBitmap(){
	
		// Resetting state and flag makes the next DrawLevel_1 call run initialisation; the image
		// sizes come from the Var arrays, so DispMetric.setDispMetric must already have run.
		state = 0;
		flag = 0;

// загрузка
		
		fon10 = get_calc_fon(R.drawable.fon10); 
		juck10 = get_calc_sprite(R.drawable.juck0, Var.juck10[0], Var.juck10[1]);
		juck11 = get_calc_sprite(R.drawable.juck1, Var.juck10[0], Var.juck10[1]);
		mak10 = get_calc_sprite(R.drawable.mak10, Var.mak[0], Var.mak[1]);
		mak11 = get_calc_sprite(R.drawable.mak11, Var.mak[0], Var.mak[1]);
		squirrel = get_calc_sprite(R.drawable.squirrel, Var.squirrel[0], Var.squirrel[1]);
	
	}

public void  RemoveBitmap(){
		
		// Drops the image references; LoadBitmap must run again before the next draw.
		fon10 = null;
		juck10 = null;
		juck11 = null;
		mak10 = null;
		mak11 = null;
		squirrel = null;
	}

	private Bitmap get_calc_fon(int res_num){
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 stores 16 bits per pixel with no alpha channel.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = BitmapFactory.decodeResource(r, res_num,options);
		
		// Scaled to the background's computed width and the full screen height, matching drawFon's
		// placement at fon_X, 0.
		return  Bitmap.createScaledBitmap(bmp, Var.fon_Width, Var.disp_heigth, true);
		
	}
	 
	private Bitmap get_calc_sprite(int res_num, int width, int Height){
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap bmp = BitmapFactory.decodeResource(r, res_num,options);
		
		return  Bitmap.createScaledBitmap(bmp, width, Height, true);
		
	}
	
	private void drawFon(Bitmap bmp){   
	
    	c.drawBitmap(bmp, Var.fon_X, 0, null);
    	
    	return;	
	
	}
	
	
    private void DrawBitmap(Bitmap bmp, int obj[]){


    	Paint pnt = new Paint();
        
        pnt.setAntiAlias(true);
        pnt.setFilterBitmap(true);
        pnt.setDither(true); 
        
    	// Slots 4 and 5 hold the precomputed top-left, so the sprite ends up centred on slots 2
    	// and 3.
    	c.drawBitmap(bmp, obj[4], obj[5], pnt);
    	
    	return;	
	
	}

	
	
	
}
