package com.dalmetia.codeokkc;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Static label that never takes input.
 */
public class Text extends UIElement {
    private String text;
    private final Paint paint;

    public Text(String text, int x, int y, int w, int h, boolean fixed, int margin, int size, int col){
        super(x, y, w, h, margin, size, fixed);

        //set the text
        this.text = text;

        //set the color of the text
        this.paint = new Paint();
        this.paint.setColor(col);
        this.paint.setTextSize(size * 0.8f);
    }

    /**
     * Same layout as Button: the left edge is inset 10 units and the baseline sits at 75% of the
     * height.
     */
    public void drawContent(Canvas canvas){
        //draw the text on the canvas
        canvas.drawText(text, (this.offsetX + x + 10) * Game.scale, (this.offsetY + y + h * 0.75f) * Game.scale, this.paint);
    }

    public void setText(String text){
        //set the text
        this.text = text;
    }

    //text cannot be pressed
    public boolean touch(float x, float y, Track t){
        // Always false, so a parent Frame never counts a Text as pressed.
        return false;
    }
}
