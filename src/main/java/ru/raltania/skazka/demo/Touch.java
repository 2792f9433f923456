/*
 * Hit-tests the last touch point against rectangular areas held in Var. set_coordinates stores the
 * point in static fields. get_touched maps a numeric id to one of Var's int arrays,
 * make_scan_parameter copies that array's size and centre into more static fields, and scan_area
 * compares the stored point with the box they describe. Every step reads and writes the same
 * static fields, so set_coordinates has to run before get_touched for the answer to concern the
 * current touch. Calls from several threads at once could mix one call's area with another call's
 * point.
 */
package ru.raltania.skazka.demo;

/**
 * Extends MainActivity, but every member here is static, so callers use Touch.get_touched without
 * an instance.
 */
public class Touch extends MainActivity {

    /**
     * Last touch point, written only by set_coordinates. Both start at 0, so a get_touched call
     * before any touch tests the point (0, 0).
     */
    private static int tX = 0;
    private static int tY = 0;

    /**
     * Centre of the area being tested, loaded from indices 2 and 3 of an object's array.
     */
    private static int dx = 0;
    private static int dy = 0;

    /**
     * Full width and height of the area being tested, loaded from indices 0 and 1. scan_area
     * halves them, and they keep their values between calls.
     */
    private static int area_w = 0;
    private static int area_h = 0;

    /**
     * Only records the point; no area is loaded or tested here.
     */
    public static void set_coordinates(int X, int Y) {

        // Overwrites the previous point, so only the latest touch is kept.
        tX = X;
        tY = Y;


    }

