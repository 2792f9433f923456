/*
 * Runs one puzzle level as a per-frame state machine. DrawLevel_6 is called once per frame with a
 * canvas: it draws the background, the cupboard and six toys, then reacts to drag and drop codes
 * that other code leaves in the shared static Var fields. LoadBitmap must run first, since it
 * decodes and scales every sprite and resets state to 0 so the next frame reinitialises positions
 * and counters. Each toy's working geometry lives in Var.toy_, copied either from its start slot
 * in Var.toy or from a target slot in Var.place.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawLevel6 extends Thread {
	
	private Canvas c;
	private Resources r;
	private boolean drawflag = false;
	/**
	 * Static, so state, the counters and the sprite fields below are shared by every instance of
	 * this class.
	 */
	private static int state = 0;
	private static int info_part_num = 0, count1 = 0;
	private static Bitmap 
						fon60 = null, shkaf = null;
	private static Bitmap []
						Toy = new Bitmap[6];
	
	public DrawLevel6(Resources res)
	  {
	      r = res; 
	  }	  

	public boolean DrawLevel_6(Canvas C){
		c = C;
		boolean ok = false;
		
		// drawflag stays false until a frame has run case 0, so nothing is drawn before the toy
		// positions are set.
		if (drawflag) {
			drawFon(fon60);
			DrawBitmap(shkaf, Var.shkaf);
			for (int i = 0; i < 6; i++)
			DrawBitmap(Toy[i], Var.toy_[i]);
		}
	
		switch (state){
		case 0:
			Var.count_info_flag = false;
			Var.play_task = 60;
			Var.count_info = 110;
			info_part_num = 1;
			// Six-entry geometry arrays hold width, height, centre x, centre y, left, top, as
			// move_sprite and DrawBitmap read them.
			for (int i = 0; i < 6; i++)
			save_area(Var.toy_[i], Var.toy[i]);
			count1 = 0;
			Var.toynum[0] = 0; Var.toynum[1] = 0;
			Var.moved = 0;
			Var.pushed = 0;
			ok = false;
			Var.str_on = false;
			drawflag = true;
			state = 1;
		break;
		case 1:
			// Codes 600..605 mean a drag of toy code-600; e.g. 603 centres Var.toy_[3] on Var.TX,
			// Var.TY.
			if ((Var.moved >= 600) && (Var.moved <= 605)) {
				int k = Var.moved - 600;
				Var.moved = 0;
				if (k >= 0) move_sprite(Var.toy_[k], Var.TX, Var.TY);
			}
			
			// Var.toynum holds a 1-based toy and a 1-based place; {2,4} copies all six entries of
			// Var.place[3] into Var.toy_[1], snapping toy 2 onto place 4. A break below leaves the
			// whole switch, skipping the reset and check steps for this frame.
			if (Var.toynum[0] > 0) {
				int s = Var.toynum[0];
				int p = Var.toynum[1] - 1;
				Var.toynum[0] = 0; Var.toynum[1] = 0;
				if (p >= 0) save_area(Var.toy_[s-1], Var.place[p]);
				if(count1 > 0) break;
				Var.play_task = 2;
				if(info_part_num > 0) break;
				if(count1 > 0) break;
				// Toy s picks task 62+s, so toy 1 gives 63; count1 = 40 then holds off further
				// per-toy tasks for 40 frames.
				Var.play_task = 62 + s;
				count1 = 40;
			}
			
			// Codes 621..626 return toy code-621 to its start slot in Var.toy.
			if ((Var.moved >= 621) && (Var.moved <= 626)) {
				int s = Var.moved - 621;
				Var.moved = 0;
				Var.play_task = 3;
				if (s >= 0) save_area(Var.toy_[s], Var.toy[s]);
			}
			
			  if (checking()) {
				if (info_part_num == 0) Var.str_on = true;
			  }  
			  else Var.str_on = false; 
		break;
		case 2: 
			Var.play_task = 61;
			Var.count_info = 85;
			info_part_num = 2;
			state = 1;
		break;
		case 3: 
			Var.play_task = 62;
			Var.count_info = 80;
			info_part_num = 3;
			state = 1;
		break;
		}
		
		// Runs after the switch, so the next info part starts on the following frame; after part
		// 3, info_part_num becomes 0, which allows the per-toy tasks and Var.str_on.
		if(Var.count_info_flag) {
			Var.count_info_flag = false;
			if(info_part_num == 1) state = 2;
			if(info_part_num == 2) state = 3;
			if(info_part_num == 3) {
				info_part_num = 0;
				state = 1;
			}
		 }
		
		if (count1 > 1) count1--;
		else if (count1 == 1) count1 = 0;
		
		return ok;
}

	public void LoadBitmap() {
		state = 0;
		fon60 = get_calc_fon(R.drawable.fon20);
		shkaf = get_calc_sprite(R.drawable.shkaf, Var.shkaf[0], Var.shkaf[1]);
		Toy[0] = get_calc_sprite(R.drawable.red1, Var.toy[0][0], Var.toy[0][1]);
		Toy[1] = get_calc_sprite(R.drawable.red2, Var.toy[1][0], Var.toy[1][1]);
		Toy[2] = get_calc_sprite(R.drawable.blue1, Var.toy[2][0], Var.toy[2][1]);
		Toy[3] = get_calc_sprite(R.drawable.blue2, Var.toy[3][0], Var.toy[3][1]);
		Toy[4] = get_calc_sprite(R.drawable.yell1, Var.toy[4][0], Var.toy[4][1]);
		Toy[5] = get_calc_sprite(R.drawable.yell2, Var.toy[5][0], Var.toy[5][1]);
	}
	
	public void RemoveBitmap() {
		fon60  = null;
		shkaf = null;
		for(int i = 0; i < 6; i++) Toy[i] = null;
	}
	

	private Bitmap get_calc_fon (int resId)
  	{	
  		Bitmap b1;
  		BitmapFactory.Options options = new BitmapFactory.Options();
  	    options.inPreferredConfig = Bitmap.Config.RGB_565;
  		b1 = BitmapFactory.decodeResource(r, resId, options);
  		b1 = Bitmap.createScaledBitmap(b1, Var.fon_Width, Var.disp_heigth, true);
  		return b1;
  	}
	
	 private Bitmap get_calc_sprite (int resId, int width, int heigth)
	    {
	    	Bitmap b1;
	    	BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	    	b1 = BitmapFactory.decodeResource(r, resId, options);
	    	b1 = Bitmap.createScaledBitmap(b1, width, heigth, true);
	    	return b1;
	    } 
	  
	 private void drawFon (Bitmap bmp) {
		  c.drawBitmap(bmp, Var.fon_X,0, null);
	  }

	 private void DrawBitmap(Bitmap bmp, int[] array) {
	    	Paint p = new Paint();
	    	p.setAntiAlias(true); p.setFilterBitmap(true); p.setDither(true);
	    	c.drawBitmap(bmp, array[4], array[5], p);
	    }
	 
	 private void save_area(int [] arr_, int [] arr) {
		 for (int i=0; i<6; i++) arr_[i] = arr[i];
	 }
	 
	 private void move_sprite(int [] arr, int Tx, int Ty)
	  {
		  arr[2] = Tx; arr[3] = Ty; 
		  arr[4] = arr[2] - arr[0]/2; arr[5] = arr[3] - arr[1]/2;
	}
	 
	 /**
	  * Var.cab_place[a] is the 1-based toy whose centre sits on place a, or 0 if none does.
	  */
	 private boolean checking() {
		 for (int a=0; a<6; a++) {
			 int n = 0;
			 for (int b=0; b<6; b++) {
				 if((Var.place[a][2] == Var.toy_[b][2]) && (Var.place[a][3] == Var.toy_[b][3])) {
					n = b + 1;
					b = 6;
				 }
			 }
			Var.cab_place[a] = n; 
		 }
         boolean ok = false;
         int count = 0, k;
         // Places 0 and 1 accept toy 1 or 2, places 2 and 3 toy 5 or 6, places 4 and 5 toy 3 or 4;
         // k and k+1 differ, so each place adds at most one and count reaches 6 only when all six
         // match.
         int [] arr = new int []{1,1,5,5,3,3};
         for (int i = 0; i<6; i++) {
        	k = arr[i];
        	if (Var.cab_place[i] == k) ++count;
        	if (Var.cab_place[i] == (k+1)) ++count;
         }
         if (count == 6) ok = true;
		 return ok;
	 }
}
