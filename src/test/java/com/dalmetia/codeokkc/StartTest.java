/*
 * Robolectric tests of the launch path. A SplashActivity waits 3 seconds, then finishes and starts
 * either MainActivity, when there is no active network, or WebviewActivity otherwise. It also
 * counts launches in the "MyPREFERENCES" preferences and shows the count in a toast. leaveSplash
 * advances the main looper's clock around that 3-second mark.
 */
package com.dalmetia.codeokkc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    //the splash screen's next activity, 3 s after the start
    private Intent leaveSplash(SplashActivity splash){
        // At 2.9 seconds nothing may have started yet; the next 0.1 second must both finish the
        // splash and start the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void offlineSplashOpensTheGame(){
        // A null active network makes the splash take the offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen hides its action bar.
        assertFalse(splash.getSupportActionBar().isShowing());
        Intent next = leaveSplash(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        Game game = (Game) content.getChildAt(0);
        // The game opens showing its main menu.
        assertSame(game.menu, game.shown);
    }

    @Test
    public void onlineSplashOpensTheWebView(){
        // With connectivity left as Robolectric sets it, the splash takes the online path.
        Intent next = leaveSplash(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());

        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        ViewGroup content = web.findViewById(android.R.id.content);
        // The WebView's last loaded address must equal the "url" string resource.
        assertEquals("http://localhost:8080/", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void eachLaunchIsCountedSavedAndShown(){
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Two launches leave the count "2", stored as a string, and the latest toast shows the
        // same value.
        assertEquals("2", app.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("open", null));
        assertEquals("2", ShadowToast.getTextOfLatestToast());
    }
}
