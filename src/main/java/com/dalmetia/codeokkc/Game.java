/*
 * Builds the single game view. It loads the saved counts and item ownership through File, lays out
 * a main menu and a shop menu as Frames, and holds the Track. A MainThread started once the
 * surface exists calls update and draw. Touches come in on the UI thread and are handled under the
 * holder's lock: they go to the player while a run is on, and otherwise to whichever frame shown
 * holds. Buttons switch shown between the two frames or start the Track.
 */
package com.dalmetia.codeokkc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game's surface: runs the Track, draws the road, the run and the menu, and takes the touches.
 */
public class Game extends SurfaceView implements SurfaceHolder.Callback {
    //pixels per unit of the road, which is 1000 units wide
    static float scale;
    static Bitmap coin, gem;

    final Track track;
    final Shop shop;
    final Frame menu, shopMenu;
    //the frame shown while no run is on
    Frame shown;
    private final Text coins, gems, best;
    private final Paint line = new Paint();
    private MainThread thread;

    public Game(Context context){
        super(context);
        getHolder().addCallback(this);
        // Example: a screen 1080 px wide gives scale 1.08, so the 800-unit menu spans 864 px.
        scale = getResources().getDisplayMetrics().widthPixels / 1000f;
        coin = BitmapFactory.decodeResource(getResources(), R.drawable.coin);
        gem = BitmapFactory.decodeResource(getResources(), R.drawable.gem);
        shop = new Shop();

        //the saved counts, the best score and whether each item is owned
        String[] keys = new String[shop.items.size() + 3];
        keys[0] = "coins";
        keys[1] = "gems";
        keys[2] = "best";
        for (int i = 0; i < shop.items.size(); i++) keys[i + 3] = shop.items.get(i).name;
        // File gets the context before load, and load has to run before itemButton, which reads
        // ownership to choose each button's colour.
        File.setContext(context);
        File.load(keys);

        track = new Track(BitmapFactory.decodeResource(getResources(), R.drawable.player),
                BitmapFactory.decodeResource(getResources(), R.drawable.car));
        line.setColor(Color.WHITE);

        //text 80% as tall as its box, in pixels
        int size = (int) (100 * scale);
        // The frame's corner is at 100, 200 units; its rows at y 0 to 560 are placed relative to
        // that corner, each 100 tall.
        menu = new Frame(100, 200, 800, 700, true, 0, size, Color.WHITE);
        coins = new Text("", 0, 0, 800, 100, true, 0, size, Color.YELLOW);
        gems = new Text("", 0, 120, 800, 100, true, 0, size, Color.CYAN);
        best = new Text("", 0, 240, 800, 100, true, 0, size, Color.WHITE);
        menu.addElement(coins);
        menu.addElement(gems);
        menu.addElement(best);
        menu.addElement(new Button("Play", 0, 420, 800, 100, true, 0, size, Color.WHITE){
            public boolean touch(float x, float y, Track t){
                if (!pressed(this, x, y)) return false;
                t.start();
                return true;
            }
        });
        menu.addElement(new Button("Shop", 0, 560, 800, 100, true, 0, size, Color.WHITE){
            public boolean touch(float x, float y, Track t){
                if (!pressed(this, x, y)) return false;
                // shopMenu is read only when the button is touched, which is after the constructor
                // has assigned it.
                shown = shopMenu;
                return true;
            }
        });

        shopMenu = new Frame(100, 200, 800, 700, true, 0, size, Color.WHITE);
        // Item i's row starts at i * 140 and Back takes the next slot, so with one item Back sits
        // at 140.
        for (int i = 0; i < shop.items.size(); i++) shopMenu.addElement(itemButton(shop.items.get(i), i * 140, size));
        shopMenu.addElement(new Button("Back", 0, shop.items.size() * 140, 800, 100, true, 0, size, Color.WHITE){
            public boolean touch(float x, float y, Track t){
                if (!pressed(this, x, y)) return false;
                shown = menu;
                return true;
            }
        });
        shown = menu;
    }

    //a button with the item's name, price and picture that buys it
    private Button itemButton(final Item item, int y, int size){
        final String count = item.coins ? "coins" : "gems";
        Button button = new Button(item.name + " " + item.price, 0, y, 800, 100, true, 0, size, Color.WHITE){
            public boolean touch(float x, float y, Track t){
                if (!pressed(this, x, y)) return false;
                //bought once, when the saved count covers the price
                if (File.getInt(item.name) == 0 && File.getInt(count) >= item.price){
                    File.changeInt(count, -item.price);
                    File.setInt(item.name, 1);
                    File.save();
                    setColor(Color.GREEN);
                }
                // A touch inside the box is consumed even when nothing is bought, e.g. 999 coins
                // against a price of 1000.
                return true;
            }

            public void drawContent(Canvas canvas){
                super.drawContent(canvas);
                // The picture fills a square h units wide at the button's right end: with w 800
                // and h 100 it spans x + 700 to x + 800.
                canvas.drawBitmap(item.img, null, new RectF((offsetX + x + w - h) * scale, (offsetY + y) * scale,
                        (offsetX + x + w) * scale, (offsetY + y + h) * scale), null);
            }
        };
        if (File.getInt(item.name) == 1) button.setColor(Color.GREEN);
        return button;
    }

    //whether the touch at x, y (pixels) is inside the element's box
    private static boolean pressed(UIElement e, float x, float y){
        // Adds the frame's offset, then scales to pixels, with the right and bottom edges
        // excluded. Example: Play at offset 200 and y 420 covers pixel rows from 620 * scale up to
        // 720 * scale.
        float left = (e.offsetX + e.x) * scale, top = (e.offsetY + e.y) * scale;
        return x >= left && x < left + e.w * scale && y >= top && y < top + e.h * scale;
    }

    public void update(float dt){
        if (track.running) track.update(dt);
    }

    @Override
    public void draw(Canvas canvas){
        super.draw(canvas);
        //the road fills the width; the camera keeps the player low on the screen
        float dy = getHeight() / scale * 0.75f - track.player.y;
        canvas.drawColor(Color.DKGRAY);
        // Java's % keeps the sign, so dy % 200 lies between -199 and 199; subtracting 200 makes
        // the first dash start above the top edge in either case.
        for (float y = dy % 200 - 200; y < getHeight() / scale; y += 200){
            for (int x = Track.LANE; x < 1000; x += Track.LANE) canvas.drawRect((x - 5) * scale, y * scale, (x + 5) * scale, (y + 100) * scale, line);
        }
        track.draw(canvas, 0, dy);

        if (!track.running){
            // The counts are read again every frame, so pickups, purchases and a new best show up
            // with no other wiring.
            coins.setText("Coins: " + File.getInt("coins"));
            gems.setText("Gems: " + File.getInt("gems"));
            best.setText("Best: " + File.getInt("best"));
            shown.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        //the game thread updates under the same lock
        synchronized (getHolder()){
            // During a run every action reaches the player, moves included; in the menu only
            // ACTION_DOWN counts, so one tap presses at most once.
            if (track.running) track.player.control(event);
            else if (event.getAction() == MotionEvent.ACTION_DOWN) shown.touch(event.getX(), event.getY(), track);
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }

    public void surfaceCreated(SurfaceHolder holder){
        thread = new MainThread(holder, this, 20);
        thread.start();
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height){
    }

    public void surfaceDestroyed(SurfaceHolder holder){
        // Stops the loop, and join waits for it to finish so nothing is drawn after the surface is
        // gone; an interruption only prints the trace.
        thread.setRunning(false);
        try {
            thread.join();
        } catch (InterruptedException e){
            e.printStackTrace();
        }
    }
}
