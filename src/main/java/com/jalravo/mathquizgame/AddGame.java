/*
 * Runs one timed round of sum questions. Each question gets a 10-second countdown, and the player
 * taps one of three answer views. showNextQuiz draws a random unused row from quizArray, keeps its
 * right answer in rightAnswer and shuffles the three choices onto a1 to a3. onClick scores the
 * tap, and both onClick and the countdown's onFinish raise quizCount, show the next question and
 * restart the countdown. When quizCount reaches QUIZ_COUNT, the score text plus "/20" goes to
 * ScoreBoard under "keyscore" and the activity finishes. The countdown stops on pause and when the
 * back dialog's yes button is tapped, and restarts from a full 10 seconds on resume.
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

/**
 * One round of single-digit addition questions, played like SubGame.
 */
public class AddGame extends AppCompatActivity implements View.OnClickListener {

    /**
     * Plays the click sound on every tap and the win sound when the round ends.
     */
    private SoundEffects sound;
    /**
     * q1 shows the question and a1, a2, a3 the three choices. timerTxt shows the countdown as
     * mm:ss, scoreTxt the count of right taps, and incorTxt the Correct or Wrong verdict of the
     * last tap.
     */
    TextView q1, a1, a2, a3, timerTxt, scoreTxt, incorTxt;

    /**
     * Text of the right choice for the question on screen. showNextQuiz sets it and onClick
     * compares tapped text to it by string equality.
     */
    private String rightAnswer;
    Toast t;
    private static final long START_TIME_IN_MILLIS = 10000;
    /**
     * Time left on the running countdown. Every tick updates it, resetTimer and onResume set it
     * back to START_TIME_IN_MILLIS, and startTimer builds each new countdown from it.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    CountDownTimer countDownTimer;

    /**
     * quizCount is 1 while the first question is shown and rises by one per tap or timeout, so it
     * reaches QUIZ_COUNT = 21 just after the 20th question, matching the "/20" in the score.
     */
    int rightAnswerCount = 0, quizCount = 1;
    /**
     * Working copy of quizData; showNextQuiz removes each row it shows, so no question repeats
     * within a round.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<ArrayList<String>>();
    private static final int QUIZ_COUNT = 21;

    /**
     * Each row holds the question, its right answer at index 1, then two wrong answers. A round
     * draws 21 times (the first question plus one per each of 20 moves), so one of the 22 rows
     * stays unused.
     */
    String quizData[][] = {
            {"1+1", "2", "3", "0"}, {"2+3", "5", "6", "4"},
            {"4+5", "9", "8", "10"}, {"3+6", "9", "7", "11"},
            {"7+2", "9", "10", "8"}, {"8+1", "9", "7", "10"},
            {"5+5", "10", "11", "9"}, {"6+7", "13", "12", "14"},
            {"9+9", "18", "16", "17"}, {"4+4", "8", "6", "9"},
            {"3+8", "11", "12", "10"}, {"2+7", "9", "8", "11"},
            {"6+6", "12", "13", "10"}, {"5+8", "13", "14", "12"},
            {"7+7", "14", "15", "13"}, {"9+4", "13", "12", "11"},
            {"8+6", "14", "16", "13"}, {"3+3", "6", "5", "7"},
            {"2+9", "11", "10", "12"}, {"7+5", "12", "11", "13"},
            {"8+8", "16", "15", "17"}, {"6+4", "10", "12", "9"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature only takes effect before setContentView, so the title bar is
        // removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_game);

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

        // Each startTimer call cancels the one before it, so only the last countdown from here and
        // the loop survives. onResume, which follows onCreate, then replaces it with a fresh
        // 10-second countdown.
        startTimer();

        // Copies each row into its own ArrayList because showNextQuiz removes an element from the
        // row it draws, which needs a resizable list.
        for(int i=0 ; i<quizData.length ; i++){
            ArrayList<String> tmpArray = new ArrayList<String>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            quizArray.add(tmpArray);
            startTimer();
        }

        // quizArray must be filled before this first draw, since showNextQuiz takes its rows from
        // it.
        showNextQuiz();
    }

    /**
     * Builds a countdown of mTimeLeftInMillis that ticks once per second, after canceling the
     * previous one so two countdowns do not both advance the round.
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

            // A timeout counts as a move that scores nothing: the countdown restarts, the next
            // question appears, quizCount rises, and the 20th move ends the round as in onClick.
            @Override
            public void onFinish() {
                // resetTimer restarts this same CountDownTimer object, which start() runs again
                // for the duration it was built with.
                resetTimer();
                updatetimer();

                showNextQuiz();

                quizCount++;
                if (quizCount == QUIZ_COUNT) {
                    // Stops the countdown that resetTimer restarted above so it does not keep
                    // ticking once the round is over.
                    countDownTimer.cancel();
                    sound.winSnd();
                    String screTxt = scoreTxt.getText().toString();
                    Intent intent = new Intent(AddGame.this,ScoreBoard.class);
                    // With 18 right taps, scoreTxt reads "18" and the extra becomes "18/20".
                    intent.putExtra("keyscore", screTxt+"/20");
                    startActivity(intent);
                    finish();
                }
            }
        }.start();
    }

    /**
     * Draws a random remaining row, e.g. {"6+7", "13", "12", "14"}: q1 shows "6+7", rightAnswer
     * becomes "13", and the three values are shuffled onto a1 to a3. quizArray must not be empty
     * here, since nextInt(0) throws IllegalArgumentException.
     */
    private void showNextQuiz() {
        Random random = new Random();
        int randomNum = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);
        q1.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        // Removing the question leaves exactly the three choices at indices 0 to 2.
        quiz.remove(0);
        Collections.shuffle(quiz);
        a1.setText(quiz.get(0));
        a2.setText(quiz.get(1));
        a3.setText(quiz.get(2));

        quizArray.remove(randomNum);
    }

