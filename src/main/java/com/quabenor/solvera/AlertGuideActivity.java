package com.quabenor.solvera;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;
import timber.log.Timber;

/**
 * Four-page swipeable alert guide. If it was opened from profile setup, closing it opens the
 * dashboard.
 */
public class AlertGuideActivity extends dagger.android.support.DaggerAppCompatActivity {
    /**
     * Must equal the number of cases in GuidePagerAdapter.getItem. A count past the last case
     * makes the pager receive a null fragment.
     */
    private static final int NUM_PAGES = 4;

    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_guide);

        mPager = findViewById(R.id.alert_guide);
        AlertGuideActivity.GuidePagerAdapter adapter = new AlertGuideActivity.GuidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(adapter);
        mPager.setPageTransformer(true, new com.quabenor.solvera.components.d_2());

        TabLayout tabLayout = findViewById(R.id.tab_alert_guide);
        tabLayout.setupWithViewPager(mPager, true);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.settings_bracelet_alert_guide);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // isFinishing() is false on a configuration change or when another activity covers this
        // one. So the dashboard opens only once the guide is really closed.
        if (isFinishing()) {
            if (getIntent().getBooleanExtra(AlertGuideIntroActivity.EXTRA_START_FROM_PROFILE_SETUP, false)) {
                startActivity(new Intent(this, DashboardActivity.class));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages one at a time. Only from the first page does it leave the
        // activity.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    private class GuidePagerAdapter extends FragmentStatePagerAdapter {
        GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            Timber.d("getItemFragment = " + position);
            // Positions 0..NUM_PAGES-1 each map to one fragment. Any other position returns null.
            switch (position) {
                case 0:
                    return new com.quabenor.solvera.fragments.f();
                case 1:
                    return new com.quabenor.solvera.fragments.e_2();
                case 2:
                    return new com.quabenor.solvera.fragments.a_2();
                case 3:
                    return new com.quabenor.solvera.fragments.c_2();
            }
            return null;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

    }
}
