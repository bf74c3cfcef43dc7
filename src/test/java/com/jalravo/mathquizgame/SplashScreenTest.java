/*
 * Checks that the app's launcher entry is SplashScreen and that it opens the dashboard two seconds
 * after start, not earlier.
 */
package com.jalravo.mathquizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launcherOpensTheDashboardAfterTwoSeconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so this also checks which activity the
        // manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        // Loads the class named in the intent and builds it with that same intent, as a launcher
        // start would.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> start =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(start, launch).setup().get();

        // At 1900 ms nothing has started yet; the next 100 ms bring the clock to 2000 ms, when the
        // dashboard must be started.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(GameDashBoard.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
