/*
 * Binds the fragment_heartbeat_count_tutorial layout to typed fields: a next button, a step title,
 * description and image, a progress indicator and a container. inflate builds the layout and
 * passes its root to bind. bind resolves the children by id in a fixed order and throws on the
 * first one that is missing. The container field is not looked up, because it is the root itself,
 * so container and getRoot() return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class HeartbeatCountTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Same object as rootView; bind fills it by casting the root instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView heartbeatCountStepDescription;

  @NonNull
  public final AppCompatImageView heartbeatCountStepImage;

  @NonNull
  public final TextView heartbeatCountStepTitle;

  @NonNull
  public final LinearProgressIndicator progressBar;

  /**
   * Reached only from bind, after every child below has been resolved.
   */
  private HeartbeatCountTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout container, @NonNull TextView heartbeatCountStepDescription,
      @NonNull AppCompatImageView heartbeatCountStepImage,
      @NonNull TextView heartbeatCountStepTitle, @NonNull LinearProgressIndicator progressBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.container = container;
    this.heartbeatCountStepDescription = heartbeatCountStepDescription;
    this.heartbeatCountStepImage = heartbeatCountStepImage;
    this.heartbeatCountStepTitle = heartbeatCountStepTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static HeartbeatCountTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false, so the inflater returns the layout's root, and addView
   * attaches it only when asked. A null parent with attachToParent true fails with
   * NullPointerException.
   */
  @NonNull
  public static HeartbeatCountTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.fragment_heartbeat_count_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first failure decides which id is reported. A view with
   * the right id but the wrong class raises ClassCastException at its cast.
   */
  @NonNull
  public static HeartbeatCountTutorialBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Taking the root needs no id, so id is left unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here, once btn_next has been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.heartbeat_count_step_description;
      TextView heartbeatCountStepDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountStepDescription == null) {
        break missingId;
      }

      id = ViewIds.heartbeat_count_step_image;
      AppCompatImageView heartbeatCountStepImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountStepImage == null) {
        break missingId;
      }

      id = ViewIds.heartbeat_count_step_title;
      TextView heartbeatCountStepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heartbeatCountStepTitle == null) {
        break missingId;
      }

      id = ViewIds.progress_bar;
      // progress_bar is the last lookup, so reaching the constructor means all five looked-up
      // children exist.
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new HeartbeatCountTutorialBinding((ConstraintLayout) rootView, btnNext, container,
          heartbeatCountStepDescription, heartbeatCountStepImage, heartbeatCountStepTitle,
          progressBar);
    }
    // If heartbeat_count_step_image is absent, id was set to it just before the break, and
    // getResourceName puts that entry's name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
