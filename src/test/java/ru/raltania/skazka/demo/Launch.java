package ru.raltania.skazka.demo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game under Robolectric and plays the taps of the file given as -Dtaps, one a line:
 * "tap X Y", "drag X1 Y1 X2 Y2", "back", "wait MS", "png FILE". With no file it writes the main
 * menu to target/screen.png. The game's own log is printed.
 */
public class Launch extends Host {

	@Override
	public void launch() {
		ShadowLog.stream = System.out;
		super.launch();
	}

	@Test
	public void run() throws IOException {
		String taps = System.getProperty("taps");
		if (taps == null || taps.isEmpty()) {
			png("target/screen.png");
			return;
		}
		for (String line : Files.readAllLines(Paths.get(taps))) {
			String[] w = line.trim().split("\\s+");
			System.out.println("> " + line);
			switch (w[0]) {
				case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "drag": drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]),
						Integer.parseInt(w[3]), Integer.parseInt(w[4])); break;
				case "back": back(); break;
				case "wait": advance(Long.parseLong(w[1])); break;
				case "png": png(w[1]); break;
				default: break;
			}
		}
	}
}
