/*
 * Typed holder for LayoutResources.fragment_connect_paired: a ConstraintLayout root holding a
 * Button, an AppCompatImageView and two TextViews. inflate builds the tree and calls bind, and
 * bind can also wrap a root inflated elsewhere. It looks up the four children in order and returns
 * only when all are present; otherwise it throws with the first absent id.
 */
package app.ui.connect;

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

import app.resources.ids.LayoutResources;
import app.resources.ids.ViewIds;

public final class FragmentConnectPairedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final AppCompatImageView imageViewConnectPaired;

  @NonNull
  public final TextView textPairedSub;

  @NonNull
  public final TextView textPairedTitle;

  private FragmentConnectPairedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull AppCompatImageView imageViewConnectPaired,
      @NonNull TextView textPairedSub, @NonNull TextView textPairedTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.imageViewConnectPaired = imageViewConnectPaired;
    this.textPairedSub = textPairedSub;
    this.textPairedTitle = textPairedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectPairedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the returned root is in no hierarchy and its XML layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectPairedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is fixed at false so the return value is this layout's root;
    // with true it would return the parent instead.
    View root = inflater.inflate(LayoutResources.fragment_connect_paired, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectPairedBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // Example: if only text_paired_title is absent, the three earlier lookups pass, id ends as
    // text_paired_title, and the break sends control to the resource-name lookup below.
    missingId: {
      id = ViewIds.button_continue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = ViewIds.image_view_connect_paired;
      AppCompatImageView imageViewConnectPaired = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectPaired == null) {
        break missingId;
      }

      id = ViewIds.text_paired_sub;
      TextView textPairedSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPairedSub == null) {
        break missingId;
      }

      id = ViewIds.text_paired_title;
      TextView textPairedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPairedTitle == null) {
        break missingId;
      }

      return new FragmentConnectPairedBinding((ConstraintLayout) rootView, buttonContinue,
          imageViewConnectPaired, textPairedSub, textPairedTitle);
    }
    // If id has no resource entry, getResourceName throws Resources.NotFoundException, which then
    // replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
