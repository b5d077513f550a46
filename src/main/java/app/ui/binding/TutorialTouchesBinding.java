/*
 * Binds the tutorial_touches layout, which holds a second layout, bound by NextTutorialBinding,
 * next to a RecyclerView and a title. bind finds the list, then finds the view under next_tutorial
 * and hands it to NextTutorialBinding.bind, and finally finds the title. The returned binding
 * therefore carries a ready child binding as its nextTutorial field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class TutorialTouchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listTouches;

  /**
   * A binding object, not a view, built by bind from the view found under next_tutorial.
   */
  @NonNull
  public final NextTutorialBinding nextTutorial;

  @NonNull
  public final TextView textTitle;

  private TutorialTouchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listTouches, @NonNull NextTutorialBinding nextTutorial,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.listTouches = listTouches;
    this.nextTutorial = nextTutorial;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialTouchesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialTouchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tutorial_touches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialTouchesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_touches;
      RecyclerView listTouches = ViewBindings.findChildViewById(rootView, id);
      if (listTouches == null) {
        break missingId;
      }

      id = R.id.next_tutorial;
      // Fetched as a plain View because only its presence is tested here; NextTutorialBinding.bind
      // below decides how it is used.
      View nextTutorial = ViewBindings.findChildViewById(rootView, id);
      if (nextTutorial == null) {
        break missingId;
      }
      // Runs before textTitle is looked up, so any exception thrown from this call propagates as
      // is, and a missing title would not be reported in the same run.
      NextTutorialBinding binding_nextTutorial = NextTutorialBinding.bind(nextTutorial);

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new TutorialTouchesBinding((ConstraintLayout) rootView, listTouches,
          binding_nextTutorial, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
