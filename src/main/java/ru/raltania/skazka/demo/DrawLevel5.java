/*
 * Runs the watering scene one frame per DrawLevel_5 call. Each call paints the background, window,
 * table, bug, clouds, flowers, watering can and water selected by the bits of flag. It then
 * advances state from Var.pushed touches, Var.moved drags and Var.count_info_flag, and finally
 * ticks four countdowns. LoadBitmap must run first; it resets state to 0 so case 0 sets the scene
 * up. Dropping the can on a flower shows water for 100 frames in state 10, which has no case;
 * count4 then jumps to case 5, 6 or 7, which swaps in that flower's other bitmap. State, timers,
 * flag and bitmaps are static and shared by every instance.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawLevel5 extends Thread {


    /**
     * Size of the water sprite and its centre offset from the can's corner, in units that
     * set_sprite_onrealsprite scales by Var.k.
     */
    public static final int WT_W = 70;
    public static final int WT_H = 90;

    public static final int WT_X = 200;
    public static final int WT_Y = 80;


    /**
     * Scene step: 0 sets up, 1 handles input, 3 and 4 advance narration, 5 to 7 finish a flower,
     * and 10 covers watering with no case of its own.
     */
    private static int state = 0;
    private static int flag = 0;
    private static int info_part_num = 0;
    /**
     * Flower being watered, 1 to 3, read when count4 ends; 0 otherwise.
     */
    private static int flw_num = 0;

    /**
     * Countdowns ticked after the switch: count1 is the bug reaction, count2 the 10-frame cloud
     * swap, count3 a cooldown on touches 53 to 55, and count4 the watering time.
     */
    private static int count1 = 0;
    private static int count2 = 0;
    private static int count3 = 0;
    private static int count4 = 0;
    /**
     * While it is above zero, touch 52 is refused; it is lowered once per cloud swap.
     */
    private static int count_rain = 0;
    /**
     * Which cloud bitmap the next swap shows.
     */
    private static boolean tmp_rain = true;


    /**
     * Water position in the Var layout: elements 0 and 1 hold the size, 2 and 3 the centre, 4 and
     * 5 the drawing corner.
     */
    private static int[] water_ = new int[6];

    private static Bitmap fon50 = null;
    private static Bitmap juck0 = null;
    private static Bitmap juck1 = null;
    private static Bitmap water = null;
    private static Bitmap flower50 = null;
    private static Bitmap flower51 = null;
    private static Bitmap flower52 = null;
    private static Bitmap flower50_ = null;
    private static Bitmap flower51_ = null;
    private static Bitmap flower52_ = null;
    private static Bitmap leyka = null;
    private static Bitmap table = null;
    private static Bitmap window = null;
    private static Bitmap cloud0 = null;
    private static Bitmap cloud1 = null;


    private boolean drawflag = false;
    private boolean juk_sp = false;


    /**
     * Set by cases 5 to 7 as each flower finishes; all three together raise Var.str_on.
     */
    private boolean ok_flw1 = false;
    private boolean ok_flw2 = false;
    private boolean ok_flw3 = false;


    private Resources resources;
    private Canvas canvas;


    public DrawLevel5(Resources res) {
        resources = res;
    }

    /**
     * Drawing uses flag as the previous call left it. ok is never reassigned, so the call returns
     * false.
     */
    public boolean DrawLevel_5(Canvas c) {
        canvas = c;
        boolean ok = false;

        if (drawflag) {

            drawFon(fon50);

            DrawBitmap(window, Var.window50);

            DrawBitmap(table, Var.table);


            if (juk_sp == false) {
                DrawBitmap(juck0, Var.juck50);
            } else {
                if (juk_sp == true) {
                    DrawBitmap(juck1, Var.juck50);
                }
            }


            // Bits 2 and 3 pick one of two cloud bitmaps; after setup the timer keeps exactly one
            // of them set.
            if ((flag & toBitMask(2)) > 0) {

                DrawBitmap(cloud0, Var.cloud50);

            }

            if ((flag & toBitMask(3)) > 0) {

                DrawBitmap(cloud1, Var.cloud50);

            }




            // Bits 5 to 7 show each flower's first bitmap, and bits 8 to 10 show the bitmap that
            // replaces it after watering, at the same position.
            if ((flag & toBitMask(5)) > 0) {

                DrawBitmap(flower50_, Var.flower50);

            }

            if ((flag & toBitMask(6)) > 0) {

                DrawBitmap(flower51_, Var.flower51);

            }



            if ((flag & toBitMask(7)) > 0) {

                DrawBitmap(flower52_, Var.flower52);

            }



            if ((flag & toBitMask(8)) > 0) {

                DrawBitmap(flower50, Var.flower50);

            }

            if ((flag & toBitMask(9)) > 0) {

                DrawBitmap(flower51, Var.flower51);

            }


            if ((flag & toBitMask(10)) > 0) {

                DrawBitmap(flower52, Var.flower52);

            }

            // The movable can at Var.leyka_ is drawn after the flowers, and the water is drawn
            // after the can.
            if ((flag & toBitMask(4)) > 0) {

                DrawBitmap(leyka, Var.leyka_);

            }


            if ((flag & toBitMask(11)) > 0) {

                DrawBitmap(water, water_);

            }




            if ((flag & toBitMask(12)) > 0) {

                DrawBitmap(leyka, Var.leyka);

            }


        }



        switch (state) {

            case 0: {

                Var.count_info_flag = false;
                Var.play_task = 50;
                Var.count_info = 105;
                info_part_num = 1;

                juk_sp = false;

                // Copies the can's home position into Var.leyka_, so drags change a separate array
                // and each restart puts the can back.
                save_area(Var.leyka_, Var.leyka);


                count1 = 0;
                // Starts the cloud swap, which keeps running for the rest of the scene.
                count2 = 10;
                count3 = 0;
                count4 = 0;

                count_rain = 0;
                tmp_rain = true;



                Var.str_on = false;




                Var.polit1 = false;
                Var.polit2 = false;
                Var.polit3 = false;


                ok_flw1 = false;
                ok_flw2 = false;
                ok_flw3 = false;


                Var.pushed = 0;
                Var.moved = 0;

                flw_num = 0;

                flag = 0;

                // Starting layout: first cloud, movable can and the three flowers before watering.
                flag |= toBitMask(0);
                flag |= toBitMask(2);

                flag |= toBitMask(4);
                flag |= toBitMask(5);
                flag |= toBitMask(6);
                flag |= toBitMask(7);

                drawflag = true;

                state = 1;

            }
            break;




            case 1: {


                // Touch 50 starts a 45-call bug reaction. A break inside case 1 leaves the whole
                // switch, skipping the drag handling and the Var.str_on check for this call.
                // Var.pushed is zeroed first, so the touch is still consumed.
                if (Var.pushed == 50) {

                    Var.pushed = 0;

                    if (count1 > 0) {
                        break;
                    } else {

                        juk_sp = true;

                        Var.play_task = 58;
                        count1 = 45;




                    }

                }





                // Touch 52 sets count_rain to 15, which drops by one per swap and snaps to 0 on
                // reaching 1. Repeats are therefore refused for 14 swaps, about 140 calls.
                if (Var.pushed == 52) {


                    Var.pushed = 0;

                    if (count_rain > 0) {
                        break;
                    } else {

                        count_rain = 15;

                        Var.play_task = 53;





                    }

                }



                // Touches 53 to 55 set Var.play_task to 55, 56 or 57, but only after narration
                // ends and outside the 20-call cooldown.
                if (Var.pushed == 53) {


                    Var.pushed = 0;

                    if (count3 > 0) {
                        break;
                    } else {

                        if (info_part_num > 0) {
                            break;
                        } else {

                            Var.play_task = 55;

                            count3 = 20;



                        }
                    }

                }



                if (Var.pushed == 54) {


                    Var.pushed = 0;

                    if (count3 > 0) {
                        break;
                    } else {

                        if (info_part_num > 0) {
                            break;
                        } else {

                            Var.play_task = 56;

                            count3 = 20;



                        }
                    }

                }

                if (Var.pushed == 55) {


                    Var.pushed = 0;

                    if (count3 > 0) {
                        break;
                    } else {

                        if (info_part_num > 0) {
                            break;
                        } else {

                            Var.play_task = 57;

                            count3 = 20;



                        }
                    }

                }




                // Drag 50 moves the can's centre to Var.TX, Var.TY, but not while count4 runs, so
                // the can stays put during watering.
                if (Var.moved == 50) {


                    Var.moved = 0;

                    if (count4 > 0) {
                        break;
                    } else {





                            move_sprite(Var.leyka_,Var.TX,Var.TY);




                    }

                }





                // Drop code 51 puts the can on flower50. Var.polit1 is set at once, so the drop is
                // accepted once per restart, and only after narration ends.
                if (Var.moved == 51) {


                    Var.moved = 0;

                    Var.pushed = 0;



                        if (Var.polit1 == false) {


                            if (info_part_num > 0) {
                                break;
                            } else {



                                // move_sprite takes a centre, and the flower's elements 4 and 5
                                // are passed, so the can's centre lands on the flower's drawing
                                // corner.
                                move_sprite(Var.leyka_, Var.flower50[4], Var.flower50[5]);



                                Var.play_task = 54;

                                Var.polit1 = true;

                                // Places the water relative to the can's new corner. With Var.k at
                                // 1.5 the water is 105 by 135, with its centre 300 right of and
                                // 120 below that corner.
                                set_sprite_onrealsprite(water_, WT_W, WT_H, WT_X, WT_Y, Var.leyka_[4], Var.leyka_[5]);



                                // Decoded again on every drop, at the size just computed.
                                water = get_calc_sprite(R.drawable.water, water_[0], water_[1]);


                                flag |= toBitMask(11); // вода



                                count4 = 100;
                                flw_num = 1;
                                // No case handles 10, so the switch idles while count4 counts
                                // down; the timer section then picks case 5, 6 or 7 from flw_num.
                                state = 10; //поливаем

                            }
                        } else {
                            break;
                        }




                }




        // Still inside case 1. Drops on the second and third flowers repeat the first, each with
        // its own polit flag and flw_num.
        if (Var.moved == 52) {


            Var.moved = 0;

            Var.pushed = 0;



            if (Var.polit2 == false) {

                if (info_part_num > 0) {
                    break;
                } else {



                    move_sprite(Var.leyka_, Var.flower51[4], Var.flower51[5]);



                    Var.play_task = 54;

                    Var.polit2 = true;

                    set_sprite_onrealsprite(water_, WT_W, WT_H, WT_X, WT_Y, Var.leyka_[4], Var.leyka_[5]);



                    water = get_calc_sprite(R.drawable.water, water_[0], water_[1]);


                    flag |= toBitMask(11); // вода



                    count4 = 100;

                    flw_num = 2;
                    state = 10; //поливаем

                }


            } else {
                break;
            }




        }


        if (Var.moved == 53) {


            Var.moved = 0;

            Var.pushed = 0;



            if (Var.polit3 == false) {

                if (info_part_num > 0) {
                    break;
                } else {



                    move_sprite(Var.leyka_, Var.flower52[4], Var.flower52[5]);



                    Var.play_task = 54;

                    Var.polit3 = true;

                    set_sprite_onrealsprite(water_, WT_W, WT_H, WT_X, WT_Y, Var.leyka_[4], Var.leyka_[5]);



                    water = get_calc_sprite(R.drawable.water, water_[0], water_[1]);


                    flag |= toBitMask(11); // вода



                    count4 = 100;

                    flw_num = 3;
                    state = 10; //поливаем

                }


            } else {
                break;
            }




        }



                // Var.str_on is raised only when all three flowers are done and narration is over.
                // It is lowered when any flower is missing, and otherwise left as it was.
                if (ok_flw1 == true && ok_flw2 == true && ok_flw3 == true) {

                    if (info_part_num == 0) {


                        Var.str_on = true;


                    }

                } else {

                    Var.str_on = false;

                }


            }




            break;


            // Cases 3 and 4 start the second and third narration parts; info_part_num records
            // which one is active for the check after the switch.
            case 3: {

                Var.play_task = 51;
                Var.count_info = 85;
                info_part_num = 2;
                state = 1;

            }
            break;


            case 4: {

                Var.play_task = 52;
                Var.count_info = 90;
                info_part_num = 3;
                state = 1;

            }
            break;




            // First flower finished: hides the water, swaps bit 5 for bit 8 and starts the 20-call
            // cooldown on touches 53 to 55. Cases 6 and 7 do the same for the other two flowers.
            case 5: {

                flag &= ~(toBitMask(11));// вода
                flag &= ~(toBitMask(5));// цветок

                flag |= toBitMask(8);// цветок



                ok_flw1 = true;



                Var.play_task = 55;

                count3 = 20;


                flw_num = 0;

                state = 1;

            }
            break;




            case 6: {

                flag &= ~(toBitMask(11));// вода
                flag &= ~(toBitMask(6));// цветок

                flag |= toBitMask(9);// цветок



                ok_flw2 = true;



                Var.play_task = 56;

                count3 = 20;


                flw_num = 0;

                state = 1;

            }
            break;



            case 7: {

                flag &= ~(toBitMask(11));// вода
                flag &= ~(toBitMask(7));// цветок

                flag |= toBitMask(10);// цветок



                ok_flw3 = true;



                Var.play_task = 57;

                count3 = 20;


                flw_num = 0;

                state = 1;

            }
            break;



        } // конец свитча


        // The end-of-part signal acts only once. Part 1 leads to case 3, part 2 leads to case 4,
        // and part 3 sets info_part_num to 0, which enables touches 53 to 55 and drops. Each test
        // sees the value before the next call's case changes it, so only one branch applies.
        if (Var.count_info_flag == true) {
            Var.count_info_flag = false;
            if (info_part_num == 1){

               state = 3;

            }


            if (info_part_num == 2){

                state = 4;

            }


            if (info_part_num == 3) {
                info_part_num = 0;

                state = 1;

            }
        }





        //==============================================================================================
        // отслеживаем таймеры
        //==============================================================================================


        if (count1 > 1) {
            // Each timer steps once per call and is cleared on reaching 1, so a value n set in the
            // switch ends n minus 1 calls later; count4 at 100 finishes watering after 99 calls.
            count1 -= 1;
        } else if (count1 == 1) {
            juk_sp = false;
            count1 = 0;
        }


        if (count2 > 1) {
            count2 -= 1;
        } else if (count2 == 1) {

            // Clears both cloud bits and sets the other one, so the two cloud bitmaps alternate
            // every 10 calls.
            flag &= ~(toBitMask(2) | toBitMask(3));

            if (tmp_rain == true) {

                tmp_rain = false;

                flag |= toBitMask(3);// дождь

            } else {
                if (tmp_rain == false) {

                    tmp_rain = true;

                    flag |= toBitMask(2);// дождь

                }
            }


            count2 = 10;

            count_rain -=1;
            // Reaching 1 snaps the counter to 0; at 0 the decrement gives -1, which also snaps
            // back to 0.
            if (count_rain <= 1){count_rain = 0;}

        }



        if (count3 > 1) {
            count3 -= 1;
        } else if (count3 == 1) {

            count3 = 0;

        }


        if (count4 > 1) {
            count4 -= 1;
        } else if (count4 == 1) {

            count4 = 0;
            // The flower number picks the finishing case for the next call.
            if (flw_num == 1){state = 5;}

            if (flw_num == 2){state = 6;}

            if (flw_num == 3){state = 7;}

        }



        return ok;
    }



    //=============================================================================================
    //загрузка и очистка
    //=============================================================================================

    public void LoadBitmap() {

        // Sends the next DrawLevel_5 call to case 0. Call this before drawing, since the frames
        // need these bitmaps.
        state = 0;
        flag = 0;



        fon50 = get_calc_fon(R.drawable.fon20);



        juck0 = get_calc_sprite(R.drawable.juck2,Var.juck40[0],Var.juck40[1]);
        juck1 = get_calc_sprite(R.drawable.juck1,Var.juck40[0],Var.juck40[1]);

        table = get_calc_sprite(R.drawable.table50,Var.table[0],Var.table[1]);

        window = get_calc_sprite(R.drawable.window,Var.window[0],Var.window[1]);

        cloud0 = get_calc_sprite(R.drawable.cloud0,Var.cloud50[0],Var.cloud50[1]);
        cloud1 = get_calc_sprite(R.drawable.cloud1,Var.cloud50[0],Var.cloud50[1]);


        flower50 = get_calc_sprite(R.drawable.fl50,Var.flower50[0],Var.flower50[1]);
        flower51 = get_calc_sprite(R.drawable.fl51,Var.flower51[0],Var.flower51[1]);
        flower52 = get_calc_sprite(R.drawable.fl52,Var.flower52[0],Var.flower52[1]);




        flower50_ = get_calc_sprite(R.drawable.fl50_,Var.flower50[0],Var.flower50[1]);
        flower51_ = get_calc_sprite(R.drawable.fl51_,Var.flower51[0],Var.flower51[1]);
        flower52_ = get_calc_sprite(R.drawable.fl52_,Var.flower52[0],Var.flower52[1]);



        leyka = get_calc_sprite(R.drawable.leyka,Var.leyka[0],Var.leyka[1]);




    }

    /**
     * Releases every bitmap this class loads, including the water decoded during drops.
     */
    public void RemoveBitmap() {

        fon50 = null;

        juck0 = null;
        juck1 = null;



        water = null;


        table = null;
        window = null;

        cloud0 = null;
        cloud1 = null;

        flower50 = null;
        flower51 = null;
        flower52 = null;



        flower50_ = null;
        flower51_ = null;
        flower52_ = null;


        leyka = null;



    }

    //=============================================================================================
    //загрузка спрайтов и фона
    //==============================================================================================


    private Bitmap get_calc_fon(int resource_id) {
        BitmapFactory.Options opt = new BitmapFactory.Options();  // вспомогательный объект для конвертации
        // RGB_565 uses 2 bytes per pixel and has no alpha channel.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;


        Bitmap bitmap_ = BitmapFactory.decodeResource(resources, resource_id, opt);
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
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(bmp, sprite[4], sprite[5], paint);

    }

    private int toBitMask(int data) {
        return 1 << data;
    }

    private void save_area(int back_[],int start_[]) {

        // Copies all six elements: size, centre and drawing corner.
        for (int i = 0;i<6;i++) {
            back_[i] = start_[i];
        }

    }

    private void move_sprite(int sprite[],int x,int y) {


        sprite[2] = x;
        sprite[3] = y;

        // The corner is the centre minus half the size, using integer halving; a width of 80 and
        // height of 60 at 300, 200 gives a corner of 260, 170.
        sprite[4] = sprite[2]-sprite[0]/2;
        sprite[5] = sprite[3]-sprite[1]/2;


    }

    private static void set_sprite_onrealsprite(int sprite[], int sprite_w, int sprite_h, int spr_x, int spr_y, int real_x, int real_y) {

        // Scales the size and offset by Var.k with rounding, adds the offset to the real point,
        // and derives the corner the same way move_sprite does.
        sprite[0] = (int) Math.round(Var.k*sprite_w);
        sprite[1] = (int) Math.round(Var.k*sprite_h);
        sprite[2] = (int) Math.round(Var.k*spr_x)+real_x;
        sprite[3] = (int) Math.round(Var.k*spr_y)+real_y;
        sprite[4] = sprite[2]-sprite[0]/2;
        sprite[5] = sprite[3]-sprite[1]/2;


    }




}
