package com.dalmetia.codeokkc;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Abstract; subclasses supply the press behaviour. Draws one line of text inside the element's
 * box.
 */
public abstract class Button extends UIElement{

    private String text;
    private Paint paint;
    public Button (String text, int x, int y, int w, int h, boolean fixed, int margin, int size, int col){
        super(x, y, w, h, margin, size, fixed);

        //set the txt
        this.text = text;

        //set the color of the text
        this.paint = new Paint();
        this.paint.setColor(col);
        this.paint.setTextSize(size * 0.8f);
    }

    /**
     * The left edge is inset 10 units, and the baseline sits at 75% of the height, both before
     * scaling by Game.scale.
     */
    public void drawContent(Canvas canvas){
        //draw the text on the canvas
        canvas.drawText(text, (this.offsetX + x + 10) * Game.scale, (this.offsetY + y + h * 0.75f) * Game.scale, this.paint);
    }

    public void setColor(int col){
        // Replaces the Paint rather than editing it, keeping its text size.
        float size = this.paint.getTextSize();
        this.paint = new Paint();
        this.paint.setColor(col);
        this.paint.setTextSize(size);
    }
}
