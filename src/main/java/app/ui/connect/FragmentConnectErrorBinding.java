/*
 * Typed holder for LayoutResources.fragment_connect_error, exposing two buttons, an
 * AppCompatImageView and two TextViews. The inflate overloads create the tree without letting the
 * inflater attach it, then delegate to bind. bind resolves the five children in a fixed order and
 * either builds an instance holding all of them or throws, so every public field is non-null
 * afterwards.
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

public final class FragmentConnectErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonError;

  @NonNull
  public final Button buttonTryLegacyScanner;

  @NonNull
  public final AppCompatImageView imageViewConnectError;

  @NonNull
  public final TextView textErrorMain;

  @NonNull
  public final TextView textErrorSub;

  private FragmentConnectErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonError, @NonNull Button buttonTryLegacyScanner,
      @NonNull AppCompatImageView imageViewConnectError, @NonNull TextView textErrorMain,
      @NonNull TextView textErrorSub) {
    this.rootView = rootView;
    this.buttonError = buttonError;
    this.buttonTryLegacyScanner = buttonTryLegacyScanner;
    this.imageViewConnectError = imageViewConnectError;
    this.textErrorMain = textErrorMain;
    this.textErrorSub = textErrorSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, which is what bind expects; the parent only
    // provides layout params until the optional addView below.
    View root = inflater.inflate(LayoutResources.fragment_connect_error, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectErrorBinding bind(@NonNull View rootView) {
    // Resolves each required child in turn; the id of the first missing one is reported.
    int id;
    // The lookup order decides which id the error names. If button_error and
    // button_try_legacy_scanner exist but image_view_connect_error does not, id is left on
    // image_view_connect_error and the two text views are never checked.
    missingId: {
      id = ViewIds.button_error;
      Button buttonError = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonError == null) {
        break missingId;
      }

      id = ViewIds.button_try_legacy_scanner;
      Button buttonTryLegacyScanner = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonTryLegacyScanner == null) {
        break missingId;
      }

      id = ViewIds.image_view_connect_error;
      // A view that is found under this id but has another class fails the cast with
      // ClassCastException, not with the missing-view error.
      AppCompatImageView imageViewConnectError = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewConnectError == null) {
        break missingId;
      }

      id = ViewIds.text_error_main;
      TextView textErrorMain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorMain == null) {
        break missingId;
      }

      id = ViewIds.text_error_sub;
      TextView textErrorSub = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorSub == null) {
        break missingId;
      }

      // The root type is enforced only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all five lookups succeed.
      return new FragmentConnectErrorBinding((ConstraintLayout) rootView, buttonError,
          buttonTryLegacyScanner, imageViewConnectError, textErrorMain, textErrorSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
