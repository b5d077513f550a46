/*
 * Typed holder for LayoutResources.fragment_connect_searching: an ImageView, a PulsarView and two
 * TextViews under a ConstraintLayout root. inflate builds the tree and defers to bind. bind looks
 * up the four children in a fixed order and constructs the holder only when each is present;
 * otherwise it throws, naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.bondtouchcommon.components.PulsarView;

import app.resources.ids.LayoutResources;
import app.resources.ids.ViewIds;

public final class FragmentConnectSearchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pulsarImageView;

  @NonNull
  public final PulsarView pulsarView;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private FragmentConnectSearchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pulsarImageView, @NonNull PulsarView pulsarView,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.pulsarImageView = pulsarImageView;
    this.pulsarView = pulsarView;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectSearchingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and its XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectSearchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false ensures the return value is the layout root that bind casts, not the parent.
    View root = inflater.inflate(LayoutResources.fragment_connect_searching, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when asked to attach with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectSearchingBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // Example: if pulsar_image_view is found but pulsar_view is not, the second check breaks out
    // with id on pulsar_view, and neither text view is checked.
    missingId: {
      id = ViewIds.pulsar_image_view;
      ImageView pulsarImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pulsarImageView == null) {
        break missingId;
      }

      id = ViewIds.pulsar_view;
      PulsarView pulsarView = (PulsarView) ViewBindings.findChildViewById(rootView, id);
      if (pulsarView == null) {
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

      // The root cast is the last check, so a wrong root type throws ClassCastException even when
      // every child is present.
      return new FragmentConnectSearchingBinding((ConstraintLayout) rootView, pulsarImageView,
          pulsarView, textSubTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
