/*
 * Holds what the shop needs for one thing on sale: the name doubles as its saved ownership key,
 * and coins chooses which saved count pays the price.
 */
package com.dalmetia.codeokkc;

import android.graphics.Bitmap;

/**
 * Something the Shop sells, paid with coins (coins true) or gems, shown with its picture.
 */
public class Item {
    public final String name;
    public final int price;
    public final boolean coins;
    public final Bitmap img;

    public Item(String name, int price, boolean coins, Bitmap img){
        this.name = name;
        this.price = price;
        this.coins = coins;
        this.img = img;
    }
}
