/*
 * Robolectric tests that drive Game through its real draw and touch paths. texts records every
 * string drawn, with its paint, in place of reading pixels. touch and press turn road units into
 * pixels the same way Game's hit test does. save and saved go straight to the "AppData"
 * preferences to seed and check what survives. The tests cover the menu counts, steering, traffic,
 * crashes, pickups, the shop and the MainThread loop.
 */
package com.dalmetia.codeokkc;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Application app = RuntimeEnvironment.getApplication();

    //what the game draws as text, e.g. the menu's counts, each with its paint
    private static Map<String, Paint> texts(Game game){
        Map<String, Paint> texts = new HashMap<>();
        // A Canvas subclass that records every drawText call; a later string with the same text
        // replaces the earlier paint.
        game.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)){
            @Override
            public void drawText(String text, float x, float y, Paint paint){
                texts.put(text, paint);
            }
        });
        return texts;
    }

    //a finger at x, y in road units
    private static void touch(Game game, int action, float x, float y){
        // Multiplying by Game.scale gives the pixels that pressed compares against.
        game.onTouchEvent(MotionEvent.obtain(0, 0, action, x * Game.scale, y * Game.scale, 0));
    }

    //presses the middle of the menu's row at y (units from the menu's top), after a frame is drawn
    private static void press(Game game, int y){
        texts(game);
        // The menu sits at x 100, y 200 and is 800 wide with rows 100 tall, so x 500 and 250 + y
        // hit the middle of the row at y; drawing first refreshes the shown frame.
        touch(game, MotionEvent.ACTION_DOWN, 500, 250 + y);
    }

    private void save(String key, int value){
        // commit writes synchronously, so a Game built afterwards loads the value.
        app.getSharedPreferences("AppData", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    private int saved(String key){
        return app.getSharedPreferences("AppData", Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void gameOpensOnItsMenuWithTheSavedCounts(){
        save("coins", 12);
        save("best", 345);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Game is the first child of the activity's content view.
        Game game = (Game) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertFalse(game.track.running);
        // gems were never saved and read 0
        assertTrue(texts(game).keySet().containsAll(List.of("Coins: 12", "Gems: 0", "Best: 345", "Play", "Shop")));
    }

    @Test
    public void touchSteersThePlayerTowardTheFingerAndItSpeedsUp(){
        Game game = new Game(app);
        // 420 is the Play row; it starts the run.
        press(game, 420);
        assertTrue(game.track.running);
        Player player = game.track.player;
        // A finger toward the right of the road; velocity must grow on every one of the 100
        // frames.
        touch(game, MotionEvent.ACTION_DOWN, 900, 1000);
        float vel = 0;
        for (int i = 0; i < 100; i++){
            game.update(0.2f);
            assertTrue(player.vel > vel);
            vel = player.vel;
        }
        assertTrue(game.track.running);
        assertTrue(player.x > 500 && player.dir < 0 && player.y < -100);

        touch(game, MotionEvent.ACTION_MOVE, 100, 1000);
        for (int i = 0; i < 100; i++) game.update(0.2f);
        assertTrue(player.dir > 0);
    }

    @Test
    public void trafficMovesInItsLanesAndKeepsComing(){
        Track track = new Game(app).track;
        track.start();
        // Both cars start 40 units from their lane's middle, at 665 and 335; with desX set to 625
        // and 375, they must settle within 20 units after 300 frames.
        Car ahead = new Car(665, -1000, Game.coin, 0, 12);
        Car oncoming = new Car(335, -1000, Game.coin, 180, 8);
        // At y 1100 this car is more than BEHIND behind the player, so it must be dropped.
        Car behind = new Car(625, 1100, Game.coin, 0, 12);
        //each off its lane's middle
        ahead.desX = 625;
        oncoming.desX = 375;
        Collections.addAll(track.cars, ahead, oncoming, behind);
        for (int i = 0; i < 300; i++) track.update(0.2f);

        assertTrue(ahead.y < -1500 && Math.abs(ahead.x - 625) < 20);
        assertTrue(oncoming.y > -600 && Math.abs(oncoming.x - 375) < 20);
        assertFalse(track.cars.contains(behind));
        // New rows keep coming AHEAD of the player, including oncoming cars other than the one
        // added by hand.
        assertTrue(track.cars.stream().anyMatch(car -> car.y < track.player.y - 2000));
        assertTrue(track.cars.stream().anyMatch(car -> car.dir == 180 && car != oncoming));
    }

    @Test
    public void crashEndsTheRunKeepsTheBestSavesAndShowsTheMenu(){
        Game game = new Game(app);
        press(game, 420);
        for (int i = 0; i < 50; i++) game.update(0.2f);
        Player player = game.track.player;
        // A car 10 units in front in the player's own x, with last argument 0, so the next update
        // crashes into it.
        game.track.cars.add(new Car((int) player.x, (int) player.y - 10, BitmapFactory.decodeResource(app.getResources(), R.drawable.car), 0, 0));
        game.update(0.2f);
        int best = (int) -player.y;
        assertFalse(game.track.running);
        assertTrue(best > 0);
        assertEquals(best, saved("best"));
        assertTrue(texts(game).containsKey("Best: " + best));

        //off the road, with a shorter run: the best stays
        press(game, 420);
        // At x 10 the player meets the road's edge check; this run is shorter, so the saved best
        // stays.
        player.x = 10;
        game.update(0.2f);
        assertFalse(game.track.running);
        assertEquals(best, saved("best"));
    }

    @Test
    public void pickupsAddToTheSavedCoinsAndGems(){
        Track track = new Game(app).track;
        track.start();
        int x = (int) track.player.x;
        track.coins.add(new Coin(x, 0, 40, 40, false));
        // Both pickups lie on the player; rows added by update are far ahead, so none of them is
        // near y 0.
        track.coins.add(new Coin(x, -5, 40, 40, true));
        track.update(0.2f);
        assertTrue(track.coins.stream().noneMatch(coin -> coin.y > -10));
        assertEquals(1, saved("coins"));
        assertEquals(1, saved("gems"));
    }

    @Test
    public void shopSellsTheSportCarForItsPrice(){
        save("coins", 999);
        Game game = new Game(app);
        // 560 is the Shop row, and 0 is the first item's row once the shop is shown.
        press(game, 560);
        press(game, 0);
        assertEquals(999, saved("coins"));
        assertEquals(0, File.getInt("Sport car"));

        // Exactly the price: the purchase leaves 0 coins.
        save("coins", 1000);
        game = new Game(app);
        press(game, 560);
        float size = texts(game).get("Sport car 1000").getTextSize();
        press(game, 0);
        assertEquals(0, saved("coins"));
        assertEquals(1, saved("Sport car"));
        //the bought item turns green and keeps its text size
        Paint bought = texts(game).get("Sport car 1000");
        assertEquals(Color.GREEN, bought.getColor());
        assertEquals(size, bought.getTextSize(), 0);
    }

    @Test
    public void anOwnedItemIsNotBoughtAgain(){
        save("coins", 2500);
        save("Sport car", 1);
        Game game = new Game(app);
        press(game, 560);
        press(game, 0);
        assertEquals(2500, File.getInt("coins"));
        //Back returns to the menu
        press(game, 140);
        assertSame(game.menu, game.shown);
    }

    @Test
    public void progressSurvivesARestart(){
        // The first Game only loads File so that it can be written; the second reads what was
        // saved.
        new Game(app);
        File.setInt("coins", 7);
        File.setInt("best", 300);
        File.save();
        assertTrue(texts(new Game(app)).keySet().containsAll(List.of("Coins: 7", "Best: 300")));
    }

    @Test
    public void mainThreadUpdatesAndDrawsUntilStopped() throws InterruptedException {
        List<Float> dts = Collections.synchronizedList(new ArrayList<>());
        int[] draws = {0};
        // update and draw are replaced by counters, so only MainThread's timing is under test.
        Game game = new Game(app){
            public void update(float dt){ dts.add(dt); }
            public void draw(Canvas canvas){ draws[0]++; }
        };
        long start = System.currentTimeMillis();
        game.surfaceCreated(game.getHolder());
        Thread.sleep(300);
        game.surfaceDestroyed(game.getHolder());
        long elapsed = System.currentTimeMillis() - start;
        int frames = dts.size();
        // The extra wait shows that no frame runs after surfaceDestroyed returns.
        Thread.sleep(100);

        assertTrue(frames >= 3);
        assertEquals(frames, dts.size());
        assertEquals(frames, draws[0]);
        float sum = 0;
        for (float dt : dts){
            assertTrue(dt >= 0.2f);
            sum += dt;
        }
        // Each frame has one draw and a dt of at least 0.2, and the dts times 100 add up to no
        // more than the elapsed milliseconds plus one.
        assertTrue(sum * 100 <= elapsed + 1);
    }
}
