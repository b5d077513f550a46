/*
 * Wraps the lessons_tutorials layout: the root ConstraintLayout, six nested bindings for included
 * layouts, three TextViews and seven plain separator Views. The inflate methods create the tree
 * and call bind. bind walks sixteen ids in a fixed order, finding each included layout's root and
 * passing it to that layout's own bind, and throws NullPointerException naming the first id it
 * cannot find. The private constructor only stores what bind produced, so every field is set once
 * and stays fixed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quabenor.solvera.R;

public final class LessonsTutorialsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound with AddPartnersItemBinding.bind, so it exposes that layout's play button, image and two
   * text views.
   */
  @NonNull
  public final AddPartnersItemBinding addPartners;

  /**
   * The view with id keep_it_close is wrapped by TutorialLessonBinding, so its children are
   * reached through that type's fields.
   */
  @NonNull
  public final TutorialLessonBinding keepItClose;

  @NonNull
  public final LetsTrainBinding letsTrain;

  @NonNull
  public final SelectPartnerBinding selectPartner;

  @NonNull
  public final SendTouchTutorialBinding sendTouch;

  @NonNull
  public final TextView textLessonsSeparator1;

  @NonNull
  public final TextView textLessonsSeparator2;

  @NonNull
  public final TextView textTutorialsTitle;

  /**
   * The seven separator fields are typed only as View because bind needs nothing but their
   * presence. A missing one still aborts bind.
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

  @NonNull
  public final WakeUpTutorialBinding wakeUp;

  private LessonsTutorialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddPartnersItemBinding addPartners, @NonNull TutorialLessonBinding keepItClose,
      @NonNull LetsTrainBinding letsTrain, @NonNull SelectPartnerBinding selectPartner,
      @NonNull SendTouchTutorialBinding sendTouch, @NonNull TextView textLessonsSeparator1,
      @NonNull TextView textLessonsSeparator2, @NonNull TextView textTutorialsTitle,
      @NonNull View verticalSeparator1, @NonNull View verticalSeparator2,
      @NonNull View verticalSeparator3, @NonNull View verticalSeparator4,
      @NonNull View verticalSeparator5, @NonNull View verticalSeparator6,
      @NonNull View verticalSeparator7, @NonNull WakeUpTutorialBinding wakeUp) {
    this.rootView = rootView;
    this.addPartners = addPartners;
    this.keepItClose = keepItClose;
    this.letsTrain = letsTrain;
    this.selectPartner = selectPartner;
    this.sendTouch = sendTouch;
    this.textLessonsSeparator1 = textLessonsSeparator1;
    this.textLessonsSeparator2 = textLessonsSeparator2;
    this.textTutorialsTitle = textTutorialsTitle;
    this.verticalSeparator1 = verticalSeparator1;
    this.verticalSeparator2 = verticalSeparator2;
    this.verticalSeparator3 = verticalSeparator3;
    this.verticalSeparator4 = verticalSeparator4;
    this.verticalSeparator5 = verticalSeparator5;
    this.verticalSeparator6 = verticalSeparator6;
    this.verticalSeparator7 = verticalSeparator7;
    this.wakeUp = wakeUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonsTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonsTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new ConstraintLayout root that bind
    // expects; with attachToRoot true it would return the parent instead.
    View root = inflater.inflate(R.layout.lessons_tutorials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonsTutorialsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Included layouts are checked first, in the order add_partners, keep_it_close, lets_train,
      // select_partner, send_touch, then the texts and separators, with wake_up last. The first
      // absent id decides the message.
      id = R.id.add_partners;
      View addPartners = ViewBindings.findChildViewById(rootView, id);
      if (addPartners == null) {
        break missingId;
      }
      // AddPartnersItemBinding.bind then checks the included tree's own four ids and casts it to
      // ConstraintLayout. For example, a missing text_lesson_number inside the include throws
      // NullPointerException naming text_lesson_number from that nested call, before keep_it_close
      // is looked at here.
      AddPartnersItemBinding binding_addPartners = AddPartnersItemBinding.bind(addPartners);

      id = R.id.keep_it_close;
      View keepItClose = ViewBindings.findChildViewById(rootView, id);
      if (keepItClose == null) {
        break missingId;
      }
      // Any exception from a nested bind propagates unchanged, since nothing here catches it, and
      // ends the scan before the remaining ids are checked.
      TutorialLessonBinding binding_keepItClose = TutorialLessonBinding.bind(keepItClose);

      id = R.id.lets_train;
      View letsTrain = ViewBindings.findChildViewById(rootView, id);
      if (letsTrain == null) {
        break missingId;
      }
      LetsTrainBinding binding_letsTrain = LetsTrainBinding.bind(letsTrain);

      id = R.id.select_partner;
      View selectPartner = ViewBindings.findChildViewById(rootView, id);
      if (selectPartner == null) {
        break missingId;
      }
      SelectPartnerBinding binding_selectPartner = SelectPartnerBinding.bind(selectPartner);

      id = R.id.send_touch;
      View sendTouch = ViewBindings.findChildViewById(rootView, id);
      if (sendTouch == null) {
        break missingId;
      }
      SendTouchTutorialBinding binding_sendTouch = SendTouchTutorialBinding.bind(sendTouch);

      id = R.id.text_lessons_separator1;
      TextView textLessonsSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (textLessonsSeparator1 == null) {
        break missingId;
      }

      id = R.id.text_lessons_separator2;
      TextView textLessonsSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (textLessonsSeparator2 == null) {
        break missingId;
      }

      id = R.id.text_tutorials_title;
      TextView textTutorialsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTutorialsTitle == null) {
        break missingId;
      }

      // The separator lookups differ only in id. If vertical_separator3 is absent, separators 1
      // and 2 were already found, the break fires with id holding vertical_separator3, and
      // separators 4 through 7 and wake_up are skipped.
      id = R.id.vertical_separator1;
      View verticalSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator1 == null) {
        break missingId;
      }

      id = R.id.vertical_separator2;
      View verticalSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator2 == null) {
        break missingId;
      }

      id = R.id.vertical_separator3;
      View verticalSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator3 == null) {
        break missingId;
      }

      id = R.id.vertical_separator4;
      View verticalSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator4 == null) {
        break missingId;
      }

      id = R.id.vertical_separator5;
      View verticalSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator5 == null) {
        break missingId;
      }

      id = R.id.vertical_separator6;
      View verticalSeparator6 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator6 == null) {
        break missingId;
      }

      id = R.id.vertical_separator7;
      View verticalSeparator7 = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator7 == null) {
        break missingId;
      }

      id = R.id.wake_up;
      View wakeUp = ViewBindings.findChildViewById(rootView, id);
      if (wakeUp == null) {
        break missingId;
      }
      // wake_up is bound last, so its nested bind runs only when all fifteen earlier lookups
      // succeeded.
      WakeUpTutorialBinding binding_wakeUp = WakeUpTutorialBinding.bind(wakeUp);

      // The root cast is the last step, so a root that is not a ConstraintLayout throws
      // ClassCastException only after every lookup and nested bind has succeeded.
      return new LessonsTutorialsBinding((ConstraintLayout) rootView, binding_addPartners,
          binding_keepItClose, binding_letsTrain, binding_selectPartner, binding_sendTouch,
          textLessonsSeparator1, textLessonsSeparator2, textTutorialsTitle, verticalSeparator1,
          verticalSeparator2, verticalSeparator3, verticalSeparator4, verticalSeparator5,
          verticalSeparator6, verticalSeparator7, binding_wakeUp);
    }
    // Only ids checked in this method reach this line. Failures inside included layouts leave
    // through the nested bind calls instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
