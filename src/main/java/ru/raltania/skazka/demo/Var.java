/*
 * Holds the app's shared state as public static fields that other classes read and write directly.
 * These include flags such as drw_flag, which GameView checks before starting its draw thread,
 * screen and touch values, fixed layout sizes and positions, and one int array per on-screen
 * object. Touch reads indices 0 to 3 of those arrays as width, height, centre x and centre y of a
 * hit area, and its get_touched ids select them, including rows of the six-by-six arrays. All
 * fields are static, so values persist across Activity and view recreation for as long as the
 * process lives. Nothing here coordinates writes from different threads.
 */
package ru.raltania.skazka.demo;

import android.app.Application;

public class Var extends Application {
    public static boolean active = false;
    /**
     * Read by GameView.surfaceCreated: while it is true, no new DrawThread is created there.
     */
    public static boolean drw_flag = false;

    /**
     * Both start at 0 and hold no screen size until another class assigns them.
     */
    public static int disp_heigth = 0;
    public static int disp_width = 0;
    public static int SetScene = 0;
    public static int play_task = 0;
    public static int pushed = 0;
    public static int moved = 0;
    public static boolean sounds_loaded = false;
    public static boolean reset_pushed = false;

    public static int TX = 0;
    public static int TY = 0;


    /**
     * Size pairs like these are full widths and heights. Passed through Touch as a scan size, 110
     * halves to 55, giving a hit box 110 pixels wide centred on the object.
     */
    public static final int BT_W = 110;
    public static final int BT_H = 110;

    //подэкранные кнопки в игровом режиме
    public static final int MB_W = 130;
    public static final int MB_H = 130;

    public static final int SH_W = 200;
    public static final int SH_H = 130;

    public static final int TOY_W = 200;
    public static final int TOY_H = 130;

    /**
     * Two x values 225 apart and three y values 153 apart.
     */
    public static final int SH_AREA_X1 = 112;
    public static final int SH_AREA_X2 = 337;

    public static final int SH_AREA_Y1 = 77;
    public static final int SH_AREA_Y2 = 230;
    public static final int SH_AREA_Y3 = 383;

    public static final int B_X = 50;
    public static final int B_Y = 10;

    public static final int BT_W_ = 130;
    public static final int BT_H_ = 130;

    public static final int OK_W = 80;
    public static final int OK_H = 80;

    /**
     * SHET, POLT, PAST and SHAR share y 120, with x 256, 512, 768 and 1024, steps of 256 across
     * the 1280 of fon_w.
     */
    public static final int SHAR_X = 1024;
    public static final int SHAR_Y = 120;

    public static final int SHET_X = 256;
    public static final int SHET_Y = 120;

    public static final int POLT_X = 512;
    public static final int POLT_Y = 120;

    public static final int PAST_X = 768;
    public static final int PAST_Y = 120;

    public static final int HORS_X = 256;
    public static final int HORS_Y = 350;

    public static final int VK_X = 330;
    public static final int VK_Y = 275;

    public static final int VK_W = 80;
    public static final int VK_H = 80;

    public static final int FB_X = 440;

    public static final int PAN_W = 1280;
    public static final int PAN_H = 160;

    public static final int PANBTN_W = 113;
    public static final int PANBTN_H = 113;

    public static final int PANB_W = 100;
    public static final int PANB_H = 100;

    public static final int STR_X = 1060;
    public static final int STR_Y = 630;

    public static final int STR_W = 130;
    public static final int STR_H = 130;

    public static final int JUK1_X = 1000;
    public static final int JUK1_Y = 410;

    /**
     * 185 is odd: as a scan width it halves to 92, giving a box 184 columns wide.
     */
    public static final int JUK1_W = 185;
    public static final int JUK1_H = 290;

    public static final int JUK2_X = 470;
    public static final int JUK2_Y = 440;

    public static final int JUK4_X = 880;
    public static final int JUK4_Y = 400;

    public static final int PRED_X = 580;
    public static final int PRED_Y = 320;

    public static final int MILK_X = 500;
    public static final int MILK_Y = 320;

    public static final int KASHA_X = 710;
    public static final int KASHA_Y = 320;


    /**
     * Declared double, so an int divided by them keeps its fraction: 1920 / fon_w is 1.5, where
     * int division would give 1. The 1280 by 720 pair is the 16:9 noted at fon_Width.
     */
    public static final double fon_w = 1280;
    public static final double fon_h = 720;


    public static final int MIRB_W = 590;
    public static final int MIRB_H = 200;

    public static final int BEL_W = 140;
    public static final int BEL_H = 140;

    public static final int BAD_X = 470;
    public static final int BAD_Y = 480;

