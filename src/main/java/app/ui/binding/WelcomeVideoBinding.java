/*
 * Binds the welcome_video layout, exposing a VideoView, two ConstraintLayout Groups, two
 * Guidelines, an image, a progress bar, five text views, a MaterialToolbar and one untyped View.
 * bind looks up all fourteen by ID under the root and builds the binding only when every one is
 * found; the first miss throws with its resource name. Groups and Guidelines are treated like any
 * other child and must carry IDs in the layout. The inflate overloads create the view tree and
 * pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class WelcomeVideoBinding implements ViewBinding {
/**
 * The root handed to bind, exposed through getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final VideoView containerVideo;

/**
 * A ConstraintLayout Group object; it is found by ID like other children.
 */
@NonNull
public final Group groupVideo;

@NonNull
public final Group groupWelcome;

/**
 * Guidelines are views in the hierarchy, so they are looked up and null-checked like visible
 * widgets.
 */
@NonNull
public final Guideline guidelineHorizontal;

@NonNull
public final Guideline guidelineHorizontalImage;

@NonNull
public final ImageView imageWelcome;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final TextView textCounter;

@NonNull
public final TextView textFeatures;

@NonNull
public final TextView textFeaturesTitle;

@NonNull
public final TextView textPlayTips;

@NonNull
public final TextView textWelcome;

@NonNull
public final MaterialToolbar toolbar;

/**
 * Typed as plain View because bind does not cast it; the layout may use any view class for this
 * ID.
 */
@NonNull
public final View viewOpenOobe;

private WelcomeVideoBinding(@NonNull ConstraintLayout rootView,
        @NonNull VideoView containerVideo, @NonNull Group groupVideo, @NonNull Group groupWelcome,
        @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineHorizontalImage,
        @NonNull ImageView imageWelcome, @NonNull ProgressBar progressBar,
        @NonNull TextView textCounter, @NonNull TextView textFeatures,
        @NonNull TextView textFeaturesTitle, @NonNull TextView textPlayTips,
        @NonNull TextView textWelcome, @NonNull MaterialToolbar toolbar,
        @NonNull View viewOpenOobe) {
    this.rootView = rootView;
    this.containerVideo = containerVideo;
    this.groupVideo = groupVideo;
    this.groupWelcome = groupWelcome;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineHorizontalImage = guidelineHorizontalImage;
    this.imageWelcome = imageWelcome;
    this.progressBar = progressBar;
    this.textCounter = textCounter;
    this.textFeatures = textFeatures;
    this.textFeaturesTitle = textFeaturesTitle;
    this.textPlayTips = textPlayTips;
    this.textWelcome = textWelcome;
    this.toolbar = toolbar;
    this.viewOpenOobe = viewOpenOobe;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static WelcomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_* attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
}

@NonNull
public static WelcomeVideoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root equal to the layout's own root, which bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.welcome_video, parent, false);
    // Requires a non-null parent when true, since addView is called on parent with no null check.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static WelcomeVideoBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in declaration order; before each, id is set, so a break leaves it on
    // the first child that came back null.
    missingId: {
        id = R.id.container_video;
        // A layout that declares some other class under container_video makes this cast throw
        // ClassCastException, which is separate from the missing-view exception below.
        VideoView containerVideo = (VideoView) ViewBindings.findChildViewById(rootView, id);
        if (containerVideo == null) {
            break missingId;
        }
        id = R.id.group_video;
        // Group lookups go through the same search as ordinary views, so the Group must be inside
        // the root's hierarchy.
        Group groupVideo = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupVideo == null) {
            break missingId;
        }
        id = R.id.group_welcome;
        Group groupWelcome = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupWelcome == null) {
            break missingId;
        }
        id = R.id.guideline_horizontal;
        Guideline guidelineHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineHorizontal == null) {
            break missingId;
        }
        id = R.id.guideline_horizontal_image;
        Guideline guidelineHorizontalImage = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineHorizontalImage == null) {
            break missingId;
        }
        id = R.id.image_welcome;
        ImageView imageWelcome = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageWelcome == null) {
            break missingId;
        }
        id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }
        id = R.id.text_counter;
        TextView textCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textCounter == null) {
            break missingId;
        }
        id = R.id.text_features;
        TextView textFeatures = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textFeatures == null) {
            break missingId;
        }
        id = R.id.text_features_title;
        TextView textFeaturesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textFeaturesTitle == null) {
            break missingId;
        }
        id = R.id.text_play_tips;
        TextView textPlayTips = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textPlayTips == null) {
            break missingId;
        }
        id = R.id.text_welcome;
        TextView textWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textWelcome == null) {
            break missingId;
        }
        id = R.id.toolbar;
        // MaterialToolbar comes from the Material Components library; the cast fails if the layout
        // uses a plain Toolbar under this ID.
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }
        id = R.id.view_open_oobe;
        // No cast, so only a missing view can stop binding at this step.
        View viewOpenOobe = ViewBindings.findChildViewById(rootView, id);
        if (viewOpenOobe == null) {
            break missingId;
        }
        // All fourteen lookups succeeded; the remaining requirement is that the root itself is a
        // ConstraintLayout.
        return new WelcomeVideoBinding((ConstraintLayout) rootView, containerVideo, groupVideo, groupWelcome, guidelineHorizontal, guidelineHorizontalImage, imageWelcome, progressBar, textCounter, textFeatures, textFeaturesTitle, textPlayTips, textWelcome, toolbar, viewOpenOobe);
    }
    // Reached only via a break; for example, if text_counter is the first missing ID, the seven
    // earlier lookups succeeded and the message names text_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
