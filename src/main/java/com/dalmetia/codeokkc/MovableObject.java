package com.dalmetia.codeokkc;

import android.graphics.Bitmap;

/**
 * Object that moves along its direction with speed vel.
 */
public class MovableObject extends Object{
    protected float vel;
    protected float friction = 0;

    //create a new movable object
    public MovableObject(int x, int y, float size, Bitmap img){
        // The size factor scales the sprite's pixel dimensions, e.g. 0.3 of a 200 px image gives
        // 60.
        super(x, y, (int)(img.getWidth() * size), (int)(img.getHeight() * size), img);
    }

    //add velocity to this objects x and y
    public void update(float dt){
        //slow down
        this.vel -= this.friction * this.vel * dt;
        //change the x and y based on the direction of the car
        this.x -= Math.sin(getDirInRadians()) * this.vel * dt;
        // Direction 0 moves toward smaller y; positive angles move toward smaller x.
        this.y -= Math.cos(getDirInRadians()) * this.vel * dt;
    }
}