    public static final int BAD_W = 700;
    public static final int BAD_H = 350;

    public static final int MIRB_X = 295;
    public static final int MIRB_Y = 470;

    public static final int REKL_X = 295;
    public static final int REKL_Y = 640;

    public static final int REKL_W = 590;
    public static final int REKL_H = 100;

    public static final int SQ_X = 690;
    public static final int SQ_Y = 410;

    public static final int SQ_W = 246;
    public static final int SQ_H = 294;

    public static final int GR_W = 140;
    public static final int GR_H = 140;


    public static final int MAK_X = 400;
    public static final int MAK_Y = 400;

    public static final int MAK_W = 340;
    public static final int MAK_H = 680;

    public static final int CLOCK_X = 320;
    public static final int CLOCK_Y = 120;

    public static final int CLOCK_W = 210;
    public static final int CLOCK_H = 230;

    public static final int BALL_X = 950;
    public static final int BALL_Y = 530;

    /**
     * BALL_H 115 is odd: as a scan height it halves to 57, covering 114 rows.
     */
    public static final int BALL_W = 118;
    public static final int BALL_H = 115;

    public static final int CLOUD_X = 880;
    public static final int CLOUD_Y = 160;

    public static final int CLOUD_W = 160;
    public static final int CLOUD_H = 160;

    public static final int BALL0_X = 120;
    /**
     * Negative positions are valid for Touch's box test. A centre of -30 with height 520 accepts y
     * from -290 to 229.
     */
    public static final int BALL0_Y = -30;

    public static final int BALL0_W = 540;
    public static final int BALL0_H = 520;

    public static final int BALL1_W = 540;
    public static final int BALL1_H = 520;


    public static final int WIN_X = 880;
    public static final int WIN_Y = 160;

    public static final int WIN_W = 450;
    public static final int WIN_H = 300;


    /**
     * SP6 x values are 200 apart, and the y values 67, 200 and 333 are 133 apart.
     */
    public static final int SP6_X1 = 100;
    public static final int SP6_X2 = 300;

    public static final int SP6_Y1 = 67;
    public static final int SP6_Y2 = 200;
    public static final int SP6_Y3 = 333;

    public static final int SP6_W = 400;
    public static final int SP6_H = 400;

    /**
     * SP7 x values step by 30, while all three y values equal 225, half of SP7_H 450.
     */
    public static final int SP7_X1 = 30;
    public static final int SP7_X2 = 60;
    public static final int SP7_X3 = 90;

    public static final int SP7_Y1 = 225;
    public static final int SP7_Y2 = 225;
    public static final int SP7_Y3 = 225;

    public static final int SP7_W = 120;
    public static final int SP7_H = 450;

    public static final int PEN_W = 60;
    public static final int PEN_H = 450;

    public static final int SHKAF_W = 450;
    public static final int SHKAF_H = 450;

    public static final int ROM_W = 170;
    public static final int ROM_H = 250;

    public static final int TABL_X = 840;
    public static final int TABL_Y = 570;

    public static final int TABL_W = 500;
    public static final int TABL_H = 250;


    public static final int LEYKA_W = 160;
    public static final int LEYKA_H = 150;


    public static final int FLW3_X = 1018;
    public static final int FLW3_Y = 300;

    public static final int FLW2_X = 858;
    public static final int FLW2_Y = 305;

    public static final int FLW_W = 300;
    public static final int FLW_H = 400;

    public static final int FLW1_X = 678;
    public static final int FLW1_Y = 300;


    public static final int SUN_W = 200;
    public static final int SUN_H = 200;

    public static final int SHOE_W = 150;
    public static final int SHOE_H = 150;

    public static final int SHOE_W_ = 220;
    public static final int SHOE_H_ = 220;

    public static final int RAD0_W = 600;
    public static final int RAD0_H = 320;

    public static final int RAD0_X = 860;
    public static final int RAD0_Y = 510;

    public static final int U200_W = 200;
    public static final int U200_H = 200;

    public static final int U210_W = 210;
    public static final int U210_H = 210;

    public static final int RAD1_W = 800;
    public static final int RAD1_H = 430;

    public static final int OD_W = 170;
    public static final int OD_H = 250;

    public static final int POS_RES_X = 545;
    public static final int POS_RES_Y = 145;

    public static final int TV_X = 550;

    public static final int SAP_X = 92;
    public static final int SAP_Y = 274;

    public static final int SAP_W = 100;
    public static final int SAP_H = 40;


    public static final int SET_CANCEL_X = 555;
    public static final int SET_CANCEL_Y = 30;
    public static final int SET_CANCEL_W = 70;
    public static final int SET_CANCEL_H = 70;


