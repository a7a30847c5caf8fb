package com.dalmetia.codeokkc;

import android.graphics.Bitmap;

/**
 * Steers toward a target point (desX, desY ahead) instead of turning directly.
 */
public class Car extends MovableObject{

    public float desY;

    protected float turn;
    protected float turningSpeed;
    public float desX;
    public Car(int x, int y, Bitmap sprite, float dir, float speed){
        super(x, y, 0.3f * Game.scale, sprite);
        //set parameters for the car's movement
        this.desY = 500f;
        this.turningSpeed = 2;
        this.desX = x;
        this.dir = dir;
        // Facing backwards (beyond ±90°) puts the target behind, so steering still converges on
        // desX.
        if ((dir < -90) || (dir > 90)) this.desY *= -1;
        this.vel = speed;
    }

    public void update(float dt){
        //decide which direction to turn
        // 75% of the angle to the target, taken around 180 when the target is behind, so that an
        // oncoming car does not flip between 180 and -180.
        float angle = (float) (getTargetAngle() / (2 * Math.PI) * 360);
        float target = this.desY < 0 ? 180 + (angle < 0 ? angle + 180 : angle - 180) * 0.75f : angle * 0.75f;
        turn = (target - this.dir) * dt;

        //check if the car is turning too fast
        if (this.turn < -this.turningSpeed * dt) this.turn = -this.turningSpeed * dt;
        if (this.turn > this.turningSpeed * dt) this.turn = this.turningSpeed * dt;

        //set the direction
        float change = this.turn * this.vel * 0.05f;
        // Snaps to the target when the step would overshoot it, so the direction cannot oscillate.
        if (Math.abs(this.dir - target) <= Math.abs(change)) this.dir = target;
        else this.dir += change;

        super.update(dt);
    }

    protected float getTargetAngle(){
        //get an angle based on a point
        return (float) Math.atan2(this.x - this.desX, this.desY);
    }
}
