/*
 * Runs the game's only activity. It shows a fullscreen layout holding the GameView with an ad
 * banner at the bottom, and drives play from a main-thread Handler loop, GameTask, together with
 * the touch listener. The two sides exchange requests through static fields of Var and Touch.
 * onTouch records presses and drags in Var.pushed, Var.moved and Var.toynum, while GameTask
 * consumes Var.play_task to play samples or change level, and writes scene numbers into
 * Var.SetScene. The static GameState decides how each touch, back press and tick is handled.
 * Samples sit in one SoundPool that is rebuilt on every resume, and the current level is kept in
 * preferences across pauses.
 */
package ru.raltania.skazka.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Registered as the GameView's touch listener in onCreate, so onTouch receives every event on the
 * game area.
 */
public class MainActivity extends Activity implements OnTouchListener{

	/**
	 * Set to 1 after onCreate, which starts the loop itself, so onStart and onResume skip
	 * restoring music. Set to 0 by onPause or onSaveInstanceState, so onResume restores music
	 * and restarts the loop.
	 */
	private int saved_InstanceState=0;
	
	PowerManager pm = null;
	PowerManager.WakeLock wl = null; 

	
    /**
     * Schedules GameTask on the main thread. Every place that posts GameTask removes pending posts
     * first, so at most one tick is queued. onDestroy sets it back to null.
     */
    private Handler mHandler=null;

	
    GameView gameview=null;
    
    /**
     * Cleared at the start of each loadSound call and set again by the pool's load-complete
     * callback. That callback fires for whichever sample finishes, not necessarily the last one
     * requested.
     */
    boolean loaded=true;

	/**
	 * Read by GameTask state 11, which rebuilds the common set when the attempt in onResume threw.
	 */
	private boolean load_sound_ok=false;      	   	//  загрузка звуков без ошибок

	/**
	 * Each sample field holds the ID that SoundPool.load returned, or 0 when loading threw or
	 * RemoveLevelSounds cleared it; sound() treats 0 separately. An ID only means something to the
	 * pool that issued it.
	 */
	private int click=0;                    		//	основные звуки
	private int pup=0;
	private int vgit1=0;
	private int ok=0;
	private int off=0;
	private int hi=0;
	private int spasibo=0;

	private int sound_info_10=0;     				//	звуки для 1-го уровня
	private int sound_info_11=0;
	private int sound_info_12=0;
	private int sound_info_13=0;
	private int sound_10=0;
	private int sound_11=0;
	private int sound_12=0;
	private int mak=0;

	private int sound_info_20=0;     				//	звуки для 2-го уровня
	private int sound_info_21=0;
	private int sound_info_22=0;
	private int sound_info_23=0;

	private int dob_utro=0;
	private int clock=0;
	private int ball=0;
	private int rain=0;

	private int sound_info_30=0;                  	//	звуки для 3-го уровня
	private int shto_vib=0;
	private int sovs_zaput=0;

	private int shetka=0;
	private int polotentse=0;
	private int pasta=0;

	private int sound_info_40=0;                    //	звуки для 4-го уровня
	private int sound_info_41=0;
	private int chto_syest=0;

	private int arbuz=0;
	private int kasha=0;
	private int luk=0;
	private int milk=0;
	private int pirog=0;
	private int ribka=0;
	private int pomidory=0;

	private int sound_info_50=0;                    //	звуки для 5-го уровня
	private int sound_info_51=0;
	private int sound_info_52=0;
	private int zam_tsvet=0;
	private int flow50=0;
	private int flow51=0;
	private int flow52=0;
	private int water=0;

	private int sound_info_60=0;                    //	звуки для 6-го уровня
	private int sound_info_61=0;
	private int sound_info_62=0;
	private int pomogi_razlojit=0;
	private int	red1=0;
	private int	red2=0;
	private int	blue1=0;
	private int	blue2=0;
	private int	yell1=0;
	private int	yell2=0;

	private int sound_info_70=0;                    //	звуки для 7-го уровня
	private int sound_info_71=0;
	private int sound_info_72=0;
	private int sound_info_73=0;
	private int pomogi_slojit=0;
	private int pencil_big=0;
	private int pencil_norm=0;
	private int pencil_small=0;

	private int sound_info_80=0;                    //	звуки для 8-го уровня
	private int sound_info_81=0;
	private int sound_info_82=0;
	private int pomogi_vibrat=0;
	private int shoe0=0;
	private int shoe1=0;
	private int shoe2=0;
	private int shoe3=0;
	private int shoe4=0;

	private int sound_info_90=0;                    //	звуки для 9-го уровня
	private int sound_info_91=0;
	private int belka90=0;
	private int juck90=0;
	private int romash=0;
	private int kolok=0;
	private int babochka=0;
	private int rad_1=0;
	private int rad_2=0;
	private int rad_3=0;
	private int rad_4=0;
	private int rad_5=0;
	private int rad_6=0;
	private int rad_7=0;
	private int scene2=0;

	private int ty_stal=0;               			//	звуки для 10-го уровня
	private int ja_znajy=0;
   	private int finish=0;
		
		
	/**
	 * Counts back presses in a level or in the main menu; the second press acts and resets the
	 * count. start(), the settings path and the pause-panel paths also reset it.
	 */
	static int backpressed_count=0;

	/**
	 * Only 0 or 1 is ever stored here.
	 */
	private static float SavedVol=1.0f;	//  сохранение громкости при переключении музыки при паузе

	/**
	 * Ticks left before onTouch accepts input again. TouchLock sets it, and each 40 ms tick of
	 * GameTask's default branch lowers it by one. TouchLock(10) therefore blocks roughly 400 ms
	 * and TouchLock(40) roughly 1.6 s, while coordinates are still recorded.
	 */
	private static int TouchLocked=0;
	/**
	 * Screen state: 1–10 a level, 11 splash pending, 20 splash shown, 12 main menu, 13 settings,
	 * 15 pause panel, 0 between leaving the menu and play_task 4. Back-press handling also accepts
	 * 14.
	 */
	private static int GameState=0;
	

	/**
	 * Hidden on the splash and in the menu. start() requests a new ad and shows the banner;
	 * show_main_menu hides it again when coming from play.
	 */
	private AdView adView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    // Cleared again in onDestroy.
	    Var.active=true;	    
	    Log.e("onCreate ", "    onCreate_00");
	    
	    // The wake lock is taken on every onCreate, including a restore; onStop releases it and
	    // onResume takes it again. It is not reference-counted, so one release frees it however
	    // often it was taken.
	    pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        this.wl = this.pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
        this.wl.setReferenceCounted(false);
	    this.wl.acquire();
	    
