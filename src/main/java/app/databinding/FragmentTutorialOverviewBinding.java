/*
 * Finds the views of one inflated layout by id and keeps them as typed final fields: a title, five
 * card sections and five spaces. inflate builds the view tree and hands its root to bind, and bind
 * can also be used alone on a tree inflated elsewhere. bind either finds every view and returns a
 * full binding, or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of fragment_tutorial_overview: the title and the five lesson cards, each an
 * included layout_tutorial_card_item with its own binding, with the spaces between them.
 */
public final class FragmentTutorialOverviewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout after all lookups succeed, so a root of another type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each section binding is built by TutorialCardItemBinding.bind from the view found under
   * section_1 to section_5 in turn.
   */
  @NonNull
  public final TutorialCardItemBinding section1;

  @NonNull
  public final TutorialCardItemBinding section2;

  @NonNull
  public final TutorialCardItemBinding section3;

  @NonNull
  public final TutorialCardItemBinding section4;

  @NonNull
  public final TutorialCardItemBinding section5;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space space5;

  @NonNull
  public final TextView textTutorialOverviewTitle;

  /**
   * Private, so instances come only from bind, which has already found every view; the constructor
   * checks nothing itself.
   */
  private FragmentTutorialOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TutorialCardItemBinding section1,
      @NonNull TutorialCardItemBinding section2,
      @NonNull TutorialCardItemBinding section3,
      @NonNull TutorialCardItemBinding section4,
      @NonNull TutorialCardItemBinding section5,
      @NonNull Space space1,
      @NonNull Space space2,
      @NonNull Space space3,
      @NonNull Space space4,
      @NonNull Space space5,
      @NonNull TextView textTutorialOverviewTitle) {
    this.rootView = rootView;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.space5 = space5;
    this.textTutorialOverviewTitle = textTutorialOverviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentTutorialOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; parent is still passed so layout parameters are
    // generated from it, and attaching is done below. attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tutorial_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialOverviewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Every failed lookup jumps to the single throw after this block, and id is set before each
    // search so it names the view being sought. The order is fixed and the first miss wins: with
    // section_3 and space_2 both absent, the message names section_3 and space_2 is never
    // searched.
    missingId: {
      id = ViewIds.section_1;
      View section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }
      TutorialCardItemBinding binding_section1 = TutorialCardItemBinding.bind(section1);

      id = ViewIds.section_2;
      View section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }
      TutorialCardItemBinding binding_section2 = TutorialCardItemBinding.bind(section2);

      id = ViewIds.section_3;
      View section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }
      TutorialCardItemBinding binding_section3 = TutorialCardItemBinding.bind(section3);

      id = ViewIds.section_4;
      View section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }
      TutorialCardItemBinding binding_section4 = TutorialCardItemBinding.bind(section4);

      id = ViewIds.section_5;
      View section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }
      TutorialCardItemBinding binding_section5 = TutorialCardItemBinding.bind(section5);

      id = ViewIds.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = ViewIds.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = ViewIds.space_3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = ViewIds.space_4;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = ViewIds.space_5;
      Space space5 = ViewBindings.findChildViewById(rootView, id);
      if (space5 == null) {
        break missingId;
      }

      id = ViewIds.text_tutorial_overview_title;
      TextView textTutorialOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTutorialOverviewTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed, so no field of the new binding is null.
      return new FragmentTutorialOverviewBinding((LinearLayout) rootView, binding_section1,
          binding_section2, binding_section3, binding_section4, binding_section5, space1, space2,
          space3, space4, space5, textTutorialOverviewTitle);
    }
    // getResourceName turns the int back into the full resource name, so the message shows a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
