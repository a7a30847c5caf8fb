/*
 * Shows a splash layout, bumps a launch counter kept in shared preferences, and after three
 * seconds opens the web view activity when a network connection is up, or the main activity
 * otherwise.
 */
package com.dalmetia.codeokkc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    SharedPreferences mySharedPreferences;
    String stCount;
    int intCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        mySharedPreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        stCount = mySharedPreferences.getString("open", "0");
        // The count is stored as a string, so it is parsed here; on first launch the default "0"
        // gives 0.
        intCount = Integer.parseInt(stCount);
        OpenCounter();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // Connectivity is checked when the three-second delay ends; both branches call
                // finish so Back does not return to the splash.
                if (isNetworkAvailable()) {

                    Intent intent = new Intent(SplashActivity.this, WebviewActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000L);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo=null;
        if (connectivityManager != null)
        {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // False when the service or an active network is missing, so being offline leads to the
        // main activity.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void OpenCounter(){

        // Increments the field read in onCreate, so the toast and the saved value show this
        // launch's count, e.g. a stored 4 becomes 5.
        intCount++;

        SharedPreferences.Editor editor = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit();
        editor.putString("open", String.valueOf(intCount));

        Toast.makeText(this,intCount+"",Toast.LENGTH_SHORT).show();

        editor.commit();
    }
}
