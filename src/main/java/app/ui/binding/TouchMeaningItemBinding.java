/*
 * Binds the touch_meaning_item layout, giving typed fields for its options icon, new badge, replay
 * icon, TouchMessageView, name text and background view. inflate builds the layout and passes its
 * root to bind. bind resolves the six children in order and either constructs the binding or
 * throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quabenor.solvera.R;
import com.quabenor.solvera.components.TouchMessageView;

import androidx.viewbinding.ViewBindings;

public final class TouchMeaningItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView meaningOptions;

  @NonNull
  public final TextView newMeaningBadge;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final TouchMessageView touchMeaning;

  @NonNull
  public final TextView touchMeaningName;

  @NonNull
  public final View viewMeaningBackground;

  /**
   * Private so that only bind, after all six lookups succeed, can create an instance with these
   * non-null references.
   */
  private TouchMeaningItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView meaningOptions, @NonNull TextView newMeaningBadge,
      @NonNull AppCompatImageView replayButton, @NonNull TouchMessageView touchMeaning,
      @NonNull TextView touchMeaningName, @NonNull View viewMeaningBackground) {
    this.rootView = rootView;
    this.meaningOptions = meaningOptions;
    this.newMeaningBadge = newMeaningBadge;
    this.replayButton = replayButton;
    this.touchMeaning = touchMeaning;
    this.touchMeaningName = touchMeaningName;
    this.viewMeaningBackground = viewMeaningBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. When attachToParent is true the addView
    // below does it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.touch_meaning_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The shared id variable lets the single throw below report whichever lookup broke out.
    missingId: {
      id = R.id.meaning_options;
      ImageView meaningOptions = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (meaningOptions == null) {
        break missingId;
      }

      id = R.id.new_meaning_badge;
      TextView newMeaningBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newMeaningBadge == null) {
        break missingId;
      }

      id = R.id.replay_button;
      AppCompatImageView replayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.touch_meaning;
      TouchMessageView touchMeaning = (TouchMessageView) ViewBindings.findChildViewById(rootView, id);
      if (touchMeaning == null) {
        break missingId;
      }

      id = R.id.touch_meaning_name;
      TextView touchMeaningName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchMeaningName == null) {
        break missingId;
      }

      id = R.id.view_meaning_background;
      // No cast is applied, so any view class with this id is accepted and the field exposes only
      // View methods.
      View viewMeaningBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewMeaningBackground == null) {
        break missingId;
      }

      // Reached only when all six children were found. The cast requires the item's top view to be
      // a ConstraintLayout.
      return new TouchMeaningItemBinding((ConstraintLayout) rootView, meaningOptions,
          newMeaningBadge, replayButton, touchMeaning, touchMeaningName, viewMeaningBackground);
    }
    // Converting the id to its resource name makes the message point at the entry that is missing
    // from the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
