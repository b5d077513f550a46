/*
 * Binds the welcome_screen layout to typed fields: an animation view, a logo image, shop and setup
 * buttons, and two texts, under a ConstraintLayout root. inflate builds the tree and passes the
 * root to bind, which resolves six of the views by id in order and throws on the first absent one,
 * naming it. The seventh, fragmentTouchMeaningAddCustom, is the root itself, so it and getRoot
 * return one object. The logo field solveRaLogo is filled from the bond_touch_logo id, so an error
 * about that view names bond_touch_logo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quabenor.solvera.R;

public final class WelcomeScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationWelcomeScreen;

    /**
     * Looked up under R.id.bond_touch_logo, not under an id matching the field name.
     */
    @NonNull
    public final AppCompatImageView solveRaLogo;

    @NonNull
    public final Button buttonShop;

    @NonNull
    public final Button buttonStartSetup;

    /**
     * Same view as rootView. bind assigns the cast root here rather than searching.
     */
    @NonNull
    public final ConstraintLayout fragmentTouchMeaningAddCustom;

    @NonNull
    public final TextView textVibrationPickMessage;

    @NonNull
    public final TextView welcomeScreenTitle;

    private WelcomeScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView animationWelcomeScreen,
            @NonNull AppCompatImageView solveRaLogo, @NonNull Button buttonShop,
            @NonNull Button buttonStartSetup,
            @NonNull ConstraintLayout fragmentTouchMeaningAddCustom,
            @NonNull TextView textVibrationPickMessage, @NonNull TextView welcomeScreenTitle) {
        this.rootView = rootView;
        this.animationWelcomeScreen = animationWelcomeScreen;
        this.solveRaLogo = solveRaLogo;
        this.buttonShop = buttonShop;
        this.buttonStartSetup = buttonStartSetup;
        this.fragmentTouchMeaningAddCustom = fragmentTouchMeaningAddCustom;
        this.textVibrationPickMessage = textVibrationPickMessage;
        this.welcomeScreenTitle = welcomeScreenTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root's layout_ attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, then adds the root to parent on request. Passing true with a
        // null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.welcome_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeScreenBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.animation_welcome_screen;
            LottieAnimationView animationWelcomeScreen = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (animationWelcomeScreen == null) {
                break missingId;
            }

            id = R.id.bond_touch_logo;
            AppCompatImageView solveRaLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (solveRaLogo == null) {
                break missingId;
            }

            id = R.id.button_shop;
            Button buttonShop = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonShop == null) {
                break missingId;
            }

            id = R.id.button_start_setup;
            Button buttonStartSetup = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonStartSetup == null) {
                break missingId;
            }

            // No id is set for this step, so it is never the reported one. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the last two lookups.
            ConstraintLayout fragmentTouchMeaningAddCustom = (ConstraintLayout) rootView;

            id = R.id.text_vibration_pick_message;
            TextView textVibrationPickMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textVibrationPickMessage == null) {
                break missingId;
            }

            id = R.id.welcome_screen_title;
            TextView welcomeScreenTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (welcomeScreenTitle == null) {
                break missingId;
            }

            return new WelcomeScreenBinding((ConstraintLayout) rootView, animationWelcomeScreen,
                    solveRaLogo, buttonShop, buttonStartSetup, fragmentTouchMeaningAddCustom,
                    textVibrationPickMessage, welcomeScreenTitle);
        }
        // For example, if the animation, the logo and both buttons are found but
        // text_vibration_pick_message is not, id holds that resource and the message ends with
        // package:id/text_vibration_pick_message. welcome_screen_title is then never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
