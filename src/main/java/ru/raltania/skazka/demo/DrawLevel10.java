/*
 * Each call to DrawLevel_10 draws one frame of a level and advances a static state machine. When
 * drawflag is set, the frame shows the background, one of two juck poses and the resting ball.
 * Taps arrive through Var.pushed, and timing comes from Var.count_info and the local counters.
 * LoadBitmap must run before drawing: it decodes the sprites and sets state 0, so the next call
 * reinitializes. After that, state 1 waits for taps and state 2 runs anim() until the ball flight
 * ends.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawLevel10 extends Thread
{
	private Canvas c;
	
    //Флаги
	private boolean drawflag = false;
	private boolean juk_sp = false;
	private boolean ball_fly = false;
    
    private Resources r;
    
    //Статические переменные
    private static int state = 0;
    private static int juck_state = 0;
    private static int count1 = 0;
    private static int anim_state = 0;
    private static int count2 = 0;
    /**
     * Working copy of Var.ball1, refilled in state 0, so that anim() can move the ball without
     * changing Var.ball1 itself.
     */
    private static int ball1_[] = new int[6];
    
    //Bitmap'ы
    private static Bitmap fon100 = null;
    private static Bitmap juck0 = null;
    private static Bitmap juck1 = null;
    private static Bitmap ball0 = null;
    private static Bitmap ball1 = null;
    
	public DrawLevel10(Resources res)
	{
		r = res;
    }
	
	public boolean DrawLevel_10(Canvas C)
	{
        c = C;
		boolean ok = false;
		if (drawflag)
		{
			drawFon(fon100);
            
            // juk_sp chooses the juck1 pose over juck0; count1 or Var.count_info_flag clears it
            // again.
            if (!juk_sp) DrawBitmap(juck0, Var.juck100);
            else if (juk_sp)DrawBitmap(juck1, Var.juck100);
            
            // The resting ball disappears once ball_fly is set, and only state 0 brings it back.
            if (!ball_fly) DrawBitmap(ball0, Var.ball0);
		}
    
        switch (state)
        {
            // Runs once after each LoadBitmap. It sets drawflag so drawing starts on the next
            // call, and it resets every counter. juk_sp stays true until Var.count_info_flag
            // clears it.
            case 0:
            	Var.count_info_flag = false;
				Var.play_task = 100;
				Var.count_info = 50;
				juk_sp = true;
                count1 = 0 ;
                count2 = 0;
                juck_state = 0;
                anim_state = 0;
                for (int i = 0; i < 6; i++) ball1_[i] = Var.ball1[i];
                Var.str_on = false;
				drawflag = true;
                state = 1;
                ball_fly = false;
                break;
            case 2:
                if(anim()) state = 1;
            	break;
            case 1:
                switch (Var.pushed)
                {
                    case 100:
                        Var.pushed = 0;
                        // Var.pushed is cleared first, so a tap made while Var.count_info or
                        // count1 is still positive is dropped rather than queued.
                        if (Var.count_info <= 0 && count1 <= 0)
                        {
                            // Successive accepted taps step through juck_state. The first launches
                            // the ball (state 2), the second shows juck1 for 90 calls, and the
                            // third moves to state 10, which no case handles.
                            switch (juck_state)
                            {
                                case 0:
                                    state = 2;
                                    anim_state = 1;
                                    juck_state = 1;
                                    Var.play_task = 105;
                                    ball_fly = true;
                                    break;
                                case 1:
                                    count1 = 90;
                                    juk_sp = true;
                                    Var.play_task = 101;
                                    juck_state = 2;
                                    break;
                                case 2:
                                    state = 10;
                                    Var.play_task = 103;
                                    break;
                            }
                        }
                    	break;
                }
                break;
        }
        
        //интерактивные обработки
        
        if (Var.count_info_flag)
        {
        	// A raised Var.count_info_flag forces state 1 from any state, including an ongoing
        	// flight (2) or the final state 10.
        	Var.count_info_flag = false;
         	juk_sp = false;
        	state = 1;
        }
        // The countdown started by count1 = 90 reaches 1 after 89 calls and clears juk_sp on the
        // 90th, counting the call that set it.
        if (count1 > 1) count1--;
        else if (count1 == 1)
        {
            juk_sp = false;
            count1 = 0;
        }
        
        return ok;
    }
    
    private boolean anim() //анимация полёта шарика
    {
        boolean ok = false;
        
        // The flight waits until count1 has expired. Because anim() draws after the main pass,
        // ball1 appears on top of the other sprites.
        if (count1 <= 0)
        {
            switch (anim_state) 
            {
                case 1:
                    DrawBitmap(ball1, Var.ball1);
                    anim_state = 2;
                    count2 = 100;
                    break;
                // Each frame draws first and then moves, so the first frame shows the start
                // position. Over 100 frames the ball rises 5 px per frame, 500 px in all, after
                // which anim() returns true and state 2 gives way to state 1.
                case 2:
                    DrawBitmap(ball1, ball1_);
                    move_sprite(5, ball1_);
                    count2--;
                    if (count2 <= 0)
                    {
                        anim_state = 0;
                        ok = true;
                    }
            }
        }
        return ok;
    }
    
    public void LoadBitmap()
    {
        // Setting state 0 makes the next DrawLevel_10 call reinitialize the level with these fresh
        // bitmaps.
        state = 0;
        fon100 = get_calc_fon(R.drawable.fon100);
    	juck0 = get_calc_sprite(R.drawable.juck4, Var.juck100[0], Var.juck100[1]);
    	juck1 = get_calc_sprite(R.drawable.juck1, Var.juck100[0], Var.juck100[1]);
        ball0 = get_calc_sprite(R.drawable.ball0, Var.ball0[0], Var.ball0[1]);
        ball1 = get_calc_sprite(R.drawable.ball1, Var.ball1[0], Var.ball1[1]);
    }
    /**
     * drawflag stays true, so LoadBitmap has to run again before the next DrawLevel_10, or the
     * draw calls would get null bitmaps.
     */
    public void RemoveBitmap()
    {
    	fon100 = null;
    	juck0 = null;
        juck1 = null;
        ball0 = null;
    	ball1 = null;
    }
	private Bitmap get_calc_fon(int resId)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
	    // Asks for 16-bit RGB_565 decoding. The decoded image is then scaled with filtering to the
	    // full Var.fon_Width by Var.disp_heigth size.
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
	    return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, resId, options), Var.fon_Width, Var.disp_heigth, true);
	}
	private Bitmap get_calc_sprite(int resId, int width, int height)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
	    return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(r, resId, options), width, height, true);
	}
	private void drawFon(Bitmap bmp)
	{
		// The background is drawn at Var.fon_X horizontally and at the top edge, with no Paint.
		c.drawBitmap(bmp, Var.fon_X, 0, null);  
	}
    private void DrawBitmap(Bitmap bmp, int[] array)
    {
    	Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        p.setDither(true);
    	// Sprite arrays hold the draw position in indexes 4 and 5 as the top-left corner, and the
    	// size in 0 and 1.
    	c.drawBitmap(bmp, array[4], array[5], p);
    }
    
    private void move_sprite(int delta, int[] arr) //передвигаю спрайт
    {
        // Index 3 holds the centre y, and index 5 is recomputed from it. For example, a centre of
        // 400 with height 60 moved by 5 gives 395 and a top of 365. The x position is not changed.
        arr[3] -= delta;
        arr[5] = arr[3] - arr[1]/2;
    }
}
