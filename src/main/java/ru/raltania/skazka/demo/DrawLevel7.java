/*
 * Runs the pencil level as a per-frame state machine in the same shape as the toy level.
 * DrawLevel_7 draws the background, six shadows and six pencils, then applies drag and drop codes
 * found in the shared Var fields. LoadBitmap must be called first; it decodes the sprites and
 * resets state to 0 so the next frame puts every pencil at its start slot from Var.pencil. The
 * info sequence has three parts plus a closing task before pencil drops get their own tasks, and
 * checking sets Var.str_on once every shadow holds one of its two accepted pencils.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawLevel7 extends Thread {

	private Canvas c;
	private Resources r;
	private boolean drawflag = false;
	
	private static int state = 0;
	private static Bitmap fon70 = null;
	private static Bitmap [] pencil = new Bitmap [6];
	private static Bitmap [] ten_pencil = new Bitmap [6];
	private static int  info_part_num = 0, count1 = 0;
	
	public DrawLevel7(Resources res)
	  {
	      r = res; 
	  }

	 public boolean DrawLevel_7(Canvas C){
		 c = C;
		 boolean ok = false;
		 
		 // Shadows are drawn first so pencils cover them; pencils go in the order 4, 2, 5, 0, 3,
		 // 1, and later draws overlap earlier ones, so pencil 1 ends on top.
		 if (drawflag) {
			drawFon(fon70);
			for (int i = 5; i >= 0; i--)
			DrawBitmap(ten_pencil[i], Var.ten_pencil[i]);
			DrawBitmap(pencil[4], Var.pencil_[4]);
			DrawBitmap(pencil[2], Var.pencil_[2]);
			DrawBitmap(pencil[5], Var.pencil_[5]);
			DrawBitmap(pencil[0], Var.pencil_[0]);
			DrawBitmap(pencil[3], Var.pencil_[3]);
			DrawBitmap(pencil[1], Var.pencil_[1]);
		 }
		
		switch (state) {
		case 0:
			Var.count_info_flag = false;
			Var.play_task = 70;
			Var.count_info = 65;
			info_part_num = 1;
			for (int i = 0; i < 6; i++)
			save_area(Var.pencil_[i], Var.pencil[i]);
			Var.toynum[0] = 0; Var.toynum[1] = 0;
			Var.moved = 0;
			Var.pushed = 0;
			count1 = 0;
			ok = false;
			Var.str_on = false;
			drawflag = true;
			state = 1;
		break;
		case 1:
            // Codes 700..705 drag pencil code-700; e.g. 702 centres Var.pencil_[2] on Var.TX,
            // Var.TY.
            if ((Var.moved >= 700) && (Var.moved <= 705)) {
                int k = Var.moved - 700;
                Var.moved = 0;
                if (k >= 0) move_sprite(Var.pencil_[k], Var.TX, Var.TY);
            }

            // Var.toynum[0] becomes a 0-based index here; {3,5} copies Var.ten_pencil[4] into
            // Var.pencil_[2], snapping pencil 3 onto shadow 5.
            if (Var.toynum[0] > 0) {
                int n = Var.toynum[0] - 1;
                int p = Var.toynum[1] - 1;
                Var.toynum[0] = 0;
                Var.toynum[1] = 0;
                if (p >= 0) save_area (Var.pencil_[n], Var.ten_pencil[p]);
                // break exits the whole switch, so a drop during the cooldown or an info part
                // skips the reset and checking steps until the next frame.
                if(count1 > 0) break;
                Var.play_task = 2;
                if(info_part_num > 0) break;
                // Pencil index n picks task 74+n, so pencil 1 gives 74; count1 = 40 holds off
                // further per-pencil tasks for 40 frames.
                Var.play_task = 74 + n;
                count1 = 40;

            }

            // Codes 721..726 return pencil code-721 to its start slot in Var.pencil.
            if ((Var.moved >= 721) && (Var.moved <= 726)) {
                int s = Var.moved - 721;
                Var.moved = 0;
                Var.play_task = 3;
                if (s >= 0) save_area(Var.pencil_[s], Var.pencil[s]);
            }

            if (checking()) {
                if (info_part_num == 0) Var.str_on = true;
            }
            else Var.str_on = false;
		break;
		case 2:
			Var.play_task = 71;
			Var.count_info = 73;
			info_part_num = 2;
			state = 1;
		break;
		case 3:
			Var.play_task = 72;
			Var.count_info = 75;
			info_part_num = 3;
			state = 1;
		break;
		// Closing step of the info sequence; it clears info_part_num at once, so per-pencil tasks
		// and Var.str_on are allowed from the next frame.
		case 4:
			Var.play_task = 73;
			Var.count_info = 50;
			info_part_num = 0;
			state = 1;
		break;
		}	
		
		// Applied after the switch, so part 1 ends into state 2, part 2 into state 3 and part 3
		// into state 4 on the next frame.
		if(Var.count_info_flag) {
			Var.count_info_flag = false;
			if(info_part_num == 1) state = 2;
			if(info_part_num == 2) state = 3;
			if(info_part_num == 3) state = 4;
			if(info_part_num == 4) state = 1;
		 }
		
		// count1 counts down once per frame and stops at 0.
		if (count1 > 1) count1--;
		else if (count1 == 1) count1 = 0;
		
		return ok;
}
	 
	 public void LoadBitmap() {
			state = 0;
			fon70 = get_calc_fon(R.drawable.fon20);
			// Each shadow bitmap is scaled to the width and height of the pencil with the same
			// index.
			ten_pencil[0] = get_calc_sprite(R.drawable.ten_small, Var.pencil[0][0], Var.pencil[0][1]);
			ten_pencil[1] = get_calc_sprite(R.drawable.ten_small, Var.pencil[1][0], Var.pencil[1][1]);
			ten_pencil[2] = get_calc_sprite(R.drawable.ten_norm, Var.pencil[2][0], Var.pencil[2][1]);
			ten_pencil[3] = get_calc_sprite(R.drawable.ten_norm, Var.pencil[3][0], Var.pencil[3][1]);
			ten_pencil[4] = get_calc_sprite(R.drawable.ten_big, Var.pencil[4][0], Var.pencil[4][1]);
			ten_pencil[5] = get_calc_sprite(R.drawable.ten_big, Var.pencil[5][0], Var.pencil[5][1]);
			pencil[0] = get_calc_sprite(R.drawable.pencil_small0, Var.pencil[0][0], Var.pencil[0][1]);
			pencil[1] = get_calc_sprite(R.drawable.pencil_small1, Var.pencil[1][0], Var.pencil[1][1]);
			pencil[2] = get_calc_sprite(R.drawable.pencil_norm0, Var.pencil[2][0], Var.pencil[2][1]);
			pencil[3] = get_calc_sprite(R.drawable.pencil_norm1, Var.pencil[3][0], Var.pencil[3][1]);
			pencil[4] = get_calc_sprite(R.drawable.pencil_big0, Var.pencil[4][0], Var.pencil[4][1]);
			pencil[5] = get_calc_sprite(R.drawable.pencil_big1, Var.pencil[5][0], Var.pencil[5][1]);
		}
		
		public void RemoveBitmap() {
			fon70  = null;
			for(int i = 0; i < 6; i++) ten_pencil[i] = null;
			for(int i = 0; i < 6; i++) pencil[i] = null;
		}

	
	  /**
	   * Decodes in RGB_565, which has no alpha, then scales to Var.fon_Width by Var.disp_heigth;
	   * drawFon draws it at Var.fon_X, top 0.
	   */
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
	 
	 /**
	  * Stores the new centre in entries 2 and 3 and derives the top-left from it; e.g. width 40,
	  * height 100 at centre (200, 300) gives left 180, top 250.
	  */
	 private void move_sprite(int [] arr, int Tx, int Ty)
	  {
		  arr[2] = Tx; arr[3] = Ty; 
		  arr[4] = arr[2] - arr[0] / 2; arr[5] = arr[3] - arr[1]/2;
	}
	 
	 /**
	  * Var.cab_place[a] is the 1-based pencil whose centre sits on shadow a, or 0 if none does.
	  */
	 private boolean checking() {
		 for (int a=0; a<6; a++) {
			 int n = 0;
			 for (int b=0; b<6; b++) {
				 if((Var.ten_pencil[a][2] == Var.pencil_[b][2]) && (Var.ten_pencil[a][3] == Var.pencil_[b][3])) {
					n = b + 1;
					b = 6;
				 }
			 }
			Var.cab_place[a] = n;
		 }
         boolean ok = false;
         int count = 0, k;
         // Shadows 0 and 1 accept pencil 1 or 2, shadows 2 and 3 pencil 3 or 4, shadows 4 and 5
         // pencil 5 or 6; each shadow adds at most one, so count is 6 only when all six match.
         int [] arr = new int []{1,1,3,3,5,5};
         for (int i = 0; i<6; i++) {
        	k = arr[i];
        	if (Var.cab_place[i] == k) ++count;
        	if (Var.cab_place[i] == (k+1)) ++count;
         }
         if (count == 6) ok = true;
		 return ok;
	 }
}
