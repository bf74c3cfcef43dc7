/*
 * Starts ScoreBoard with a score extra, as a game screen does, then checks the score is shown and
 * the replay button opens the dashboard.
 */
package com.jalravo.mathquizgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardTest {

    @Test
    public void showsTheScoreAndReplayOpensTheDashboard() {
        // "keyscore" is the extra name under which the game screens send the score.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreBoard.class)
                .putExtra("keyscore", "14/20");
        ScoreBoard board = Robolectric.buildActivity(ScoreBoard.class, intent).setup().get();
        assertEquals("14/20", ((TextView) board.findViewById(R.id.scoreTxt)).getText().toString());

        // The replay button's next started activity must be GameDashBoard.
        board.findViewById(R.id.reBtn).performClick();
        assertEquals(GameDashBoard.class.getName(),
                shadowOf(board).getNextStartedActivity().getComponent().getClassName());
    }
}
