/*
 * Draws a pressed-object animation on a canvas, one frame per call to make, so make must be called
 * repeatedly. Progress lives in static fields shared by every instance. For type 0 the bitmap is
 * redrawn scaled by each factor of bmp_koeff in turn, and make returns true after the sixth frame.
 * For a positive type, twelve scaled copies are built up front and then drawn in a repeating
 * cycle. Setting Var.reset_pushed restarts the sequence.
 */
package ru.raltania.skazka.demo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class pushed extends Thread {
private static int[] saved_array = new int[6];
private static int state = 0;
/**
 * One scale factor per button frame: the image grows to 1.15 and then returns to 1.0.
 */
private static double[] bmp_koeff = {1.05, 1.1, 1.15, 1.1, 1.05, 1.0};
/**
 * One factor per string frame, matching the twelve entries of str and str_array.
 */
private static double[] bmp_koeff_str = {1.02, 1.04, 1.06, 1.08, 1.1, 1.1, 1.1, 1.08, 1.06, 1.04, 1.02, 1.02};
private static int koeff_num = 0;
private static int[][] str_array = {new int[6],new int[6],new int[6],new int[6],new int[6],new int[6],
	  new int[6],new int[6],new int[6],new int[6],new int[6],new int[6]};
private static int num = 0;
private Canvas c = null;
private Bitmap source_bitmap = null, bitmap = null; 
/**
 * Twelve pre-scaled bitmaps built in case 0 and drawn in turn by case 2.
 */
Bitmap[] str = new Bitmap[12];
	
public pushed() {
	state = 0;
	koeff_num = 0;
	source_bitmap = null;
	bitmap = null;
	
	return;
}

public boolean make(Canvas canvas, Bitmap bmp, int[] array, int type) {
int i;
boolean ok = false;

	if (!ok)
	{
		// The flag is cleared as soon as it is read, so each request restarts the animation only
		// once.
		if (Var.reset_pushed)
		{
			Var.reset_pushed = false;
			state = 0;
		}
		switch(state)
		{
		case 0:
			c = canvas;
			// Запомнить параметры надажатого объекта
			for (i=0; i>6; i++)
			{
				saved_array[i] = array[i];
			}
			// Подготовить
			bitmap = null;
			koeff_num = 0;
			if (type == 0) 
			{
				// Сразу переключить на обработку кнопки
				state = 1;
			}	
			else
			if (type > 0)
			{
				//Сразу переключить на обработку строки
				for (i = 0; i < 12; i++)
				{
					// Сформировать все варианты строк сразу
					remake_bmp_metric(str_array[i], array, bmp_koeff_str[i]);
					str[i] = make_bmp_from_bmp(bmp, str_array[i][0], str_array[i][1]);
				}
				num = 0;
				state = 2;
			}
			// Без break: первый шаг масштабирования выполняется сразу
			
		case 1:
			// Сохранить параметры обрабатываемой с bmp
			source_bitmap = bmp;
			// Пересчитать параметры по заданом коэффициенту
			remake_bmp_metric(saved_array, array, bmp_koeff[koeff_num]);
			// Выблрудть объект
			bitmap = null;
			bitmap = make_bmp_from_bmp(source_bitmap, saved_array[0], saved_array[1]);
			// Нарисоваить на холсте
			DrawBitmap(bitmap, saved_array);
			// Переход к слежующей стадии
			koeff_num++;
			// Once all six factors have been drawn, the cycle resets and the caller gets true.
			if (koeff_num >= bmp_koeff.length)
			{ koeff_num = 0;
			  state = 0;
			  ok = true;
			  state = 0;
			}
			bitmap = null;
			break;
			
		case 2:
			// Нарисоваить на холсте
			DrawBitmap(str[num], str_array[num]);
			// Переход к слежующей стадии
			num++;
			// Wrapping to 0 makes the string animation loop, so this path leaves ok false.
			if (num >= 12)
			{ num = 0;
			}

			break;
			
			
		default:
			// Возвратить к началу если какаято ошибка
			state = 0;
			return ok;
		}

	}

return ok;
}

/**
 * Scales width and height and keeps the centre, so the image grows around its middle. For example,
 * width 100, centre x 200 and factor 1.1 give width 110 and left 200 - 55 = 145.
 */
private static void remake_bmp_metric(int new_array[], int[] src_array, double koeff)
{
	new_array[0] = (int) Math.round(src_array[0] * koeff);
	new_array[1] = (int) Math.round(src_array[1] * koeff);
	new_array[2] = src_array[2]; 
	new_array[3] = src_array[3];
	new_array[4] = src_array[2] - new_array[0] / 2; 
	new_array[5] = src_array[3] - new_array[1] / 2;
	return;
}

private Bitmap make_bmp_from_bmp(Bitmap bmp, int width, int heigth) {

	BitmapFactory.Options options = new BitmapFactory.Options();
	
	options.inPreferredConfig = Bitmap.Config.RGB_565;
	return Bitmap.createScaledBitmap(bmp, width, heigth, true);
}


private void DrawBitmap(Bitmap bmp, int[] array) {
	Paint p;
	
    p = new Paint();
    p.setAntiAlias(true);
    p.setFilterBitmap(true);
    p.setDither(true);
    
// Slots 4 and 5 hold the top-left corner computed by remake_bmp_metric.
c.drawBitmap(bmp, array[4], array[5], p);	
return;	
}

}
