/*
 * Runs a timed division quiz that ends on the score screen. onCreate copies the fixed question
 * rows into mutable lists, shows a random first question and starts a 10-second countdown. Each
 * answer tap or timeout counts one step, shows another random unused question and restarts the
 * countdown. The score lives in scoreTxt. After 20 steps the activity opens ScoreBoard with that
 * score and finishes. onPause stops the countdown and onResume gives the current question a full
 * 10 seconds again.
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

public class DivGame extends AppCompatActivity implements View.OnClickListener{
    /**
     * q1 receives the question text, a1 to a3 show the three shuffled choices and act as answer
     * buttons, and incorTxt reports the last result as Correct or Wrong.
     */
    TextView     scoreTxt, q1, a1, a2, a3, timerTxt, incorTxt;

    Toast t;
    private SoundEffects sound;

    /**
     * Time limit for each question, 10,000 ms, shown by updatetimer as 00:10.
     */
    private static final long START_TIME_IN_MILLIS = 10000 ;

    CountDownTimer countDownTimer ;

    /**
     * Remaining time. Ticks write it, and it is set back to START_TIME_IN_MILLIS before a fresh
     * timer is built, because startTimer sizes the new countdown from this field.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private String rightAnswer;
    int rightAnswerCount = 0;
    /**
     * Starts at 1 and is raised once per answered or timed-out question. The game ends when it
     * equals QUIZ_COUNT, so 21 - 1 = 20 steps are played, matching the "/20" in the final score.
     */
    int quizCount = 1;
    private static final int QUIZ_COUNT = 21 ;

    /**
     * Working copy of quizData. showNextQuiz removes rows as they are asked, which keeps questions
     * from repeating.
     */
    ArrayList<ArrayList<String>> quizArray = new ArrayList<>();

    /**
     * Each row holds the question, the correct answer at index 1 and two wrong choices. There are
     * 22 rows and at most 21 are consumed before the game ends, so the pool never runs empty.
     */
    String[][] quizData = {{"1÷1", "1", "0", "2"},
            {"25÷5", "5", "9", "8"},
            {"6÷2", "3", "5", "4"},
            {"24÷3", "8", "11", "14"},
            {"27÷9", "3", "9", "6"},
            {"81÷9", "9", "5", "7"},
            {"6÷6", "1", "0", "3"},
            {"64÷8", "8", "2", "64"},
            {"21÷7", "3", "1", "9"},
            {"20÷5", "4", "9", "8"},
            {"56÷7", "8", "9", "11"},
            {"35÷7", "5", "2", "4"},
            {"50÷5", "10", "0", "7"},
            {"99÷9", "11", "6", "4"},
            {"72÷9", "8", "9", "5"},
            {"55÷5", "11", "19", "15"},
            {"7÷7", "1", "0", "14"},
            {"24÷8", "3", "5", "9"},
            {"45÷9", "5", "1", "9"},
            {"28÷2", "14", "11", "8"},
            {"44÷2", "22", "19", "11"},
            {"69÷3", "23", "25", "14"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_div_game);

        sound = new SoundEffects(this);

        timerTxt = findViewById(R.id.timerTxt);
        scoreTxt = findViewById(R.id.scoreTxt);
        incorTxt =findViewById(R.id.incorTxt);
        q1 = findViewById(R.id.q1);
        a1 = findViewById(R.id.a1);
        a2 = findViewById(R.id.a2);
        a3 = findViewById(R.id.a3);

        a1.setOnClickListener(this);
        a2.setOnClickListener(this);
        a3.setOnClickListener(this);

        startTimer();

        // Copies each row into an ArrayList because showNextQuiz needs to remove the question
        // entry and shuffle the choices, which a fixed array row cannot do.
        for(int i=0; i<quizData.length; i++){

            ArrayList<String> tmpArray = new ArrayList<>();
            tmpArray.add(quizData[i][0]);
            tmpArray.add(quizData[i][1]);
            tmpArray.add(quizData[i][2]);
            tmpArray.add(quizData[i][3]);

            quizArray.add(tmpArray);
            startTimer();
        }

        showNextQuiz();

    }

    private void startTimer() {

        if(countDownTimer != null){
            countDownTimer.cancel();
        }

        // Builds a new countdown from the current mTimeLeftInMillis with one-second ticks and
        // starts it at once.
        countDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updatetimer();
            }

            @Override
            public void onFinish() {
                // A timeout counts as a step with no score change: the clock is refreshed, the
                // next question is shown and the counter advances, then the same end check as in
                // onClick runs.
                resetTimer();
                updatetimer();
                showNextQuiz();
                quizCount++;

                if(quizCount == QUIZ_COUNT){

                    countDownTimer.cancel();
                    sound.winSnd();

                    String screTxt = scoreTxt.getText().toString();
                    Intent intent = new Intent(DivGame.this, ScoreBoard.class);
                    // Score is sent as text such as "15/20" under "keyscore", taken straight from
                    // what scoreTxt displays.
                    intent.putExtra("keyscore", screTxt + "/20");
                    startActivity(intent);
                    finish();

                }
            }
        }.start();

    }


    /**
     * Picks a random remaining row and shows it. For example, row {"6÷2","3","5","4"} sets
     * rightAnswer to "3". Removing the question leaves ["3","5","4"], and after shuffling the
     * three buttons show those values in random order.
     */
    private void showNextQuiz(){

        Random random = new Random();
        // nextInt needs a positive bound, which the 22-row pool guarantees for the at most 21
        // calls made per game.
        int randomNum = random.nextInt(quizArray.size());

        ArrayList<String> quiz = quizArray.get(randomNum);

        q1.setText(quiz.get(0));
        rightAnswer = quiz.get(1);

        // Removing index 0 leaves exactly the three choices for a1 to a3. The shuffle keeps the
        // right answer from always landing on the first button.
        quiz.remove(0);
        Collections.shuffle(quiz);

        a1.setText(quiz.get(0));
        a2.setText(quiz.get(1));
        a3.setText(quiz.get(2));

        // Drops the row so it cannot be asked again this game.
        quizArray.remove(randomNum);

    }

    /**
     * Resets the remaining-time field and display to the full 10 seconds, then restarts the
     * current timer object.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updatetimer();
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        // All three cases do the same work. They differ only in which button's text is compared
        // with rightAnswer by exact string equality.
        switch(v.getId()){
            case R.id.a1:
                sound.clickSnd();
                String btnText = a1.getText().toString();
                if(btnText.equals(rightAnswer)){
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
                String btnText1 = a2.getText().toString();
                if(btnText1.equals(rightAnswer)){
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
                String btnText2 = a3.getText().toString();
                if(btnText2.equals(rightAnswer)){
                    incorTxt.setText("Correct");
                    rightAnswerCount++;
                    String score = String.valueOf(rightAnswerCount);
                    scoreTxt.setText(score);
                }else{
                    incorTxt.setText("Wrong");
                }
                break;
        }

        // A tap always advances, whether the answer was right or wrong. The next question is shown
        // first. The timer field is then reset so the replacement countdown from startTimer runs a
        // full 10 seconds.
        quizCount++;
        showNextQuiz();
        resetTimer();

        if(countDownTimer != null){
            countDownTimer.cancel();
        }

        startTimer();

        if(quizCount == QUIZ_COUNT){
            countDownTimer.cancel();
            sound.winSnd();

            String screTxt = scoreTxt.getText().toString();
            Intent intent = new Intent(DivGame.this, ScoreBoard.class);
            intent.putExtra("keyscore", screTxt + "/20");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Cancels any toast still on screen before showing the new one, so messages replace each other
     * instead of queueing.
     */
    private void makeToast(String text){
        if(t != null){
            t.cancel();
        }
        t = Toast.makeText(DivGame.this,  text, Toast.LENGTH_SHORT);
        t.show();
    }

    private void updatetimer() {

        // Converts milliseconds to mm:ss. For example, 9,500 ms gives 9 whole seconds, 0 minutes
        // and 9 seconds, shown as "00:09".
        int minutes = (int) (mTimeLeftInMillis / 1000) /60;
        int seconds = (int) (mTimeLeftInMillis / 1000)%60;

        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        timerTxt.setText(timeLeftFormatted);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops ticking while the activity is hidden, so no timeout can advance the quiz in the
        // background.
        countDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the activity restarts the current question with the full 10 seconds rather
        // than the time that was left.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        startTimer();
    }

    @Override
    public void onBackPressed() {

        sound.clickSnd();

        // Shows a quit confirmation in place of the default back behaviour. The dialog cannot be
        // dismissed by tapping outside it, so the player must choose yes or no.
        ViewGroup viewGroup = findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(DivGame.this);
        View view = LayoutInflater.from(DivGame.this).inflate(R.layout.out_lay,viewGroup,false);

        builder.setCancelable(false);
        builder.setView(view);

        Button yesBtn = view.findViewById(R.id.yesBtn);
        Button noBtn = view.findViewById(R.id.noBtn);

        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown before leaving, so a timeout cannot fire while the dashboard
                // is showing.
                countDownTimer.cancel();
                sound.clickSnd();
                startActivity(new Intent(DivGame.this, GameDashBoard.class));
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound.clickSnd();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }
}
