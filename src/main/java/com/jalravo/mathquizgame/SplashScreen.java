/*
 * Shows the splash layout full screen with a swipe sound, waits two seconds, then plays the sound
 * again, opens GameDashBoard and finishes itself.
 */
package com.jalravo.mathquizgame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreen extends AppCompatActivity
{
    private SoundEffects sound;
    /**
     * Delay in milliseconds before the dashboard opens.
     */
    private static int SPLASH_SCREEN_TIME_OUT=2000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Sounds load here, and the first swipe plays as the splash appears.
        sound = new SoundEffects(this);
        sound.swipeSnd();


        // If the activity was closed early, the runnable does nothing; else it opens the dashboard
        // and closes the splash.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                if (isFinishing())
                {
                    return;
                }
                sound.swipeSnd();
                Intent intent = new Intent(SplashScreen.this, GameDashBoard.class);
                startActivity(intent);
                finish();
            }

        },SPLASH_SCREEN_TIME_OUT);
    }
}