    public static final int SET_PANEL_W = 590;
    public static final int SET_PANEL_H = 722;

    public static double k = 0.0;


    public static int state_br = 0;


    public static int count_info = 0;
    public static boolean count_info_flag = false;

    /**
     * Starts at 1, while the other counters here start at 0.
     */
    public static int current_level = 1;
    public static int res_pushed = 0;


    public static int sx = 0;  //(исходное) положение х перемещаемого объекта
    public static int sy = 0;  //(исходное) положение y перемещаемого объекта


    public static int music_flag = 1; //0-1

    public static int fon_Width = 0; //720 (высота экрана) *16/9 = 1280 // это то, если горизонтальный
    public static int fon_X = 0;


    /**
     * Object arrays of length 6. Touch reads entries 0 to 3 as width, height, centre x and centre
     * y and does not read entries 4 and 5. They start zeroed, so until filled their hit areas have
     * size 0 and never match.
     */
    public static int[] butt_1 = new int[6];     //кнопки в игровом режиме показать правила
    public static int[] butt_2 = new int[6];    //бабайкинкающая трава
    public static int[] set_panel = new int[6]; //там все выезжает (невидимый макет)
    /**
     * Only four entries, enough for Touch's reads; reading index 4 or 5 would throw.
     */
    public static int[] set_cancel_area = new int[4]; //сброс настроек

    /**
     * ok, vk1, tw1 and fb1 answer Touch ids 7, 3, 4 and 5, and mirb and rekl answer 8 and 9.
     * butt_1, butt_2 and set_cancel_area answer 1, 2 and 6.
     */
    public static int[] ok = new int[6]; //кнопка ОК на настроечной плашечке
    public static int[] vk1 = new int[6];
    public static int[] tw1 = new int[6];
    public static int[] fb1 = new int[6];
    public static int[] mirb = new int[6];

    public static int[] rekl = new int[6];


//  это стандартная панель управления

    public static int[] pan_btn = new int[6];    //тигр который жмет на кнопку вызова настроечной плашечки

    /**
     * pan_btn, str, music_set, home and level answer Touch ids 200 to 204, in that order.
     */
    public static int[] str = new int[6];      //стрелка в меню переключения экранов

    public static boolean str_on = false;

    public static boolean pan_state = false; //выбрана ли конкретная страница.. если да, то можно выбрать уровень

    public static int[] music_set = new int[6];  //настройки музыки и настроечный отвал в панели управления

    public static int[] home = new int[6];  //(переход в игру) в панели управления

    public static int[] level = new int[6]; //тигр, вызывающий переход на другие уровни в группе экранов



//  это фон1

    public static int[] fon_10 = new int[6]; //просто лампочка на фоне 1

    /**
     * juck10 and mak answer Touch ids 10 and 11.
     */
    public static int[] juck10 = new int[6]; //лавка в сцене 1

    public static int[] mak = new int[6]; //рогатка в сцене 1


//  это фон2

    public static int[] squirrel = new int[6]; //яблоко в сцене 2

    /**
     * juck20, clock, ball and cloud answer Touch ids 20 to 23. squirrel, window and bad have no
     * Touch id.
     */
    public static int[] juck20 = new int[6]; //просто лягушка в сцене 2

    public static int[] clock = new int[6]; //часы в сцене 2

    public static int[] ball = new int[6]; //шарик в сцене 2

    public static int[] cloud = new int[6]; //облачко в сцене 2

    public static int[] window = new int[6]; //окошко в сцене 2

    public static int[] bad = new int[6];


//  это фон3

    public static int[] juck30 = new int[6];

    /**
     * Of these pairs Touch uses the underscored arrays: ids 30 to 35 pick juck30, shetka_, pasta_,
     * poloten_, sharik_ and horse_. Ids 36 to 38 pick ten_shetka, ten_pasta and ten_poloten.
     */
    public static int[] sharik = new int[6];

    public static int[] sharik_ = new int[6];

    public static int[] shetka = new int[6];

    public static int[] shetka_ = new int[6];

    public static int[] poloten = new int[6];

    public static int[] poloten_ = new int[6];

    public static int[] pasta = new int[6];

    public static int[] pasta_ = new int[6];

    public static int[] horse = new int[6];

    public static int[] horse_ = new int[6];


    public static int[] ten_shetka = new int[6];

    public static int[] ten_pasta = new int[6];

    public static int[] ten_poloten = new int[6];


    /**
     * juck40, kasha and milk answer Touch ids 40 to 42. kasha_ and milk_ have no Touch id.
     */
    public static int[] juck40 = new int[6];

    public static int[] kasha = new int[6];
    public static int[] kasha_ = new int[6];

    public static int[] milk = new int[6];
    public static int[] milk_ = new int[6];

