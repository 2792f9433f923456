/*
 * DrawLevel_3 runs a drag-and-drop level, drawing one frame and updating it on each call. The
 * frame shows the background, the juck, three shadow targets (ten_*) and five draggable items,
 * which are drawn from the working arrays Var.*_. State 0 copies the default item positions into
 * those arrays. State 1 handles Var.pushed code 30 for juck taps and the Var.moved codes: 31 to 35
 * drag an item to the touch point Var.TX/Var.TY, and 36 to 38 release the brush, paste or towel
 * onto its shadow. checking() compares the three item centres with their shadows and drives
 * Var.str_on.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawLevel3 extends Thread
{
	private Canvas c;
	
    //Флаги
	private boolean drawflag = false;
	private boolean juk_sp = false;
    /**
     * vib_zaput alternates the juck tap between play_task 35 and 36. Neither state 0 nor
     * LoadBitmap resets it, so the alternation carries over restarts of the same instance.
     */
    private boolean vib_zaput = false;
    /**
     * Set once all three items sit on their shadows. It switches the juck tap to play_task 7 and
     * is cleared again as soon as checking() fails.
     */
    private boolean spasibo = false;
    
    private Resources r;
    
    //Статические переменные
    private static int state = 0;
    private static int info_part_num = 0;
    private static int count1 = 0;
    private static int count2 = 0;
    
    //Bitmap'ы
    private static Bitmap fon30 = null;
    private static Bitmap juck0 = null;
    private static Bitmap juck1 = null;
    private static Bitmap horse = null;
    private static Bitmap pasta = null;
    private static Bitmap polotentse = null;
    private static Bitmap sharik = null;
    private static Bitmap shetka = null;
    private static Bitmap ten_pasta = null;
    private static Bitmap ten_polotentse = null;
    private static Bitmap ten_shetka = null;
    
	public DrawLevel3(Resources res)
	{
		r = res;
    }
	
	public boolean DrawLevel_3(Canvas C)
	{
        c = C;
		boolean ok = false;
		// LoadBitmap clears drawflag, so the first call after loading skips drawing until state 0
		// has copied fresh positions into the working arrays.
		if (drawflag)
		{
			drawFon(fon30);
            
            if (!juk_sp) DrawBitmap(juck0, Var.juck30);
            else if (juk_sp)DrawBitmap(juck1, Var.juck30);
            
            DrawBitmap(ten_shetka, Var.ten_shetka);
            DrawBitmap(ten_pasta, Var.ten_pasta);
            DrawBitmap(ten_polotentse, Var.ten_poloten);
            
            DrawBitmap(shetka, Var.shetka_);
            DrawBitmap(pasta, Var.pasta_);
            DrawBitmap(polotentse, Var.poloten_);
            DrawBitmap(sharik, Var.sharik_);
            DrawBitmap(horse, Var.horse_);
		}
    
        switch (state)
        {
            case 0:
            	Var.count_info_flag = false;
				Var.play_task = 30;
				Var.count_info = 93;
                juk_sp = false;
                // The working arrays (suffix _) are what the code draws and moves. The unsuffixed
                // arrays keep the default positions and sizes.
                save_area(Var.sharik_, Var.sharik);
                save_area(Var.shetka_, Var.shetka);
                save_area(Var.poloten_, Var.poloten);
                save_area(Var.horse_, Var.horse);
                save_area(Var.pasta_, Var.pasta);
                count1 = 0 ;
                Var.moved = 0;
                Var.pushed = 0;
                Var.str_on = false;
				drawflag = true;
                state = 1;
                break;
            case 1:
                //нажатие на кнопку
                if (Var.pushed == 30)
                {
                    Var.pushed = 0;
                    // Var.pushed is cleared even when the tap is ignored. The break leaves case 1
                    // entirely, which also skips checking() for that call.
                    if (count1 > 0) break;
                    if (spasibo)
                    {
                        Var.play_task = 7;
                        juk_sp = true;
                        count1 = 10;
                        break;
                    }
                    if (!vib_zaput)
                    {
                        Var.play_task = 35;
                        vib_zaput = true;
                    }
                    else if (vib_zaput)
                    {
                        Var.play_task = 36;
                        vib_zaput = false;
                    }
                    juk_sp = true;
                    // A normal tap shows juck1 for 40 calls, while a tap after success shows it
                    // for only 10.
                    count1 = 40;
                }
                if (Var.moved == 31) //передвигаю шетку
                {
                    Var.moved = 0;
                    // The item follows the touch point on each move event and keeps its last
                    // position when no release code follows. The ball and the horse have no
                    // release codes.
                    move_sprite(Var.shetka_);
                }
                if (Var.moved == 32) //передвигаю пасту
                {
                    Var.moved = 0;
                    move_sprite(Var.pasta_);
                }
                if (Var.moved == 33) //передвигаю полотенцу
                {
                    Var.moved = 0;
                    move_sprite(Var.poloten_);
                }
                if (Var.moved == 34) //передвигаю шарик
                {
                    Var.moved = 0;
                    move_sprite(Var.sharik_);
                }
                if (Var.moved == 35) //передвигаю лошадь
                {
                    Var.moved = 0;
                    move_sprite(Var.horse_);
                }
                if (Var.moved == 36) //отпускаю шетку
                {
                    Var.moved = 0;
                    Var.pushed = 0;
                    Var.play_task = 2;
                    // Whatever the drop point, release copies the shadow's six values into the
                    // item, so its centre matches the shadow exactly. The bitmap keeps the size it
                    // was scaled to at load, and drawing uses only indexes 4 and 5.
                    save_area(Var.shetka_, Var.ten_shetka);
                    // play_task 2 is set first for every release. It is overwritten with 31 only
                    // when no info is running and the count2 cooldown has expired. Otherwise the
                    // break skips checking() for this call.
                    if (Var.count_info > 0 || count2 > 0) break;
                    Var.play_task = 31;
                    count2 = 20;
                }
                if (Var.moved == 37) //отпускаю пасту
                {
                    Var.moved = 0;
                    Var.pushed = 0;
                    Var.play_task = 2;
                    save_area(Var.pasta_, Var.ten_pasta);
                    if (Var.count_info > 0 || count2 > 0) break;
                    Var.play_task = 32;
                    count2 = 20;
                }
                if (Var.moved == 38) //отпускаю полотенцу
                {
                    Var.moved = 0;
                    Var.pushed = 0;
                    Var.play_task = 2;
                    save_area(Var.poloten_, Var.ten_poloten);
                    if (Var.count_info > 0 || count2 > 0) break;
                    Var.play_task = 33;
                    // The towel message gets a 30-call cooldown instead of 20.
                    count2 = 30;
                }
                if (checking()) //проверяю, есть ли все на тенях
                {
                    // Success waits until Var.count_info has run out. spasibo latches it, so
                    // Var.str_on is raised only once until a mismatch occurs.
                    if (!spasibo && Var.count_info <= 0 )
                    {
                        spasibo = true;
                        Var.str_on = true;
                    }
                }
                else {Var.str_on = false; spasibo = false;}
                break;
        }
        
        //интерактивные обработки
        
        if (Var.count_info_flag)
        {
        	// Here the flag only resets info_part_num; the state is not changed.
        	Var.count_info_flag = false;
            info_part_num = 0;
        }
        if (count1 > 1) count1--;
        else if (count1 == 1)
        {
            juk_sp = false;
            count1 = 0;
        }
        // count2 only blocks repeated release messages; nothing else happens when it expires.
        if (count2 > 1) count2--;
        else if (count2 == 1)
        {
        	count2 = 0;
        }
        return ok;
    }
    
    public void LoadBitmap()
    {
    	// Clearing drawflag and setting state 0 make the next call reinitialize before anything is
    	// drawn.
    	drawflag = false;
    	state = 0;
        fon30 = get_calc_fon(R.drawable.fon30);
    	juck0 = get_calc_sprite(R.drawable.juck2, Var.juck30[0], Var.juck30[1]);
    	juck1 = get_calc_sprite(R.drawable.juck1, Var.juck30[0], Var.juck30[1]);
        ten_shetka = get_calc_sprite(R.drawable.ten_shetka, Var.ten_shetka[0], Var.ten_shetka[1]);
        ten_pasta = get_calc_sprite(R.drawable.ten_pasta, Var.ten_pasta[0], Var.ten_pasta[1]);
        ten_polotentse = get_calc_sprite(R.drawable.ten_polotentse, Var.ten_poloten[0], Var.ten_poloten[1]);
        horse = get_calc_sprite(R.drawable.horse, Var.horse[0], Var.horse[1]);
        pasta = get_calc_sprite(R.drawable.pasta, Var.pasta[0], Var.pasta[1]);
        polotentse = get_calc_sprite(R.drawable.polotentse, Var.poloten[0], Var.poloten[1]);
        sharik = get_calc_sprite(R.drawable.sharik, Var.sharik[0], Var.sharik[1]);
        shetka = get_calc_sprite(R.drawable.shetka, Var.shetka[0], Var.shetka[1]);
    }
    /**
     * drawflag stays true, so LoadBitmap has to run again before the next DrawLevel_3, or the draw
     * calls would get null bitmaps.
     */
    public void RemoveBitmap()
    {
    	fon30 = null;
    	juck0 = null;
    	juck1 = null;
    	horse = null;
    	pasta = null;
    	polotentse = null;
        sharik = null;
        shetka = null;
        ten_pasta = null;
        ten_polotentse = null;
        ten_shetka = null;
    }
	private Bitmap get_calc_fon(int resId)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inPreferredConfig = Bitmap.Config.RGB_565;
	    // Asks for RGB_565 decoding and scales with filtering to Var.fon_Width by Var.disp_heigth.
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
    	// Sprite arrays give the top-left draw corner in indexes 4 and 5.
    	c.drawBitmap(bmp, array[4], array[5], p);
    }
    
    private void save_area(int[] arr_, int[] arr) //сохраняю координаты
    {
        // Copies all six entries in order: width, height, centre x, centre y, left and top. Both
        // arrays need at least six entries.
        for (int i = 0; i < 6; i++) arr_[i] = arr[i];
    }
    
    private void move_sprite(int[] arr) //передвигаю спрайт
    {
        // Centres the sprite on the touch point. For example, an 80 by 60 sprite touched at (200,
        // 300) gets its top-left corner at (160, 270).
        arr[2] = Var.TX; arr[3] = Var.TY;
        arr[4] = arr[2] - arr[0]/2;
        arr[5] = arr[3] - arr[1]/2;
    }
    
    private boolean checking()
    {
        boolean ok = false;
        int count = 0;
        // Only the centres (indexes 2 and 3) are compared. An exact match happens after a release
        // copies the shadow, or if a drag lands on the very same point.
        if (Var.ten_shetka[2] == Var.shetka_[2] && Var.ten_shetka[3] == Var.shetka_[3]) count++;
        if (Var.ten_pasta[2] == Var.pasta_[2] && Var.ten_pasta[3] == Var.pasta_[3]) count++;
        if (Var.ten_poloten[2] == Var.poloten_[2] && Var.ten_poloten[3] == Var.poloten_[3]) count++;
        if (count == 3) ok = true;
        return ok;
    }
}
