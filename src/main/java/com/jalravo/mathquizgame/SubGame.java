/*
 * Runs one timed round of single-digit subtraction questions, each answered by tapping one of
 * three options. The rows of quizData are copied into quizArray, and showNextQuiz draws and
 * removes one row per question, so no question repeats within a round. A CountDownTimer gives each
 * question ten seconds. A click or a timeout both advance quizCount, show the next question and
 * restart the countdown, and when quizCount reaches QUIZ_COUNT the score text is sent to
 * ScoreBoard. mTimeLeftInMillis is shared by the timer callbacks, resetTimer and updatetimer, and
 * it must hold the right value before startTimer builds a timer.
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

public class SubGame extends AppCompatActivity implements View.OnClickListener {

    /**
     * Plays the click and win sounds; it is created in onCreate before any handler that uses it
     * can run.
     */
    private SoundEffects sound;
    /**
     * q1 shows the question, a1 to a3 show the three shuffled options, and incorTxt shows Correct
     * or Wrong for the last click.
     */
    TextView q1, a1, a2, a3, timerTxt, scoreTxt, incorTxt;

    /**
     * Correct option of the question on screen, compared as text with the clicked option.
     */
    private String rightAnswer;
    Toast t;
    private static final long START_TIME_IN_MILLIS = 10000;
    /**
     * Remaining time, written by onTick and read by startTimer when it builds the next timer.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    CountDownTimer countDownTimer;

    /**
     * quizCount starts at 1 and the round ends when it equals 21, so 20 answered or timed-out
     * questions make one round.
     */
    int rightAnswerCount = 0, quizCount = 1;
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    private static final int QUIZ_COUNT = 21;

    /**
     * Each row is question, correct answer, then two other options; the correct one must sit at
     * index 1 because showNextQuiz stores it before shuffling. The 22 rows cover the 21 draws of a
     * round (one in onCreate, one per step), so nextInt never gets a bound of zero.
     */
    String quizData[][] = {{"9-1", "8", "10", "7"}, {"7-5", "2", "4", "1"},
            {"8-2", "6", "5", "7"}, {"5-2", "3", "1", "7"}, {"9-8", "1", "3", "0"},
            {"8-5", "3", "4", "6"}, {"9-2", "7", "5", "8"},
            {"3-2", "1", "2", "5"}, {"5-1", "4", "6", "7"}, {"5-5", "0", "4", "10"},
            {"4-2", "2", "5", "6"}, {"6-2", "4", "3", "8"},
            {"8-8", "0", "16", "10"}, {"9-5", "4", "8", "16"}, {"2-2", "0", "4", "6"},
            {"3-3", "0", "1", "6"}, {"4-4", "0", "5", "6"}, {"6-4", "2", "3", "8"},
            {"9-3", "6", "11", "5"}, {"9-1", "8", "6", "10"}, {"7-7", "0", "14", "6"},
            {"6-3", "3", "2", "9"},                                                            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sub_game);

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

        // Rows are copied into ArrayLists because showNextQuiz removes and shuffles items, which a
        // fixed-size array cannot do.
        for(int i=0 ; i<quizData.length ; i++){
            ArrayList<String> tmpArray = new ArrayList<String>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            quizArray.add(tmpArray);

            // Each call cancels the timer made by the call before it, so only the last timer
            // created keeps running.
            startTimer();
        }

        showNextQuiz();
    }

    /**
     * Cancels any running countdown first so that two timers never tick at once, then counts down
     * from the current mTimeLeftInMillis in one-second ticks.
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
                // resetTimer restarts this same timer object, and CountDownTimer.start runs it
                // again for the length it was built with.
                resetTimer();
                updatetimer();

                showNextQuiz();

                //Quiz count in one round
                quizCount++;
                // A timeout counts toward the round but adds nothing to the score.
                if (quizCount == QUIZ_COUNT) {
                    countDownTimer.cancel();
                    sound.winSnd();
                    String screTxt = scoreTxt.getText().toString();

                        Intent intent = new Intent(SubGame.this,ScoreBoard.class);
                        intent.putExtra("keyscore", screTxt+"/20");
                        startActivity(intent);
                        finish();
                }
            }
        }.start();
    }

    /**
     * Picks a random remaining row; with 22 rows, nextInt(22) returns 0 to 21.
     */
    private void showNextQuiz() {
        Random random = new Random();
        int randomNum = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);
        q1.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        // Dropping the question leaves the three options, and shuffling them puts the correct one
        // on a random option view.
        quiz.remove(0);
        Collections.shuffle(quiz);
        a1.setText(quiz.get(0));
        a2.setText(quiz.get(1));
        a3.setText(quiz.get(2));

        // Removing the row keeps it from being asked again in this round.
        quizArray.remove(randomNum);
    }

    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updatetimer();
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.a1:
                sound.clickSnd();
                String btnText = a1.getText().toString();
                if (btnText.equals(rightAnswer)){
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);
                }else{
                    incorTxt.setText("Wrong");
                }
                break;
            case R.id.a2:
                sound.clickSnd();
                btnText = a2.getText().toString();
                if (btnText.equals(rightAnswer)){
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);
                }else{
                    incorTxt.setText("Wrong");
                }
                break;
            case R.id.a3:
                sound.clickSnd();
                btnText = a3.getText().toString();
                if (btnText.equals(rightAnswer)){
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);
                }else{
                    incorTxt.setText("Wrong");
                }
                break;
        }

        //Quiz count increased at onClick
        quizCount++;
        showNextQuiz();
        // resetTimer sets the full ten seconds before startTimer builds the new timer; without it,
        // the next question would inherit the seconds left on this one.
        resetTimer();
        if (countDownTimer != null)
            countDownTimer.cancel();
        startTimer();
        if (quizCount== QUIZ_COUNT){
            countDownTimer.cancel();
            sound.winSnd();
            String screTxt = scoreTxt.getText().toString();

            Intent intent = new Intent(SubGame.this,ScoreBoard.class);
            // With 15 correct answers, ScoreBoard receives "15/20" under "keyscore".
            intent.putExtra("keyscore", screTxt+"/20");
            startActivity(intent);
            finish();

        }
    }

    /**
     * Cancels the previous toast so that only the newest message is shown.
     */
    private void makeToast(String word) {
        if (t != null)
            t.cancel();
        t = Toast.makeText(this, word, Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Converts milliseconds to mm:ss; 9000 ms gives 9 seconds, which becomes "00:09".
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
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts the current question at a full ten seconds; it also runs right
        // after onCreate and replaces the timer started there.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        startTimer();
    }

    @Override
    public void onBackPressed() {
        sound.clickSnd();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(SubGame.this);
        View view = LayoutInflater.from(SubGame.this).inflate(R.layout.out_lay, viewGroup, false);
        // Not cancelable, so only the yes and no buttons close the dialog.
        builder.setCancelable(false);
        builder.setView(view);

        Button yesBtn = view.findViewById(R.id.yesBtn);
        Button noBtn = view.findViewById(R.id.noBtn);

        AlertDialog alertDialog = builder.create();
        // A transparent window background lets only the inflated layout's own background show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown before leaving, so that timeouts do not keep advancing
                // questions.
                countDownTimer.cancel();
                sound.clickSnd();
                startActivity(new Intent(SubGame.this, GameDashBoard.class));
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
