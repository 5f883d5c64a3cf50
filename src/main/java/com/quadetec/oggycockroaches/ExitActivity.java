/*
 * Shows a two-button exit prompt: "no" restarts MainActivity in a fresh task, while "yes" and the
 * back key both go through exit, which cancels any pending reset of the back-press flag before
 * closing this screen.
 */
package com.quadetec.oggycockroaches;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {


    MyPersonalData myPersonalData;
    TextView no, yes;

    private boolean mRecentlyBackPressed = false;
    private Handler mExitHandler = new Handler();
    private Runnable mExitRunnable = () -> mRecentlyBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.exit);


        myPersonalData = new MyPersonalData(this);

        no = findViewById(R.id.no);
        no.setOnClickListener((listener) -> {
            gohome();
        });

        yes = findViewById(R.id.yes);
        yes.setOnClickListener((listener) -> {
            exit();
        });


    }


    public void gohome() {

        // NEW_TASK together with CLEAR_TASK drops every activity in the task, this prompt
        // included, so MainActivity starts as the only one.
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void exit() {
        if (mExitHandler != null) {
            mExitHandler.removeCallbacks(mExitRunnable);
        }
        mExitHandler = null;
        // Calls the superclass back handling directly, since the overridden onBackPressed would
        // lead straight back into exit.
        super.onBackPressed();
    }


    @Override
    public void onBackPressed() {
        exit();
    }



}
