package ru.raltania.skazka.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;

/** The start: the splash for 3 s, then the main menu with its theme and no banner. */
public class StartTest extends Host {

	@Override
	public void launch() {
		start();
	}

	@Test
	public void splashThenMainMenu() {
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
}
