/*
 * Wraps the replay_tooltip layout, giving typed access to a bubble background image and two text
 * views. The inflate overloads build the view tree and pass its root to bind. bind needs all three
 * children and a ConstraintLayout root before it builds an instance; a missing child ends in an
 * exception that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class ReplayTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageBubbleBackground;

  @NonNull
  public final TextView textReplayTooltip;

  @NonNull
  public final TextView textReplayTooltipTitle;

  /**
   * Private, so every instance has all three children set.
   */
  private ReplayTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageBubbleBackground, @NonNull TextView textReplayTooltip,
      @NonNull TextView textReplayTooltipTitle) {
    this.rootView = rootView;
    this.imageBubbleBackground = imageBubbleBackground;
    this.textReplayTooltip = textReplayTooltip;
    this.textReplayTooltipTitle = textReplayTooltipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplayTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplayTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false; a non-null parent only gives the root its layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.replay_tooltip, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplayTooltipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imageBubbleBackground;
      AppCompatImageView imageBubbleBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBubbleBackground == null) {
        break missingId;
      }

      id = R.id.textReplayTooltip;
      TextView textReplayTooltip = ViewBindings.findChildViewById(rootView, id);
      if (textReplayTooltip == null) {
        break missingId;
      }

      // Reached only when the background and the first text view were found; if both text views
      // are missing, textReplayTooltip is the one reported.
      id = R.id.textReplayTooltipTitle;
      TextView textReplayTooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReplayTooltipTitle == null) {
        break missingId;
      }

      return new ReplayTooltipBinding((ConstraintLayout) rootView, imageBubbleBackground,
          textReplayTooltip, textReplayTooltipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
