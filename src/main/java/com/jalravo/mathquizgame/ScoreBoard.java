/*
 * Displays the final score string delivered in the "keyscore" extra, such as "15/20", and provides
 * a replay button that plays a click and opens GameDashBoard.
 */
package com.jalravo.mathquizgame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ScoreBoard extends AppCompatActivity
{
    TextView scoreTxt;
    private SoundEffects sound;
    Button reBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_score_board);

        sound = new SoundEffects(this);
        reBtn = findViewById(R.id.reBtn);
        scoreTxt = findViewById(R.id.scoreTxt);

        // getStringExtra returns null when the extra is missing.
        String screTxt = getIntent().getStringExtra("keyscore");
        scoreTxt.setText(screTxt);

        reBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               // The click plays before the dashboard starts.
               sound.clickSnd();
               startActivity(new Intent(ScoreBoard.this, GameDashBoard.class));
            }
        });

    }
}
