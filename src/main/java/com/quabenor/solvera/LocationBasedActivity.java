package com.quabenor.solvera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.quabenor.solvera.fragments.ac;
import com.quabenor.solvera.fragments.ad;
import com.quabenor.solvera.fragments.av;

public class LocationBasedActivity extends a.a.a.b_2 implements ac.a_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_based);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        android.support.v7.app.a_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(false);
            actionBar.b(false);
            actionBar.a(false);
        }

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.toolbar_title_location_based));

        // Only on first creation; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().a()
                    .b(R.id.container_fragment_location_based, new ac(), ac.TAG)
                    .c();
        }
    }

    @Override
    public void onSetupLater() {
        // Added with an unnamed back stack entry, so back returns to the first fragment.
        getSupportFragmentManager().a().b(R.id.container_fragment_location_based,
                new ad(), ad.TAG)
                .a((String) null)
                .c();
    }

    @Override
    public void onLocationSettings() {
        // Both the settings path and the all-set path clear the flag. The setup-later path leaves
        // it set.
        updatePreferences();
        getSupportFragmentManager().b();
        getSupportFragmentManager().a().b(R.id.container_fragment_location_based,
                av.newInstance(true), av.TAG)
                .a()
                .c();
    }

    @Override
    public void onLocationAllSet() {
        updatePreferences();
        finish();
    }

    private void updatePreferences() {
        // apply() writes asynchronously, so finish() right after it does not wait for the disk
        // write.
        SharedPreferences sharedPref = getApplicationContext()
                .getSharedPreferences("LOCATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("LocationSettingsNeeded", false);
        editor.apply();
    }

    @Override
    public void onBackPressed() {
        android.support.v4.app.h current = getSupportFragmentManager().a(R.id.container_fragment_location_based);
        // Back on the first fragment closes this activity and every activity below it in the task.
        // On later fragments back behaves normally.
        if (current != null && ac.TAG.equals(current.getTag())) {
            e.a.a_2.b("Finish affinity!");
            finishAffinity();
        } else {
            e.a.a_2.b("onBackPressed!");
            super.onBackPressed();
        }
    }
}
