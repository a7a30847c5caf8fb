package com.dalmetia.codeokkc;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

//main thread of the application
public class MainThread extends Thread {
    //drawing on canvas
    private SurfaceHolder holder;
    private Canvas canvas;
    private Game game;
    private boolean running = true;
    private long prev;
    private int millis;
    public MainThread(SurfaceHolder holder, Game game, int millis){
        //set the parameters of the thread
        this.holder = holder;
        this.game = game;
        // The minimum number of milliseconds between frames.
        this.millis = millis;
        this.prev = System.currentTimeMillis();
    }

    public void run(){
        //continuously update on the surface view
        while (running){
            //reset the canvas
            canvas = null;

            //try
            try{
                //lock the canvas to get the actual data
                canvas = holder.lockCanvas();

                //synch to only allow one thread atm
                synchronized (holder){
                    //get the current time
                    long now = System.currentTimeMillis();

                    //make sure to only run this loop only when the frame rate is fulfilled
                    while (now - this.millis < this.prev){
                        //sleep this thread
                        sleep(1);

                        //update the current time
                        now = System.currentTimeMillis();
                    }

                    // dt is elapsed milliseconds divided by 100, e.g. 20 ms gives 0.2.
                    game.update((now - this.prev) / 100f);

                    //draw the current frame of the game
                    game.draw(canvas);

                    //update the previous time
                    this.prev = now;
                }

            } catch (Exception e){
                // Errors are logged and the loop continues with the next frame.
                e.printStackTrace();

            } finally {
                //skip if canvas doesn't get the latest data
                if (canvas != null){
                    try{
                        //and unlock it so it can redraw again
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void setRunning(boolean running){
        this.running = running;
    }
}
