/*
 * Binds the tutorial overview layout: a title, a skip text, a toolbar, separators, five
 * FrameLayout containers and five nested sections, which are exposed as their own binding objects
 * rather than raw views. inflate creates the hierarchy from R.layout.tutorial_overview and passes
 * the root to bind, which resolves all twenty-three children in a fixed order. For each nested
 * section, bind hands the found view to the matching nested bind method and stores the binding
 * that comes back. bind either returns an instance with every field non-null or throws, naming the
 * first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.quabenor.solvera.R;

/**
 * All twenty-three fields are final and are assigned only by the private constructor, which bind
 * calls once every lookup has succeeded.
 */
public final class TutorialOverviewBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerSection1Lesson1;

  @NonNull
  public final FrameLayout containerSection1Lesson2;

  @NonNull
  public final FrameLayout containerSection1Lesson3;

  /**
   * The containers for sections 2 and 3 are FrameLayouts found by their own IDs, separately from
   * the section views at section_2 and section_3.
   */
  @NonNull
  public final FrameLayout containerSection2;

  @NonNull
  public final FrameLayout containerSection3;

  /**
   * Holds a TutorialItemBinding built from the section_1_lesson_1 view, not the view itself; the
   * container fields above are separate FrameLayouts.
   */
  @NonNull
  public final TutorialItemBinding section1Lesson1;

  @NonNull
  public final TutorialItemBinding section1Lesson2;

  @NonNull
  public final TutorialItemBinding section1Lesson3;

  /**
   * Typed as TutorialOverviewBinding, a different class from this one, and built from the
   * section_2 view.
   */
  @NonNull
  public final TutorialOverviewBinding section2;

  @NonNull
  public final TutorialOverviewBinding section3;

  @NonNull
  public final TextView skipTutorialText;

  /**
   * These three TextView separators are distinct from the seven View separators below.
   */
  @NonNull
  public final TextView textLessonsSeparator1;

  @NonNull
  public final TextView textLessonsSeparator2;

  @NonNull
  public final TextView textLessonsSeparator3;

  @NonNull
  public final TextView textTutorialsTitle;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The seven separators are typed as plain View, so a view of any type with the matching ID
   * satisfies each lookup.
   */
  @NonNull
  public final View verticalSeparator1;

  @NonNull
  public final View verticalSeparator2;

  @NonNull
  public final View verticalSeparator3;

  @NonNull
  public final View verticalSeparator4;

  @NonNull
  public final View verticalSeparator5;

  @NonNull
  public final View verticalSeparator6;

  @NonNull
  public final View verticalSeparator7;

  private TutorialOverviewBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerSection1Lesson1, @NonNull FrameLayout containerSection1Lesson2,
      @NonNull FrameLayout containerSection1Lesson3, @NonNull FrameLayout containerSection2,
      @NonNull FrameLayout containerSection3, @NonNull TutorialItemBinding section1Lesson1,
      @NonNull TutorialItemBinding section1Lesson2, @NonNull TutorialItemBinding section1Lesson3,
      @NonNull TutorialOverviewBinding section2, @NonNull TutorialOverviewBinding section3,
      @NonNull TextView skipTutorialText, @NonNull TextView textLessonsSeparator1,
      @NonNull TextView textLessonsSeparator2, @NonNull TextView textLessonsSeparator3,
      @NonNull TextView textTutorialsTitle, @NonNull MaterialToolbar toolbar,
      @NonNull View verticalSeparator1, @NonNull View verticalSeparator2,
      @NonNull View verticalSeparator3, @NonNull View verticalSeparator4,
      @NonNull View verticalSeparator5, @NonNull View verticalSeparator6,
      @NonNull View verticalSeparator7) {
    this.rootView = rootView;
    this.containerSection1Lesson1 = containerSection1Lesson1;
    this.containerSection1Lesson2 = containerSection1Lesson2;
    this.containerSection1Lesson3 = containerSection1Lesson3;
    this.containerSection2 = containerSection2;
    this.containerSection3 = containerSection3;
    this.section1Lesson1 = section1Lesson1;
    this.section1Lesson2 = section1Lesson2;
    this.section1Lesson3 = section1Lesson3;
    this.section2 = section2;
    this.section3 = section3;
    this.skipTutorialText = skipTutorialText;
    this.textLessonsSeparator1 = textLessonsSeparator1;
    this.textLessonsSeparator2 = textLessonsSeparator2;
    this.textLessonsSeparator3 = textLessonsSeparator3;
    this.textTutorialsTitle = textTutorialsTitle;
    this.toolbar = toolbar;
    this.verticalSeparator1 = verticalSeparator1;
    this.verticalSeparator2 = verticalSeparator2;
    this.verticalSeparator3 = verticalSeparator3;
    this.verticalSeparator4 = verticalSeparator4;
    this.verticalSeparator5 = verticalSeparator5;
    this.verticalSeparator6 = verticalSeparator6;
    this.verticalSeparator7 = verticalSeparator7;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, which is the same object that was passed to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialOverviewBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialOverviewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching happens below, and attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.tutorial_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialOverviewBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by name.
    int id;
    // A null lookup breaks out of this block to the throw, with id set to the ID that was searched
    // last.
    missingId: {
      id = R.id.container_section_1_lesson_1;
      FrameLayout containerSection1Lesson1 = ViewBindings.findChildViewById(rootView, id);
      if (containerSection1Lesson1 == null) {
        break missingId;
      }

      id = R.id.container_section_1_lesson_2;
      FrameLayout containerSection1Lesson2 = ViewBindings.findChildViewById(rootView, id);
      if (containerSection1Lesson2 == null) {
        break missingId;
      }

      id = R.id.container_section_1_lesson_3;
      FrameLayout containerSection1Lesson3 = ViewBindings.findChildViewById(rootView, id);
      if (containerSection1Lesson3 == null) {
        break missingId;
      }

      id = R.id.container_section_2;
      FrameLayout containerSection2 = ViewBindings.findChildViewById(rootView, id);
      if (containerSection2 == null) {
        break missingId;
      }

      id = R.id.container_section_3;
      FrameLayout containerSection3 = ViewBindings.findChildViewById(rootView, id);
      if (containerSection3 == null) {
        break missingId;
      }

      // Each nested section is first found as a plain View. The null check runs before the nested
      // bind, so a missing section is reported by this method with its own ID.
      id = R.id.section_1_lesson_1;
      View section1Lesson1 = ViewBindings.findChildViewById(rootView, id);
      if (section1Lesson1 == null) {
        break missingId;
      }
      // This call is not caught, so any exception it raises propagates out of this method
      // unchanged.
      TutorialItemBinding binding_section1Lesson1 = TutorialItemBinding.bind(section1Lesson1);

      id = R.id.section_1_lesson_2;
      View section1Lesson2 = ViewBindings.findChildViewById(rootView, id);
      if (section1Lesson2 == null) {
        break missingId;
      }
      TutorialItemBinding binding_section1Lesson2 = TutorialItemBinding.bind(section1Lesson2);

      id = R.id.section_1_lesson_3;
      View section1Lesson3 = ViewBindings.findChildViewById(rootView, id);
      if (section1Lesson3 == null) {
        break missingId;
      }
      TutorialItemBinding binding_section1Lesson3 = TutorialItemBinding.bind(section1Lesson3);

      id = R.id.section_2;
      View section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }
      // The last two sections use TutorialOverviewBinding.bind instead of
      // TutorialItemBinding.bind, so their fields hold that type.
      TutorialOverviewBinding binding_section2 = TutorialOverviewBinding.bind(section2);

      id = R.id.section_3;
      View section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }
      TutorialOverviewBinding binding_section3 = TutorialOverviewBinding.bind(section3);

      // The remaining lookups are plain views. A failure from here on still discards the nested
      // section bindings already built, because the method throws instead of returning.
      id = R.id.skip_tutorial_text;
      TextView skipTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (skipTutorialText == null) {
        break missingId;
      }

      id = R.id.text_lessons_separator_1;
      TextView textLessonsSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (textLessonsSeparator1 == null) {
        break missingId;
      }

      id = R.id.text_lessons_separator_2;
      TextView textLessonsSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (textLessonsSeparator2 == null) {
        break missingId;
      }

      id = R.id.text_lessons_separator_3;
      TextView textLessonsSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (textLessonsSeparator3 == null) {
        break missingId;
      }

      id = R.id.text_tutorials_title;
      TextView textTutorialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTutorialsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The seven separators are checked in numeric order, so if separators 3 and 5 are both
      // absent, only vertical_separator_3 is reported.
      id = R.id.vertical_separator_1;
      View verticalSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator1 == null) {
        break missingId;
      }

      id = R.id.vertical_separator_2;
      View verticalSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator2 == null) {
        break missingId;
      }

      id = R.id.vertical_separator_3;
      View verticalSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator3 == null) {
        break missingId;
      }

      id = R.id.vertical_separator_4;
      View verticalSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator4 == null) {
        break missingId;
      }

      id = R.id.vertical_separator_5;
      View verticalSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator5 == null) {
        break missingId;
      }

      id = R.id.vertical_separator_6;
      View verticalSeparator6 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator6 == null) {
        break missingId;
      }

      id = R.id.vertical_separator_7;
      View verticalSeparator7 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator7 == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Many adjacent
      // parameters share a type, so swapping two of them would still compile but would store the
      // wrong views in those fields.
      return new TutorialOverviewBinding2((ConstraintLayout) rootView, containerSection1Lesson1,
          containerSection1Lesson2, containerSection1Lesson3, containerSection2, containerSection3,
          binding_section1Lesson1, binding_section1Lesson2, binding_section1Lesson3,
          binding_section2, binding_section3, skipTutorialText, textLessonsSeparator1,
          textLessonsSeparator2, textLessonsSeparator3, textTutorialsTitle, toolbar,
          verticalSeparator1, verticalSeparator2, verticalSeparator3, verticalSeparator4,
          verticalSeparator5, verticalSeparator6, verticalSeparator7);
    }
    // Example: if all containers are found but section_1_lesson_2 is absent, id was last set to
    // R.id.section_1_lesson_2, and the nested binding already made for lesson 1 is dropped when
    // this throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
