/*
 * Creates or wraps the view tree of the meaning_coach_mark layout and exposes its root and eleven
 * descendants as typed, non-null fields. The two inflate overloads share one path: the
 * one-argument form delegates with no parent, and both finish in bind. bind resolves the children
 * in field order and builds the object only when all eleven are present, so callers never see a
 * partly filled binding. Failure surfaces as a NullPointerException carrying the missing view's
 * resource name. A child or root of an unexpected class surfaces as a ClassCastException.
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
import com.quabenor.solvera.components.TouchMessageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MeaningCoachMarkBinding implements ViewBinding {
  /**
   * Returned by getRoot and distinct from meaningCoachMark, which is a nested layout found among
   * the root's descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMeaning;

  @NonNull
  public final AppCompatImageView closeCoachMarkButton;

  @NonNull
  public final AppCompatImageView imageSentStatus;

  /**
   * Looked up like any other child, so it must sit below the root in the hierarchy; the root
   * itself is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout meaningCoachMark;

  @NonNull
  public final AppCompatImageView replayButton;

  @NonNull
  public final AppCompatImageView tapBondImage;

  @NonNull
  public final TextView textMeaningName;

  @NonNull
  public final TextView touchDateTime;

  @NonNull
  public final TextView touchDuration;

  @NonNull
  public final TextView touchError;

  /**
   * The lookup result is cast to TouchMessageView, so the view under this ID must be that class or
   * a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final TouchMessageView touchMessage;

  private MeaningCoachMarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMeaning, @NonNull AppCompatImageView closeCoachMarkButton,
      @NonNull AppCompatImageView imageSentStatus, @NonNull ConstraintLayout meaningCoachMark,
      @NonNull AppCompatImageView replayButton, @NonNull AppCompatImageView tapBondImage,
      @NonNull TextView textMeaningName, @NonNull TextView touchDateTime,
      @NonNull TextView touchDuration, @NonNull TextView touchError,
      @NonNull TouchMessageView touchMessage) {
    this.rootView = rootView;
    this.buttonMeaning = buttonMeaning;
    this.closeCoachMarkButton = closeCoachMarkButton;
    this.imageSentStatus = imageSentStatus;
    this.meaningCoachMark = meaningCoachMark;
    this.replayButton = replayButton;
    this.tapBondImage = tapBondImage;
    this.textMeaningName = textMeaningName;
    this.touchDateTime = touchDateTime;
    this.touchDuration = touchDuration;
    this.touchError = touchError;
    this.touchMessage = touchMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeaningCoachMarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout parameters from a container;
    // the caller is responsible for both when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeaningCoachMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater, with parent used only for layout
    // parameters. The following addView does the attaching, so a true attachToParent needs a
    // non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.meaning_coach_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated: nothing is inflated or attached here, and rootView
   * is not modified. Each lookup first stores its ID in id so the failure path can name it.
   */
  @NonNull
  public static MeaningCoachMarkBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonMeaning;
      Button buttonMeaning = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonMeaning == null) {
        break missingId;
      }

      id = R.id.closeCoachMarkButton;
      AppCompatImageView closeCoachMarkButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeCoachMarkButton == null) {
        break missingId;
      }

      id = R.id.imageSentStatus;
      AppCompatImageView imageSentStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSentStatus == null) {
        break missingId;
      }

      id = R.id.meaningCoachMark;
      ConstraintLayout meaningCoachMark = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (meaningCoachMark == null) {
        break missingId;
      }

      id = R.id.replayButton;
      AppCompatImageView replayButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.tapBondImage;
      AppCompatImageView tapBondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tapBondImage == null) {
        break missingId;
      }

      id = R.id.textMeaningName;
      TextView textMeaningName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMeaningName == null) {
        break missingId;
      }

      id = R.id.touchDateTime;
      TextView touchDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchDateTime == null) {
        break missingId;
      }

      id = R.id.touchDuration;
      TextView touchDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchDuration == null) {
        break missingId;
      }

      id = R.id.touchError;
      TextView touchError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (touchError == null) {
        break missingId;
      }

      id = R.id.touchMessage;
      TouchMessageView touchMessage = (TouchMessageView) ViewBindings.findChildViewById(rootView, id);
      if (touchMessage == null) {
        break missingId;
      }

      // The cast of rootView runs only after all children were found, so a root of the wrong class
      // is reported as a ClassCastException only when no child is missing.
      return new MeaningCoachMarkBinding((ConstraintLayout) rootView, buttonMeaning,
          closeCoachMarkButton, imageSentStatus, meaningCoachMark, replayButton, tapBondImage,
          textMeaningName, touchDateTime, touchDuration, touchError, touchMessage);
    }
    // Reached only by a break, with id left at the failed lookup. For example, if only touchError
    // is absent, the first nine lookups succeed, id stays R.id.touchError, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
