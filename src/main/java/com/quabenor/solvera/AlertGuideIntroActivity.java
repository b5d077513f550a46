package com.quabenor.solvera;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class AlertGuideIntroActivity extends androidx.appcompat.app.AppCompatActivity {

    public static final String EXTRA_START_FROM_PROFILE_SETUP = "com.quabenor.solvera.EXTRA_START_FROM_PROFILE_SETUP";
    /**
     * Set before finish() so onPause, which runs while finishing, knows the guide has taken over
     * opening the dashboard.
     */
    private boolean mLearnMoreButtonPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert_guide_intro);

        boolean startedFromProfileSetup = getIntent().getBooleanExtra(EXTRA_START_FROM_PROFILE_SETUP, false);
        final AlertGuideIntroActivity activity = this;

        View learnMoreButton = findViewById(R.id.alert_guide_intro_button);
        learnMoreButton.setOnClickListener(v -> {
            mLearnMoreButtonPressed = true;
            Bundle extras = new Bundle();
            // Forwards the profile-setup flag so AlertGuideActivity can open the dashboard itself
            // when it closes.
            extras.putBoolean(AlertGuideIntroActivity.EXTRA_START_FROM_PROFILE_SETUP, startedFromProfileSetup);
            Intent intent = new Intent(activity, AlertGuideActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
            finish();
        });

        Button dismissButton = findViewById(R.id.alert_guide_dismiss_button);
        // Dismiss is offered only during profile setup. INVISIBLE rather than GONE keeps its space
        // in the layout.
        if (startedFromProfileSetup) {
            dismissButton.setVisibility(View.VISIBLE);
            findViewById(R.id.alert_guide_dismiss_button).setOnClickListener(v -> finish());
        } else {
            dismissButton.setVisibility(View.INVISIBLE);
        }

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.settings_bracelet_alert_guide);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (isFinishing()) {
            // The dashboard opens only when leaving without Learn more, and only if started from
            // profile setup. This avoids two launches.
            if (!mLearnMoreButtonPressed) {
                if (getIntent().getBooleanExtra(EXTRA_START_FROM_PROFILE_SETUP, false)) {
                    startActivity(new Intent(this, DashboardActivity.class));
                }
            }
        }
    }
}
