package com.dalmetia.codeokkc;

/**
 * Pickup whose sprite depends on the gem flag.
 */
public class Coin extends Object {
    public final boolean gem;

    public Coin(int x, int y, int w, int h, boolean gem){
        super(x, y, w, h, gem ? Game.gem : Game.coin);
        //whether this is a gem
        this.gem = gem;
    }
}
