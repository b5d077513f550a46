package com.quabenor.solvera;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.quabenor.solvera.fragments.ar;
import com.quabenor.solvera.fragments.at;
import com.quabenor.solvera.fragments.ax;
import com.quabenor.solvera.fragments.bb;
import com.quabenor.solvera.models.UserViewModel;

import java.util.Locale;

import javax.inject.Inject;
import timber.log.Timber;

public class SettingsActivity extends dagger.android.support.DaggerAppCompatActivity {

    /**
     * These values index R.array.settings_items for the title and choose the fragment. Their order
     * must match the array.
     */
    public static final int MY_BOND_TOUCH = 0;
    public static final int MY_PROFILE = 1;
    public static final int MY_PARTNER = 2;
    public static final int HELP = 3;

    private final Observer<com.quabenor.solvera.models.x> mUserObserver;
    @Inject
    ViewModelProvider.Factory mViewModelFactory;

    public SettingsActivity() {
        // Created once per instance so the same observer is passed to observe().
        mUserObserver = user -> onUserUpdated(user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Without a signed-in user, or when its uid is null, this goes to KickoffActivity. It returns
        // before the view model and toolbar are set up.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser == null || firebaseUser.getUid() == null) {
            onUserLoggedOut();
            return;
        }

        UserViewModel userViewModel = new ViewModelProvider(this, mViewModelFactory).get(UserViewModel.class);
        userViewModel.getUser().observe(this, mUserObserver);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Defaults to MY_PROFILE. The value must lie within the string array or the title lookup
        // throws. Values above HELP get a title but no fragment.
        int selectedItemPosition = getIntent().getIntExtra("com.quabenor.solvera.EXTRA_SETTINGS_SELECTED_ITEM_POSITION", MY_PROFILE);
        String[] items = getResources().getStringArray(R.array.settings_items);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(items[selectedItemPosition]);
        switch (selectedItemPosition) {
            case MY_BOND_TOUCH:
                createSettingsFragment(new ar(), ar.TAG);
                break;
            case MY_PROFILE:
                createSettingsFragment(new bb(), bb.TAG);
                break;
            case MY_PARTNER:
                createSettingsFragment(new ax(), ax.TAG);
                break;
            case HELP:
                createSettingsFragment(new at(), at.TAG);
                break;
        }

        SettingsActivity activity = this;
        // Shows the close icon when the back stack is empty and the back arrow when it has
        // entries.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (activity.getSupportFragmentManager().d() == 0) {
                toolbar.setNavigationIcon(R.drawable.ic_close);
            } else {
                toolbar.setNavigationIcon(R.drawable.ic_back);
            }
        });
    }

    private void createSettingsFragment(androidx.fragment.app.Fragment fragment, String tag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_fragment_settings, fragment, tag)
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the relationship fragment refuses it. Without that fragment back
        // is normal.
        ax manageRelationshipFragment = (ax) getSupportFragmentManager().findFragmentByTag(ax.TAG);
        if (manageRelationshipFragment == null || manageRelationshipFragment.allowBackButton()) {
            super.onBackPressed();
        }
    }

    private void onUserUpdated(com.quabenor.solvera.models.x user) {
        Timber.d(String.format(Locale.US, "onUserUpdated(): user null? = [%s]", user == null));
        // A null user from the view model means logged out, so the screen leaves.
        if (user == null) {
            onUserLoggedOut();
        }
    }

    private void onUserLoggedOut() {
        startActivity(new Intent(this, KickoffActivity.class));
        finish();
    }
}
