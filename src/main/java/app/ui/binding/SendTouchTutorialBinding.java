/*
 * Provides typed references to the send_touch_tutorial layout: a play button, an image and two
 * text views under a ConstraintLayout root. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves the four children by ID in order and either builds the binding or
 * throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class SendTouchTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonPlayTutorial;

  @NonNull
  public final AppCompatImageView imageSendTouch;

  @NonNull
  public final TextView textLessonNumber;

  @NonNull
  public final TextView textSendTouchTitle;

  private SendTouchTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonPlayTutorial,
      @NonNull AppCompatImageView imageSendTouch, @NonNull TextView textLessonNumber,
      @NonNull TextView textSendTouchTitle) {
    this.rootView = rootView;
    this.buttonPlayTutorial = buttonPlayTutorial;
    this.imageSendTouch = imageSendTouch;
    this.textLessonNumber = textLessonNumber;
    this.textSendTouchTitle = textSendTouchTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendTouchTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendTouchTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps inflation and attachment separate; a true
    // flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.send_touch_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendTouchTutorialBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id holds the ID
    // tried last, so the message names the missing view.
    missingId: {
      id = R.id.button_play_tutorial;
      AppCompatImageButton buttonPlayTutorial = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayTutorial == null) {
        break missingId;
      }

      id = R.id.image_send_touch;
      AppCompatImageView imageSendTouch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageSendTouch == null) {
        break missingId;
      }

      id = R.id.text_lesson_number;
      TextView textLessonNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLessonNumber == null) {
        break missingId;
      }

      id = R.id.text_send_touch_title;
      TextView textSendTouchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSendTouchTitle == null) {
        break missingId;
      }

      return new SendTouchTutorialBinding((ConstraintLayout) rootView, buttonPlayTutorial,
          imageSendTouch, textLessonNumber, textSendTouchTitle);
    }
    // getResourceName converts the numeric ID to its resource name for the message. The exception
    // type is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
