package com.dalmetia.codeokkc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//class responsible for sprite and it's position in game
public class Object {

    //the chosen sprite for this object
    protected final Bitmap img;

    //it's x and y position
    public float x, y;

    //'hit' box
    private final float limit;

    //it's width / height
    protected final float w, h;

    //it's angle
    protected float dir;

    //create an object
    public Object(int x, int y, int w, int h, Bitmap img){
        //initializes the sprite to be changed to the right size
        this.img = Bitmap.createScaledBitmap(img, w, h, false);

        //hit box based on the width
        this.limit = w * 0.85f;

        //set the position and size of the object
        this.x = x;
        // (x, y) is the anchor point, not the top-left corner.
        this.y = y;
        this.w = w;
        this.h = h;

        //set the direction to the default
        this.dir = 0f;
    }

    //figure out how to draw the object
    public void draw(Canvas canvas, float dx, float dy) {
        //add offsets and scale based on the scene
        float x1 = (this.x + dx) * Game.scale;
        float y1 = (this.y + dy) * Game.scale;

        float w1 = this.w * Game.scale;
        float h1 = this.h * Game.scale;

        //rotate the canvas based on the direction of the car
        canvas.rotate(-this.dir, x1, y1);

        //now draw the car at the correct location
        canvas.drawBitmap(this.img, x1 - w1 / 2f, y1 - h1 * 0.7f, new Paint());
        //rotate the canvas back
        canvas.rotate(this.dir, x1, y1);
    }

    //get the direction in radians
    public float getDirInRadians(){
        // Degrees to radians, e.g. 90 gives π/2.
        return (float) (this.dir / 360f * Math.PI * 2f);
    }

    //get if another object collides to this one
    public boolean collision(Object obj){
        //get the bumper location
        double x1 = this.x;
        double y1 = this.y;
        // The point half a length ahead along the heading is the front bumper.
        x1 -= Math.sin(this.getDirInRadians()) * this.h / 2f;
        y1 -= Math.cos(this.getDirInRadians()) * this.h / 2f;

        //get if the invisible square around the object is inside the other
        return obj.isInside(this.x, this.y, x1, y1);
    }

    //check if the object is near the given x coordinate
    public boolean collision(int x_limit){
        double x1 = this.x;
        x1 -= Math.sin(this.getDirInRadians()) * this.h / 2f;

        // Tests both the centre and the bumper against the given column, within the hit radius.
        if (Math.abs(this.x - x_limit) < this.limit || Math.abs(x1 - x_limit) < this.limit) return true;

        else return false;
    }

    //determine if two other coords are inside the square
    public boolean isInside(double x1, double y1, double x2, double y2) {
        //the front bumper of this object
        double frontX = this.x;
        // The second probe point on this object lies half a length ahead of its anchor.
        double frontY = this.y;
        frontX -= Math.sin(this.getDirInRadians()) * this.h / 2f;
        frontY -= Math.cos(this.getDirInRadians()) * this.h / 2f;

        //get the distance between the objects
        float dist = this.distance(this.x - x1, this.y - y1);
        float dist1 = this.distance(this.x - x2, this.y - y2);
        // A hit occurs when any of the four point pairs is within limit, which is 85% of the
        // width.
        float dist2 = this.distance(frontX - x1, frontY - y1);
        float dist3 = this.distance(frontX - x2, frontY - y2);

        //check if smaller than the limit
        return dist < this.limit || dist1 < this.limit || dist2 < this.limit || dist3 < this.limit;
    }

    //turn the xy distance into hypotenuse
    private float distance(double x, double y){
        return (float) Math.sqrt(x * x + y * y);
    }
}