	    // A restored activity is a new one without a view too, so it also starts like a fresh launch.
	    if (savedInstanceState == null || gameview == null){
	    	saved_InstanceState=1;
	    	
	    // Must come before setContentView below, because the platform rejects window features
	    // requested after content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	    
	    // Resets the shared Var fields before the GameView is built, so it starts at scene 0 with
	    // no pending task and no press or drag.
	    init_Var();
	    
		gameview= new GameView(this);
		// All input reaches onTouch through this listener.
		gameview.setOnTouchListener(this);
		
		
		/* Создаем Layout */
        RelativeLayout layout = new RelativeLayout(this);
        
        // Создаем рекламный банер
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdSize(AdSize.BANNER);
        adView.setVisibility(View.INVISIBLE);

        
        // Настраиваем запрос для загрузки рекламного баннера
        AdRequest adRequest = new AdRequest.Builder().build();

        // Загрузка рекламного баннера
        adView.loadAd(adRequest);        
        
        
        // Добавляем поле для баннера в Layout и указываем его позицию
        RelativeLayout.LayoutParams adParams =
                        new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Places the banner at the bottom centre. gameview is added first, so the banner
                // is drawn over it.
                adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        /*добавили игровое поле и баннер*/
        layout.addView(gameview);
        layout.addView(adView, adParams);
        setContentView(layout);
        
        
        
	    // получаем размеры дисплея
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Hands the display size in pixels to DispMetric before any tick runs.
		DispMetric.setDispMetric(metrics.widthPixels,metrics.heightPixels);
        
	    // The first GameTask tick, 50 ms after posting, sees state 11 and starts the splash.
	    GameState=11;
	    
	    // Playback volume for every sample, used for both channels in sound().
	    volume=1.0f;
	    
		//ИГРОВОЙ ЦИКЛ
		if (mHandler==null){
			mHandler = new Handler();
			mHandler.postDelayed(GameTask, 50);
			}
		else {mHandler.removeCallbacks(GameTask);
				mHandler.postDelayed(GameTask, 50);
			}
		
		
		Log.e("onCreate ", "    onCreate_02");
		
		
		brightness=get_brightness();
	    
	    }//savedInstanceState == null
	    else {saved_InstanceState=0; Log.e("onCreate", "   else");}

	    }
	/**
	 * Releasing the old pool invalidates every stored sample ID, so a level's set must be loaded
	 * again afterwards, as onResume does for states 1–10. The new pool plays at most 7 streams at
	 * once on the music stream and receives the seven common samples.
	 */
	private void load_common_sounds()
	 {
	 if (soundPool != null) soundPool.release();
	 soundPool =  new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
	 
		 click=loadSound(R.raw.click,0);
		 pup=loadSound(R.raw.pup,0);
		 vgit1=loadSound(R.raw.vgit,0);
		 ok=loadSound(R.raw.ok,0);
		 off=loadSound(R.raw.off,0);
		 hi=loadSound(R.raw.hihi,0);
		 spasibo=loadSound(R.raw.spasibo,0);
	 }
	/**
	 * A non-zero ID plays once at volume on both channels, with priority 1, no loop and normal
	 * rate. Any RuntimeException is swallowed, such as the one a null pool raises after StopGame,
	 * so a failed sound never interrupts the tick that called it.
	 */
	private void sound(int sound_son) {	 
		try{
		 if (sound_son != 0)soundPool.play(sound_son, volume, volume, 1, 0, 1.0f );	 
		 else 	{
			 		if (loadSound(sound_son,0) != 0) soundPool.play(sound_son, volume, volume, 1, 0, 1.0f );	 
		 		}
		}catch (RuntimeException e)
		{	 }
		}
	

	
	 float volume=0.0f;
	 private SoundPool soundPool;
	/**
	 * Queues a raw resource for asynchronous decoding and returns the ID the pool assigns, or 0 if
	 * load threw; the sample is audible only once decoding completes. The listener call runs
	 * outside the try, so soundPool must exist. The listener is replaced on every call.
	 */
	private int loadSound(int SoundID, int priority)
	 {
		 int ret_value=0;
		 loaded=false;
		 soundPool.setOnLoadCompleteListener(new OnLoadCompleteListener() { 
			 @Override
			 public void onLoadComplete(SoundPool sPool, int sampleId, int status) { 
				 loaded = true; 
			 } });
		 try {
			 	Log.e("soundPool.load   ", "   try ");
			 	ret_value= soundPool.load(this, SoundID, priority); 
			 	}
		 catch (RuntimeException e)
		 		{
			 	Log.e("soundPool.load    ", "   catch ");
			 	}
	    return ret_value;
	 }
	 /**
	  * Loads the samples for Var.current_level into the current pool and stores their IDs; a level
	  * outside 1–10 loads nothing. It is called by start_next, by play_task 4 and by onResume.
	  */
	 private void LoadLevelSounds()
	 {
		 switch (Var.current_level) 
				{
				case 1: Log.e("LoadLevelSounds()   ", "   Загрузка звуков уровня 1 "); 
							sound_info_10=loadSound(R.raw.sound_info10,1);
							sound_info_11=loadSound(R.raw.sound_info11,1);
							sound_info_12=loadSound(R.raw.sound_info12,1);
							sound_info_13=loadSound(R.raw.sound_info13,1);
							sound_10=loadSound(R.raw.sound_10,1);
							sound_11=loadSound(R.raw.sound_11,1);
							sound_12=loadSound(R.raw.sound_12,1);
							mak=loadSound(R.raw.mak,1);
							break;
				case 2: 
							sound_info_20=loadSound(R.raw.sound_info20,0);
							sound_info_21=loadSound(R.raw.sound_info21,0);
							sound_info_22=loadSound(R.raw.sound_info22,0);
							sound_info_23=loadSound(R.raw.sound_info23,0);
							
							dob_utro=loadSound(R.raw.dobroe_utro,1);
							clock=loadSound(R.raw.clock,1);
							ball=loadSound(R.raw.ball,1);
							rain=loadSound(R.raw.rain,1);
							break;
				case 3				: 
							sound_info_30=loadSound(R.raw.sound_info30,0);
							shto_vib=loadSound(R.raw.shto_vib,0);
							sovs_zaput=loadSound(R.raw.sovs_zaput,0);
							
							shetka=loadSound(R.raw.shetka,1);
							polotentse=loadSound(R.raw.polotentse,1);
							pasta=loadSound(R.raw.pasta,1);
							break;
				case 4				: 
							sound_info_40=loadSound(R.raw.sound_info40,0);
							sound_info_41=loadSound(R.raw.sound_info41,0);
							chto_syest=loadSound(R.raw.chto_syest,0);
							
							arbuz=loadSound(R.raw.arbuz,1);
							kasha=loadSound(R.raw.kasha,1);
							luk=loadSound(R.raw.luk,1);
							milk=loadSound(R.raw.milk,1); 
							pirog=loadSound(R.raw.pirog,1);
							ribka=loadSound(R.raw.ribka,1);
							pomidory=loadSound(R.raw.pomidory,1);
							break;
				case 5				: 
							sound_info_50=loadSound(R.raw.sound_info50,0);
							sound_info_51=loadSound(R.raw.sound_info51,0);
							sound_info_52=loadSound(R.raw.sound_info52,0);
							zam_tsvet=loadSound(R.raw.zam_tsvet,1);
							// rain is the same field that level 2 fills, so this overwrites it
							// with a new ID for the same resource.
							rain=loadSound(R.raw.rain,1);
							flow50=loadSound(R.raw.flower50,1); 
							flow51=loadSound(R.raw.flower51,1); 
							flow52=loadSound(R.raw.flower52,1); 
							water=loadSound(R.raw.water,1);
							break;
		case 6				: 
							sound_info_60=loadSound(R.raw.sound_info60,0);
							sound_info_61=loadSound(R.raw.sound_info61,0);
							sound_info_62=loadSound(R.raw.sound_info62,0);
							pomogi_razlojit=loadSound(R.raw.pomogi_razlojit,0); 
							red1=loadSound(R.raw.red1,1);
							red2=loadSound(R.raw.red2,1);
							blue1=loadSound(R.raw.blue1,1);
							blue2=loadSound(R.raw.blue2,1);
							yell1=loadSound(R.raw.yell1,1);
							yell2=loadSound(R.raw.yell2,1);
							break;
		case 7				: 
							sound_info_70=loadSound(R.raw.sound_info70,0);
							sound_info_71=loadSound(R.raw.sound_info71,0);
							sound_info_72=loadSound(R.raw.sound_info72,0);
							sound_info_73=loadSound(R.raw.sound_info73,0); 
							pomogi_slojit=loadSound(R.raw.pomogi_slojit,0);
							pencil_big=loadSound(R.raw.pencil_big,1);
							pencil_norm=loadSound(R.raw.pencil_norm,1);
							pencil_small=loadSound(R.raw.pencil_small,1);
							break;
		case 8				: 
							sound_info_80=loadSound(R.raw.sound_info80,0);
							sound_info_81=loadSound(R.raw.sound_info81,0);
							sound_info_82=loadSound(R.raw.sound_info82,0);
							pomogi_vibrat=loadSound(R.raw.pomogi_vibrat,0);
							shoe0=loadSound(R.raw.shoe0,1);
							shoe1=loadSound(R.raw.shoe1,1);
							shoe2=loadSound(R.raw.shoe2,1);
							shoe3=loadSound(R.raw.shoe3,1);
							shoe4=loadSound(R.raw.shoe4,1);
							break;
		case 9:
							sound_info_90=loadSound(R.raw.sound_info90,0);
							sound_info_91=loadSound(R.raw.sound_info91,0);
							belka90=loadSound(R.raw.belka90,1);
							juck90=loadSound(R.raw.kak_horosho90,1);
							romash=loadSound(R.raw.romash90,1);
							kolok=loadSound(R.raw.kolok90,1);  
							babochka=loadSound(R.raw.babochka90,1);
							
							rad_1=loadSound(R.raw.rad_1,1);
							rad_2=loadSound(R.raw.rad_2,1);
							rad_3=loadSound(R.raw.rad_3,1);
							rad_4=loadSound(R.raw.rad_4,1);
							rad_5=loadSound(R.raw.rad_5,1);
							rad_6=loadSound(R.raw.rad_6,1);
							rad_7=loadSound(R.raw.rad_7,1);
							scene2=loadSound(R.raw.scene2,1);
							
							break;
				case 10				: 
							ty_stal=loadSound(R.raw.ty_stal,1);
							ja_znajy=loadSound(R.raw.ja_znajy,1);
							finish=loadSound(R.raw.finish,1);
							break;
				
			 	} // switch
		
	 }
	/**
	 * Forgets the IDs of one level's set; the samples stay in the pool until it is released. The
	 * set is chosen by GameState, not Var.current_level. start_next calls this while GameState
	 * still holds the level being left, so that level's fields are cleared; in states 0, 12, 13 or
	 * 15 nothing is cleared.
	 */
	private void RemoveLevelSounds()
	 {
		 switch (GameState) 
				{
				case 1: Log.e("LoadLevelSounds()   ", "   Выгрузка звуков уровня 1 "); 
							sound_info_10=0;
							sound_info_11=0;
							sound_info_12=0;
							sound_info_13=0;
							sound_10=0;
							sound_11=0;
							sound_12=0;
							mak=0;
							
							break;
				case 2: 
							sound_info_20=0;
							sound_info_21=0;
							sound_info_22=0;
							sound_info_23=0;
							
							dob_utro=0;
							clock=0;
							ball=0;
							rain=0;
							break;
				case 3				: 
							sound_info_30=0;
							
							shetka=0;
							polotentse=0;
							pasta=0;
							shto_vib=0;
							sovs_zaput=0;
							break;
				case 4				: 
							sound_info_40=0;
							sound_info_41=0;
							chto_syest=0;
							arbuz=0;
							kasha=0;
							luk=0;
							milk=0; 
							pirog=0;
							ribka=0;
							pomidory=0;
							break;
				case 5				: 
							sound_info_50=0;
							sound_info_51=0;
							sound_info_52=0;
							zam_tsvet=0;
							rain=0;
							flow50=0; 
							flow51=0; 
							flow52=0; 
							water=0;
							break;
		case 6				: 
							sound_info_60=0;
							sound_info_61=0;
							sound_info_62=0;
							pomogi_razlojit=0; 
							red1=0;
							red2=0;
							blue1=0;
							blue2=0;
							yell1=0;
							yell2=0;
							break;
		case 7				: 
							sound_info_70=0;
							sound_info_71=0;
							sound_info_72=0;
							sound_info_73=0; 
							pomogi_slojit=0;
							pencil_big=0;
							pencil_norm=0;
							pencil_small=0;
							break;
		case 8				:sound_info_80=0;
							sound_info_81=0;
							sound_info_82=0;
							pomogi_vibrat=0;
							shoe0=0;
							shoe1=0;
							shoe2=0;
							shoe3=0;
							shoe4=0;
							break;
		case 9:
							sound_info_90=0;
							sound_info_91=0;
							belka90=0;
							juck90=0;
							romash=0;
							kolok=0;  
							babochka=0;
							scene2=0;
							
							rad_1=0;
							rad_2=0;
							rad_3=0;
							rad_4=0;
							rad_5=0;
							rad_6=0;
							rad_7=0;
							
							break;
				case 10				: 
							ty_stal=0;
							ja_znajy=0;
							finish=0;
							break;
				
			 	} // switch
		
	 }
		/**
		 * Asks whether to end the game. YES calls onStop and then onDestroy on this instance;
		 * onDestroy stops music and samples and ends with finish(). NO only closes the dialog.
		 */
		private void openQuitDialog() {
		    AlertDialog.Builder quitDialog = new AlertDialog.Builder(
		        MainActivity.this);
		    quitDialog.setTitle("Закончить игру?");
		 
		    quitDialog.setPositiveButton(
		    ("   ДА   "), new DialogInterface.OnClickListener() {
		 
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		          onStop();
		          onDestroy();
		        } 
		    });
		 
		    quitDialog.setNegativeButton(
		    ("   НЕТ   "), new DialogInterface.OnClickListener() {
		 
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
		        }
		    });
		 
		    quitDialog.show();
		}
		
		/**
		 * Every press plays the click first, and super is never called, so back never closes the
		 * activity by itself. In a level or in the main menu, the first press only counts. The
		 * second press leaves for the menu from a level, or opens the quit dialog from the menu.
		 * Settings return to the menu at once, and state 14 acts like a second in-level press. The
		 * pause panel returns to its level, and in states 0, 11 and 20 nothing else happens.
		 */
		@Override
		public void onBackPressed() {
			sound(click);	
			switch (GameState)
				{					
				case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: 
					backpressed_count=backpressed_count+1;
					if (backpressed_count==2)
					{
						Var.state_br=5;
						Var.reset_pushed=true;		
						// Pauses every playing sample stream so level speech does not continue
						// over the menu.
						soundPool.autoPause();
						show_main_menu(2);
						// Drops any touch lock left from the level so the menu reacts at once.
						TouchLocked=0;
					 	backpressed_count=0;		}
					break;
				case 12:
					backpressed_count=backpressed_count+1;
					if (backpressed_count==2)
					{
						openQuitDialog();
						backpressed_count=0;
					}
					break;
				case 13: 
						set_main_menu();
						TouchLocked=0;
					 	backpressed_count=0;
					 	break;
				case 14: 
						Var.state_br=5;
						Var.reset_pushed=true;		
						soundPool.autoPause();
						show_main_menu(2);
						TouchLocked=0;
					 	backpressed_count=0;
					 	break;
				case 15: 
					 	// Var.current_level still names the level under the panel, so play resumes
					 	// there.
					 	GameState=Var.current_level;
					 	Var.pan_state=false;
					 	backpressed_count=0;
					 	break;
				default:break;
				} // switch (GameState)
			  } // onBackPressed()
		
		
		
	
	/**
	 * Starts the menu theme at full volume and pauses samples. Argument 0, used once after the
	 * splash, selects scene 3. A positive value, used when coming from play, from onRestart or
	 * from play_task 103, also hides the banner and selects scene 4. A negative value leaves
	 * SetScene unchanged, and GameState becomes 12 in every case.
	 */
	private void show_main_menu(int flag_to_menu_from_level)
		{
		menu_music(1f);
		soundPool.autoPause();
		
		if (flag_to_menu_from_level==0) {Var.SetScene=3;} // стартовое меню при первом запуске
		else if (flag_to_menu_from_level>0) {// если переход в главное меню из процесса игры
			adView.setVisibility(View.INVISIBLE);
			Var.SetScene=4;
		}
		GameState=12;
	}

	/**
	 * Reached from the menu's first button. It requests scene 6, restores the level music
	 * according to Var.music_flag, and shows the banner with a newly requested ad.
	 */
	private void start() 
		{
		
		Log.e("start()  ", "  start()  - Переход на игру из гл. меню");
		// GameState is already 0 here; the level state is entered later through play_task 4.
		Var.SetScene=6;
		music_restore(); //включить ранее сохраненный режим громкости
	
		 AdRequest adRequest = new AdRequest.Builder().build();
	     adView.loadAd(adRequest);		        
	    adView.setVisibility(View.VISIBLE);
	    // Keeps a press counted in the menu from carrying into the level.
	    backpressed_count=0;
		}		
	/**
	 * Runs for play_task 1. It clears the old set, advances with wraparound, enters the new
	 * level's state, loads its samples and requests scene 9. Example: at level 10 the count
	 * reaches 11, is reset to 1, and GameState becomes 1. The new level is not written to
	 * preferences here; SaveInt in onPause or onDestroy stores it.
	 */
	private void start_next() 
	{
		RemoveLevelSounds();
		Var.current_level++;
		if (Var.current_level >= 11) Var.current_level=1;
		GameState=Var.current_level;
		LoadLevelSounds();
		Var.SetScene=9;
	}

	/**
	 * State 13 routes touches to the settings buttons, and scene 7 is requested.
	 */
	private void setting_panel() {
		GameState=13;
		Var.SetScene=7;
	}
	/**
	 * Toggles the reset request between 0 and 1, so pressing reset twice cancels it; set_main_menu
	 * applies it.
	 */
	private void set_ok() {
		if (Var.res_pushed==0) Var.res_pushed=1;
		else {
			Var.res_pushed=0; 
		}
	}
	/**
	 * Returns to the menu in state 12 with scene 5. A pending reset from set_ok restarts progress
	 * at level 1 and clears the request. onPause also calls this for the settings screen, so a
	 * pending reset applies when the app is left from there too.
	 */
	private void set_main_menu() {
		GameState=12;
		Var.SetScene=5;
		if (Var.res_pushed>0)
		{
			Var.current_level=1;
			Var.res_pushed=0;
		}
	}

	
	/**
	 * Flips Var.music_flag between 1 and 0 and plays the level theme tema1 at volume 1 or 0, so
	 * muting is done by volume rather than by stopping the track. A flag holding any other value
	 * changes nothing.
	 */
	private void music_on_off() 
	{
	if (Var.music_flag==0) { Var.music_flag=1; SavedVol=1.0f; music_play(R.raw.tema1); Music.set_volume(SavedVol);}
	else if (Var.music_flag==1) {Var.music_flag=0; SavedVol=0.0f; music_play(R.raw.tema1); Music.set_volume(SavedVol);}
	}
	
	/**
	 * Uses the same mapping without flipping: flag 1 plays tema1 at full volume, flag 0 at volume
	 * 0.
	 */
	private void music_restore() // включение музыки при рестоуторе игры
	{
		if (Var.music_flag==1) { SavedVol=1.0f; music_play(R.raw.tema1); Music.set_volume(SavedVol);}
	    else if (Var.music_flag==0) {SavedVol=0.0f; music_play(R.raw.tema1); Music.set_volume(SavedVol);}
	}
	/**
	 * Ignores Var.music_flag, so the menu theme plays at the given volume even when level music is
	 * muted.
	 */
	private void menu_music(float vol) // включение музыки в главном меню
	{
		
		 music_play(R.raw.tema0); 
		 Music.set_volume(vol);
	}
		
	/**
	 * Keeps a RuntimeException from Music.play_loop inside this method, where it is only logged.
	 */
	public void music_play(int pl_music_id) 
	{		try 
			{Music.play_loop(this, pl_music_id);} 
		catch (RuntimeException e)  
			{Log.e(" music_play()  ", "   music_play()");} 
		} //music_play
			
	public void music_stop()
	{try {Music.stop(this);} 
		catch (RuntimeException e) { Log.e("music_stop()  ", "   music_stop()");  
		} 	}
		
	/**
	 * On first launch onCreate has just set saved_InstanceState to 1, so music is left to the
	 * splash and menu code; after onPause the flag is 0 and the level music is restored. The saved
	 * level is reread on every start.
	 */
	@Override
	protected void onStart() 
		{
		super.onStart();
		Log.e("LOG_TAG", "onStart 00");
		LoadInt();	
		if (saved_InstanceState!=1) 
		{
		music_restore();
		Log.e("LOG_TAG", "  music_restore()");	
		}
		Var.state_br=5;
		} // onStart()
	// Вызывается при разворачивании программы: 
	@Override
	protected void onRestart() 
		{	
		// Returning after onStop lands in the menu: show_main_menu(1) sets state 12 and scene 4
		// and hides the banner. onStart then plays tema1 through music_restore. onResume, seeing
		// state 12, switches back to tema0 at full volume.
		super.onRestart();
		show_main_menu(1);
		Var.state_br=5;
		Log.e("LOG_TAG", "  onRestart()");
		}
	@Override
	protected void onResume() 
		{ 
		super.onResume();
		Log.e("LOG_TAG", "onResume 00");

		LoadInt();

			// загрузка звуков
			try { Log.e("onResume()", "   первая загрузка звуков >>");
			// The hardware volume keys then adjust STREAM_MUSIC, the stream the pool plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			// A new SoundPool replaces and releases the previous one on every resume, so a level's
			// sounds load again into it. If building it fails, GameTask state 11 retries.
			load_common_sounds();
			if (GameState>=1&&GameState<=10) LoadLevelSounds();
			load_sound_ok=true;
				} // try
			catch (RuntimeException e) { load_sound_ok=false;} 

		//-------------------music on/off--------------------
			if (saved_InstanceState!=1) {
				// In a level the level theme returns according to Var.music_flag; in any other
				// state the menu theme plays at full volume.
				if (GameState>=1&&GameState<=10) {music_restore(); }
				else {SavedVol=1.0f; music_play(R.raw.tema0); Music.set_volume(SavedVol); }
				if (mHandler==null) {  mHandler = new Handler(); }
				else mHandler.removeCallbacks(GameTask); 
				// Restarts the loop that onPause stopped. On first launch onCreate has already
				// posted it, and this block is skipped.
				mHandler.postDelayed(GameTask, 50);
				Log.e("LOG_TAG", "onResume music restore");		
			}
			Var.state_br=5;
			if (adView != null) {adView.resume();}
			this.wl.acquire();
		} // onResume
	@Override
	protected void onPause()
		{
		// The settings screen and the pause panel are closed before saving, so resuming never
		// reopens them. Settings return to the menu, applying any pending reset, and the panel
		// returns to its level.
		if (adView != null) {adView.pause();}
		if (GameState==13) {
			set_main_menu();}
		if (GameState==15) {
			GameState=Var.current_level;
			Var.pan_state=false;
		}
		
		// Saves the level after that possible reset.
		SaveInt();
		if (mHandler != null) mHandler.removeCallbacks(GameTask);
		// Cleared so the following onResume restores music and restarts the loop.
		saved_InstanceState=0;
		// Stops the music outright rather than pausing it; onStart or onResume starts it again.
		Music.stop(this);
		if (soundPool!= null) {soundPool.autoPause();
		}
		super.onPause();
		Log.e("LOG_TAG", "onPause");
		}
	@Override
	protected void onStop()
		{   this.wl.release();	
			super.onStop();
			Log.e("LOG_TAG", "onStop 00");
		}
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) 
	{
		  // No game data goes into the bundle; the level survives through preferences instead.
		  super.onSaveInstanceState(savedInstanceState);
		  saved_InstanceState=0;
		  Log.e("LOG_TAG", "onSaveInstanceState");
		  Var.drw_flag=true;
	}
	/**
	 * Reads the level from the private myPrefs file, defaulting to 1 on the first run. Both
	 * onStart and onResume call this, overwriting Var.current_level.
	 */
	public void LoadInt()
	{
	SharedPreferences prefs = getSharedPreferences("myPrefs",MODE_PRIVATE);
	Var.current_level=prefs.getInt("Curr_level", 1);
	}
	
	/**
	 * Saves the level, stops music through Music.stop and by stopping the Music service, requests
	 * scene 200, and releases the pool. soundPool is left null, so later sound() calls fail
	 * quietly inside their catch. onDestroy sets saved_InstanceState back to 0 right after this.
	 */
	private void StopGame()
	{
	    Log.d("MainActivity ", "  StopGame");
	     
		SaveInt();
		 
		music_stop();// закрытие фонового файла музыки
		Var.SetScene=200;
	     
		stopService(new Intent(this, Music.class));
		
		if (soundPool != null) soundPool.release();
		soundPool=null;
		saved_InstanceState=1;
	}
	public void SaveInt() //сохраняем Int данные
	{
		SharedPreferences prefs = getSharedPreferences("myPrefs",MODE_PRIVATE);
		SharedPreferences.Editor ed = prefs.edit();
		ed.putInt("Curr_level", Var.current_level);
		// commit writes synchronously, so the level is stored before onPause or onDestroy returns.
		ed.commit();
	}
	/**
	 * Reached from the system or from the quit dialog. Shared state is marked inactive first, then
	 * the game stops and the banner is destroyed. The loop is removed last, so no tick runs
	 * against the released pool afterwards.
	 */
	@Override
	protected void onDestroy() 
	{
		Var.active=false;
		StopGame();// закрытие фонового файла музыки
		if (adView != null) {adView.removeAllViews();adView.destroy();}
		super.onDestroy();
		Var.drw_flag=false;
		System.gc();
		Runtime.getRuntime().gc();
			saved_InstanceState=0;
		if (mHandler != null){
			mHandler.removeCallbacks(GameTask); mHandler=null;}
		Log.e("LOG_TAG", "  onDestroy()  останавка потока Run активити");
		// Ends the activity when onDestroy was reached through the quit dialog rather than by the
		// system.
		finish();
	}
	
	