    // Loads the area of the given button/object and checks whether the last touch hit it
    public static boolean get_touched(int butt_num) {


        // Ids come in blocks: 700 to 705 pick pencil_[0..5], 710 to 715 pick ten_pencil[0..5] and
        // 720 picks source_place70. 600 to 605 pick toy_[0..5], 610 to 615 pick place[0..5] and
        // 620 picks source_place60. 901 to 907 pick bt1 to bt7, and 200 to 204 pick the panel
        // arrays. The remaining ids pick single objects. For example, get_touched(712) loads
        // ten_pencil[2].
        switch (butt_num) {

            case 100:
                // Each case only loads an area. All cases but 204 break to the one shared scan
                // after the switch.
                make_scan_parameter(Var.juck100);
                break;

            //  !!!  Фон 0           Rainbow (to scene 2)            !!!
            case 97:
                make_scan_parameter(Var.rad0);
                break;
            //  !!!  Фон 0           Butterfly            !!!
            case 96:
                make_scan_parameter(Var.babochka);
                break;
            //  !!!  Фон 0           Flower90            !!!
            case 95:
                make_scan_parameter(Var.kolok);
                break;
            //  !!!  Фон 0           Flower90            !!!
            case 94:
                make_scan_parameter(Var.romash);
                break;
            case 93:
                make_scan_parameter(Var.juck90);
                break;
            //  !!!  Фон 0        Белка             !!!
            case 92:
                make_scan_parameter(Var.belka90);
                break;
            //  !!!  Фон 0        Одуванчик             !!!
            case 91:
                make_scan_parameter(Var.oduv);
                break;
            //  !!!  Фон 0        Гриб             !!!
            case 90:
                make_scan_parameter(Var.grib);
                break;
            case 85:
                make_scan_parameter(Var.juck80);
                break;
            //  !!!  Обувь 4        Obuv 4             !!!
            case 84:
                make_scan_parameter(Var.shoe4);
                break;
            //  !!!  Обувь 3        Obuv 3             !!!
            case 83:
                make_scan_parameter(Var.shoe3);
                break;
            //  !!!  Обувь 2         Обувь 2            !!!
            case 82:
                make_scan_parameter(Var.shoe2);
                break;
            //  !!!  Обувь 1         Обувь 1            !!!
            case 81:
                make_scan_parameter(Var.shoe1);
                break;
            //  !!!  Обувь 0         Обувь 0             !!!
            case 80:
                make_scan_parameter(Var.shoe0);
                break;
            //  !!!   Упаковка фломастеров сцена 7         !!!
            case 720:
                make_scan_parameter(Var.source_place70);
                break;
            case 715:
                // Rows of the two-dimensional arrays are chosen by the last digit, so 711 and 715
                // read rows 1 and 5 of ten_pencil. Each row needs at least four entries.
                make_scan_parameter(Var.ten_pencil[5]);
                break;
            case 714:
                make_scan_parameter(Var.ten_pencil[4]);
                break;
            case 713:
                make_scan_parameter(Var.ten_pencil[3]);
                break;
            case 712:
                make_scan_parameter(Var.ten_pencil[2]);
                break;
            case 711:
                make_scan_parameter(Var.ten_pencil[1]);
                break;
            case 710:
                make_scan_parameter(Var.ten_pencil[0]);
                break;
            case 705:
                make_scan_parameter(Var.pencil_[5]);
                break;
            case 704:
                make_scan_parameter(Var.pencil_[4]);
                break;
            case 703:
                make_scan_parameter(Var.pencil_[3]);
                break;
            case 702:
                make_scan_parameter(Var.pencil_[2]);
                break;
            case 701:
                make_scan_parameter(Var.pencil_[1]);
                break;
            case 700:
                make_scan_parameter(Var.pencil_[0]);
                break;
            //  !!!   Упаковка игрушек сцена 6         !!!
            case 620:
                make_scan_parameter(Var.source_place60);
                break;
            case 605:
                make_scan_parameter(Var.toy_[5]);
                break;
            case 604:
                make_scan_parameter(Var.toy_[4]);
                break;
            case 603:
                make_scan_parameter(Var.toy_[3]);
                break;
            case 602:
                make_scan_parameter(Var.toy_[2]);
                break;
            case 601:
                make_scan_parameter(Var.toy_[1]);
                break;
            case 600:
                make_scan_parameter(Var.toy_[0]);
                break;
            case 615:
                make_scan_parameter(Var.place[5]);
                break;
            case 614:
                make_scan_parameter(Var.place[4]);
                break;
            case 613:
                make_scan_parameter(Var.place[3]);
                break;
            case 612:
                make_scan_parameter(Var.place[2]);
                break;
            case 611:
                make_scan_parameter(Var.place[1]);
                break;
            case 610:
                make_scan_parameter(Var.place[0]);
                break;
            case 55:
                make_scan_parameter(Var.flower52);
                break;
            case 54:
                make_scan_parameter(Var.flower51);
                break;
            case 53:
                make_scan_parameter(Var.flower50);
                break;
            case 52:
                make_scan_parameter(Var.cloud50);
                break;
            case 51:
                make_scan_parameter(Var.leyka_);
                break;
            case 50:
                make_scan_parameter(Var.juck50);
                break;


            case 47:
                make_scan_parameter(Var.pomidory);
                break;
            case 46:
                make_scan_parameter(Var.pirog);
                break;
            case 45:
                make_scan_parameter(Var.ribka);
                break;
            case 44:
                make_scan_parameter(Var.luk);
                break;
            case 43:
                make_scan_parameter(Var.arbuz);
                break;
            //  !!!  Фон 3   (молоко) !!!
            case 42:
                make_scan_parameter(Var.milk);
                break;
            //  !!!  Фон 3   каша рассыпчатая  !!!
            case 41:
                make_scan_parameter(Var.kasha);
                break;
            case 40:
                make_scan_parameter(Var.juck40);
                break;
            //  !!!  Фон 3   (полотенце)  !!!
            case 38:
                make_scan_parameter(Var.ten_poloten);
                break;
            //  !!!  Фон 3   (паста)  !!!
            case 37:
                make_scan_parameter(Var.ten_pasta);
                break;
            //  !!!  Фон 3   (щетка)  !!!
            case 36:
                make_scan_parameter(Var.ten_shetka);
                break;
            //  !!!  Фон 3  сцена 3   (лошадка)  !!!
            case 35:
                make_scan_parameter(Var.horse_);
                break;
            //  !!!  Фон 3  сцена 3   (шарик)  !!!
            case 34:
                make_scan_parameter(Var.sharik_);
                break;
            //  !!!  Фон 3  сцена 3   (полотенце)  !!!
            case 33:
                make_scan_parameter(Var.poloten_);
                break;
            //  !!!  Фон 3  сцена 3   (паста)  !!!
            case 32:
                make_scan_parameter(Var.pasta_);
                break;
            //  !!!  Фон 3  сцена 3   (щетка)  !!!
            case 31:
                make_scan_parameter(Var.shetka_);
                break;
            case 30:
                make_scan_parameter(Var.juck30);
                break;
            case 23:
                make_scan_parameter(Var.cloud);
                break;
            //  !!!  Фон 2            Ball(Сцена 1)  !!!
            case 22:
                make_scan_parameter(Var.ball);
                break;
            //  !!!  Фон 2            Clock(Сцена 1)  !!!
            case 21:
                make_scan_parameter(Var.clock);
                break;
            //  !!!  Фон 2            Juck(Сцена 1)  !!!
            case 20:
                make_scan_parameter(Var.juck20);
                break;

            case 11:
                make_scan_parameter(Var.mak);
                break;
            case 10:
                make_scan_parameter(Var.juck10);
                break;
            case 9:
                make_scan_parameter(Var.rekl);
                break;
            case 8:
                make_scan_parameter(Var.mirb);
                break;
            //  !!!  Установки            Левая панель(OK)  !!!
            case 7:
                make_scan_parameter(Var.ok);
                break;
            //  !!!  Установки            Левая панель(Сброс настроек)  !!!
            case 6:
                // set_cancel_area has length 4 in Var, exactly the four indices
                // make_scan_parameter reads.
                make_scan_parameter(Var.set_cancel_area);
                break;
            //  !!!  Установки            Левая панель(FB)  !!!
            case 5:
                make_scan_parameter(Var.fb1);
                break;
            //  !!!  Установки            Левая панель(TW)  !!!
            case 4:
                make_scan_parameter(Var.tw1);
                break;
            //  !!!  Установки            Левая панель(VK)  !!!
            case 3:
                make_scan_parameter(Var.vk1);
                break;
            case 2:
                make_scan_parameter(Var.butt_2);
                break;
            case 1:
                make_scan_parameter(Var.butt_1);
                break;


            case 200:
                make_scan_parameter(Var.pan_btn);
                break;
            //  !!!  Панель              Кнопки !!!
            case 201:
                make_scan_parameter(Var.str);
                break;
            //  !!!  Панель              Кнопки !!!
            case 202:
                make_scan_parameter(Var.music_set);
                break;
            //  !!!  Панель              Кнопки !!!
            case 203:
                make_scan_parameter(Var.home);
                break;
            //  !!!  Панель              Кнопки !!!
            case 204:
                make_scan_parameter(Var.level);
                // Returning here gives the same result as a break, since the statement after the
                // switch makes this same call.
                return scan_area(area_w, area_h);
            //  !!!  Фон 7              Ячейки (скв) !!!
            case 907:
                make_scan_parameter(Var.bt7);
                break;
            case 906:
                make_scan_parameter(Var.bt6);
                break;
            case 905:
                make_scan_parameter(Var.bt5);
                break;
            case 904:
                make_scan_parameter(Var.bt4);
                break;
            case 903:
                make_scan_parameter(Var.bt3);
                break;
            case 902:
                make_scan_parameter(Var.bt2);
                break;
            case 901:
                make_scan_parameter(Var.bt1);
                break;

            default:
                // An id with no case loads nothing, so the test reuses the area left by the
                // previous call. Before any area has been loaded the sizes are 0 and the answer is
                // false.
                break;
        }

        // The sizes are passed as arguments, while the centre is read from dx and dy, both set by
        // the make_scan_parameter call above.
        return scan_area(area_w, area_h);

    }

