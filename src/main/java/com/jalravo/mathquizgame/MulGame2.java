/*
 * Runs a timed multiple-choice quiz of two-digit by one-digit multiplications in a full-screen
 * activity. Rows from quizData are copied into a pool, and each one drawn at random is removed so
 * it appears once at most. A ten-second CountDownTimer limits each question. A tap on an answer
 * and a timeout both raise quizCount, show a new question and restart the clock. Once quizCount
 * reaches QUIZ_COUNT, the score with "/20" is passed to ScoreBoard and the activity finishes, and
 * the back key shows a confirmation dialog instead.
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

public class MulGame2 extends AppCompatActivity implements View.OnClickListener
{

    /**
     * Milliseconds per question; ten seconds, displayed as "00:10".
     */
    private static final  long START_TIME_IN_MILLIS = 10000;
    /**
     * Counting starts at 1 and stops on reaching 21, giving 20 advances, which matches the "/20"
     * shown with the score.
     */
    private static final int QUIZ_COUNT = 21;
    private SoundEffects sound ;

    TextView q1,a1,a2,a3,scoreTxt,incorTxt,timerTxt;
    Toast t;
    /**
     * Text of the correct answer for the question on screen, checked against the tapped button.
     */
    private String rightAnswer;
    CountDownTimer countDownTimer;

    /**
     * Time left on the current countdown, overwritten on each tick and restored to the full ten
     * seconds before each new timer is built.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    int rightAnswerCount =0;
    /**
     * Position of the visible question, starting at 1 and raised once per tap or timeout.
     */
    int quizCount =1;

    /**
     * Rows still available to draw, each with question, correct answer and two wrong answers; a
     * drawn row is removed.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Rows are question, correct answer, then two wrong answers; 22 rows are enough for the 21
     * questions shown before the game ends.
     */
    String [][] quizData = {
            //{Question,correct Ans,ANS2,ANS 3},
            {"19x1","19","10","17"},
            {"17x5","85","4","1"},
            {"28x2","56","25","27"},
            {"15x2","30","11","17"},
            {"19x8","152","123","220"},
            {"18x5","90","93","96"},
            {"29x2","58","45","68"},
            {"23x2","46","32","55"},
            {"15x1","15","16","17"},
            {"25x5","125","154","140"},
            {"14x2","28","25","36"},
            {"26x2","52","43","38"},
            {"18x8","144","216","120"},
            {"49x5","245","238","146"},
            {"12x2","24","14","16"},
            {"33x3","99","71","86"},
            {"14x4","56","45","36"},
            {"26x4","104","123","228"},
            {"19x3","57","41","25"},
            {"49x1","49","46","40"},
            {"47x7","329","244","346"},
            {"66x3","198","152","149"},




    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        // Must run before setContentView; requesting the feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mul_game2);

        sound = new SoundEffects(this);

        timerTxt = findViewById(R.id.timerTxt);
        scoreTxt = findViewById(R.id.scoreTxt);
        incorTxt = findViewById(R.id.incorTxt);
        q1 = findViewById(R.id.q1);
        a1 = findViewById(R.id.a1);
        a2 = findViewById(R.id.a2);
        a3 = findViewById(R.id.a3);

        // The activity itself handles all three taps and separates them by view id.
        a1.setOnClickListener(this);
        a2.setOnClickListener(this);
        a3.setOnClickListener(this);

        // Each startTimer call cancels the previous timer, so this call and those in the loop end
        // with one countdown running.
        startTimer();



        // Copying into fresh lists lets showNextQuiz remove and shuffle items without changing
        // quizData.
        for (int i = 0; i < quizData.length ;i++)
        {
            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);
            quizArray.add(tmpArray);
            startTimer();
        }
        // This first question is question 1 in quizCount's numbering.
        showNextQuiz();


    }

    /**
     * Cancels any running countdown, then creates and starts one from mTimeLeftInMillis with
     * one-second ticks; only one timer is live at a time, so questions advance once per event.
     */
    private void startTimer()
    {
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000)
        {
            // Running out of time skips the question: the timer restarts, a new question appears
            // and quizCount rises; going from 20 to 21 ends the game.
            @Override
            public void onFinish()
            {
                resetTimer();
                updatetimer();
                showNextQuiz();
                quizCount++;

                if (quizCount == QUIZ_COUNT)
                {
                    countDownTimer.cancel();
                    sound.winSnd();
                    String screTxt = scoreTxt.getText().toString();
                    Intent intent = new Intent(MulGame2.this, ScoreBoard.class);
                    intent.putExtra("keyscore", (screTxt + "/20"));
                    startActivity(intent);
                    finish();
                }

            }

            // Keeps the remaining time for display; 4200 ms left shows "00:04".
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updatetimer();
            }
        }.start();

    }

    /**
     * Chooses a random row, shows its question, keeps its correct answer, removes the question
     * text and shuffles the three answers onto the buttons, then drops the row from the pool. With
     * an empty pool, nextInt(0) would throw.
     */
    private void showNextQuiz(){
        Random random = new Random();
        int randomNum = random.nextInt(quizArray.size());
        ArrayList<String> quiz = quizArray.get(randomNum);
        q1.setText(quiz.get(0));
        rightAnswer = quiz.get(1);
        // Now only the three answers are left, matching the three buttons.
        quiz.remove(0);
        Collections.shuffle(quiz);
        a1.setText(quiz.get(0));
        a2.setText(quiz.get(1));
        a3.setText(quiz.get(2));
        quizArray.remove(randomNum);

    }

    /**
     * Restores ten seconds, updates the display and restarts the existing timer, which runs again
     * for the full duration it was built with.
     */
    private void resetTimer()
    {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updatetimer();
        countDownTimer.start();
    }


    /**
     * Plays a click, reports "Correct" or "Wrong", bumps the score on a match, then moves on the
     * same way a timeout does.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.a1:
                sound.clickSnd();
                String btnText = a1.getText().toString();
                // Compares text; for "19x8", only the button reading "152" scores.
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

        // Every tap consumes a question, right or wrong.
        quizCount++;
        showNextQuiz();
        // Restoring ten seconds first means the timer built by startTimer below starts full.
        resetTimer();

        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        startTimer();

        // On reaching 21 the score, for example "12", goes out as "12/20" under the key ScoreBoard
        // reads.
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
     * Any earlier toast is cancelled first, so a new message replaces it at once.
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
     * Whole minutes and seconds from the remaining milliseconds, fraction dropped; 10000 ms gives
     * "00:10".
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
     * Halts the countdown while the activity is not visible.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        countDownTimer.cancel();
    }

    /**
     * Called after onCreate and after every pause, so the visible question always restarts with
     * ten seconds; the timer from onCreate is cancelled inside startTimer.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        startTimer();
    }

    /**
     * The superclass is not called, so back does not close the activity; a confirmation dialog
     * opens while the clock keeps running.
     */
    @Override
    public void onBackPressed()
    {
        sound.clickSnd();

        ViewGroup viewGroup = findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // attachToRoot false inflates with the content view's layout parameters but leaves adding
        // the view to the dialog.
        View view1 = LayoutInflater.from(this).inflate(R.layout.out_lay, viewGroup, false);
        // The dialog ignores back presses and outside taps.
        builder.setCancelable(false);
        builder.setView(view1);
        Button yesBtn = view1.findViewById(R.id.yesBtn);
        Button noBtn = view1.findViewById(R.id.noBtn);
        final AlertDialog alertDialog = builder.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        yesBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The countdown stops before the dashboard opens, so no timeout acts on the quiz
                // behind it.
                countDownTimer.cancel();
                sound.clickSnd();
                Intent intent = new Intent(MulGame2.this, GameDashBoard.class);
                startActivity(intent);
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                sound.clickSnd();
                // Closing the dialog resumes play with the still-running timer.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
