/*
 * Exposes the views of a tutorial section card: a vertical guideline, a count label, an image and
 * a title inside a MaterialCardView root. Callers either inflate the card from
 * LayoutResources.layout_tutorial_card_item or bind a tree they already hold. Both routes end in
 * bind, which checks the children in a fixed order and throws on the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import app.ids.LayoutResources;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class TutorialCardItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the root itself, not to a nested card, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView sectionCountLabel;

  @NonNull
  public final AppCompatImageView sectionImage;

  @NonNull
  public final TextView sectionTitle;

  private TutorialCardItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull Guideline guidelineVertical,
      @NonNull TextView sectionCountLabel, @NonNull AppCompatImageView sectionImage,
      @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.guidelineVertical = guidelineVertical;
    this.sectionCountLabel = sectionCountLabel;
    this.sectionImage = sectionImage;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached. Attaching happens only through the explicit addView,
   * so the returned binding's root is the card and never the parent.
   */
  @NonNull
  public static TutorialCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.layout_tutorial_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialCardItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      // Cast first, so a root of the wrong type fails with ClassCastException before any child is
      // looked up.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // With several children absent, only the first one in this sequence is reported. For
      // example, with the label and the title both missing, the label is named.
      id = ViewIds.guideline_vertical;
      Guideline guidelineVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = ViewIds.section_count_label;
      TextView sectionCountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionCountLabel == null) {
        break missingId;
      }

      id = ViewIds.section_image;
      AppCompatImageView sectionImage =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sectionImage == null) {
        break missingId;
      }

      id = ViewIds.section_title;
      TextView sectionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new TutorialCardItemBinding((MaterialCardView) rootView, cardView, guidelineVertical,
          sectionCountLabel, sectionImage, sectionTitle);
    }
    // The message is built from the resource name that the root's Resources returns for the id of
    // the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
