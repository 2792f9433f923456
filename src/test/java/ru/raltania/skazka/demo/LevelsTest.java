/*
 * Plays each of the ten levels through Host. Each test enters a level with play, waits out the
 * narration with quiet, then taps or drags Var areas and checks Var flags, the sounds the
 * SoundPool played and pixels on the screen bitmap. An area is an int array: entries 2 and 3 are
 * the centre that taps and drags aim at, and entries 4 and 5 are the top-left corner that shows
 * samples. Progress lives in static Var fields, so tests read them and sometimes set them
 * directly, such as Var.current_level before play or Var.str_on before tapping the arrow.
 */
package ru.raltania.skazka.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import org.junit.Test;

/** The ten levels, the arrow and the pause panel. */
public class LevelsTest extends Host {

	/**
	 * Drags from the item's centre to the target's centre, the drop that on() then checks for a
	 * snap.
	 */
	private void dragOnto(int[] item, int[] target) {
		drag(item[2], item[3], target[2], target[3]);
	}

	/**
	 * Compares only the centres, entries 2 and 3, so areas of different sizes count as one on the
	 * other once their centres match.
	 */
	private boolean on(int[] item, int[] target) {
		return item[2] == target[2] && item[3] == target[3];
	}

	@Test
	public void level1BeetlePoppyThenSquirrelAndArrow() {
		play(1);
		tap(Var.juck10);
		assertTrue(shows(Var.juck10, R.drawable.juck1));
		assertTrue(played(R.raw.sound_10));
		tap(Var.mak);
		assertTrue(shows(Var.mak, R.drawable.mak11));
		assertTrue(played(R.raw.mak));
		quiet();
		assertFalse(Var.str_on);
		// The arrow turns on neither with the taps nor with the end of the narration, but only 6.5
		// s after that end.
		advance(6500);
		assertTrue(Var.str_on);
		assertTrue(shows(Var.squirrel, R.drawable.squirrel));
		assertTrue(shows(Var.str, R.drawable.str));
	}

	@Test
	public void level2BeetleClockBallCloudThenArrow() {
		play(2);
		quiet();
		tap(Var.juck20);
		assertTrue(played(R.raw.dobroe_utro));
		tap(Var.clock);
		// The clock's art is checked 1.2 s after the tap, not at once.
		advance(1200);
		assertTrue(shows(Var.clock, R.drawable.clock1));
		assertFalse(Var.str_on);
		tap(Var.ball);
		assertTrue(played(R.raw.ball));
		tap(Var.cloud);
		assertTrue(played(R.raw.rain));
		assertTrue(Var.str_on);
	}

	@Test
	public void level3DropsSnapOnlyOnTheirOwnShadowsThenThanks() {
		play(3);
		quiet();
		// The brush is dropped 20 px right of the paste's shadow, not its own, so it stays at that
		// drop point instead of snapping.
		drag(Var.shetka_[2], Var.shetka_[3], Var.ten_pasta[2] + 20, Var.ten_pasta[3]);
		assertEquals(Var.ten_pasta[2] + 20, Var.shetka_[2]);
		// Dropped 20 px right and 10 px below its own shadow, the brush does snap, so the centres
		// then match exactly.
		drag(Var.shetka_[2], Var.shetka_[3], Var.ten_shetka[2] + 20, Var.ten_shetka[3] + 10);
		assertTrue(on(Var.shetka_, Var.ten_shetka));
		dragOnto(Var.pasta_, Var.ten_pasta);
		assertFalse(Var.str_on);
		dragOnto(Var.poloten_, Var.ten_poloten);
		assertTrue(on(Var.poloten_, Var.ten_poloten));
		assertTrue(Var.str_on);
		tap(Var.juck30);
		assertTrue(played(R.raw.spasibo));
	}

	@Test
	public void level4PorridgeAndMilkThenArrowAnotherFoodClearsIt() {
		play(4);
		quiet();
		tap(Var.kasha);
		assertTrue(played(R.raw.kasha));
		advance(700);
		tap(Var.milk);
		advance(600);
		assertTrue(Var.str_on);
		tap(Var.arbuz);
		assertFalse(Var.str_on);
	}

