/*
 * Binds the heart_key layout: a finish button, an image and description and title text views
 * become final fields. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves the children one after another and returns a binding only when every lookup succeeds;
 * the first miss throws with that view's resource name.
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

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HeartKeyBinding implements ViewBinding {
/**
 * The ConstraintLayout bind received; getRoot is the only way callers see it.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final Button finishButton;

@NonNull
public final AppCompatImageView imgHeartKey;

@NonNull
public final TextView textDescription;

@NonNull
public final TextView textTitle;

private HeartKeyBinding(@NonNull ConstraintLayout rootView, @NonNull Button finishButton,
        @NonNull AppCompatImageView imgHeartKey, @NonNull TextView textDescription,
        @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.imgHeartKey = imgHeartKey;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static HeartKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
}

@NonNull
public static HeartKeyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the inflated root, which bind
    // casts; attaching is done separately below.
    View root = inflater.inflate(R.layout.heart_key, parent, false);
    // attachToParent set with a null parent ends in a NullPointerException on addView, so callers
    // pair true with a real container.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static HeartKeyBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, on a break, it still names the view that was
    // missing.
    missingId: {
        id = R.id.finish_button;
        Button finishButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (finishButton == null) {
            break missingId;
        }
        id = R.id.img_heart_key;
        AppCompatImageView imgHeartKey = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgHeartKey == null) {
            break missingId;
        }
        id = R.id.text_description;
        TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textDescription == null) {
            break missingId;
        }
        id = R.id.text_title;
        // text_title is searched below this root only, so the same ID used in other layouts does
        // not interfere as long as each layout is bound separately.
        TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textTitle == null) {
            break missingId;
        }
        // Reached only when all four lookups were non-null; the root cast requires a
        // ConstraintLayout root.
        return new HeartKeyBinding((ConstraintLayout) rootView, finishButton, imgHeartKey,
                textDescription, textTitle);
    }
    // After a break, the numeric ID is converted to its resource name so the exception identifies
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