/**
 * Coordinates always go to Touch first, even while locked. When TouchLocked is 0 or less, MOVE
 * drags the item pressed earlier, UP handles the drop, and DOWN finds the button or item under the
 * finger for the current GameState. The return value is true only on unlocked paths that reach the
 * end; the two early returns in DOWN give false.
 */
@Override
public boolean onTouch(View v, MotionEvent event) //проверка событий касания
	{
		boolean handled=false;
		// Positions are truncated to whole view pixels.
		TX = (int)event.getX();
		TY = (int)event.getY();
		Touch.set_coordinates(TX,TY);
		
	
   
		if (TouchLocked<=0)
		{
   
		if(event.getAction() == MotionEvent.ACTION_MOVE) 
		{
		// Only levels 3, 5, 6 and 7 drag: the item that Var.pushed recorded on DOWN is copied to
		// Var.moved with the current position. Level 5 is the exception, turning pushed 51 into
		// moved 50.
		switch (GameState)
			{
			case 3: 
				if (Var.pushed==31 ) 			{Var.moved=31; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==32 ) 		{Var.moved=32; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==33 ) 		{Var.moved=33; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==34 ) 		{Var.moved=34; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==35 ) 		{Var.moved=35; Var.TX=TX; Var.TY=TY;}
				break;
			case 5: 
				if (Var.pushed==51 ) 			{Var.moved=50; Var.TX=TX; Var.TY=TY;}
				break;
			case 6: 
				if (Var.pushed==600 ) 			{Var.moved=600; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==601 ) 		{Var.moved=601; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==602 ) 		{Var.moved=602; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==603 ) 		{Var.moved=603; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==604 ) 		{Var.moved=604; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==605 ) 		{Var.moved=605; Var.TX=TX; Var.TY=TY;}
				break;
			case 7:
				if (Var.pushed==700 ) 			{Var.moved=700; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==701 ) 			{Var.moved=701; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==702 ) 			{Var.moved=702; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==703 ) 			{Var.moved=703; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==704 ) 			{Var.moved=704; Var.TX=TX; Var.TY=TY;}
				else if (Var.pushed==705 ) 			{Var.moved=705; Var.TX=TX; Var.TY=TY;}
				break;
			default: 
				break;
			} //switch (GameState)
		}// if(event.getAction() == MotionEvent.ACTION_MOVE)

		// The press ends here. Levels 3 and 5 count a drop when Touch.get_touched is true for both
		// the dragged item and a target; for example 31 with 36 sets moved 36, and 51 with 54 sets
		// moved 52. Because the chain is else-if, once 31 is true the other items are not tested.
		if(event.getAction() == MotionEvent.ACTION_UP) 
		{ Var.pushed=0; // Тут обработка события ОТПУСКАНИЯ экрана
			switch (GameState)
				{
				case 3: // уровень 3
					if (Touch.get_touched(31))
							{
							if (Touch.get_touched(36))
							{Var.moved=36;}
							}
						else if (Touch.get_touched(32))
							{
							if (Touch.get_touched(37))
							{Var.moved=37;}
							}
						else if (Touch.get_touched(33))
							{
							if (Touch.get_touched(38))
							{Var.moved=38;}
							}
					break;
					
				case 5: // уровень 5
					if (Touch.get_touched(51))
						{
						if (Touch.get_touched(53))
							{Var.moved=51;}
						else if (Touch.get_touched(54))
							{Var.moved=52;}
						else if (Touch.get_touched(55))
							{Var.moved=53;}
						}
					break;
						
				case 6: /* уровень 6 */	
					// Level 6 tests every item zone separately rather than as a chain, so each
					// item zone that is hit calls level60_make with its number 1–6.
					if (Touch.get_touched(600))
							{
							level60_make(1);
							}
					if (Touch.get_touched(601))
							{
							level60_make( 2);
							}
					if (Touch.get_touched(602))
							{
							level60_make(3);
							}
					if (Touch.get_touched(603))
							{
							level60_make(4);
							}
					if (Touch.get_touched(604))
							{
							level60_make(5);
							}
					if (Touch.get_touched(605))
							{
							level60_make(6);
							}
		break;
	case 7: /* уровень 7 */
				// Level 7 does the same through level70_make.
				if (Touch.get_touched(700) )
							{
							level70_make(1);
							}
				if (Touch.get_touched(701) )
							{
							level70_make(2);
							}
				if (Touch.get_touched(702))
							{
							level70_make(3);
							}
				if (Touch.get_touched(703) )
							{
							level70_make( 4);
							}
				if (Touch.get_touched(704) )
							{
							level70_make(5);
							}
				if (Touch.get_touched(705) )
							{
							level70_make(6);
							}
		break;
	default: 
		break;
	} //switch (GameState)
	} //if(event.getAction() == MotionEvent.ACTION_UP)

	if(event.getAction() == MotionEvent.ACTION_DOWN)
		{// Тут обработка события нажатия на экран
	 // In a level, the pause button and the arrow are checked before the level's own zones and
	 // return early, so one tap never also presses an item.
	 if (GameState>0&&GameState<11) {
		 
		if (Touch.get_touched(200)) //  кнопка паузы
			{
			// Blocks taps for 10 ticks, about 400 ms, after opening the panel.
			TouchLock(10);
			Var.pan_state=true;
			GameState=15;
			sound(click);
			return handled;
							}
		else if (Touch.get_touched(201)) //  стрелка уровня заставки
							{							
							// The arrow works only while Var.str_on is true. It clears the flag,
							// pauses samples, plays ok and blocks taps for 40 ticks.
							if (Var.str_on) {
							TouchLock(40);
							Var.str_on=false;
							Var.reset_pushed=true;								
							soundPool.autoPause();							
							sound(ok);
							Var.state_br=2;
							}
							return handled;
							}
		
		} //if (GameState>0&&GameState<11)
	 
	 // A DOWN in a level stores the first matching zone of the chain in Var.pushed; later zones in
	 // the chain are not tested.
	 switch (GameState)
			{
			case 1:
						if (Touch.get_touched(10) ) 
							{
									Var.pushed=10; 
							}
						else if (Touch.get_touched(11) ) 
							{
									Var.pushed=11;
							}
						break;
			case 2:
						if (Touch.get_touched(20) ) 
							{
									Var.pushed=20;
							}
						else if (Touch.get_touched(21) ) 
							{
									Var.pushed=21;
							}
						else if (Touch.get_touched(22) ) 
							{
									Var.pushed=22;
							}
						else if (Touch.get_touched(23) ) 
							{
									Var.pushed=23;
							}
						
						break;
			case 3: // уровень 3
						
						if (Touch.get_touched(31))
							{
							Var.pushed=31; 
							}
						else if (Touch.get_touched(32))
							{
							Var.pushed=32; 
							}
						else if (Touch.get_touched(33))
							{
							Var.pushed=33; 
							}
						else if (Touch.get_touched(34))
							{
							Var.pushed=34; 
							}
						else if (Touch.get_touched(35))
							{
							Var.pushed=35; 
							}
						else if (Touch.get_touched(30))
							{
									Var.pushed=30; 
							}
						break;
			case 4: // уровень 4
					
					if (Touch.get_touched(40))
							{
							Var.pushed=40; 
							}
					else if (Touch.get_touched(41))
							{
							Var.pushed=41; 
							}
					else if (Touch.get_touched(42))
							{
							Var.pushed=42; 
							}
					else if (Touch.get_touched(43))
							{
							Var.pushed=43; 
							}
					else if (Touch.get_touched(44))
							{
							Var.pushed=44; 
							}
					else if (Touch.get_touched(45))
							{
							Var.pushed=45; 
							}
					else if (Touch.get_touched(46))
							{
							Var.pushed=46; 
							}
					else if (Touch.get_touched(47))
							{
							Var.pushed=47; 
							}
					
				break;
			case 5: // уровень 5
				if (Touch.get_touched(51))
						{
							Var.pushed=51; 							
						}
				else if (Touch.get_touched(50))
						{
							Var.pushed=50; 							
						}
				else if (Touch.get_touched(52))
						{
							Var.pushed=52; 							
						}
				else if (Touch.get_touched(53))
					{
					Var.pushed=53; 
						}
				else if (Touch.get_touched(54))
					{
					Var.pushed=54; 
						}
				else if (Touch.get_touched(55))
					{
					Var.pushed=55; 
						}
				break;
			case 6: /* уровень 6 */	
				if (Touch.get_touched(600) ) 
							{
									Var.pushed=600; 
							}
				else if (Touch.get_touched(601) ) 
							{
									Var.pushed=601; 
							}
				else if (Touch.get_touched(602) ) 
							{
									Var.pushed=602; 
							}
				else if (Touch.get_touched(603) ) 
							{
									Var.pushed=603; 
							}
				else if (Touch.get_touched(604) ) 
							{
									Var.pushed=604; 
							}
				else if (Touch.get_touched(605) ) 
							{
									Var.pushed=605; 
							}
				break;
			case 7: /* уровень 7 */	
				if (Touch.get_touched(700) ) 
							{
									Var.pushed=700; 
							}
				else if (Touch.get_touched(701) ) 
							{
									Var.pushed=701; 
							}
				else if (Touch.get_touched(702) ) 
							{
									Var.pushed=702; 
							}
				else if (Touch.get_touched(703) ) 
							{
									Var.pushed=703; 
							}
				else if (Touch.get_touched(704) ) 
							{
									Var.pushed=704; 
							}
				else if (Touch.get_touched(705) ) 
							{
									Var.pushed=705; 
							}
				break;
				case 8: /* уровень 8 */
							if (Touch.get_touched(80) ) 
							{
									Var.pushed=80; 
							}
				else if (Touch.get_touched(81) ) 
							{
									Var.pushed=81; 
							}
				else if (Touch.get_touched(82) )
							{
									Var.pushed=82; 
							}
				else if (Touch.get_touched(83) ) 
							{
									Var.pushed=83; 
							}
				else if (Touch.get_touched(84) ) 
							{
									Var.pushed=84; 
							}
				else if (Touch.get_touched(85) )
							{
									Var.pushed=85; 
							}
				break;
				case 9: // уровень 9

					// Level 9 picks one of two zone sets by Var.scene; any other scene value
					// ignores taps.
					if (Var.scene==1)
						{
							if (Touch.get_touched(90))
									{
											Var.pushed=90; 
									}
						else if (Touch.get_touched(91))
									{
											Var.pushed=91; 
									}
						else if (Touch.get_touched(92) )
									{
											Var.pushed=92; 
									}
						else if (Touch.get_touched(93) )
									{
											Var.pushed=93; 
									}
						else if (Touch.get_touched(94) )
									{
											Var.pushed=94; 
									}
						else if (Touch.get_touched(95) )
									{
											Var.pushed=95; 
									}
						else if (Touch.get_touched(96) )
									{
											Var.pushed=96; 
									}
						else if (Touch.get_touched(97) )
									{
											Var.pushed=97; 
									}
									
						}
					else if(Var.scene==2)
					{
							if (Touch.get_touched(901))
									{
											Var.pushed=901; 
									}
							else if (Touch.get_touched(902))
									{
											Var.pushed=902; 
									}
							else if (Touch.get_touched(903) )
									{
											Var.pushed=903; 
									}
							else if (Touch.get_touched(904) )
										{
												Var.pushed=904; 
										}
							else if (Touch.get_touched(905) )
										{
												Var.pushed=905; 
										}
							else if (Touch.get_touched(906) )
										{
												Var.pushed=906; 
										}
							else if (Touch.get_touched(907) )
										{
												Var.pushed=907; 
										}
					} //elseif (Var.scene==2)
							
				break;
				case 10: // уровень 10
							// Every tap in level 10 counts as press 100, wherever it lands.
							Var.pushed=100;
					break;
				case 12: // главное меню
						// Zone 1 starts play and zone 2 opens settings; a tap elsewhere in the
						// menu does nothing.
						if (Touch.get_touched(1)) 
							{
							// State 0 keeps touches and back presses idle until play_task 4 enters
							// the level.
							GameState=0;
							Var.reset_pushed=true;
							start();
							sound(pup);
							}
						else if (Touch.get_touched(2) ) 
							{
							GameState=0;
							Var.reset_pushed=true;
							setting_panel();
							sound(pup);
							}
						
					break;
				case 13: // экран настроек
										if (Touch.get_touched(3)) // группа вконтакте
										{ goto_vk();}
										else if (Touch.get_touched(4)) // твитер
										{ goto_tw();}
							else if (Touch.get_touched(5)) // фейсбук
							{
								goto_fb();}
							else if (Touch.get_touched(6)) // возврат в главное меню
							{
								set_main_menu();
								sound(pup);
							}
							else if (Touch.get_touched(7)) //кнопка сброса
							{	
								sound(pup);
								// Reset only marks the request; progress restarts when the
								// settings screen is left.
								set_ok();
							}
							else if (Touch.get_touched(8)) //кнопка мир буквенека
							{										 
								sound(pup);
								goto_mir_bukv();
							}
							else if (Touch.get_touched(9)) //кнопка отключения рекламы
							{										 
								sound(pup);
								rekl_off();
							}
					break;
				case 15: // панель паузы
					// The music toggle keeps the panel open. res marks that a button was hit, so
					// the fallback below does not close the panel.
					boolean res;
					res=false;
					 if (Touch.get_touched(202)) //  включение/выключение музыки
								{
								 TouchLock(10);
								 res = true;
								 
								 music_on_off();
								 
								 sound(click);
								}
					else if (Touch.get_touched(203)) //  выход в главное меню
								{
								
								 // Leaving through the panel mirrors a second back press in a
								 // level.
								 TouchLock(10);
								 Var.state_br=5;
								 Var.reset_pushed=true;						
								 soundPool.autoPause();
								 show_main_menu(2);
								 backpressed_count=0;
								 
								 sound(click);
								 Var.pan_state=false;
								 res = true;
								}
					if (!res) // касание мимо кнопок - возврат в уровень
						{
							GameState=Var.current_level;
							Var.pan_state=false;
							sound(click);
						}
					break;
					default: 
						break;
			} //switch (GameState)
		}//if(event.getAction() == MotionEvent.ACTION_DOWN)
		handled=true;
		}
		return handled;
		}// onTouch(View v, MotionEvent event)
	
	/**
	 * Last touch position, copied to Var.TX and Var.TY only while dragging.
	 */
	private int TX=0;
	 private int TY=0;
	 /**
	  * Filled by get_brightness in onCreate.
	  */
	 private int brightness;
	 private ContentResolver cResolver;
	 Context context;
	 private Window window;
    /**
     * One tick of the loop on the main thread; each run schedules the next. State 11 requests the
     * splash scene 1, switches to 20 and waits 3 s. State 20 opens the start menu and ticks again
     * after 50 ms. Every other state handles Var.play_task and then ticks every 40 ms. A task
     * value without a case is dropped just like a handled one, because play_task is reset to 0
     * after the switch.
     */
    private Runnable GameTask = new Runnable() 
		{
			public void run() 
				{
			     switch (GameState) // раздел проверки статуса и регулировки жизненного цикла игры
					{
						
					case 11: // загрузка начальной заставки
									
								GameState=20;
							
								Var.SetScene=1;
								Log.e("Runnable  ", "   Команда на загрузку начальной заставки");
								
								// Rebuilds the common set when the load in onResume threw.
								if (load_sound_ok!=true) {
									load_common_sounds();
									Log.e("Runnable  ", "   повторная загрузка звуков");
									}

							mHandler.removeCallbacks(GameTask);
							mHandler.postDelayed(this, 3000);
							break;
						
					case 20: // показ главного меню
							// The next tick sees state 12 and runs the default branch from then
							// on.
							show_main_menu(0);
                       	
                       	mHandler.removeCallbacks(GameTask);
                       	mHandler.postDelayed(this, 50);
                      break;
						
					// общий игровой цикл: выполнение задачи из Var.play_task
					default: 
							switch (Var.play_task)// ИГРОВОЙ ИНДЕКС ДЕЙСТВИЙ
								{
							case 1: start_next(); break;
							case 2: sound(pup) ;break;
							case 3: sound(vgit1); break;
							// This code is what takes the game out of state 0 after the menu: it runs
							// before scene 101, whose play_task 5 the level's first frame overwrites.
							// A saved level past the last one starts level 1, as scene 101 does.
							case 4: if(Var.current_level>=11){Var.current_level = 1;} LoadLevelSounds(); Var.sounds_loaded=true; GameState=Var.current_level;	break;
							case 5: GameState=Var.current_level;	break;
							case 6: sound(off); break;
							case 7: sound(spasibo); break;
							case 10: sound(sound_info_10);	break;
							// Both samples are started in the same tick and play together.
							case 11: sound(sound_info_11);sound(sound_10);	break;
							case 12: sound(sound_info_12);sound(sound_11);	break;
							case 13: sound(sound_info_13);	break;
							case 14: sound(sound_10);	break;
							case 15: sound(sound_11);	break;
							case 16: sound(sound_12);	break;
							case 17: sound(mak);	break;
						    
							case 20: sound(sound_info_20); break;
							case 21: sound(sound_info_21); break;
							case 22: sound(sound_info_22); break;
							case 23: sound(sound_info_23); break;
						    
							case 24: sound(clock); break;
							case 25: sound(ball); break;
							case 26: sound(rain); break;
							case 27: sound(dob_utro); break;
						    
							case 30: sound(sound_info_30); break;
							case 31: sound(shetka); 
									sound(pup); 
									break;
							case 32: sound(pasta);
									sound(pup);break;
							case 33: sound(polotentse); 
									sound(pup); 
									break;
							case 34: sound(pup); 
									break;
							case 35: sound(shto_vib); 
									break;
							case 36: sound(sovs_zaput); 
									break;					
						    
							case 40: sound(sound_info_40); break;
							case 41: sound(sound_info_41); break;
						    
							case 42: sound(kasha);
									sound(vgit1);break;
							case 43: sound(milk);
									sound(vgit1);break;
							case 44: sound(arbuz);
									sound(vgit1);break;
							case 45: sound(luk);
									sound(vgit1);break;
							case 46: sound(ribka);
									sound(vgit1);break;
							case 47: sound(pirog);
									sound(vgit1);break;
							case 48: sound(pomidory);
									sound(vgit1);break;
						    
							case 49: sound(chto_syest); break;
						    
							case 50: sound(sound_info_50); break;
							case 51: sound(sound_info_51); break;
							case 52: sound(sound_info_52); break;
						    
							case 53: sound(rain); break;
							case 54: sound(water); break;
							case 55: sound(flow50); break;
							case 56: sound(flow51); break;
							case 57: sound(flow52); break;
						    
							case 58: sound(zam_tsvet); break;
						    
							case 60: sound(sound_info_60); break;
							case 61: sound(sound_info_61); break;
							case 62: sound(sound_info_62); break;
						    
							case 63: sound(red1); 
									sound(pup);break;
							case 64: sound(red2);
									sound(pup);break;
							case 65: sound(blue1);
									sound(pup);break;
							case 66: sound(blue2); 
									sound(pup); 
									break;
							case 67: sound(yell1);
									sound(pup);break;
							case 68: sound(yell2);
									sound(pup);break;
						    
							case 69: sound(pomogi_razlojit); break;
						    
							case 70: sound(sound_info_70); break;
							case 71: sound(sound_info_71); break;
							case 72: sound(sound_info_72); break;
							case 73: sound(sound_info_73); break;
						    
							
							// Pairs of tasks share one pencil sample: 74 and 75 use the small one,
							// 76 and 77 the normal one, and 78 and 79 the big one.
							case 74: sound(pencil_small); 
									sound(pup); 
									break;
							case 75: sound(pencil_small);
									sound(pup);break;
							case 76: sound(pencil_norm);
									sound(pup);break;
							case 77: sound(pencil_norm);
									sound(pup);break;
							case 78: sound(pencil_big);
									sound(pup);break;
							case 79: sound(pencil_big);
									sound(pup);break;
						    
							// Level 7's prompt uses task 701, outside the 70–79 block.
							case 701: sound(pomogi_slojit); break;
							
							case 80: sound(sound_info_80); break;
							case 81: sound(sound_info_81); break;
							case 82: sound(sound_info_82); break;
						    
							case 83: sound(shoe0); 
									sound(vgit1); 
									break;
							case 84: sound(shoe1); sound(vgit1);
								break;
							case 85: sound(shoe2);sound(vgit1);
								break;
							case 86: sound(shoe3);sound(vgit1);
								break;
							case 87: sound(shoe4);sound(vgit1);
								break;
												    
							case 88: sound(pomogi_vibrat); break;
												    
							case 90: sound(sound_info_90); break;
							case 91: sound(sound_info_91); break;
												    
							case 92: sound(belka90); break;
							case 93: sound(juck90); break;			
							case 94: sound(romash); break;
							case 95: sound(kolok); break;
							case 96: sound(babochka); break;
												    
							case 901: sound(rad_1); break;
							case 902: sound(rad_2); break;
							case 903: sound(rad_3); break;
							case 904: sound(rad_4); break;
							case 905: sound(rad_5); break;
							case 906: sound(rad_6); break;
							case 907: sound(rad_7); break;
												    
							case 97: sound(scene2); break;
						 
							case 98: sound(hi); break;
							case 100: sound(ty_stal); break;
							case 101: sound(ja_znajy); break;
							// Opens the store page, resets progress to level 1 and returns to the
							// menu. GameState ends at 12 because show_main_menu runs after the 0
							// is set. The reset is stored by the next SaveInt.
							case 103: goto_mir_bukv(); GameState=0; Var.current_level=1;
										Var.reset_pushed=true; Var.pan_state=false;show_main_menu(1); sound(pup); break;
							
							case 105: sound(finish); 
								break;
								
								}// switch Var.play_task
							Var.play_task=0;
							
							// The touch lock drops by one per tick here. The info countdown below
							// works the same way: a count n above 1 drops by one each tick, and at
							// 1 it raises Var.count_info_flag and stops at 0. Starting from 3, the
							// flag is raised on the third tick.
							if (TouchLocked>0) TouchLocked-=1;
							
							//принудительное закрытие слов
							if (Var.count_info>1 ) Var.count_info-=1;
							else if (Var.count_info==1) {Var.count_info_flag=true; Var.count_info=0;}
				
					// Removing first keeps only one tick queued.
					mHandler.removeCallbacks(GameTask);
		            mHandler.postDelayed(this, 40);
					
					} //switch (GameState)
		        } // run()
			};
		
	/**
	 * Replaces any remaining count rather than adding to it.
	 */
	private void TouchLock(int time) 
		{
			TouchLocked=time;
			
		}
	/**
	 * Plays the click, then opens the link through ACTION_VIEW in whichever app handles it;
	 * goto_tw and goto_fb do the same for their links.
	 */
	private void goto_vk() 
		{ 
		sound(click);
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		intent.setData(Uri.parse("http://vk.example/samplestudio")); 
		startActivity(intent);
		}		
	private void goto_tw() 
		{ 
		sound(click);
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		intent.setData(Uri.parse("https://twitter.example/samplestudio")); 
		startActivity(intent);
		}
	private void goto_fb() 
		{ 
		sound(click);
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		intent.setData(Uri.parse(
			"https://facebook.example/samplestudio")); 
		startActivity(intent);
		}	
	
	/**
	 * Plays no sound, unlike the three link methods; both of its callers play pup themselves.
	 */
	private void goto_mir_bukv() 
	{ 
	
	Intent intent = new Intent(Intent.ACTION_VIEW); 
	intent.setData(Uri.parse(
	"https://play.google.com/store/apps/details?id=com.example.samplestudio.letters"));
	startActivity(intent);
	
	
	}
	
	/**
	 * Opens a store listing through ACTION_VIEW; it is reached from the settings screen's ad-off
	 * button.
	 */
	private void rekl_off() 
	{ 
	
	Intent intent = new Intent(Intent.ACTION_VIEW); 
	intent.setData(Uri.parse(
	"https://play.google.com/store/apps/details?id=ru.raltania.skazka"));
	startActivity(intent);
	
	}

	/**
	 * Resets the shared Var fields that onCreate depends on. Var.current_level and Var.music_flag
	 * are left alone: the level comes from preferences in onStart, and the music flag keeps
	 * whatever it held.
	 */
	private void init_Var() 
	{
		Var.SetScene=0;
		Var.play_task=0;
		Var.pushed=0;
		Var.moved=0;
		Var.sounds_loaded=false;
		Var.reset_pushed=false;
		Var.state_br=5;
		Var.res_pushed=0;
		Var.pan_state=false;
	
	}
	
	  /**
	   * Switches the system brightness mode to manual, then reads the current brightness. If the
	   * setting is missing or may not be written, the previous field value, initially 0, is returned.
	   */
	  private int get_brightness()
      {   cResolver = getContentResolver();
          window = getWindow();
          try
          {   Settings.System.putInt(cResolver,
          Settings.System.SCREEN_BRIGHTNESS_MODE,
          Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
          brightness = Settings.System.getInt(cResolver,
          Settings.System.SCREEN_BRIGHTNESS);
          }
          catch (SettingNotFoundException | SecurityException e)
          {
          Log.e("Error", "   Cannot access system brightness");
          e.printStackTrace();
          }
          return brightness;
      }
	
	
	/**
	 * Handles releasing level 6 item 1–6. Var.toynum is cleared, and each slot zone 610–615 that
	 * is hit records the item and slot 1–6. If Var.cab_place for that slot is above 0, the method
	 * returns false at once instead. Example: item 2 released on zone 612 with cab_place[2] at 0
	 * gives toynum {2, 3}. When several slot zones are hit, the last one wins. Zone 620 sets moved
	 * to 620 plus the item, so item 3 gives 623. Callers ignore the result.
	 */
	private  boolean level60_make(int item)
	{
		Var.toynum[0]=0;
		Var.toynum[1]=0;
		
		if (Touch.get_touched(610) )
	 			{
			// An occupied slot stops the method before later zones, including 620, are tested,
			// leaving any toynum already written in place.
			if (Var.cab_place[0]>0) return false;
	 					Var.toynum[0]=item;
	 					Var.toynum[1]=1;									
	 			}
	 			if (Touch.get_touched(611) ) 
	 			{
	 				if (Var.cab_place[1]>0) return false;
	 					Var.toynum[0]=item;
	 					Var.toynum[1]=2;
	 			}
	 			if (Touch.get_touched(612) )
	 			{
	 				if (Var.cab_place[2]>0) return false;
	 					Var.toynum[0]=item;
	 					Var.toynum[1]=3;
	 			}
	 			if (Touch.get_touched(613) ) 
	 			{
	 				if (Var.cab_place[3]>0) return false;
	 					Var.toynum[0]=item;
	 					Var.toynum[1]=4;
	 			}
	 			if (Touch.get_touched(614) )
	 			{
	 				if (Var.cab_place[4]>0) return false;
	 					Var.toynum[0]=item;
	 					Var.toynum[1]=5;
	 			}
	 			if (Touch.get_touched(615) )
	 			{
	 				if (Var.cab_place[5]>0) return false;
	 					Var.toynum[0]=item;
	 					Var.toynum[1]=6;
	 			}
				if (Touch.get_touched(620) )
	 			{
	 					Var.moved=item+620;
	 			}
		return true;
	}
	/**
	 * Uses the same scheme for level 7, with slot zones 710–715 and zone 720; item 4 gives moved
	 * 724.
	 */
	private  boolean level70_make(int item)
		{
			Var.toynum[0]=0;
			Var.toynum[1]=0;
			
			if (Touch.get_touched(710)  )
		 			{
				if (Var.cab_place[0]>0) return false;
		 					Var.toynum[0]=item;
		 					Var.toynum[1]=1;									
		 			}
		 			if (Touch.get_touched(711) )
		 			{
		 				if (Var.cab_place[1]>0) return false;
		 					Var.toynum[0]=item;
		 					Var.toynum[1]=2;
		 			}
		 			if (Touch.get_touched(712) )
		 			{
		 				if (Var.cab_place[2]>0) return false;
		 					Var.toynum[0]=item;
		 					Var.toynum[1]=3;
		 			}
		 			if (Touch.get_touched(713) )
		 			{
		 				if (Var.cab_place[3]>0) return false;
		 					Var.toynum[0]=item;
		 					Var.toynum[1]=4;
		 			}
		 			if (Touch.get_touched(714) )
		 			{
		 				if (Var.cab_place[4]>0) return false;
		 					Var.toynum[0]=item;
		 					Var.toynum[1]=5;
		 			}
		 			if (Touch.get_touched(715) )
		 			{
		 				if (Var.cab_place[5]>0) return false;
		 					Var.toynum[0]=item;
		 					Var.toynum[1]=6;
		 			}
					if (Touch.get_touched(720) )
		 			{
		 				Var.moved=item+720;
		 			}
			return true;
		
		}
	
}
