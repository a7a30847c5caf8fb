/*
 * Hosts the game: the activity's whole content is a new Game view built with the activity as its
 * context.
 */
package com.dalmetia.codeokkc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

//offline: the game fills the screen
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new Game(this));
    }
}
