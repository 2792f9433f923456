/*
 * Each call to DrawLevel_2 draws one frame of a level and runs its logic. The background, bad,
 * window and juck sprites are always drawn, while the clock, ball and cloud sprites are chosen by
 * bits in the static flag. State 0 initializes the level, and states 3 to 5 queue the next info
 * part each time Var.count_info_flag reports that the previous part ended. State 1 handles the tap
 * codes 20 to 23 from Var.pushed. The counters checked after the switch time the effects: the juck
 * pose, clock blinking, ball press and cloud flipping. Var.str_on is raised once the info has
 * finished and the ball, clock and clouds have each been used.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

//Проснуться

public class DrawLevel2 extends Thread
{
	private Canvas c;
	
    //Флаги
	private boolean drawflag = false;
	private boolean juk_sp = false;
	private boolean info_finished = false;
    private boolean ball_pushed = false;
    private boolean clock_pushed = false;
    private boolean rain_pushed = false;
	
	//Статические переменные
	private static int state = 0;
    /**
     * Bit 2 draws clock0, bit 3 clock1, bit 4 the ball, bit 5 cloud0 and bit 6 cloud1. Each of the
     * clock pair and the cloud pair has at most one bit set at a time.
     */
    private static int flag = 0;
    private static int info_part_num = 0;
    private static int count1 = 0;
    private static int count2 = 0;
    private static int count_clock = 0;
    private static boolean tmp_clock = true;
    private static int count3 = 0;
    /**
     * Original ball top y, captured in state 0, that count3 restores after the ball is pressed.
     */
    private static int save_y = 0;
    private static int count4 = 0;
    private static int count_rain = 0;
    private static boolean tmp_rain = true;
	
	//Bitmap'ы
    private static Bitmap fon20 = null;
    private static Bitmap juck0 = null;
    private static Bitmap juck1 = null;
    private static Bitmap bad = null;
    private static Bitmap window = null;
    private static Bitmap clock0 = null;
    private static Bitmap clock1 = null;
    private static Bitmap ball = null;
    private static Bitmap cloud0 = null;
    private static Bitmap cloud1 = null;

    private Resources r;
	    
	public DrawLevel2(Resources res)
	{
		r = res;
    }
	
	public boolean DrawLevel_2(Canvas C)
	{
        c = C;
		boolean ok = false;
		if (drawflag)
		{
			drawFon(fon20);
            DrawBitmap(bad, Var.bad);
            DrawBitmap(window, Var.window);
            if (!juk_sp) DrawBitmap(juck0, Var.juck20);
            else if (juk_sp)DrawBitmap(juck1, Var.juck20);
            
            // flag is tested bit by bit, so for example flagBit(5) = 32 selects cloud0.
            if ((flag & flagBit(2)) > 0) DrawBitmap(clock0, Var.clock);
            if ((flag & flagBit(3)) > 0) DrawBitmap(clock1, Var.clock);
            if ((flag & flagBit(4)) > 0) DrawBitmap(ball, Var.ball);
            if ((flag & flagBit(5)) > 0) DrawBitmap(cloud0, Var.cloud);
            if ((flag & flagBit(6)) > 0) DrawBitmap(cloud1, Var.cloud);
		}
    
        switch (state)
        {
            // Start of the first info part. count4 = 10 starts the cloud flip cycle, which then
            // keeps running on its own. The initial flag shows clock0, the ball and cloud0.
            case 0:
            	Var.count_info_flag = false;
                Var.play_task = 20;
                Var.count_info = 80;
                info_part_num = 1;
                juk_sp = false;
                count1 = 0;
                count2 = 0;
                count3 = 0;
                count_clock = 0;
                count_rain = 0;
                save_y = Var.ball[5];
                count4 = 10;
                tmp_rain = true;
                tmp_clock = true;
                info_finished = false;
                juk_sp = false;
                ball_pushed = false;
                clock_pushed = false;
                rain_pushed = false;
                Var.pushed = 0;
                Var.str_on = false;
                flag = flagBit(0) | flagBit(2) | flagBit(4) | flagBit(5);
                drawflag = true;
                state = 1;
                break;
            // States 3, 4 and 5 each set the next info part and return to state 1, so each one
            // runs for a single call.
            case 3:
                Var.play_task = 21;
                Var.count_info = 105;
                info_part_num = 2;
                state = 1;
                break;
            case 4:
                Var.play_task = 22;
                Var.count_info = 90;
                info_part_num = 3;
                state = 1;
                break;
            // info_part_num 0 ends the chain, so later count_info_flag signals change nothing, and
            // info_finished allows Var.str_on.
            case 5:
                Var.play_task = 23;
                Var.count_info = 10;
                info_part_num = 0;
                info_finished = true;
                state = 1;
                break;
            case 1:
                //нажатие на кнопку
                if (Var.pushed == 20)//жук
                {
                    Var.pushed = 0;
                    // Var.pushed is cleared even when the tap is ignored. The break leaves case 1
                    // entirely, so the Var.str_on check below is skipped for that call.
                    if (count1 > 0) break;
                    Var.play_task = 27;
                    juk_sp = true;
                    count1 = 50;
                }
                if (Var.pushed == 21)//часы
                {
                    Var.pushed = 0;
                    if (count2 > 0) break;
                    Var.play_task = 24;
                    count2 = 50;
                    // Ten blinks of 50 calls each. clock_pushed counts as soon as the tap is
                    // accepted, unlike the ball and the clouds, which only count when their effect
                    // ends.
                    count_clock = 10;
                    tmp_clock = true;//нужно для включения/выключения
                    clock_pushed = true;
                }
                if (Var.pushed == 22)//шарик
                {
                    Var.pushed = 0;
                    if (count3 > 0) break;
                    double k = 0.9;
                    // Moves the ball's top toward the screen top by scaling y to 90%, truncated,
                    // so 300 becomes 270. The count3 countdown then restores save_y.
                    Var.ball[5] = (int)(Var.ball[5] * k);
                    Var.play_task = 25;
                    count3 = 5;
                }
                if (Var.pushed == 23)//облака
                {
                    Var.pushed = 0;
                    if (count_rain > 0) break;
                    Var.play_task = 26;
                    // rain_pushed is set only after the cloud cycle has counted count_rain down;
                    // nothing is changed on the tap itself.
                    count_rain = 20;
                    rain_pushed = true;
                }
                // This line sets Var.str_on but never clears it; only a restart through state 0
                // resets it.
                if (info_finished && ball_pushed && clock_pushed && rain_pushed) Var.str_on = true;
                break;
        }
        
        //интерактивные обработки
        
        if (Var.count_info_flag)
        {
        	// Each finished info part moves to the state that starts the next part: part 1 to
        	// state 3, part 2 to state 4 and part 3 to state 5.
        	Var.count_info_flag = false;
            //продолжаю чтение
                if (info_part_num == 1) state = 3;
                if (info_part_num == 2) state = 4;
                if (info_part_num == 3) state = 5;
        }
        if (count1 > 1) count1--;
        else if (count1 == 1)
        {
            juk_sp = false;
            count1 = 0;
        }
        if (count2 > 1) count2--;
        else if (count2 == 1)
        {
            // Both clock bits are cleared before one is set. tmp_clock starts true, so the first
            // toggle shows clock1 and the tenth (last) toggle leaves clock0 showing.
            flag &= ~(flagBit(2) | flagBit(3));
            if (tmp_clock) { tmp_clock = false; flag |= flagBit(3);}
            else if (!tmp_clock) { tmp_clock = true; flag |= flagBit(2);}
            count_clock--;
            count2 = 50;
            Var.play_task = 24;
            // count_clock is decremented before this check, so a start value of 10 gives exactly
            // 10 toggles, about 500 calls in all.
            if (count_clock <= 0) count2 = 0;
        }
        if (count3 > 1) count3--;
        else if (count3 == 1)
        {
            // Only the top y (index 5) was scaled, so restoring it alone returns the ball to its
            // place.
            Var.ball[5] = save_y;
            count3 = 0;
            ball_pushed = true;
        }
        // count4 never reaches 0: it reloads to 10 on every flip, so the clouds alternate every 10
        // calls for as long as the level runs.
        if (count4 > 1) count4--;
        else if (count4 == 1)
        {
            flag &= ~(flagBit(5) | flagBit(6));
            if (tmp_rain) { tmp_rain = false; flag |= flagBit(6);}
            else if (!tmp_rain) { tmp_rain = true; flag |= flagBit(5);}
            count4 = 10;
            // Decremented once per flip. From 20 it reaches 1 on the 19th flip, about 190 calls,
            // and that marks the rain as done.
            if (count_rain > 0) count_rain--;
            if (count_rain == 1) {count_rain = 0; rain_pushed = true;}
        }
        return ok;
    }
    
    public void LoadBitmap()
    {
        // flag = 0 hides the clock, ball and clouds until state 0 sets the initial bits on the
        // next draw call.
        state = 0;
        flag = 0;
        fon20 = get_calc_fon(R.drawable.fon20);
        bad = get_calc_sprite(R.drawable.bad, Var.bad[0], Var.bad[1]);
        window = get_calc_sprite(R.drawable.window, Var.window[0], Var.window[1]);
    	juck0 = get_calc_sprite(R.drawable.juck2, Var.juck10[0], Var.juck10[1]);
    	juck1 = get_calc_sprite(R.drawable.juck1, Var.juck10[0], Var.juck10[1]);
        clock0 = get_calc_sprite(R.drawable.clock0, Var.clock[0], Var.clock[1]);
        clock1 = get_calc_sprite(R.drawable.clock1, Var.clock[0], Var.clock[1]);
        ball = get_calc_sprite(R.drawable.ball, Var.ball[0], Var.ball[1]);
        cloud0 = get_calc_sprite(R.drawable.cloud0, Var.cloud[0], Var.cloud[1]);
        cloud1 = get_calc_sprite(R.drawable.cloud1, Var.cloud[0], Var.cloud[1]);
    }
    public void RemoveBitmap()
    {
    	fon20 = null;
    	juck0 = null;
    	juck1 = null;
    	bad = null;
    	window = null;
    	clock0 = null;
    	clock1 = null;
    	ball = null;
    	cloud0 = null;
    	cloud1 = null;
    }
	private Bitmap get_calc_fon(int resId)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
	    // Asks for RGB_565 decoding and scales to the full background size with filtering.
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
		c.drawBitmap(bmp, Var.fon_X, 0, null);  
	}
    private void DrawBitmap(Bitmap bmp, int[] array)
    {
    	Paint p = new Paint();
        p.setAntiAlias(true);
        p.setFilterBitmap(true);
        p.setDither(true);
    	// Draws with the top-left corner at indexes 4 and 5 of the sprite array, using a new
    	// filtering Paint on each call.
    	c.drawBitmap(bmp, array[4], array[5], p);
    }
    private int flagBit(int bit) //обработчик для битов флага
    {
        // Converts a bit index to its mask, e.g. 6 gives 64.
        return (1 << bit);
    }
}
