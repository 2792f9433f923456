package ru.raltania.skazka.demo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Background music: one looping track at a time, shared by the whole game.
 */
public class Music extends Service {

	private static MediaPlayer player = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Loops the given raw resource, replacing the track that plays.
	 */
	public static void play_loop(Context context, int resource) {
		stop(context);
		player = MediaPlayer.create(context, resource);
		player.setLooping(true);
		player.start();
	}

	/**
	 * Stops and releases the playing track; does nothing when none plays.
	 */
	public static void stop(Context context) {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	public static void set_volume(float vol) {
		if (player != null) player.setVolume(vol, vol);
	}
}
