/*
 * Covers the game's start: launch is overridden to only start the activity, so each test watches
 * the splash from its first moment instead of after Host's 3.5 s wait.
 */
package ru.raltania.skazka.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

/** The start: the splash for 3 s, then the main menu with its theme and no banner. */
public class StartTest extends Host {

	@Override
	public void launch() {
		start();
	}

	@Test
	public void splashThenMainMenu() {
		// The splash still shows at 1.0 s and at 2.9 s; by 3.5 s the menu, state 12, shows its
		// background, buttons and theme.
		advance(1000);
		assertTrue(shows(SCREEN, R.drawable.start_fon));
		advance(1900);
		assertTrue(shows(SCREEN, R.drawable.start_fon));
		advance(600);
		assertEquals(12, state());
		assertTrue(shows(SCREEN, R.drawable.fon_0));
		assertTrue(shows(Var.butt_1, R.drawable.butt1));
		assertTrue(shows(Var.butt_2, R.drawable.butt2));
		assertTrue(playing(R.raw.tema0));
		assertEquals(View.INVISIBLE, ((View) field("adView")).getVisibility());
	}

	@Test
	public void aRestoredActivityStartsAgainAndEntersTheLevel() {
		// Closes the activity launch started, builds a new one from a saved Bundle and gives it
		// the screen again, since screen reads the new controller.
		close();
		controller = Robolectric.buildActivity(MainActivity.class).setup(new Bundle());
		screen();
		advance(3500);
		assertEquals(12, state());
		assertTrue(shows(Var.butt_1, R.drawable.butt1));
		play(2);
		assertEquals(2, state());
		assertTrue(playing(R.raw.tema1));
	}

	/** A device where the user has taken the right to change system settings away. */
	@Implements(Settings.System.class)
	public static class NoSettingsRight extends ShadowSettings.ShadowSystem {
		/**
		 * Every write of a system setting fails with a SecurityException; the start must still
		 * reach the menu within 3.5 s.
		 */
		@Implementation
		protected static boolean putStringForUser(ContentResolver resolver, String name, String value, int user) {
			throw new SecurityException("WRITE_SETTINGS");
		}
	}

	@Test
	@Config(shadows = NoSettingsRight.class)
	public void withoutTheRightToChangeSettingsTheStartStillReachesTheMenu() {
		advance(3500);
		assertEquals(12, state());
	}
}
