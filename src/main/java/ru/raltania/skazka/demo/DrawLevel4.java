/*
 * Runs one scene of the tale one frame per DrawLevel_4 call. Each call first paints the
 * background, the bug and the food items selected by the bits of flag. It then advances state from
 * the touch codes in Var.pushed and the end-of-part signal in Var.count_info_flag, and finally
 * ticks the bug timer. LoadBitmap must run first, because it decodes the bitmaps and resets state
 * to 0 so the next frame sets the scene up again. Case 1 moves a touched food onto the
 * Var.predmet_ spot, and cases 3 and 4 step through the narration parts. State, flag and the
 * bitmaps are static, so every instance shares them.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawLevel4 extends Thread {


    /**
     * Scene step for the switch: 0 sets up, 1 handles touches, 3 and 4 advance the narration;
     * LoadBitmap resets it to 0.
     */
    private static int state = 0;
    /**
     * Draw bits built with toBitMask: 2 to 8 show each food at its own place, 9 to 15 show the
     * same foods on the Var.predmet_ spot, and 16 and 17 show kasha and milk at Var.kasha_ and
     * Var.milk_. For example, kasha on the spot means bit 2 is clear and bit 9, value 512, is set.
     */
    private static int flag = 0;
    /**
     * Narration part in progress: 1 after case 0, 2 after case 3, 0 after case 4. Touches start
     * bug reactions only when it is 0.
     */
    private static int info_part_num = 0;
    /**
     * Frames left in a bug reaction; while it is above zero, touches are consumed but ignored.
     */
    private static int count1 = 0;


    private static Bitmap fon40 = null;
    private static Bitmap juck0 = null;
    private static Bitmap juck1 = null;
    private static Bitmap kasha = null;
    private static Bitmap milk = null;
    private static Bitmap arbuz = null;
    private static Bitmap luk = null;
    private static Bitmap ribka = null;
    private static Bitmap pirog = null;
    private static Bitmap pomidory = null;

    /**
     * Instance field that stays false until case 0 first runs, so the very first call draws
     * nothing.
     */
    private boolean drawflag = false;
    private boolean juk_sp = false;

    /**
     * Set by the kasha touch and the milk touch respectively, and cleared together by any other
     * food touch, so kasha then milk, or milk then kasha, unlocks the final layout.
     */
    private boolean ok_kasha = false;
    private boolean ok_milk = false;

    private Resources resources;
    private Canvas canvas;


    public DrawLevel4(Resources res) {
        resources = res;
    }

    /**
     * Drawing uses flag as the previous call left it, so a change the switch makes shows on the
     * next frame. ok is never reassigned, so the call returns false.
     */
    public boolean DrawLevel_4(Canvas c) {
        canvas = c;
        boolean ok = false;

        if (drawflag) {

            drawFon(fon40);
            if (juk_sp == false) {
                DrawBitmap(juck0, Var.juck40);
            } else {
                if (juk_sp == true) {
                    DrawBitmap(juck1, Var.juck40);
                }
            }

            // Foods at their own places are drawn first, so the spot and the final positions paint
            // over them.
            if ((flag & toBitMask(2)) > 0) {
                DrawBitmap(kasha, Var.kasha);
            }
            if ((flag & toBitMask(3)) > 0) {
                DrawBitmap(milk, Var.milk);
            }
            if ((flag & toBitMask(4)) > 0) {
                DrawBitmap(arbuz, Var.arbuz);
            }
            if ((flag & toBitMask(5)) > 0) {
                DrawBitmap(luk, Var.luk);
            }
            if ((flag & toBitMask(6)) > 0) {
                DrawBitmap(ribka, Var.ribka);
            }
            if ((flag & toBitMask(7)) > 0) {
                DrawBitmap(pirog, Var.pirog);
            }
            if ((flag & toBitMask(8)) > 0) {
                DrawBitmap(pomidory, Var.pomidory);
            }

            // Each touch handler rebuilds flag with at most one of bits 9 to 15 set, so only one
            // food at a time sits on the spot.
            if ((flag & toBitMask(9)) > 0) {

                DrawBitmap(kasha, Var.predmet_);

            }
            if ((flag & toBitMask(10)) > 0) {

                DrawBitmap(milk, Var.predmet_);

            }
            if ((flag & toBitMask(11)) > 0) {

                DrawBitmap(arbuz, Var.predmet_);

            }
            if ((flag & toBitMask(12)) > 0) {

                DrawBitmap(luk, Var.predmet_);

            }
            if ((flag & toBitMask(13)) > 0) {

                DrawBitmap(ribka, Var.predmet_);

            }
            if ((flag & toBitMask(14)) > 0) {

                DrawBitmap(pirog, Var.predmet_);

            }
            if ((flag & toBitMask(15)) > 0) {

                DrawBitmap(pomidory, Var.predmet_);

            }


            if ((flag & toBitMask(16)) > 0) {

                DrawBitmap(kasha, Var.kasha_);

            }


            if ((flag & toBitMask(17)) > 0) {

                DrawBitmap(milk, Var.milk_);

            }


        }


        switch (state) {

            case 0: {

                // Clears any pending end-of-part signal, then writes the opening values to
                // Var.play_task and Var.count_info.
                Var.count_info_flag = false;
                Var.play_task = 40;
                Var.count_info = 93;
                info_part_num = 1;
                count1 = 0;

                juk_sp = false;

                ok_kasha = false;
                ok_milk = false;

                Var.pushed = 0;
                Var.str_on = false;
                flag = 0;
                flag |= toBitMask(0);
                flag |= toBitMask(2);
                flag |= toBitMask(3);
                flag |= toBitMask(4);
                flag |= toBitMask(5);
                flag |= toBitMask(6);
                flag |= toBitMask(7);
                flag |= toBitMask(8);

                drawflag = true;

                state = 1;

            }
            break;


            case 1: {


                // Touch 40 is the bug: it starts a 45-frame reaction unless one is already
                // running. Every handler zeroes Var.pushed first, so a touch is consumed once even
                // when it is ignored.
                if (Var.pushed == 40) {
                    Var.pushed = 0;
                    if (count1 > 0) {

                    } else {
                        Var.play_task = 49;
                        juk_sp = true;
                        count1 = 45;
                    }
                }


                // Touch 41, kasha: flag is rebuilt from scratch, which returns whatever was on the
                // spot to its place and moves kasha there (bit 2 off, bit 9 on). ok_milk is kept.
                if (Var.pushed == 41) {

                    Var.pushed = 0;

                    if (count1 > 0) {

                    } else {

                        flag = 0;
                        flag |= toBitMask(0);
                        flag |= toBitMask(3);
                        flag |= toBitMask(4);
                        flag |= toBitMask(5);
                        flag |= toBitMask(6);
                        flag |= toBitMask(7);
                        flag |= toBitMask(8);
                        flag |= toBitMask(9);


                        ok_kasha = true;

                        Var.str_on = false;

                        // Var.play_task stays 3 while narration runs; once info_part_num is 0,
                        // this food's own task and a 25-frame bug reaction replace it.
                        Var.play_task = 3;

                        if (info_part_num == 0) {
                            Var.play_task = 42;
                            count1 = 25;
                            juk_sp = true;
                        }

                    }
                }




                // Touch 42, milk: same pattern with bit 3 off and bit 10 on, keeping ok_kasha.
                if (Var.pushed == 42) {

                    Var.pushed = 0;
                    if (count1 > 0) {

                    } else {

                        flag = 0;
                        flag |= toBitMask(0);
                        flag |= toBitMask(2);
                        flag |= toBitMask(4);
                        flag |= toBitMask(5);
                        flag |= toBitMask(6);
                        flag |= toBitMask(7);
                        flag |= toBitMask(8);
                        flag |= toBitMask(10);

                        ok_milk = true;

                        Var.str_on = false;

                        Var.play_task = 3;

                        if (info_part_num == 0) {
                            Var.play_task = 43;
                            count1 = 20;
                            juk_sp = true;
                        }


                    }
                }

                // Touches 43 to 47 move arbuz, luk, ribka, pirog or pomidory to the spot and clear
                // both ok flags, so a half-built kasha and milk pair must be chosen again.
                if (Var.pushed == 43) {

                    Var.pushed = 0;
                    if (count1 > 0) {

                    } else {

                        flag = 0;
                        flag |= toBitMask(0);
                        flag |= toBitMask(2);
                        flag |= toBitMask(3);
                        flag |= toBitMask(5);
                        flag |= toBitMask(6);
                        flag |= toBitMask(7);
                        flag |= toBitMask(8);
                        flag |= toBitMask(11);

                        ok_kasha = false;
                        ok_milk = false;

                        Var.str_on = false;

                        Var.play_task = 3;

                        if (info_part_num == 0) {
                            Var.play_task = 44;
                            count1 = 55;
                            juk_sp = true;
                        }


                    }
                }


                if (Var.pushed == 44) {

                    Var.pushed = 0;
                    if (count1 > 0) {

                    } else {

                        flag = 0;
                        flag |= toBitMask(0);
                        flag |= toBitMask(2);
                        flag |= toBitMask(3);
                        flag |= toBitMask(4);
                        flag |= toBitMask(6);
                        flag |= toBitMask(7);
                        flag |= toBitMask(8);
                        flag |= toBitMask(12);

                        ok_kasha = false;
                        ok_milk = false;

                        Var.str_on = false;

                        Var.play_task = 3;

                        if (info_part_num == 0) {
                            Var.play_task = 45;
                            count1 = 45;
                            juk_sp = true;
                        }


                    }
                }


                if (Var.pushed == 45) {

                    Var.pushed = 0;
                    if (count1 > 0) {

                    } else {

                        flag = 0;
                        flag |= toBitMask(0);
                        flag |= toBitMask(2);
                        flag |= toBitMask(3);
                        flag |= toBitMask(4);
                        flag |= toBitMask(5);
                        flag |= toBitMask(7);
                        flag |= toBitMask(8);
                        flag |= toBitMask(13);

                        ok_kasha = false;
                        ok_milk = false;

                        Var.str_on = false;

                        Var.play_task = 3;

                        if (info_part_num == 0) {
                            Var.play_task = 46;
                            count1 = 45;
                            juk_sp = true;
                        }


                    }
                }


                if (Var.pushed == 46) {

                    Var.pushed = 0;
                    if (count1 > 0) {

                    } else {

                        flag = 0;
                        flag |= toBitMask(0);
                        flag |= toBitMask(2);
                        flag |= toBitMask(3);
                        flag |= toBitMask(4);
                        flag |= toBitMask(5);
                        flag |= toBitMask(6);
                        flag |= toBitMask(8);
                        flag |= toBitMask(14);

                        ok_kasha = false;
                        ok_milk = false;

                        Var.str_on = false;

                        Var.play_task = 3;

                        if (info_part_num == 0) {
                            Var.play_task = 47;
                            count1 = 45;
                            juk_sp = true;
                        }


                    }
                }


                if (Var.pushed == 47) {

                    Var.pushed = 0;
                    if (count1 > 0) {

                    } else {

                        flag = 0;
                        flag |= toBitMask(0);
                        flag |= toBitMask(2);
                        flag |= toBitMask(3);
                        flag |= toBitMask(4);
                        flag |= toBitMask(5);
                        flag |= toBitMask(6);
                        flag |= toBitMask(7);
                        flag |= toBitMask(15);

                        ok_kasha = false;
                        ok_milk = false;

                        Var.str_on = false;

                        Var.play_task = 3;

                        if (info_part_num == 0) {
                            Var.play_task = 48;
                            count1 = 40;
                            juk_sp = true;
                        }


                    }
                }


                // Checked on every frame of case 1. When both flags are set, no reaction is
                // running and narration is over, flag becomes the final layout and Var.str_on is
                // raised. The flags stay set, so a later kasha or milk touch rebuilds flag only
                // until its reaction timer ends; this block then restores the final layout.
                if (ok_kasha == true && ok_milk == true) {

                    if (count1 == 0) {

                        if (info_part_num == 0) {

                            Var.str_on = true;

                            flag = 0;
                            flag |= toBitMask(0);
                            flag |= toBitMask(4);
                            flag |= toBitMask(5);
                            flag |= toBitMask(6);
                            flag |= toBitMask(7);
                            flag |= toBitMask(8);
                            flag |= toBitMask(16);
                            flag |= toBitMask(17);



                        }


                    }

                }


            }
            break;


            // Second narration part; info_part_num 2 makes the next end signal lead to case 4.
            case 3: {

                info_part_num = 2;
                Var.count_info = 80;
                Var.play_task = 41;
                state = 1;

            }
            break;

            case 4: {
                info_part_num = 0;
                state = 1;
            }



        } // конец свитча


        // The end-of-part signal is cleared here so it acts only once. info_part_num still holds
        // the part that just ended, so 1 leads to case 3 and 2 leads to case 4.
        if (Var.count_info_flag == true) {
            Var.count_info_flag = false;
            if (info_part_num == 1){

                state = 3;

            }

            if (info_part_num == 2){

                state = 4;

            }


            // Both branches leave info_part_num at 2; case 4 sets it to 0 on the next call.
            info_part_num = 2;
        }


        //==============================================================================================
        // отслеживаем таймеры
        //==============================================================================================


        if (count1 > 1) {
            // Steps once per call; at 1 it drops to 0 and restores the first bug bitmap, so a 45
            // set in the switch clears 44 calls later.
            count1 -= 1;
        } else if (count1 == 1) {
            juk_sp = false;
            count1 = 0;
        }



        return ok;
    }



    //=============================================================================================
    //загрузка и очистка
    //=============================================================================================

    public void LoadBitmap() {

        // Sends the next DrawLevel_4 call to case 0. Call this before drawing, since the frames
        // need these bitmaps.
        state = 0;
        flag = 0;



        fon40 = get_calc_fon(R.drawable.fon40);



        // Each sprite is scaled to elements 0 and 1 of its Var position array, whose elements 4
        // and 5 give the corner DrawBitmap uses. Both bug bitmaps share Var.juck40's size, so
        // swapping them keeps the sprite aligned.
        juck0 = get_calc_sprite(R.drawable.juck3,Var.juck40[0],Var.juck40[1]);
        juck1 = get_calc_sprite(R.drawable.juck1,Var.juck40[0],Var.juck40[1]);

        kasha = get_calc_sprite(R.drawable.kasha,Var.kasha[0],Var.kasha[1]);
        milk = get_calc_sprite(R.drawable.milk,Var.milk[0],Var.milk[1]);
        arbuz = get_calc_sprite(R.drawable.arbuz,Var.arbuz[0],Var.arbuz[1]);

        luk = get_calc_sprite(R.drawable.luk,Var.luk[0],Var.luk[1]);
        ribka = get_calc_sprite(R.drawable.ribka,Var.ribka[0],Var.ribka[1]);
        pirog = get_calc_sprite(R.drawable.pirog,Var.pirog[0],Var.pirog[1]);
        pomidory = get_calc_sprite(R.drawable.pomidory,Var.pomidory[0],Var.pomidory[1]);






    }

    public void RemoveBitmap() {

        // Only the background and bug bitmaps are released; the food bitmaps stay referenced until
        // the next LoadBitmap replaces them.
        fon40 = null;

        juck0 = null;
        juck1 = null;


    }

    //=============================================================================================
    //загрузка спрайтов и фона
    //==============================================================================================


    private Bitmap get_calc_fon(int resource_id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();  // вспомогательный объект для конвертации
        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;


        Bitmap bitmap_ = BitmapFactory.decodeResource(resources, resource_id, opt);
        // Stretches the image to Var.fon_Width by Var.disp_heigth without keeping the aspect
        // ratio; true turns on filtering.
        return Bitmap.createScaledBitmap(bitmap_, Var.fon_Width, Var.disp_heigth, true);
    }

    private Bitmap get_calc_sprite(int resource_id,int width, int height) {
        BitmapFactory.Options opt = new BitmapFactory.Options();  // вспомогательный объект для конвертации
        opt.inPreferredConfig = Bitmap.Config.RGB_565;


        Bitmap bitmap_ = BitmapFactory.decodeResource(resources, resource_id, opt);
        return Bitmap.createScaledBitmap(bitmap_, width, height, true);


    }




    private void drawFon(Bitmap spr) {
        canvas.drawBitmap(spr, Var.fon_X, 0, null);
    }

    private void DrawBitmap(Bitmap bmp, int[] sprite) {
        // A new Paint with anti-aliasing, filtering and dithering is built on every call.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(bmp, sprite[4], sprite[5], paint);

    }

    private int toBitMask(int data) {
        // The bits used here go up to 17 (toBitMask(17) is 131072), all below the sign bit, so the
        // '> 0' tests on flag hold.
        return 1 << data;
    }


}