    /**
     * arbuz, luk, ribka, pirog and pomidory answer Touch ids 43 to 47.
     */
    public static int[] arbuz = new int[6];

    public static int[] luk = new int[6];

    public static int[] ribka = new int[6];

    public static int[] pirog = new int[6];

    public static int[] pomidory = new int[6];

    public static int[] predmet_ = new int[6];

    public static boolean polit1 = false;

    public static boolean polit2 = false;

    public static boolean polit3 = false;



    /**
     * juck50, leyka_, cloud50, flower50, flower51 and flower52 answer Touch ids 50 to 55. leyka
     * without the underscore has no Touch id.
     */
    public static int[] juck50 = new int[6];

    public static int[] table = new int[6];

    public static int[] window50 = new int[6];

    public static int[] cloud50 = new int[6];

    public static int[] leyka = new int[6];
    public static int[] leyka_ = new int[6];


    public static int[] flower50 = new int[6];

    public static int[] flower51 = new int[6];

    public static int[] flower52 = new int[6];




    public static int[] cab_place = new int[6];
    /**
     * toynum has two entries, unlike the six-entry object arrays.
     */
    public static int[] toynum = new int[2];

    public static int[] shkaf = new int[6];

    /**
     * Six rows of six ints: place[i] is one object's array, picked in Touch by id 610 + i.
     */
    public static int[][] place = new int[6][6];

    public static int[] source_place60 = new int[6];

    /**
     * toy_[i] answers Touch id 600 + i; toy has no Touch id.
     */
    public static int[][] toy = new int[6][6];
    public static int[][] toy_ = new int[6][6];


    public static int[] source_place70 = new int[6];
    /**
     * pencil_[i] and ten_pencil[i] answer Touch ids 700 + i and 710 + i; pencil has no Touch id.
     */
    public static int[][] pencil = new int[6][6];
    public static int[][] pencil_ = new int[6][6];
    public static int[][] ten_pencil = new int[6][6];






    /**
     * juck80 answers Touch id 85.
     */
    public static int[] juck80 = new int[6];

    public static int[] window80 = new int[6];

    public static int[] sun = new int[6];


    /**
     * shoe0 to shoe4 answer Touch ids 80 to 84; shoe00 to shoe04 have no Touch id.
     */
    public static int[] shoe0 = new int[6];

    public static int[] shoe1 = new int[6];

    public static int[] shoe2 = new int[6];

    public static int[] shoe3 = new int[6];

    public static int[] shoe4 = new int[6];


    public static int[] shoe00 = new int[6];

    public static int[] shoe01 = new int[6];

    public static int[] shoe02 = new int[6];

    public static int[] shoe03 = new int[6];

    public static int[] shoe04 = new int[6];

    /**
     * scene starts at 1 and SetScene at 0; they are separate fields.
     */
    public static int scene = 1;


    /**
     * rad0 answers Touch id 97, and grib, oduv, belka90, juck90, romash, kolok and babochka answer
     * 90 to 96. rad1 has no Touch id.
     */
    public static int[] rad0 = new int[6];

    public static int[] rad1 = new int[6];

    public static int[] grib = new int[6];

    public static int[] oduv = new int[6];

    public static int[] belka90 = new int[6];

    public static int[] juck90 = new int[6];

    public static int[] romash = new int[6];

    public static int[] kolok = new int[6];

    public static int[] babochka = new int[6];

    public static int[] pan = new int[6];


    //  !!!  Фон 7              Ячейки (скв) !!!
    public static int[] bt1 = new int[6];

    /**
     * bt1 to bt7 answer Touch ids 901 to 907.
     */
    public static int[] bt2 = new int[6];

    public static int[] bt3 = new int[6];

    public static int[] bt4 = new int[6];

    public static int[] bt5 = new int[6];

    public static int[] bt6 = new int[6];

    public static int[] bt7 = new int[6];



    /**
     * bt1_ to bt7_ have no Touch id, unlike bt1 to bt7 above.
     */
    public static int[] bt1_ = new int[6];

    public static int[] bt2_ = new int[6];

    public static int[] bt3_ = new int[6];

    public static int[] bt4_ = new int[6];

    public static int[] bt5_ = new int[6];

    public static int[] bt6_ = new int[6];

    public static int[] bt7_ = new int[6];


    public static int[] sapogi = new int[6];

    /**
     * juck100 answers Touch id 100.
     */
    public static int[] juck100 = new int[6];

    public static int[] ball0 = new int[6];

    /**
     * ball0 and ball1 have no Touch id. The BALL0 and BALL1 sizes above are both 540 by 520.
     */
    public static int[] ball1 = new int[6];



}
