package ru.raltania.skazka.demo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part that a device plays: a 1280x720 screen for the GameView, media info for the
 * music, time on the main looper and touches as MotionEvents. The launcher and the tests share it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = Host.Screen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Host {

	/** A SurfaceView whose holder draws on a bitmap, as a device's screen would. */
	@Implements(SurfaceView.class)
	public static class Screen extends ShadowSurfaceView {
		static Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				return new Canvas(bitmap);
			}

			@Override
			public Canvas lockCanvas() {
				return lockCanvas(null);
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}

		@Override
		public FakeSurfaceHolder getFakeSurfaceHolder() {
			return holder;
		}
	}

	/** The whole screen as an area, for the backgrounds. */
	protected static final int[] SCREEN = {1280, 720, 640, 360, 0, 0};

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	/** The theme that plays now, or the last one that played. */
	protected MediaPlayer music;

	/** Starts the game and lets the splash run into the main menu. */
	@Before
	public void launch() {
		start();
		advance(3500);
	}

	/** Starts MainActivity and gives its GameView the screen. */
	protected void start() {
		// A long duration: a looping player with a short one floods the main looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		screen();
	}

	/** Gives the activity's GameView the screen. */
	protected void screen() {
		activity = controller.get();
		ShadowSurfaceView.FakeSurfaceHolder holder =
				((Screen) Shadow.extract(activity.gameview)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBX_8888, 1280, 720);
	}

	@After
	public void close() {
		if (!activity.isDestroyed()) controller.pause().stop().destroy();
		advance(100);
	}

	/** From the menu, enters the given level as the saved one. */
	protected void play(int level) {
		Var.current_level = level;
		tap(Var.butt_1);
		advance(1500);
	}

	/** Lets the level's narration run out. */
	protected void quiet() {
		for (int i = 0; i < 300; i++) {
			advance(200);
			if (Var.count_info == 0) {
				advance(200);
				if (Var.count_info == 0) return;
			}
		}
		throw new AssertionError("the narration never ends");
	}

	protected int state() {
		return (Integer) field("GameState");
	}

	/** True when the screen shows the drawable's colour in the area's top-left corner. */
	protected boolean shows(int[] area, int drawable) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap art = BitmapFactory.decodeResource(activity.getResources(), drawable, options);
		int a = pixel(area[4] + 2, area[5] + 2), b = art.getPixel(0, 0);
		for (int shift = 0; shift < 24; shift += 8) {
			if (Math.abs((a >> shift & 255) - (b >> shift & 255)) > 12) return false;
		}
		return true;
	}

	protected void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.gameview.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		advance(60);
		touch(MotionEvent.ACTION_UP, x, y);
		advance(100);
	}

	protected void tap(int[] area) {
		tap(area[2], area[3]);
	}

	/** Drags from one point to another, a frame between moves, and lifts there. */
	protected void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			advance(30);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		advance(100);
	}

	protected void back() {
		activity.onBackPressed();
		advance(100);
	}

	protected void png(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			Screen.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	protected int pixel(int x, int y) {
		return Screen.bitmap.getPixel(x, y);
	}

	protected boolean playing(int raw) {
		return music != null && music.isPlaying()
				&& shadowOf(music).getDataSource().equals(
						DataSource.toDataSource("android.resource://ru.raltania.skazka.demo/" + raw));
	}

	protected boolean played(int raw) {
		return shadowOf((SoundPool) field("soundPool")).wasResourcePlayed(raw);
	}

	protected Object field(String name) {
		try {
			Field field = MainActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
