package com.quabenor.solvera;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import com.quabenor.solvera.fragments.ac;
import com.quabenor.solvera.fragments.ad;
import com.quabenor.solvera.fragments.av;
import timber.log.Timber;

public class LocationBasedActivity extends dagger.android.support.DaggerAppCompatActivity implements ac.a_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_based);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.toolbar_title_location_based));

        // Only on first creation; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_fragment_location_based, new ac(), ac.TAG)
                    .commit();
        }
    }

    @Override
    public void onSetupLater() {
        // Added with an unnamed back stack entry, so back returns to the first fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment_location_based,
                new ad(), ad.TAG)
                .addToBackStack((String) null)
                .commit();
    }

    @Override
    public void onLocationSettings() {
        // Both the settings path and the all-set path clear the flag. The setup-later path leaves
        // it set.
        updatePreferences();
        getSupportFragmentManager().b();
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment_location_based,
                av.newInstance(true), av.TAG)
                .a()
                .commit();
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
        androidx.fragment.app.Fragment current = getSupportFragmentManager().findFragmentById(R.id.container_fragment_location_based);
        // Back on the first fragment closes this activity and every activity below it in the task.
        // On later fragments back behaves normally.
        if (current != null && ac.TAG.equals(current.getTag())) {
            Timber.d("Finish affinity!");
            finishAffinity();
        } else {
            Timber.d("onBackPressed!");
            super.onBackPressed();
        }
    }
}
