/*
 * Lets the user switch the whole app between day and night themes with two cards. Each tap stores
 * the chosen AppCompatDelegate mode as decimal text under "nightmode" in the app's private
 * preferences. It then applies that mode at once, so the change shows now and also survives a
 * restart. The toolbar's up arrow just finishes the screen.
 */
package com.quadetec.oggycockroaches;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.quadetec.oggycockroaches.databinding.NightmodeBinding;

/**
 * Day and night cards set the app's night mode; the choice is stored under "nightmode" and
 * MyApplication applies it at each start.
 */
public class NightModeActivity extends AppCompatActivity {

    MyPersonalData myPersonalData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NightmodeBinding binding = NightmodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        myPersonalData = new MyPersonalData(this);

        setSupportActionBar(binding.toolbar.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.daymodecard.setOnClickListener(view -> setmode(AppCompatDelegate.MODE_NIGHT_NO));
        binding.nightmodecard.setOnClickListener(view -> setmode(AppCompatDelegate.MODE_NIGHT_YES));
    }

    public void setmode(int mode) {
        // The value is stored before it is applied, because setDefaultNightMode can recreate this
        // activity. For example, MODE_NIGHT_YES is stored as "2".
        myPersonalData.storeSharedPref("nightmode", Integer.toString(mode));
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled above. Finishing returns to whichever screen opened
        // this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