    /**
     * Stores the full 10 seconds, shows it at once as 00:10, and restarts the existing countdown
     * object, so countDownTimer must already be set.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updatetimer();
        countDownTimer.start();
    }

    @Override
    public void onClick(View view) {
        // Each case scores the tapped view alike: text equal to rightAnswer shows Correct and adds
        // a point, anything else shows Wrong and leaves the score unchanged.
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

        // Every tap, right or wrong, uses up the question: the count rises and a new question
        // appears with its own countdown.
        quizCount++;
        showNextQuiz();
        resetTimer();
        // resetTimer has already stored 10000 ms, so after the restarted countdown is canceled,
        // startTimer builds a new one with the full 10 seconds.
        if (countDownTimer != null)
            countDownTimer.cancel();
        startTimer();
        // The 20th tap makes quizCount 21; the countdown just started is canceled before
        // ScoreBoard opens.
        if (quizCount== QUIZ_COUNT){
            countDownTimer.cancel();
            sound.winSnd();
            String screTxt = scoreTxt.getText().toString();

            Intent intent = new Intent(AddGame.this,ScoreBoard.class);
            intent.putExtra("keyscore", screTxt+"/20");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Cancels any toast still showing so a new message replaces it instead of queuing behind it.
     */
    private void makeToast(String word) {
        if (t != null)
            t.cancel();
        t = Toast.makeText(this, word, Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Drops partial seconds: 9500 ms gives 9 whole seconds, so 0 minutes and 9 seconds, shown as
     * "00:09".
     */
    private void updatetimer() {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        timerTxt.setText(timeLeftFormatted);
    }

    /**
     * Halts the countdown while the screen is in the background so the question cannot time out
     * unseen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        countDownTimer.cancel();
    }

    /**
     * Gives the question on screen a full 10 seconds again instead of the time left at pause; this
     * also runs right after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        startTimer();
    }

    /**
     * Asks before leaving with a dialog built from out_lay that back and outside taps cannot
     * close; the countdown keeps running while it is open.
     */
    @Override
    public void onBackPressed() {
        sound.clickSnd();
        ViewGroup viewGroup = findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(AddGame.this);
        View view = LayoutInflater.from(AddGame.this).inflate(R.layout.out_lay, viewGroup, false);
        builder.setCancelable(false);
        builder.setView(view);

        Button yesBtn = view.findViewById(R.id.yesBtn);
        Button noBtn = view.findViewById(R.id.noBtn);

        AlertDialog alertDialog = builder.create();
        // A transparent window background lets the inflated layout's own background show in place
        // of the dialog's default frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Yes stops the countdown and opens GameDashBoard; this activity is not finished here.
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countDownTimer.cancel();
                sound.clickSnd();
                startActivity(new Intent(AddGame.this, GameDashBoard.class));
            }
        });
        // No only closes the dialog, and the round goes on with the countdown that kept running.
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
