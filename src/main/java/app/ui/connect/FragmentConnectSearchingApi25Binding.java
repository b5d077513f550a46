/*
 * Typed holder for LayoutResources.fragment_connect_searching_api25, exposing an ImageView, a
 * PulsarView, a RecyclerView and two TextViews. The inflate overloads build the tree and call
 * bind, which can also be applied to an existing root. bind resolves the five children in order,
 * casting each to its declared class. It either returns a fully populated instance or throws,
 * naming the first id it could not find.
 */
package app.ui.connect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.bondtouchcommon.components.PulsarView;

import app.resources.ids.LayoutResources;
import app.resources.ids.ViewIds;

public final class FragmentConnectSearchingApi25Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pulsarImageView;

  @NonNull
  public final PulsarView pulsarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private FragmentConnectSearchingApi25Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pulsarImageView, @NonNull PulsarView pulsarView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textSubTitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.pulsarImageView = pulsarImageView;
    this.pulsarView = pulsarView;
    this.recyclerView = recyclerView;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectSearchingApi25Binding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent; callers attach it themselves if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectSearchingApi25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view returned is the layout root handed to bind; a
    // non-null parent only drives layout params.
    View root = inflater.inflate(LayoutResources.fragment_connect_searching_api25, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectSearchingApi25Binding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = ViewIds.pulsar_image_view;
      ImageView pulsarImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pulsarImageView == null) {
        break missingId;
      }

      id = ViewIds.pulsar_view;
      // A view found under this id but of a class other than PulsarView fails here with
      // ClassCastException.
      PulsarView pulsarView = (PulsarView) ViewBindings.findChildViewById(rootView, id);
      if (pulsarView == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      // The RecyclerView is only looked up here; no adapter or layout manager is set on it.
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.text_sub_title;
      TextView textSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = ViewIds.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached once all five lookups succeed; a root that is not a ConstraintLayout still fails
      // this cast.
      return new FragmentConnectSearchingApi25Binding((ConstraintLayout) rootView, pulsarImageView,
          pulsarView, recyclerView, textSubTitle, textTitle);
    }
    // id holds the lookup that failed, for example ViewIds.recycler_view when only the list is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
