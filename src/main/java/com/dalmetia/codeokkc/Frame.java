package com.dalmetia.codeokkc;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * Container that positions its children relative to its own top-left.
 */
public class Frame extends UIElement{
    private ArrayList<UIElement> elements = new ArrayList<>();
    public Frame(int x, int y, int w, int h, boolean fixed, int margin, int size, int col){
        super(x, y, w, h, margin, size, fixed);
    }

    public void drawContent(Canvas canvas){
        //draw all the elements from the list
        for (UIElement element : elements){
            //set the elements offset
            element.offsetX = this.x;
            element.offsetY = this.y;
            //get the element to draw it
            element.draw(canvas);
        }
    }

    /*
    Function responsible for checking if the element is pressed
    returns true if any of the contained elements is pressed
    */
    public boolean touch(float x, float y, Track t){
        //check if the element has been clicked
        boolean pressed = false;

        // Does not stop at the first hit; every child gets its touch call.
        for (UIElement element : elements){
            //check if the element is being clicked
            if (element.touch(x, y, t)){
                pressed = true;
            }
        }

        return pressed;
    }

    public void addElement(UIElement el){
        //add the element if the array list
        this.elements.add(el);
    }
}