	@Test
	public void level5WateringEachFlowerThenArrow() {
		play(5);
		quiet();
		// The can goes to three drop points at y 300, at x 600, 850 and 1100, in the order of the
		// three bloom sounds; each bloom is checked 2.6 s after its water sound.
		int[] drops = {600, 850, 1100};
		int[] blooms = {R.raw.flower50, R.raw.flower51, R.raw.flower52};
		for (int i = 0; i < 3; i++) {
			assertFalse(Var.str_on);
			drag(Var.leyka_[2], Var.leyka_[3], drops[i], 300);
			assertTrue(played(R.raw.water));
			advance(2600);
			assertTrue(played(blooms[i]));
		}
		assertTrue(Var.str_on);
	}

	@Test
	public void level6ToysByColourATakenPlaceRefusesTheBoxReturns() {
		play(6);
		quiet();
		dragOnto(Var.toy_[0], Var.place[0]);
		assertTrue(on(Var.toy_[0], Var.place[0]));
		// A second toy dropped on the taken place is not snapped onto it.
		drag(Var.toy_[1][2], Var.toy_[1][3], Var.place[0][2] + 90, Var.place[0][3] + 55);
		assertFalse(on(Var.toy_[1], Var.place[0]));
		drag(Var.toy_[1][2] + 70, Var.toy_[1][3] + 33, Var.place[1][2], Var.place[1][3]);
		assertTrue(on(Var.toy_[1], Var.place[1]));
		// Each pair is a toy index and a place index: toy 4 to place 2, 5 to 3, 2 to 4 and 3 to 5,
		// completing the six with toys 0 and 1 already placed.
		int[][] rest = {{4, 2}, {5, 3}, {2, 4}, {3, 5}};
		for (int[] move : rest) {
			assertFalse(Var.str_on);
			dragOnto(Var.toy_[move[0]], Var.place[move[1]]);
		}
		assertTrue(Var.str_on);
		// Dragging placed toy 3 away to (300, 540) puts its centre back on Var.toy[3] and turns
		// the arrow off again.
		drag(Var.toy_[3][2], Var.toy_[3][3], 300, 540);
		assertTrue(on(Var.toy_[3], Var.toy[3]));
		assertFalse(Var.str_on);
	}

	@Test
	public void level7PencilsBySizeATakenShadowRefuses() {
		play(7);
		quiet();
		dragOnto(Var.pencil_[0], Var.ten_pencil[0]);
		assertTrue(on(Var.pencil_[0], Var.ten_pencil[0]));
		// Pencil 1 is dropped 23 px right and 210 px below the centre of shadow 0, which pencil 0
		// already fills, so it does not snap there.
		drag(Var.pencil_[1][2], Var.pencil_[1][3], Var.ten_pencil[0][2] + 23, Var.ten_pencil[0][3] + 210);
		assertFalse(on(Var.pencil_[1], Var.ten_pencil[0]));
		drag(Var.pencil_[1][2] + 20, Var.pencil_[1][3] + 130, Var.ten_pencil[1][2], Var.ten_pencil[1][3]);
		// Pencils 2 to 5 each go onto the shadow with the same index; the arrow stays off until
		// the last of them lands.
		for (int i = 2; i < 6; i++) {
			assertFalse(Var.str_on);
			dragOnto(Var.pencil_[i], Var.ten_pencil[i]);
		}
		assertTrue(Var.str_on);
	}

	@Test
	public void level8OnlyTheBootsShowTheArrow() {
		play(8);
		quiet();
		tap(Var.shoe0);
		assertTrue(played(R.raw.shoe0));
		assertFalse(Var.str_on);
		advance(1700);
		tap(Var.shoe2);
		assertTrue(played(R.raw.shoe2));
		assertTrue(Var.str_on);
	}

