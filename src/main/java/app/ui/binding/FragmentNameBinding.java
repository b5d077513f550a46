/*
 * Binds the fragment_name layout. It exposes a next button, first-name and last-name
 * TextInputLayouts, a title, a subtitle and a footnote under a ConstraintLayout root. bind looks
 * up six children by id in a fixed order and fills fragmentParentName from the root itself. A
 * complete instance is returned only when every lookup succeeds. The first failed lookup throws a
 * NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quabenor.solvera.R;

/**
 * fragmentParentName and rootView are one reference, so getRoot() and fragmentParentName return
 * the same view.
 */
public final class FragmentNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextInputLayout editFirstName;

  @NonNull
  public final TextInputLayout editLastName;

  @NonNull
  public final ConstraintLayout fragmentParentName;

  @NonNull
  public final TextView textFootnote;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  private FragmentNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonNext,
      @NonNull TextInputLayout editFirstName, @NonNull TextInputLayout editLastName,
      @NonNull ConstraintLayout fragmentParentName, @NonNull TextView textFootnote,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.fragmentParentName = fragmentParentName;
    this.textFootnote = textFootnote;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the root gets parent's layout params without joining
    // it. The later addView adds it when requested, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      // The first-name and last-name fields are separate ids checked one after the other. If both
      // are missing, only edit_first_name is named.
      id = R.id.edit_first_name;
      TextInputLayout editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      TextInputLayout editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no null check follows. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first three lookups have
      // already succeeded.
      ConstraintLayout fragmentParentName = (ConstraintLayout) rootView;

      id = R.id.text_footnote;
      TextView textFootnote = ViewBindings.findChildViewById(rootView, id);
      if (textFootnote == null) {
        break missingId;
      }

      // The lookup searches the root's descendants, so it finds a view with this id anywhere below
      // the root, not only among its direct children.
      id = R.id.text_sub_title;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentNameBinding((ConstraintLayout) rootView, buttonNext, editFirstName,
          editLastName, fragmentParentName, textFootnote, textSubTitle, textTitle);
    }
    // The resource name comes from the id left over by the failed step, for example
    // :id/text_sub_title when only the subtitle is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
