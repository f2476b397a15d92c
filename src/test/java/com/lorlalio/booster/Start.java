/*
 * Runs the app's start once under Robolectric and prints what it shows. Splash is built, the clock
 * is moved past its delay, and the intent Splash started is used to build FirstActivity. Once the
 * main looper has drained, the test prints the ten band labels, the preset spinner's entries and
 * the loaded song titles. Nothing is asserted here.
 */
package com.lorlalio.booster;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: launches Splash, lets the splash delay pass, launches the activity
 * that Splash starts and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Host.setUp();
        Host.grantPermissions();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Host.idleFor(5000);
        // This is the intent Splash started once the delay passed. Building FirstActivity from it
        // keeps what Splash put on it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        FirstActivity main = Robolectric.buildActivity(FirstActivity.class, next).setup().get();
        // Runs the work still posted, so the labels and songs are in place before they are read.
        Host.idle();
        StringBuilder labels = new StringBuilder();
        for (TextView label : new TextView[]{main.label1, main.label2, main.label3, main.label4,
                main.label5, main.label6, main.label7, main.label8, main.label9, main.label10}) {
            labels.append(label.getText()).append(" | ");
        }
        System.out.println("Splash started: " + next.getComponent().getClassName());
        System.out.println("Band labels: " + labels);
        Spinner presets = main.presetSpinner;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < presets.getCount(); i++) names.append(presets.getItemAtPosition(i)).append(", ");
        System.out.println("Presets: " + names);
        System.out.println("Songs loaded: " + main.musicService.titles.length + " " + FirstActivity.titles);
    }
}
