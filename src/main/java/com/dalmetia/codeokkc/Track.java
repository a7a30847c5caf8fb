/*
 * Runs the play on a road where forward means decreasing y. start resets the player and clears the
 * road, then each update moves the player and cars and keeps rows of traffic filled up to AHEAD
 * units in front. It also drops whatever is more than BEHIND units behind, collects pickups into
 * File's counts, and ends the run on any collision. Game reads running to choose between updating
 * the run and showing its menu.
 */
package com.dalmetia.codeokkc;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Random;

/**
 * One run on the road, 1000 units wide in four lanes: the player, the traffic and the pickups.
 * Rows of a car and a pickup are added ahead of the player and dropped once left behind.
 */
public class Track {
    static final int LANE = 250;
    static final float GAP = 400, AHEAD = 2500, BEHIND = 1000;

    public final Player player;
    public final ArrayList<Car> cars = new ArrayList<>();
    public final ArrayList<Coin> coins = new ArrayList<>();
    public boolean running = false;
    private final Bitmap car;
    private final Random random = new Random();
    //y of the last row added
    private float added;

    public Track(Bitmap player, Bitmap car){
        this.player = new Player(player);
        this.car = car;
    }

    //start a run from a standstill, with an empty stretch of road ahead
    public void start(){
        player.reset();
        player.vel = 0;
        player.speed = 0.3f;
        cars.clear();
        coins.clear();
        // Example: with the player at y 0, added becomes -400 and the first update adds rows at
        // -800, -1200 and so on down to -2800, where the loop stops because -2800 is not above
        // -2500.
        added = player.y - GAP;
        running = true;
    }

    public void update(float dt){
        player.update(dt);
        for (Car c : cars) c.update(dt);

        while (added > player.y - AHEAD){
            added -= GAP;
            addRow(added);
        }
        // Forward is toward smaller y, so anything whose y exceeds the player's by more than
        // BEHIND is behind it.
        cars.removeIf(c -> c.y > player.y + BEHIND);
        coins.removeIf(c -> c.y > player.y + BEHIND);

        //pick up what the player drives over
        for (int i = coins.size() - 1; i >= 0; i--){
            Coin coin = coins.get(i);
            if (player.collision(coin)){
                coins.remove(i);
                File.changeInt(coin.gem ? "gems" : "coins", 1);
                File.save();
            }
        }

        //a car or an edge of the road ends the run
        boolean crashed = player.collision(0) || player.collision(1000);
        for (Car c : cars) crashed |= player.collision(c);
        if (crashed) end();
    }

    //a car in a random lane, oncoming in the two left ones, and a pickup in another lane
    private void addRow(float y){
        int lane = random.nextInt(4);
        boolean oncoming = lane < 2;
        cars.add(new Car(lane * LANE + LANE / 2, (int) y, car, oncoming ? 180 : 0, oncoming ? 8 : 12));
        // Adding 1 to 3 and taking modulo 4 never gives back lane: lane 3 with nextInt 2 gives (3
        // + 3) % 4 = 2.
        int other = (lane + 1 + random.nextInt(3)) % 4;
        coins.add(new Coin(other * LANE + LANE / 2, (int) y, 40, 40, random.nextInt(10) == 0));
    }

    //the distance driven is the score
    private void end(){
        running = false;
        // Example: ending at y -1234 scores 1234; the best only ever rises, but the save runs in
        // both cases.
        int score = (int) -player.y;
        if (score > File.getInt("best")) File.setInt("best", score);
        File.save();
    }

    public void draw(Canvas canvas, float dx, float dy){
        for (Coin coin : coins) coin.draw(canvas, dx, dy);
        for (Car c : cars) c.draw(canvas, dx, dy);
        player.draw(canvas, dx, dy);
    }
}
