package com.dalmetia.codeokkc;

import android.graphics.Bitmap;
import android.view.MotionEvent;

/**
 * Car steered by touch; the target x follows the finger.
 */
public class Player extends Car {
    //sensitivity of the axis
    static float sensitivity = 1.1f;

    public float speed;
    public boolean mousePressed;

    public Player(Bitmap img){
        super(500, 0, img, 0, 1f);
        this.mousePressed = false;
        this.speed = 0;
        this.friction = 0.05f;
        this.turningSpeed = 2f;
    }

    public void update(float dt){
        // speed is added to vel on every update, so it acts as acceleration.
        this.vel += this.speed;
        super.update(dt);

        //determine if the player is pressing in a direction
        if (this.mousePressed) this.turn = 0;

        //slow down if the player trys to turn
        this.vel -= Math.abs(this.turn) * 0.1f;
        this.dir += this.turn;
    }

    public void reset(){
        //reset positions of the player
        this.speed = 0;
        this.x = 500;
        this.y = 0;
        this.dir = 0;
        // With desX equal to x the target angle is 0, so the car stops steering.
        this.desX = this.x;
    }

    //get angle based on the position of the screen
    protected float getTargetAngle(){
        // Lateral offset shortens the forward distance, steepening the angle: offset 100 gives
        // atan2(100, 350).
        return (float) Math.atan2(this.x - this.desX, this.desY - Math.abs(this.x - this.desX) * 1.5);
    }

    //get player's input
    public void control(MotionEvent event){
        // Touch x relative to the centre at 500, scaled by sensitivity: 600 becomes 610.
        this.desX = (event.getX() / Game.scale - 500f) * sensitivity + 500f;
        if (event.getAction() == MotionEvent.ACTION_DOWN) { this.mousePressed = true; }
        if (event.getAction() == MotionEvent.ACTION_UP) { this.mousePressed = false; }
    }
}
