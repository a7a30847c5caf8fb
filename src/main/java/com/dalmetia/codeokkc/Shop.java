/*
 * Holds the shop's items in a final list, filled at construction with one sport car entry.
 */
package com.dalmetia.codeokkc;

import java.util.ArrayList;

public class Shop {
    public final ArrayList<Item> items;
    public Shop(){
        this.items = new ArrayList<>();

        //add items
        this.items.add(new Item("Sport car", 1000, true, Game.coin));
    }
}
