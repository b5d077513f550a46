package com.quabenor.solvera;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.quabenor.solvera.fragments.ap;

public class RateAppActivity extends android.support.v7.app.d_2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_app);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
        android.support.v7.app.a_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.c(false);
            actionBar.b(true);
            actionBar.a(true);
        }

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.rate_app_title));

        // The rating fragment is found later by ap.TAG, so this tag must match the lookup in
        // onBackPressed.
        getSupportFragmentManager().a()
                .b(R.id.container_fragment_rate, new ap(),
                        ap.TAG)
                .c();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home goes through onBackPressed, so closing via the toolbar also records remind-later.
        // The item still passes to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ap ratingRemindLaterFragment = (ap) getSupportFragmentManager().a(ap.TAG);
        // If the rating fragment is present, leaving by back counts as remind later.
        if (ratingRemindLaterFragment != null) {
            ratingRemindLaterFragment.setRemindLater();
        }
        super.onBackPressed();
    }
}
