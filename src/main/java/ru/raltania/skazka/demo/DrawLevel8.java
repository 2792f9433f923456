/*
 * Draws one scene of the game onto a Canvas each time DrawLevel_8 is called, and steps a small
 * state machine that reacts to input codes in Var.pushed by choosing sprites and setting
 * Var.play_task. LoadBitmap has to run first: it resets the static state and flag and decodes
 * every sprite into static fields. Each later frame draws the background, window, bug, sun and
 * whichever shoe sprites the bits of flag select. It then updates state, follows the info sequence
 * through Var.count_info_flag and counts down three timers. RemoveBitmap drops the sprite
 * references, so LoadBitmap must run again before more drawing.
 */
package ru.raltania.skazka.demo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawLevel8 extends Thread {

	private Canvas c;
	/**
	 * Scene state: 0 initializes, 1 handles input, and 2 and 3 each start an info part before
	 * falling back to 1.
	 */
	private static int state = 0;
	private Resources r;
	private boolean drawflag = false;
	/**
	 * Bits 0 to 4 show shoe0 to shoe4 and bits 5 to 9 show shoe00 to shoe04; each shoe code turns
	 * off one base shoe and turns on its alternate.
	 */
	private static int flag = 0;
	/**
	 * Values 1 to 3 mark the info part in progress; 0 means the sequence is over, and only then do
	 * shoe codes start the longer tasks guarded by count3.
	 */
	private static int info_part_num = 0;

	/**
	 * count1 times the bug sprite swap, count2 is the sun blink period, and count3 blocks new shoe
	 * tasks while it is above zero.
	 */
	private static int count1 = 0;
	private static int count2 = 0;
	private static int count3 = 0;
	private boolean juk_sp = false;
	private boolean sun_tmp = false;
	private boolean sapogy = false;

	private static Bitmap fon80 = null;
	private static Bitmap sun0 = null;
	private static Bitmap sun1 = null;
	private static Bitmap window = null;

	private static Bitmap juck0 = null;
	private static Bitmap juck1 = null;

	private static Bitmap shoe0 = null;
	private static Bitmap shoe1 = null;
	private static Bitmap shoe2 = null;
	private static Bitmap shoe3 = null;
	private static Bitmap shoe4 = null;

	private static Bitmap shoe00 = null;
	private static Bitmap shoe01 = null;
	private static Bitmap shoe02 = null;
	private static Bitmap shoe03 = null;
	private static Bitmap shoe04 = null;

	public DrawLevel8(Resources res) {
		r = res;
	}

	public boolean DrawLevel_8(Canvas C) {
		c = C;
		boolean ok = false;
		// drawflag stays false until state 0 has run, so the very first call draws nothing.
		if (drawflag) {

			drawFon(fon80);

			DrawBitmap(window, Var.window80);

			if (juk_sp == false)
				DrawBitmap(juck0, Var.juck80);
			else if (juk_sp == true)
				DrawBitmap(juck1, Var.juck80);

			if (sun_tmp == false)
				DrawBitmap(sun0, Var.sun);
			else if (sun_tmp == true)
				DrawBitmap(sun1, Var.sun);

			// Example: after code 80, flag holds bits 1 to 5, which is 62, so shoe0 is hidden and
			// shoe00 is drawn in its place.
			if ((flag & bitMask(0)) > 0) {
				DrawBitmap(shoe0, Var.shoe0);

			}
			if ((flag & bitMask(1)) > 0) {
				DrawBitmap(shoe1, Var.shoe1);

			}
			if ((flag & bitMask(2)) > 0) {
				DrawBitmap(shoe2, Var.shoe2);

			}
			if ((flag & bitMask(3)) > 0) {
				DrawBitmap(shoe3, Var.shoe3);
			}
			if ((flag & bitMask(4)) > 0) {
				DrawBitmap(shoe4, Var.shoe4);
			}

			if ((flag & bitMask(5)) > 0) {
				DrawBitmap(shoe00, Var.shoe00);
			}
			if ((flag & bitMask(6)) > 0) {
				DrawBitmap(shoe01, Var.shoe01);
			}
			if ((flag & bitMask(7)) > 0) {
				DrawBitmap(shoe02, Var.shoe02);
			}
			if ((flag & bitMask(8)) > 0) {
				DrawBitmap(shoe03, Var.shoe03);
			}
			if ((flag & bitMask(9)) > 0) {
				DrawBitmap(shoe04, Var.shoe04);
			}

		}

		switch (state) {
		case 0:

			Var.count_info_flag = false;

			Var.play_task = 80;
			Var.pushed = 0;
			Var.count_info = 90;
			info_part_num = 1;

			count1 = 0;
			count2 = 10;
			count3 = 0;
			juk_sp = false;
			sun_tmp = false;
			sapogy = false;

			Var.pushed = 0;
			Var.str_on = false;
			// 31, so all five base shoes are shown and no alternate is.
			flag = bitMask(0) | bitMask(1) | bitMask(2) | bitMask(3)
					| bitMask(4);

			drawflag = true;
			state = 1; // off curent state

			break;

		case 1:
			// Code 85 swaps the bug sprite for 45 calls; a repeat press while count1 is running is
			// consumed and ignored.
			if (Var.pushed == 85) {
				Var.pushed = 0;
				if (count1 > 0) break;
				
				Var.play_task = 88;
				juk_sp = true;
				count1 = 45;
			}

			if (Var.pushed == 80) {
				Var.pushed = 0;
				// During the info parts a shoe code only swaps the sprite and sets task 6, with no
				// lockout.
				if (info_part_num > 0) {
					Var.play_task = 6;
					flag = bitMask(1) | bitMask(2) | bitMask(3) | bitMask(4);
					flag = flag |bitMask(5);
				} else if (info_part_num == 0) {
					// While count3 is running the press is consumed and ignored; break also skips
					// the Var.str_on update for this call.
					if (count3 > 0) break;
					
					flag = bitMask(1) | bitMask(2) | bitMask(3) | bitMask(4);
					flag = flag |bitMask(5);
					sapogy = false;
					count3 = 70;
					Var.play_task = 83;
				}
			}

			if (Var.pushed == 81) {
				Var.pushed = 0;
				if (info_part_num > 0) {
					Var.play_task = 6;
					flag = bitMask(0) | bitMask(2) | bitMask(3) | bitMask(4);
					flag = flag |bitMask(6);
				} else if (info_part_num == 0) {
					if (count3 > 0) break;
					
					flag = bitMask(0) | bitMask(2) | bitMask(3) | bitMask(4);
					flag = flag |bitMask(6);
					sapogy = false;
					count3 = 100;
					Var.play_task = 84;
				}

			}

			if (Var.pushed == 82) {
				Var.pushed = 0;
				if (info_part_num > 0) {
					Var.play_task = 6;
					flag = bitMask(0) | bitMask(1) | bitMask(3) | bitMask(4);
					flag = flag |bitMask(7);
				} else if (info_part_num == 0) {
					if (count3 > 0) break;
					
					flag = bitMask(0) | bitMask(1) | bitMask(3) | bitMask(4);
					flag = flag |bitMask(7);
					// Code 82 is the only shoe code that sets sapogy.
					sapogy = true;
					count3 = 70;
					Var.play_task = 85;
				}
			}

			if (Var.pushed == 83) {
				Var.pushed = 0;
				if (info_part_num > 0) {
					Var.play_task = 6;
					flag = bitMask(0) | bitMask(1) | bitMask(2) | bitMask(4);
					flag = flag |bitMask(8);
				} else if (info_part_num == 0) {
					if (count3 > 0) break;
					
					flag = bitMask(0) | bitMask(1) | bitMask(2) | bitMask(4);
					flag = flag |bitMask(8);
					sapogy = false;
					count3 = 60;
					Var.play_task = 86;
				}

			}

			if (Var.pushed == 84) {
				Var.pushed = 0;
				if (info_part_num > 0) {
					Var.play_task = 6;
					flag = bitMask(0) | bitMask(1) | bitMask(2) | bitMask(3);
					flag = flag |bitMask(9);
				} else if (info_part_num == 0) {
					if (count3 > 0) break;
					
					flag = bitMask(0) | bitMask(1) | bitMask(2) | bitMask(3);
					flag = flag |bitMask(9);
					sapogy = false;
					count3 = 70;
					Var.play_task = 87;
				}

			}

			// Var.str_on turns on only when sapogy is set and the info sequence has finished.
			if (sapogy) {
				if (info_part_num == 0)
					Var.str_on = true;
			} else {
				Var.str_on = false;
			}

			break;

		// Each of cases 2 and 3 runs for one call: it records the part, loads the info counter,
		// sets the task and returns to state 1.
		case 2:
			info_part_num = 2;
			Var.count_info = 90;
			Var.play_task = 81;
			state = 1; // off curent state
			break;

		case 3:
			info_part_num = 3;
			Var.count_info = 70;
			Var.play_task = 82;
			state = 1; // off curent state
			break;
		}// end of switch

		// Clearing the flag makes each raise advance exactly one step: part 1 leads to state 2,
		// part 2 to state 3, and part 3 sets the part to 0, which ends the sequence.
		if (Var.count_info_flag) {
			Var.count_info_flag = false;

			if (info_part_num == 1)
				state = 2;
			if (info_part_num == 2)
				state = 3;
			if (info_part_num == 3) {
				info_part_num = 0;
				state = 1;
			}

		} // end if

		// Starting from 45, the count falls by one per call; at 1 the bug sprite reverts and the
		// count rests at 0.
		if (count1 > 1) {
			count1--;
		} else if (count1 == 1) {
			juk_sp = false;
			count1 = 0;
		}

		// count2 never reaches 0: it reloads to 10 at 1, so the sun sprite flips once every 10
		// calls.
		if (count2 > 1) {
			count2--;
		} else if (count2 == 1) {
			count2 = 10;
			if (sun_tmp == false)
				sun_tmp = true;
			else if (sun_tmp == true)
				sun_tmp = false;
		}

		if (count3 > 1) {
			count3--;
		} else if (count3 == 1) {
			count3 = 0;
		}

		// ok is never changed, so this method always returns false.
		return ok;
	}

	/**
	 * The bug sprites are sized by Var.juck40 but drawn at the position in Var.juck80.
	 */
	public void LoadBitmap() {
		state = 0; // off curent state
		flag = 0;

		fon80 = get_calc_fon(R.drawable.fon20);

		window = get_calc_sprite(R.drawable.window80, Var.window80[0],
				Var.window80[1]);

		juck0 = get_calc_sprite(R.drawable.juck2, Var.juck40[0], Var.juck40[1]);
		juck1 = get_calc_sprite(R.drawable.juck1, Var.juck40[0], Var.juck40[1]);

		sun0 = get_calc_sprite(R.drawable.sun01, Var.sun[0], Var.sun[1]);
		sun1 = get_calc_sprite(R.drawable.sun02, Var.sun[0], Var.sun[1]);

		shoe0 = get_calc_sprite(R.drawable.shoe0, Var.shoe0[0], Var.shoe0[1]);
		shoe1 = get_calc_sprite(R.drawable.shoe1, Var.shoe1[0], Var.shoe1[1]);
		shoe2 = get_calc_sprite(R.drawable.shoe2, Var.shoe2[0], Var.shoe2[1]);
		shoe3 = get_calc_sprite(R.drawable.shoe3, Var.shoe3[0], Var.shoe3[1]);
		shoe4 = get_calc_sprite(R.drawable.shoe4, Var.shoe4[0], Var.shoe4[1]);

		// The alternate shoes reuse the same drawables, scaled to their own sizes.
		shoe00 = get_calc_sprite(R.drawable.shoe0, Var.shoe00[0], Var.shoe00[1]);
		shoe01 = get_calc_sprite(R.drawable.shoe1, Var.shoe01[0], Var.shoe01[1]);
		shoe02 = get_calc_sprite(R.drawable.shoe2, Var.shoe02[0], Var.shoe02[1]);
		shoe03 = get_calc_sprite(R.drawable.shoe3, Var.shoe03[0], Var.shoe03[1]);
		shoe04 = get_calc_sprite(R.drawable.shoe4, Var.shoe04[0], Var.shoe04[1]);

	}

	public void RemoveBitmap() {

		fon80 = null;
		juck0 = null;
		juck1 = null;
		sun0 = null;
		sun1 = null;
		window = null;

		shoe0 = null;
		shoe1 = null;
		shoe2 = null;
		shoe3 = null;
		shoe4 = null;

		shoe00 = null;
		shoe01 = null;
		shoe02 = null;
		shoe03 = null;
		shoe04 = null;
	}

	/**
	 * Decodes the resource as RGB_565 and scales it to Var.fon_Width by Var.disp_heigth; drawFon
	 * places it at Var.fon_X, 0.
	 */
	private Bitmap get_calc_fon(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(r, resId, options),
				Var.fon_Width, Var.disp_heigth, true);
	}

	/**
	 * Same decoding as get_calc_fon, but scaled to the given width and height.
	 */
	private Bitmap get_calc_sprite(int resId, int width, int heigth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(r, resId, options), width, heigth,
				true);
	}

	private void drawFon(Bitmap bmp) {
		c.drawBitmap(bmp, Var.fon_X, 0f, null);
	}

	// --------------------------------------------------
	private void DrawBitmap(Bitmap bmp, int[] array) {

		// In each Var array, entries 4 and 5 are the x and y position, while LoadBitmap reads
		// entries 0 and 1 as width and height.
		Paint p = new Paint();

		p.setAntiAlias(true);
		p.setFilterBitmap(true);
		p.setDither(true);

		c.drawBitmap(bmp, array[4], array[5], p);
	}

	/**
	 * Example: bitMask(5) is 32.
	 */
	private int bitMask(int data) {
		return (1 << data);
	}

}
