/*
 * Binds the heart_sent layout: a done button, an image, and a title and subtitle TextView, all
 * under a ConstraintLayout root. The inflate overloads build the views and pass the root to bind.
 * bind fetches the four children by id in order and returns an instance only when all are present.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

/**
 * Only bind calls the private constructor, and only after four successful null checks. A held
 * instance therefore has no null field.
 */
public final class HeartSentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHeartDone;

  @NonNull
  public final ImageView imgHeartSent;

  @NonNull
  public final TextView requestSubtitle;

  @NonNull
  public final TextView requestTitle;

  private HeartSentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnHeartDone,
      @NonNull ImageView imgHeartSent, @NonNull TextView requestSubtitle,
      @NonNull TextView requestTitle) {
    this.rootView = rootView;
    this.btnHeartDone = btnHeartDone;
    this.imgHeartSent = imgHeartSent;
    this.requestSubtitle = requestSubtitle;
    this.requestTitle = requestTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root proper layout params without adding
    // it yet. With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.heart_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartSentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The button is checked first, so its absence hides whether the image or either text is
      // missing as well.
      id = R.id.btnHeartDone;
      Button btnHeartDone = ViewBindings.findChildViewById(rootView, id);
      if (btnHeartDone == null) {
        break missingId;
      }

      id = R.id.imgHeartSent;
      ImageView imgHeartSent = ViewBindings.findChildViewById(rootView, id);
      if (imgHeartSent == null) {
        break missingId;
      }

      id = R.id.requestSubtitle;
      TextView requestSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (requestSubtitle == null) {
        break missingId;
      }

      id = R.id.requestTitle;
      TextView requestTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a root of another type fails with
      // ClassCastException only after all four children were found.
      return new HeartSentBinding((ConstraintLayout) rootView, btnHeartDone, imgHeartSent,
          requestSubtitle, requestTitle);
    }
    // If requestTitle alone is missing, the id here is R.id.requestTitle and the message ends in
    // :id/requestTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
