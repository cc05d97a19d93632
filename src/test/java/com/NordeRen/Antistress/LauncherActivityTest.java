/*
 * Checks under Robolectric that LauncherActivity shows a long toast from the third launch on, that
 * a launch with saved state is not counted, and that the text depends on the default locale's
 * country. The launch count builds up within a test, so tests that need the notice first launch
 * twice.
 */
package com.NordeRen.Antistress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Captured when the test object is built, so any locale set during a test is undone
     * afterwards.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    /**
     * Resets the toast record first, so a null result means this launch showed nothing.
     */
    private static String launch() {
        ShadowToast.reset();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void noticeShowsFromTheThirdLaunchOn() {
        assertNull(launch());
        assertNull(launch());
        String third = launch();
        assertNotEquals(null, third);
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertEquals(third, launch());
    }

    @Test
    public void recreatingTheActivityIsNotANewLaunch() {
        launch();
        launch();
        ShadowToast.reset();
        // A non-null saved state marks a recreation. After two launches the next counted launch
        // would show the notice, so no toast here means this start was not counted.
        Robolectric.buildActivity(LauncherActivity.class).setup(new Bundle());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void messageDependsOnTheLocaleCountry() {
        launch();
        launch();
        Locale.setDefault(new Locale("ru", "RU"));
        String russia = launch();
        Locale.setDefault(new Locale("uk", "UA"));
        String ukraine = launch();
        Locale.setDefault(Locale.US);
        String other = launch();
        Locale.setDefault(new Locale("en"));
        String noCountry = launch();
        // Russia and Ukraine share one text, while a US locale and a locale with no country share
        // another.
        assertEquals(russia, ukraine);
        assertNotEquals(russia, other);
        assertEquals(other, noCountry);
    }
}
