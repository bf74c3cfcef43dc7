/*
 * Runs a timed multiple-choice quiz of single-digit multiplication facts in a full-screen
 * activity. The table rows are copied into a pool at start, and each question drawn at random is
 * removed from it, so no row repeats. A ten-second CountDownTimer sets the pace. A tap on any
 * answer button and a timeout both advance quizCount, draw the next question and restart the
 * countdown. When quizCount reaches QUIZ_COUNT, the score text plus "/20" goes to ScoreBoard and
 * the activity finishes, while the back key opens a confirmation dialog instead of leaving at
 * once.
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

public class MulGame extends AppCompatActivity implements View.OnClickListener{

    /**
     * Time allowed per question, in milliseconds; 10000 displays as "00:10".
     */
    private static final  long START_TIME_IN_MILLIS = 10000;
    /**
     * quizCount starts at 1 and the game ends when it equals this value, so exactly 20 advances
     * happen, which is why the score is shown out of 20.
     */
    private static final int QUIZ_COUNT = 21;

    TextView q1,a1,a2,a3,scoreTxt,incorTxt,timerTxt;
    Toast t;
    /**
     * Correct answer text of the question on screen, compared with the tapped button's text.
     */
    private String rightAnswer;
    CountDownTimer countDownTimer;

    /**
     * Remaining time of the running countdown, refreshed on each tick and set back to
     * START_TIME_IN_MILLIS before a new countdown is built.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    int rightAnswerCount =0;
    /**
     * Number of the question currently shown, counted from 1; it rises on every tap and every
     * timeout.
     */
    int quizCount =1;
    private SoundEffects sound;

    /**
     * Questions not yet shown, each row holding question, correct answer and two wrong answers; a
     * row leaves the pool once drawn.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * The 22 rows cover the 21 draws made before the game ends: one at start plus one per advance.
     */
    String [][] quizData = {
            //{Question,correct Ans,ANS2,ANS 3},
            {"1x1","1","11","2"},

            {"1x5","5","9","8"},
            {"3x6","18","15","11"},
            {"2x9","18","17","14"},
            {"7x6","42","39","29"},
            {"7x5","35","39","41"},
            {"6x6","36","40","31"},
            {"8x9","72","62","64"},
            {"1x7","7","11","9"},
            {"2x5","10","9","8"},
            {"4x6","24","29","21"},
            {"3x8","24","32","54"},
            {"5x6","30","10","27"},
            {"9x9","81","56","64"},
            {"7x9","63","69","45"},
            {"5x5","25","19","11"},
            {"7x0","0","10","11"},
            {"8x8","64","55","49"},
            {"5x7","35","41","49"},
            {"2x7","14","11","8"},
            {"4x8","32","69","41"},
            {"9x8","72","45","64"},


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mul_game);

        sound = new SoundEffects(this);

        timerTxt = findViewById(R.id.timerTxt);
        scoreTxt = findViewById(R.id.scoreTxt);
        incorTxt = findViewById(R.id.incorTxt);
        q1 = findViewById(R.id.q1);
        a1 = findViewById(R.id.a1);
        a2 = findViewById(R.id.a2);
        a3 = findViewById(R.id.a3);

        // All three buttons share this activity's onClick, which tells them apart by view id.
        a1.setOnClickListener(this);
        a2.setOnClickListener(this);
        a3.setOnClickListener(this);

        // startTimer cancels any earlier countdown first, so this call and the repeated calls in
        // the loop below leave a single running timer.
        startTimer();



        // Each row is copied into its own list so showNextQuiz can remove and shuffle entries
        // without altering quizData.
        for (int i = 0; i < quizData.length ;i++){
            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            quizArray.add(tmpArray);
            startTimer();
        }
        // The first question shown here counts as question 1.
        showNextQuiz();


    }

    /**
     * Cancels any live countdown, then builds and starts a new one from mTimeLeftInMillis that
     * ticks once a second; keeping only one live timer stops two timers from both advancing the
     * quiz.
     */
    private void startTimer()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            // A timeout counts as an unanswered question: the same timer is restarted, the next
            // question is drawn and quizCount advances, for example from 20 to 21, which ends the
            // game.
            @Override
            public void onFinish()
            {
                resetTimer();
                updatetimer();
                showNextQuiz();
                quizCount++;

                // Same end-of-game steps as in onClick, reached when the final question runs out
                // of time.
                if (quizCount == QUIZ_COUNT)
                {
                    countDownTimer.cancel();
                    sound.winSnd();
                    String screTxt = scoreTxt.getText().toString();
                    Intent intent = new Intent(MulGame.this, ScoreBoard.class);
                    intent.putExtra("keyscore", (screTxt + "/20"));
                    startActivity(intent);
                    finish();
                }

            }

            // Stores the remaining time so updatetimer can show it; for example, 7300 ms left
            // displays "00:07".
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updatetimer();
            }
        }.start();

    }

    /**
     * Picks a random pool row, shows its question and stores its correct answer, then drops the
     * question so three answers remain. Shuffling places the correct answer on a random button,
     * and the row is removed so it cannot return. The pool must not be empty, since nextInt(0)
     * throws.
     */
    private void showNextQuiz(){
        Random random = new Random();
        int randomNum = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);
        q1.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        // After this removal the row holds exactly three answers, one per button.
        quiz.remove(0);
        Collections.shuffle(quiz);
        a1.setText(quiz.get(0));
        a2.setText(quiz.get(1));
        a3.setText(quiz.get(2));
        quizArray.remove(randomNum);

    }

    /**
     * Sets the time back to ten seconds, shows it and restarts the current timer object.
     * CountDownTimer.start always counts from the duration given when the timer was built.
     */
    private void resetTimer()
    {
         mTimeLeftInMillis = START_TIME_IN_MILLIS;
         updatetimer();
         countDownTimer.start();
    }


    /**
     * Plays a click, marks the tap right or wrong against rightAnswer and raises the score on a
     * match, then advances exactly as a timeout does.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.a1:
                sound.clickSnd();
                String btnText = a1.getText().toString();
                // Plain text equality; for "7x6", tapping the button showing "42" counts as
                // correct.
                if (btnText.equals(rightAnswer))
                {
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);


                }else
                {
                    incorTxt.setText("Wrong");
                }
                break;

            case R.id.a2:
                sound.clickSnd();
                String btnText1 = a2.getText().toString();
                if (btnText1.equals(rightAnswer))
                {
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);
                }else
                    {
                    incorTxt.setText("Wrong");

                }
                break;

            case R.id.a3:
                sound.clickSnd();
                String btnText2 = a3.getText().toString();
                if (btnText2.equals(rightAnswer))
                {
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);
                }else
                {
                    incorTxt.setText("Wrong");
                }
                break;
        }

        // The advance happens whether or not the answer matched, so every tap uses up one
        // question.
        quizCount++;
        showNextQuiz();
        // resetTimer restores ten seconds before startTimer builds the replacement timer, so the
        // new countdown starts full.
        resetTimer();

        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        startTimer();

        // After the 20th advance quizCount is 21; a score text of "15" is sent as "15/20" under
        // "keyscore", the key ScoreBoard reads.
        if (quizCount == QUIZ_COUNT)
        {
            countDownTimer.cancel();
            sound.winSnd();
            String screTxt = scoreTxt.getText().toString();
            Intent intent = new Intent(this, ScoreBoard.class);
            intent.putExtra("keyscore", (screTxt + "/20"));
            startActivity(intent);
            finish();
        }
    }

    /**
     * Cancels a toast still showing from an earlier call before showing the new one, so messages
     * replace each other instead of queuing.
     */
    private void makeToast(String s)
    {
        if (t != null)
        {
            t.cancel();
        }
        t = Toast.makeText(this, s, Toast.LENGTH_SHORT);
        t.show();
    }

    /**
     * Integer division drops the fraction of a second; for example, 9999 ms becomes 9 s and
     * displays "00:09".
     */
    private void updatetimer()
    {
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d",
                minutes, seconds);
        timerTxt.setText(timeLeftFormatted);
    }

    /**
     * Stops the countdown while the activity is hidden, so no question times out in the
     * background.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        countDownTimer.cancel();
    }

    /**
     * Runs right after onCreate as well as after each pause, so every return gives the current
     * question a fresh ten seconds; startTimer cancels the timer built in onCreate.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        startTimer();
    }

    /**
     * Without a call to the superclass the default close does not run; a yes/no dialog shows
     * instead while the countdown keeps going.
     */
    @Override
    public void onBackPressed()
    {
        sound.clickSnd();

        ViewGroup viewGroup = findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Passing the content view with attachToRoot false lets the layout's root parameters
        // resolve without adding the view to the screen.
        View view1 = LayoutInflater.from(this).inflate(R.layout.out_lay, viewGroup, false);
        // Back presses and outside taps cannot dismiss this dialog.
        builder.setCancelable(false);
        builder.setView(view1);
        Button yesBtn = view1.findViewById(R.id.yesBtn);
        Button noBtn = view1.findViewById(R.id.noBtn);
        final AlertDialog alertDialog = builder.create();

        // A transparent window background lets the custom layout's own background show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        yesBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               // Stops the countdown before opening the dashboard, so no timeout fires on the quiz
               // from the background.
               countDownTimer.cancel();
               sound.clickSnd();
               Intent intent = new Intent(MulGame.this, GameDashBoard.class);
               startActivity(intent);
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sound.clickSnd();
                // Dismissing returns to the quiz, whose timer never stopped.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
