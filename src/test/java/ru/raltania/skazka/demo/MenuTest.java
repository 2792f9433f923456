/*
 * Checks the main menu that Host's launch reaches: the start button entering the saved level, back
 * presses in levels and in the menu, the settings panel with its links and level reset, and the
 * level saved across pause and stop. Tests drive MainActivity through touches, back presses and
 * lifecycle calls on the controller. They then read state 12 for the menu, Var fields, the ad
 * view's visibility, the music player and the myPrefs preferences.
 */
package ru.raltania.skazka.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main menu, back presses, the settings panel and saved progress. */
public class MenuTest extends Host {

	@Test
	public void menuStartEntersTheSavedLevel() {
		Var.current_level = 1;
		// Down and up are sent apart so that SetScene can be read between them: the press alone
		// sets scene 6, and only the lift enters the level.
		touch(MotionEvent.ACTION_DOWN, Var.butt_1[2], Var.butt_1[3]);
		advance(60);
		assertEquals(6, Var.SetScene);
		touch(MotionEvent.ACTION_UP, Var.butt_1[2], Var.butt_1[3]);
		advance(1500);
		assertEquals(1, state());
		assertEquals(10, Var.SetScene);
		assertTrue(shows(Var.juck10, R.drawable.juck0));
		assertTrue(playing(R.raw.tema1));
		assertEquals(1f, shadowOf(music).getLeftVolume(), 0f);
		assertTrue(played(R.raw.sound_info10));
		// The banner is visible in a level, while in the menu it is invisible.
		assertEquals(View.VISIBLE, ((View) field("adView")).getVisibility());
	}

	@Test
	public void aSavedLevelPastTheLastStartsLevelOne() {
		// A saved level of 11, one past the last, enters level 1 with level 1's narration.
		play(11);
		assertEquals(1, state());
		assertTrue(shows(Var.juck10, R.drawable.juck0));
		assertTrue(played(R.raw.sound_info10));
	}

	@Test
	public void afterAPauseWithoutStopTheMenuPlaysAndStartsALevel() {
		// Pause then resume without stop must keep the menu theme playing and still let the start
		// button work.
		controller.pause().resume();
		advance(200);
		assertTrue(playing(R.raw.tema0));
		play(2);
		assertEquals(2, state());
	}

	@Test
	public void eachLevelAnswersItsFirstTapAndTwoBacksReturnToTheMenu() {
		// Each pair is a level and the pushed code set by touching down on its first area: level 1
		// gives 10, level 4 gives 40 and level 10 gives 100.
		int[][] first = {{1, 10}, {4, 40}, {10, 100}};
		int[][] areas = {Var.juck10, Var.juck40, Var.juck100};
		for (int i = 0; i < first.length; i++) {
			play(first[i][0]);
			touch(MotionEvent.ACTION_DOWN, areas[i][2], areas[i][3]);
			assertEquals(first[i][1], Var.pushed);
			back();
			assertEquals(first[i][0], state());
			back();
			assertEquals(12, state());
			assertEquals(View.INVISIBLE, ((View) field("adView")).getVisibility());
			assertTrue(playing(R.raw.tema0));
			advance(500);
		}
	}

	@Test
	public void twoBacksInTheMenuAskToQuit() {
		// The first back in the menu shows no dialog, the second shows the quit dialog, and its
		// negative button keeps the game in the menu.
		back();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		back();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		advance(100);
		assertFalse(activity.isFinishing());
		assertEquals(12, state());
		// The level set just before quitting is the one written to myPrefs under Curr_level when
		// the positive button finishes the activity.
		Var.current_level = 3;
		back();
		back();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		advance(100);
		assertTrue(activity.isFinishing());
		assertEquals(3, activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("Curr_level", 0));
	}

	/**
	 * Takes the next activity start the game asked for, consuming it, and checks that it is a view
	 * intent for the given address.
	 */
	private void opened(String address) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void settingsLinksResetAndClose() {
		tap(Var.butt_2);
		advance(800);
		assertEquals(13, state());
		assertEquals(8, Var.SetScene);
		tap(Var.vk1);
		opened("http://vk.example/samplestudio");
		tap(Var.fb1);
		opened("https://facebook.example/samplestudio");
		tap(Var.tw1);
		opened("https://twitter.example/samplestudio");
		tap(Var.mirb);
		opened("https://play.google.com/store/apps/details?id=com.example.samplestudio.letters");
		tap(Var.rekl);
		opened("https://play.google.com/store/apps/details?id=ru.raltania.skazka");
		// With level 5 set, ok marks a reset and shows its art; closing the panel applies the
		// reset, so the level is 1 and start enters level 1.
		Var.current_level = 5;
		tap(Var.ok);
		assertTrue(shows(Var.ok, R.drawable.ok));
		tap(Var.set_cancel_area);
		assertEquals(12, state());
		assertEquals(1, Var.current_level);
		tap(Var.butt_1);
		advance(1500);
		assertEquals(1, state());
		assertEquals(View.VISIBLE, ((View) field("adView")).getVisibility());
	}

	@Test
	public void aPendingResetIsCancelledByASecondOkAndAppliedByBack() {
		tap(Var.butt_2);
		advance(800);
		Var.current_level = 5;
		tap(Var.ok);
		// A second ok cancels the pending reset, so closing keeps level 5, while a single ok
		// followed by back applies it.
		tap(Var.ok);
		assertFalse(shows(Var.ok, R.drawable.ok));
		tap(Var.set_cancel_area);
		assertEquals(5, Var.current_level);
		tap(Var.butt_2);
		advance(800);
		tap(Var.ok);
		back();
		assertEquals(12, state());
		assertEquals(1, Var.current_level);
	}

	@Test
	public void theLevelIsSavedOnPauseAndTheMenuReturnsWithItsMusic() {
		play(4);
		// Pause alone saves level 4 and stops the music; setting 9 afterwards shows that the
		// restart reads the saved 4 back rather than keeping the static value.
		controller.pause();
		assertEquals(4, activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("Curr_level", 0));
		assertFalse(music.isPlaying());
		Var.current_level = 9;
		controller.stop();
		// The wake lock is released on stop and held again after restart and resume, which also
		// return to the menu and its theme.
		assertFalse(((PowerManager.WakeLock) field("wl")).isHeld());
		controller.restart().resume();
		advance(500);
		assertTrue(((PowerManager.WakeLock) field("wl")).isHeld());
		assertEquals(4, Var.current_level);
		assertEquals(12, state());
		assertTrue(playing(R.raw.tema0));
		assertTrue(shows(Var.butt_1, R.drawable.butt1));
	}
}
