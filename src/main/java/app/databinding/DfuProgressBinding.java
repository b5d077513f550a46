/*
 * Holds typed references to the five child views of the fragment_dfu_progress layout, so callers
 * do not repeat id lookups. inflate builds the layout and hands its root to bind, or a caller can
 * run bind on a root that is already inflated. bind checks every required child and throws on the
 * first one it cannot find. Once built, the fields are final and point into the same tree that
 * getRoot returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class DfuProgressBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every public field below is a view found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator dfuProgressBar;

  @NonNull
  public final AppCompatImageView imageAttention;

  @NonNull
  public final AppCompatImageView imageDfuHeart;

  @NonNull
  public final TextView textDfuProgressSubtitle;

  @NonNull
  public final TextView textDfuProgressTitle;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private DfuProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator dfuProgressBar,
      @NonNull AppCompatImageView imageAttention, @NonNull AppCompatImageView imageDfuHeart,
      @NonNull TextView textDfuProgressSubtitle, @NonNull TextView textDfuProgressTitle) {
    this.rootView = rootView;
    this.dfuProgressBar = dfuProgressBar;
    this.imageAttention = imageAttention;
    this.imageDfuHeart = imageDfuHeart;
    this.textDfuProgressSubtitle = textDfuProgressSubtitle;
    this.textDfuProgressTitle = textDfuProgressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
   * attached.
   */
  @NonNull
  public static DfuProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so it returns this layout's own root rather than
   * the parent; the parent only lends its layout parameters. Attaching happens afterwards through
   * addView, so attachToParent true with a null parent throws NullPointerException there.
   */
  @NonNull
  public static DfuProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_dfu_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts to the field's declared class, so a view with the right id but another class
   * raises ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static DfuProgressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.dfu_progress_bar;
      // findChildViewById returns null when no view under rootView has this id, and that null is
      // the only way into the error path.
      LinearProgressIndicator dfuProgressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (dfuProgressBar == null) {
        break missingId;
      }

      id = ViewIds.image_attention;
      AppCompatImageView imageAttention = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAttention == null) {
        break missingId;
      }

      id = ViewIds.image_dfu_heart;
      AppCompatImageView imageDfuHeart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDfuHeart == null) {
        break missingId;
      }

      id = ViewIds.text_dfu_progress_subtitle;
      TextView textDfuProgressSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDfuProgressSubtitle == null) {
        break missingId;
      }

      id = ViewIds.text_dfu_progress_title;
      TextView textDfuProgressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textDfuProgressTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children were found, so a missing child is reported
      // before a root that is not a ConstraintLayout.
      return new DfuProgressBinding((ConstraintLayout) rootView, dfuProgressBar, imageAttention,
          imageDfuHeart, textDfuProgressSubtitle, textDfuProgressTitle);
    }
    // id still holds the lookup that failed. For example, if image_attention is absent,
    // dfu_progress_bar is found, id becomes image_attention, the check breaks out, and the message
    // ends with that entry's name in the platform's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
