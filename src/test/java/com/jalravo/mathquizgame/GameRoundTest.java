/*
 * Plays every game screen in turn on Robolectric's main looper, checking scoring, timeouts, the
 * back dialog, pausing and the question tables. Helpers read views by id and compute each
 * question's result from its text, so the checks hold whatever question the random draw picks.
 */
package com.jalravo.mathquizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GameRoundTest {

    /**
     * All seven game screens; each test repeats its checks on every one of them.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(AddGame.class,
            AddGame2.class, SubGame.class, SubGame2.class, MulGame.class, MulGame2.class, DivGame.class);

    /** Works out a question such as "12+15", "9-1", "3x6" or "25÷5". */
    private static String result(String question) {
        // The whole question must be number, operator, number, with the operator one of -, +, x or
        // ÷; "9-1", for example, returns "8".
        Matcher m = Pattern.compile("(\\d+)([-+x÷])(\\d+)").matcher(question);
        assertTrue(question, m.matches());
        int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
        switch (m.group(2)) {
            case "+": return String.valueOf(a + b);
            case "-": return String.valueOf(a - b);
            case "x": return String.valueOf(a * b);
            default:
                // The default branch can only be ÷, since the pattern admits no other operator;
                // rows must divide exactly, so "25÷5" passes and returns "5".
                assertEquals(question, 0, a % b);
                return String.valueOf(a / b);
        }
    }

    private static String text(Activity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** The question and its answers as shown, in a fixed order. */
    private static String shown(Activity game) {
        // Sorting undoes the shuffle, so two results differ only if the question or its set of
        // answers changed.
        String[] answers = {text(game, R.id.a1), text(game, R.id.a2), text(game, R.id.a3)};
        Arrays.sort(answers);
        return text(game, R.id.q1) + Arrays.toString(answers);
    }

    /** Taps a button whose text is (or, with right false, is not) the shown question's result. */
    private static void answer(Activity game, boolean right) {
        String result = result(text(game, R.id.q1));
        for (int id : new int[] {R.id.a1, R.id.a2, R.id.a3}) {
            if (text(game, id).equals(result) == right) {
                game.findViewById(id).performClick();
                return;
            }
        }
        fail("no such answer to " + text(game, R.id.q1));
    }

    /**
     * Moves the main looper's clock ahead by the given time, running the countdown callbacks that
     * fall due.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void eachScreenPlaysARoundToTheScoreBoard() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity game = Robolectric.buildActivity(screen).setup().get();
            // Half a second in, fewer than 10 whole seconds remain, so the timer reads 00:09.
            idle(500);
            assertEquals(screen.getName(), "00:09", text(game, R.id.timerTxt));

            // Move 1 is right and move 2 wrong, so the score stays at 1.
            answer(game, true);
            assertEquals("Correct", text(game, R.id.incorTxt));
            assertEquals("1", text(game, R.id.scoreTxt));
            answer(game, false);
            assertEquals("Wrong", text(game, R.id.incorTxt));
            assertEquals("1", text(game, R.id.scoreTxt));

            String before = shown(game);
            // Move 3: 10.5 s of waiting times the question out, bringing a new one without
            // changing the score.
            idle(10500);
            assertNotEquals(screen.getName(), before, shown(game));
            assertEquals("1", text(game, R.id.scoreTxt));

            // Moves 4 to 20 are 17 right taps, for 18 right out of 20; no screen may start before
            // the 20th move.
            for (int move = 4; move <= 20; move++) {
                assertNull(shadowOf(game).getNextStartedActivity());
                answer(game, true);
            }
            Intent end = shadowOf(game).getNextStartedActivity();
            assertEquals(ScoreBoard.class.getName(), end.getComponent().getClassName());
            assertEquals(screen.getName(), "18/20", end.getStringExtra("keyscore"));
            assertTrue(screen.getName(), game.isFinishing());
        }
    }

    @Test
    public void backAsksBeforeLeavingTheRound() {
        for (Class<? extends Activity> screen : SCREENS) {
            Activity game = Robolectric.buildActivity(screen).setup().get();
            game.onBackPressed();
            AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
            // No closes the dialog and the round goes on, since the countdown still replaces the
            // question after 10.5 s.
            leave.findViewById(R.id.noBtn).performClick();
            assertFalse(leave.isShowing());
            String before = shown(game);
            idle(10500);
            assertNotEquals(screen.getName(), before, shown(game));

            game.onBackPressed();
            // Yes opens the dashboard and stops the countdown, so after 30 s the same question is
            // still shown.
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yesBtn).performClick();
            assertEquals(GameDashBoard.class.getName(),
                    shadowOf(game).getNextStartedActivity().getComponent().getClassName());
            before = shown(game);
            idle(30000);
            assertEquals(screen.getName(), before, shown(game));
        }
    }

    @Test
    public void leavingTheAppPausesTheCountdown() {
        for (Class<? extends Activity> screen : SCREENS) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            String before = shown(controller.get());
            // Pausing and stopping halts the countdown, so 30 s bring no new question; after
            // restart and resume, a fresh countdown times out within 10.5 s.
            controller.pause().stop();
            idle(30000);
            assertEquals(screen.getName(), before, shown(controller.get()));
            controller.restart().resume();
            idle(10500);
            assertNotEquals(screen.getName(), before, shown(controller.get()));
        }
    }

    @Test
    public void everyRowsFirstAnswerIsItsQuestionsResult() throws Exception {
        for (Class<? extends Activity> screen : SCREENS) {
            // quizData is an instance field, so it is read from an activity that was built but not
            // set up. The field is package-private and this class is in the same package, so no
            // setAccessible is needed.
            String[][] quizData = (String[][]) screen.getDeclaredField("quizData")
                    .get(Robolectric.buildActivity(screen).get());
            for (String[] row : quizData) {
                assertEquals(screen.getSimpleName() + " " + row[0], result(row[0]), row[1]);
            }
        }
    }
}