    /**
     * Reads only indices 0 to 3, as width, height, centre x and centre y. Indices 4 and 5 are
     * ignored, and an array shorter than 4 throws ArrayIndexOutOfBoundsException.
     */
    private static void make_scan_parameter(int[] obj_place) {
        area_w = obj_place[0];
        area_h = obj_place[1];
        dx = obj_place[2];
        dy = obj_place[3];

    }

    /**
     * True when the touch lies in the half-open box dx - w/2 <= tX < dx + w/2 and dy - h/2 <= tY <
     * dy + h/2. For example, width 110 and centre 500 give hits for tX 445 to 554. An odd size
     * loses a pixel: width 111 still spans only 110 columns. A size of 0 or less runs no
     * iterations and returns false.
     */
    private static boolean scan_area(int w, int h) {
        boolean result = false;

        // Integer division gives both sides the same half, so for width 130 the offsets run from
        // -65 to 64.
        int left = w / 2;
        int right = w / 2;
        int top = h / 2;
        int bottom = h / 2;

        // Every offset in the box is visited, so a 130 by 130 area takes up to 16,900 comparisons.
        // The break leaves only the inner loop; the outer loop carries on with result already
        // true.
        for (int i = -left; i < right; i++) {
            for (int j = -top; j < bottom; j++) {
                if ((dx + i == tX) && (dy + j == tY)) {
                    result = true;
                    break;
                }
            }
        }
        // False here covers three cases: a point outside the box, a size of 0 or less, and an area
        // still all zero because it was never filled.
        return result;
    }


}
