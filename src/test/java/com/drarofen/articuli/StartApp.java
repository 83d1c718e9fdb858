/*
 * Launches MainActivity, runs the start-up work it queued, and prints the resulting screen as
 * text; it asserts nothing and only shows what a first start displays.
 */
package com.drarofen.articuli;

import com.drarofen.articuli.common.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user would: launches MainActivity on the host and prints its screen.
 * Run it with README's start command; the test run does not pick it up by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle();
        System.out.println(Screen.show(activity));
    }
}
