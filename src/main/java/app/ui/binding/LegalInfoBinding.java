/*
 * Binds the legal_info layout, giving direct access to its icon image and three text views once
 * bind has found each of them under the root. The inflate overloads create the view tree from the
 * layout and delegate to bind. bind can also be called on a view tree built elsewhere, as long as
 * its root is a ConstraintLayout holding these four ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class LegalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageLegalIcons;

  @NonNull
  public final TextView textLegalAddress;

  @NonNull
  public final TextView textLegalData;

  @NonNull
  public final TextView textLegalTitle;

  private LegalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageLegalIcons, @NonNull TextView textLegalAddress,
      @NonNull TextView textLegalData, @NonNull TextView textLegalTitle) {
    this.rootView = rootView;
    this.imageLegalIcons = imageLegalIcons;
    this.textLegalAddress = textLegalAddress;
    this.textLegalData = textLegalData;
    this.textLegalTitle = textLegalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it with addView.
    // With false, parent only informs the root's layout params.
    View root = inflater.inflate(R.layout.legal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records the id before searching, so the exit path below can report exactly which
    // of the four views was absent. Nothing is constructed until the last one is found.
    missingId: {
      id = R.id.imageLegalIcons;
      AppCompatImageView imageLegalIcons = ViewBindings.findChildViewById(rootView, id);
      if (imageLegalIcons == null) {
        break missingId;
      }

      id = R.id.textLegalAddress;
      TextView textLegalAddress = ViewBindings.findChildViewById(rootView, id);
      if (textLegalAddress == null) {
        break missingId;
      }

      id = R.id.textLegalData;
      TextView textLegalData = ViewBindings.findChildViewById(rootView, id);
      if (textLegalData == null) {
        break missingId;
      }

      id = R.id.textLegalTitle;
      TextView textLegalTitle = ViewBindings.findChildViewById(rootView, id);
      if (textLegalTitle == null) {
        break missingId;
      }

      return new LegalInfoBinding((ConstraintLayout) rootView, imageLegalIcons, textLegalAddress,
          textLegalData, textLegalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
