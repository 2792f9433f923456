/*
 * Hosts the game's drawing surface. The constructor registers this view as its holder's callback.
 * surfaceCreated starts a DrawThread on the holder when Var.drw_flag is false, and
 * surfaceDestroyed blocks the calling thread until that DrawThread has ended.
 */
package ru.raltania.skazka.demo;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {


    DrawThread drawThread;

    boolean retry = true;

    private SurfaceHolder holder = getHolder();

    public GameView(Context context) {
        super(context);




        holder.addCallback(this);
        setFocusable(true);
        Log.e("GameView()  ", " GameView()  Конструктор");
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        this.holder = holder;


        Log.e("surfaceChanged()  ", "   surfaceChanged()");


    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // With drw_flag set, no thread is created here and drawThread keeps whatever value it had
        // before.
        if (!Var.drw_flag) {
            drawThread = new DrawThread(getHolder(), getResources());
            Log.e("surfaceCreated() if ", "  surfaceCreated()  onDestroy() вызван не был");
                drawThread.start();
                retry = true;

        }
        Log.e("surfaceCreated() else  ", "   surfaceCreated()");

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // join is retried after an InterruptedException. retry turns false only once join returns,
        // and surfaceCreated sets it back to true for the next thread.
        while (retry) {

            try {

                drawThread.join();  // main thread ждёт, когда завершится поток DrawThread
                Log.e("surfaceDestroyed()  try  ", "   surfaceDestroyed() будем пытаться еще ");
                retry = false;

            } catch (InterruptedException e) {

                Log.e("surfaceDestroyed()  catch  ", "    surfaceDestroyed()  catch ");

            }

            Log.e("surfaceDestroyed()  try  ", "   surfaceDestroyed()  остановлен ");


        }


    }


}
