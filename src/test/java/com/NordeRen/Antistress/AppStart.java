/*
 * Opens LauncherActivity three times in one test. The toast record is reset before each start, so
 * a start that shows nothing prints "no notice" instead of the previous start's text.
 */
package com.NordeRen.Antistress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric as a user opens it three times, and prints after each start
 * whether a notice showed and what it said. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void openTheAppThreeTimes() {
        for (int launch = 1; launch <= 3; launch++) {
            ShadowToast.reset();
            Robolectric.buildActivity(LauncherActivity.class).setup();
            // Only the latest toast is read, so if one start showed several notices, only the last
            // one is printed.
            System.out.println(ShadowToast.getLatestToast() == null
                    ? "start " + launch + ": no notice"
                    : "start " + launch + ": notice \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }
}
