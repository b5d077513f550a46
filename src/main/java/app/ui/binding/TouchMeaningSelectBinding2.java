/*
 * Binds the touch_meaning_select_2 layout to a holder that exposes the root twice, plus a recycler
 * view and a title. inflate creates the tree and passes it to bind. bind treats the root as one of
 * the bound views, then looks up the two children, throwing if either is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quabenor.solvera.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TouchMeaningSelectBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object that getRoot returns, because bind takes it from the root instead of a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentTouchMeaningSelect;

  @NonNull
  public final RecyclerView messageRecommendationsRecyclerView;

  @NonNull
  public final TextView textTitle;

  private TouchMeaningSelectBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentTouchMeaningSelect,
      @NonNull RecyclerView messageRecommendationsRecyclerView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.fragmentTouchMeaningSelect = fragmentTouchMeaningSelect;
    this.messageRecommendationsRecyclerView = messageRecommendationsRecyclerView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TouchMeaningSelectBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TouchMeaningSelectBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below under the flag, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.touch_meaning_select_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TouchMeaningSelectBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // This step cannot fail as a lookup, because the root itself is used. Child lookups skip the
      // root, so its own id is never searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any child search.
      ConstraintLayout fragmentTouchMeaningSelect = (ConstraintLayout) rootView;

      // The recycler view is checked before the title. If both are missing, the message names
      // message_recommendations_recycler_view.
      id = R.id.message_recommendations_recycler_view;
      RecyclerView messageRecommendationsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageRecommendationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as the getRoot value and once as
      // fragmentTouchMeaningSelect. Both fields refer to the same view.
      return new TouchMeaningSelectBinding2((ConstraintLayout) rootView,
          fragmentTouchMeaningSelect, messageRecommendationsRecyclerView, textTitle);
    }
    // Only the two child ids can reach this path, because the root step never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
