/*
 * Base for the menu's pieces. Each keeps its box and the offset of the frame that holds it. draw
 * hands off to drawContent, and touch receives pixel coordinates, which a subclass compares with
 * its box after scaling.
 */
package com.dalmetia.codeokkc;

import android.graphics.Canvas;

/**
 * A box of the menu, in units of the road before scaling by Game.scale; offsetX and offsetY are
 * the position of the Frame that holds it.
 */
public abstract class UIElement {
    public int x, y, w, h;
    public int offsetX, offsetY;

    public UIElement(int x, int y, int w, int h, int margin, int size, boolean fixed){
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void draw(Canvas canvas){
        drawContent(canvas);
    }

    public abstract void drawContent(Canvas canvas);

    //returns true if the touch at x, y (pixels) pressed this element
    public abstract boolean touch(float x, float y, Track t);
}
