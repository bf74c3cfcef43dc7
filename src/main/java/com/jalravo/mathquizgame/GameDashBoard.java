/*
 * Shows the main menu for choosing an arithmetic game. Tapping addition, subtraction or
 * multiplication opens a dialog with two buttons that start that game's single or double variant.
 * Division's dialog uses a different layout with one button, which starts DivGame. Pressing back
 * asks for confirmation and, on yes, closes the activity stack and ends the process. Every button
 * press plays the shared click sound first.
 */
package com.jalravo.mathquizgame;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class GameDashBoard extends AppCompatActivity {

    /**
     * One button per operation. Each is wired in onCreate to a dialog offering that operation's
     * game variants.
     */
    Button addBtn, subtractBtn, mulBtn, divBtn;

    /**
     * Plays the click sound. It is created in onCreate and used by every button handler and by the
     * back dialog.
     */
    private SoundEffects sound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game_dash_board);

        sound = new SoundEffects(this);

        addBtn = findViewById(R.id.addBtn);
        subtractBtn = findViewById(R.id.subtrctBtn);
        mulBtn = findViewById(R.id.mulBtn);
        divBtn =  findViewById(R.id.divBtn);


        // Each tap builds a new dialog from stage_lay. Its view is inflated without being attached
        // to a parent, so it is placed only through builder.setView.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sound.clickSnd();

                ViewGroup viewGroup = v.findViewById(android.R.id.content);
                AlertDialog.Builder builder = new AlertDialog.Builder(GameDashBoard.this);
                View view = LayoutInflater.from(GameDashBoard.this).inflate(R.layout.stage_lay,viewGroup,false);

                // Cancelable, so back or an outside tap closes the menu without starting a game.
                builder.setCancelable(true);
                builder.setView(view);

                Button singleBtn = view.findViewById(R.id.singleBtn);
                Button doubleBtn = view.findViewById(R.id.doubleBtn);
                final AlertDialog alertDialog = builder.create();
                // A transparent window background means only the inflated layout's own graphics
                // are visible around the buttons.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // The single and double buttons choose between two separate activities, AddGame
                // and AddGame2, for the same operation.
                singleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sound.clickSnd();
                        startActivity(new Intent(GameDashBoard.this, AddGame.class));
                    }
                });

                doubleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sound.clickSnd();
                        startActivity(new Intent(GameDashBoard.this, AddGame2.class));
                    }
                });

                alertDialog.show();
            }
        });

        // Same dialog flow as addition, but the two buttons start SubGame and SubGame2.
        subtractBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sound.clickSnd();

                ViewGroup viewGroup = v.findViewById(android.R.id.content);
                AlertDialog.Builder builder = new AlertDialog.Builder(GameDashBoard.this);
                View view = LayoutInflater.from(GameDashBoard.this).inflate(R.layout.stage_lay,viewGroup,false);

                builder.setCancelable(true);
                builder.setView(view);

                Button singleBtn = view.findViewById(R.id.singleBtn);
                Button doubleBtn = view.findViewById(R.id.doubleBtn);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                singleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sound.clickSnd();
                        startActivity(new Intent(GameDashBoard.this, SubGame.class));
                    }
                });

                doubleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sound.clickSnd();
                        startActivity(new Intent(GameDashBoard.this, SubGame2.class));
                    }
                });

                alertDialog.show();
            }
        });

        // Same dialog flow as addition, but the two buttons start MulGame and MulGame2.
        mulBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sound.clickSnd();

                ViewGroup viewGroup = v.findViewById(android.R.id.content);
                AlertDialog.Builder builder = new AlertDialog.Builder(GameDashBoard.this);
                View view = LayoutInflater.from(GameDashBoard.this).inflate(R.layout.stage_lay,viewGroup,false);

                builder.setCancelable(true);
                builder.setView(view);

                Button singleBtn = view.findViewById(R.id.singleBtn);
                Button doubleBtn = view.findViewById(R.id.doubleBtn);
                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                singleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sound.clickSnd();
                        startActivity(new Intent(GameDashBoard.this, MulGame.class));
                    }
                });

                doubleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sound.clickSnd();
                        startActivity(new Intent(GameDashBoard.this, MulGame2.class));
                    }
                });

                alertDialog.show();
            }
        });

        // Division inflates stage_lay2 instead of stage_lay and looks up only singleBtn, so there
        // is one choice leading to DivGame.
        divBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sound.clickSnd();

                ViewGroup viewGroup = v.findViewById(android.R.id.content);
                AlertDialog.Builder builder = new AlertDialog.Builder(GameDashBoard.this);
                View view = LayoutInflater.from(GameDashBoard.this).inflate(R.layout.stage_lay2,viewGroup,false);

                builder.setCancelable(true);
                builder.setView(view);

                Button singleBtn = view.findViewById(R.id.singleBtn);

                final AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                singleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sound.clickSnd();
                        startActivity(new Intent(GameDashBoard.this, DivGame.class));
                    }
                });

                alertDialog.show();

            }
        });
    }

    /**
     * Replaces the default back action with an exit confirmation built from out_lay.
     */
    @Override
    public void onBackPressed() {

        sound.clickSnd();

        ViewGroup viewGroup = findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(GameDashBoard.this);
        View view = LayoutInflater.from(GameDashBoard.this).inflate(R.layout.out_lay,viewGroup,false);

        // Not cancelable, so the dialog closes only through the yes or no button.
        builder.setCancelable(false);
        builder.setView(view);

        Button yesBtn = view.findViewById(R.id.yesBtn);
        Button noBtn = view.findViewById(R.id.noBtn);

        final AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound.clickSnd();
                // finishAffinity finishes this activity and those below it in the same task.
                // System.exit(0) then ends the whole process.
                finishAffinity();
                System.exit(0);
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sound.clickSnd();
                // Choosing no only closes the dialog and leaves the menu as it was.
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }
}
