/*
 * Checks with Robolectric that each operation button on the dashboard opens a level chooser whose
 * buttons start the matching game screen. It also checks that division offers only the
 * single-digit level and that back on the dashboard asks before quitting.
 */
package com.jalravo.mathquizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameDashBoardTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own freshly set-up
     * dashboard.
     */
    private final GameDashBoard dashboard = Robolectric.buildActivity(GameDashBoard.class).setup().get();

    /**
     * Taps an operation button, takes the chooser that tap showed as the latest alert dialog, taps
     * a level button in it and returns it for further checks.
     */
    private AlertDialog choose(int operation, int level) {
        dashboard.findViewById(operation).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        chooser.findViewById(level).performClick();
        return chooser;
    }

    private void assertStarted(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so successive calls see starts in
        // order.
        assertEquals(screen.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachChoiceStartsItsGame() {
        // Each row gives operation button, level button and expected screen; division has only its
        // single-digit row.
        Object[][] choices = {
                {R.id.addBtn, R.id.singleBtn, AddGame.class}, {R.id.addBtn, R.id.doubleBtn, AddGame2.class},
                {R.id.subtrctBtn, R.id.singleBtn, SubGame.class}, {R.id.subtrctBtn, R.id.doubleBtn, SubGame2.class},
                {R.id.mulBtn, R.id.singleBtn, MulGame.class}, {R.id.mulBtn, R.id.doubleBtn, MulGame2.class},
                {R.id.divBtn, R.id.singleBtn, DivGame.class},
        };
        for (Object[] choice : choices) {
            choose((Integer) choice[0], (Integer) choice[1]);
            assertStarted((Class<?>) choice[2]);
        }
        AlertDialog division = choose(R.id.divBtn, R.id.singleBtn);
        // The division chooser has no double-level button at all.
        assertNull(division.findViewById(R.id.doubleBtn));

        // Back on the chooser dismisses it.
        division.onBackPressed();
        assertFalse(division.isShowing());
    }

    @Test
    public void backAsksBeforeQuittingAndNoStays() {
        dashboard.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(quit.isShowing());

        quit.findViewById(R.id.noBtn).performClick();
        assertFalse(quit.isShowing());
        assertFalse(dashboard.isFinishing());
    }
}