	@Test
	public void level9FiveTapsTheRainbowSevenColours() {
		play(9);
		quiet();
		// Five taps at fixed screen points; the butterfly sound is checked only after all five,
		// and the tap at (700, 380) then moves to scene 2.
		tap(284, 540);
		tap(512, 480);
		tap(788, 560);
		tap(960, 600);
		tap(1129, 440);
		assertTrue(played(R.raw.babochka90));
		tap(700, 380);
		assertEquals(2, Var.scene);
		assertTrue(played(R.raw.scene2));
		assertTrue(shows(Var.rad1, R.drawable.raduga_1));
		// The seven colour buttons, tapped in order 600 ms apart; the arrow stays off through the
		// sixth, and the seventh plays the last rainbow sound.
		int[][] buttons = {Var.bt1, Var.bt2, Var.bt3, Var.bt4, Var.bt5, Var.bt6, Var.bt7};
		for (int[] button : buttons) {
			assertFalse(Var.str_on);
			tap(button);
			advance(600);
		}
		assertTrue(played(R.raw.rad_7));
		assertTrue(Var.str_on);
	}

	@Test
	public void level10BallBeetleThenStorePageAndMenuAtLevel1() {
		play(10);
		quiet();
		// The three taps at the screen centre advance the ending step by step: one sound, a second
		// sound, then a view intent, with waits of 2.6 s and 2.2 s between them.
		tap(640, 360);
		assertTrue(played(R.raw.finish));
		advance(2600);
		tap(640, 360);
		assertTrue(played(R.raw.ja_znajy));
		advance(2200);
		tap(640, 360);
		// The last tap starts the view intent, resets the saved level to 1 and returns to menu
		// state 12 with the menu theme.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.samplestudio.letters",
				intent.getDataString());
		assertEquals(1, Var.current_level);
		assertEquals(12, state());
		assertTrue(playing(R.raw.tema0));
	}

	@Test
	public void theArrowFadesIntoTheNextLevelAndWrapsAfterTheLast() {
		play(8);
		quiet();
		tap(Var.shoe2);
		// The second boot turns the arrow on, so tapping it moves on: 1.5 s later level 9 runs
		// with scene 90 and its background.
		tap(Var.str);
		advance(1500);
		assertEquals(9, Var.current_level);
		assertEquals(9, state());
		assertEquals(90, Var.SetScene);
		assertTrue(shows(SCREEN, R.drawable.fon90));
		// Two backs leave the level for the menu, so play can then enter level 10.
		back();
		back();
		advance(500);
		play(10);
		// The arrow is switched on by hand instead of by finishing level 10, and tapping it wraps
		// to level 1 with scene 10.
		Var.str_on = true;
		tap(Var.str);
		advance(1500);
		assertEquals(1, Var.current_level);
		assertEquals(1, state());
		assertEquals(10, Var.SetScene);
	}

	@Test
	public void pausePanelMusicHomeAndClosing() {
		// The pause button is tapped without waiting for the narration to end.
		play(1);
		tap(Var.pan_btn);
		assertEquals(15, state());
		advance(400);
		// The music button changes only the volume, to 0 and back to 1; the same player goes on
		// playing the level theme.
		tap(Var.music_set);
		assertTrue(playing(R.raw.tema1));
		assertEquals(0f, shadowOf(music).getLeftVolume(), 0f);
		assertTrue(shows(Var.music_set, R.drawable.mus_off));
		advance(400);
		tap(Var.music_set);
		assertEquals(1f, shadowOf(music).getLeftVolume(), 0f);
		assertTrue(shows(Var.music_set, R.drawable.mus_on));
		advance(400);
		tap(Var.home);
		assertEquals(12, state());
		assertTrue(playing(R.raw.tema0));
		advance(500);
		play(1);
		tap(Var.pan_btn);
		advance(400);
		// A tap at (640, 100) closes the panel and returns to level state 1.
		tap(640, 100);
		assertEquals(1, state());
		// Back with the panel open also closes it and leaves the level running, with SetScene not
		// 0, instead of going to the menu.
		tap(Var.pan_btn);
		back();
		assertEquals(1, state());
		assertNotEquals(0, Var.SetScene);
	}
}
