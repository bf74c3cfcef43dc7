/*
 * Runs one timed round of two-digit subtraction questions with three tappable options, following
 * the same flow as the single-digit game. quizData rows become mutable lists in quizArray, and
 * showNextQuiz draws and removes one per question. Each question has a ten-second CountDownTimer,
 * and both a tap and a timeout add one to quizCount, show another question and restart the
 * countdown. When quizCount reaches QUIZ_COUNT, the score text goes to ScoreBoard as a fraction of
 * 20. mTimeLeftInMillis links the timer callbacks, resetTimer and updatetimer.
 */
package com.jalravo.mathquizgame;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public class SubGame2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Source of the click and win sounds, set up in onCreate.
     */
    private SoundEffects sound;
    /**
     * q1 holds the question, a1 to a3 the options in shuffled order, and incorTxt the Correct or
     * Wrong result of the last tap.
     */
    TextView q1, a1, a2, a3, timerTxt, scoreTxt, incorTxt;

    /**
     * Text of the correct option for the question on screen.
     */
    private String rightAnswer;
    Toast t;
    /**
     * Ten seconds per question, displayed as 00:10.
     */
    private static final long START_TIME_IN_MILLIS = 10000;
    /**
     * Updated each tick and used as the starting length whenever startTimer creates a timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    CountDownTimer countDownTimer;

    /**
     * quizCount begins at 1 and the round stops at 21, so 20 steps (taps or timeouts) make up a
     * round.
     */
    int rightAnswerCount = 0, quizCount = 1;
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    private static final int QUIZ_COUNT = 21;

    /**
     * Rows are question, correct answer and two wrong options, with the correct one at index 1
     * since showNextQuiz reads it there before shuffling. A round draws 21 rows, one in onCreate
     * and one per step, so 23 of the 44 rows stay unused each round and the draws vary between
     * rounds.
     */
    String quizData[][] = {

            {"19-1", "18", "10", "17"}, {"17-5", "12", "14", "11"},
            {"28-2", "26", "25", "27"}, {"15-2", "13", "11", "17"},
            {"29-8", "21", "23", "20"}, {"38-5", "33", "43", "26"},
            {"29-2", "27", "25", "28"}, {"23-2", "21", "22", "25"},
            {"15-1", "14", "16", "17"}, {"25-5", "20", "24", "30"},
            {"14-2", "12", "15", "16"}, {"26-2", "24", "23", "28"},
            {"18-8", "10", "16", "20"}, {"49-5", "44", "38", "46"},
            {"12-2", "10", "14", "16"}, {"33-3", "30", "31", "26"},
            {"14-4", "10", "15", "16"}, {"26-4", "22", "23", "28"},
            {"19-3", "16", "11", "5"}, {"49-1", "48", "46", "40"},
            {"47-7", "40", "44", "46"}, {"66-3", "63", "52", "49"},

            {"19-11", "8", "10", "17"}, {"17-15", "2", "4", "1"},
            {"28-12", "16", "25", "17"}, {"15-12", "3", "1", "5"},
            {"29-18", "11", "13", "10"}, {"38-25", "13", "23", "26"},
            {"29-22", "7", "5", "8"}, {"23-12", "11", "22", "15"},
            {"15-11", "4", "6", "7"}, {"25-15", "10", "14", "20"},
            {"14-12", "2", "5", "16"}, {"26-22", "4", "13", "28"},
            {"18-18", "0", "26", "20"}, {"49-25", "24", "38", "4"},
            {"12-12", "0", "24", "6"}, {"33-23", "10", "21", "26"},
            {"14-14", "0", "25", "16"}, {"26-14", "12", "23", "28"},
            {"19-13", "6", "11", "5"}, {"49-21", "28", "36", "40"},
            {"47-17", "30", "34", "26"}, {"66-53", "13", "12", "19"},
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sub_game2);

        sound = new SoundEffects(this);

        timerTxt = findViewById(R.id.timerTxt);
        scoreTxt = findViewById(R.id.scoreTxt);
        incorTxt = findViewById(R.id.incorTxt);

        q1 = findViewById(R.id.q1);
        a1 = findViewById(R.id.a1);
        a2 = findViewById(R.id.a2);
        a3 = findViewById(R.id.a3);

        a1.setOnClickListener(this);
        a2.setOnClickListener(this);
        a3.setOnClickListener(this);

        startTimer();

        // Each row is copied into an ArrayList so that showNextQuiz can remove the question and
        // shuffle the options.
        for (int i = 0; i < quizData.length; i++) {
            ArrayList<String> tmpArray = new ArrayList<String>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            quizArray.add(tmpArray);

            // Each call replaces the timer made just before it, leaving only the last one running.
            startTimer();
        }

        showNextQuiz();
    }

    /**
     * Cancelling first keeps a single live countdown; the new one counts from mTimeLeftInMillis
     * with a tick each second.
     */
    private void startTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                mTimeLeftInMillis = l;
                updatetimer();
            }

            @Override
            public void onFinish() {
                // Restarts this same timer object; CountDownTimer.start repeats the duration it
                // was constructed with.
                resetTimer();
                updatetimer();

                showNextQuiz();

                //Quiz count in one round
                quizCount++;
                // Timed-out questions advance the round without changing the score.
                if (quizCount == QUIZ_COUNT) {
                    countDownTimer.cancel();
                    sound.winSnd();
                    String screTxt = scoreTxt.getText().toString();

                    Intent intent = new Intent(SubGame2.this, ScoreBoard.class);
                    // For example, 12 correct answers give the extra "12/20".
                    intent.putExtra("keyscore", screTxt + "/20");
                    startActivity(intent);
                    finish();
                }
            }
        }.start();
    }

    /**
     * Draws a random remaining row; with 44 rows the first draw is nextInt(44), giving 0 to 43.
     */
    private void showNextQuiz() {
        Random random = new Random();
        int randomNum = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);
        q1.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        // Removing the question leaves three options, and the shuffle places the correct one on a
        // random option view.
        quiz.remove(0);
        Collections.shuffle(quiz);
        a1.setText(quiz.get(0));
        a2.setText(quiz.get(1));
        a3.setText(quiz.get(2));

        // Removing the drawn row prevents a repeat within the round.
        quizArray.remove(randomNum);
    }

    /**
     * Shows the full time at once rather than waiting for the first tick.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updatetimer();
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        // Every case plays the click sound, compares the tapped text with rightAnswer and, on a
        // match, raises the count and shows it in scoreTxt.
        switch (view.getId()) {
            case R.id.a1:
                sound.clickSnd();
                String btnText = a1.getText().toString();
                if (btnText.equals(rightAnswer)) {
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);
                } else {
                    incorTxt.setText("Wrong");
                }
                break;
            case R.id.a2:
                sound.clickSnd();
                btnText = a2.getText().toString();
                if (btnText.equals(rightAnswer)) {
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);
                } else {
                    incorTxt.setText("Wrong");
                }
                break;
            case R.id.a3:
                sound.clickSnd();
                btnText = a3.getText().toString();
                if (btnText.equals(rightAnswer)) {
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);
                } else {
                    incorTxt.setText("Wrong");
                }
                break;
        }

        //Quiz count increased at onClick
        quizCount++;
        showNextQuiz();
        // Resetting mTimeLeftInMillis before startTimer gives the next question a full ten seconds
        // instead of whatever was left.
        resetTimer();
        if (countDownTimer != null)
            countDownTimer.cancel();
        startTimer();
        // Checked after the next question is shown, so the 20th step ends the round straight away.
        if (quizCount == QUIZ_COUNT) {
            countDownTimer.cancel();
            sound.winSnd();
            String screTxt = scoreTxt.getText().toString();

            Intent intent = new Intent(SubGame2.this, ScoreBoard.class);
            intent.putExtra("keyscore", screTxt + "/20");
            startActivity(intent);
            finish();

        }
    }

    /**
     * Cancels any earlier toast so that messages replace each other instead of queuing.
     */
    private void makeToast(String word) {
        if (t != null)
            t.cancel();
        t = Toast.makeText(this, word, Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Turns milliseconds into mm:ss; 7000 ms is 7 seconds and shows as "00:07".
     */
    private void updatetimer() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        timerTxt.setText(timeLeftFormatted);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is not in front.
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume gives the current question a fresh ten seconds; it also follows onCreate and
        // replaces the timer created there.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        startTimer();
    }

    @Override
    public void onBackPressed() {
        sound.clickSnd();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(SubGame2.this);
        View view = LayoutInflater.from(SubGame2.this).inflate(R.layout.out_lay, viewGroup, false);
        // The dialog can be closed only with its yes or no buttons.
        builder.setCancelable(false);
        builder.setView(view);

        Button yesBtn = view.findViewById(R.id.yesBtn);
        Button noBtn = view.findViewById(R.id.noBtn);

        AlertDialog alertDialog = builder.create();
        // Transparent so that the look comes from the inflated layout alone.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown before opening the dashboard, so that no further timeouts
                // advance this round.
                countDownTimer.cancel();
                sound.clickSnd();
                startActivity(new Intent(SubGame2.this, GameDashBoard.class));
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sound.clickSnd();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
