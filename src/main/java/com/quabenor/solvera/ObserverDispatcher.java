/*
 * Routes LiveData changes to one of two static handlers by kind, casting target and the new value
 * to the types that handler expects.
 */
package com.quabenor.solvera;

import com.quabenor.solvera.fragments.v3.tutorial.TutorialV3SendTouchTask3IntroFragment;
import com.quabenor.solvera.models.TouchMessage;
import com.quabenor.solvera.viewmodels.GalleryViewModel;

public final class ObserverDispatcher implements androidx.lifecycle.Observer {
  public final int kind;

  public final Object target;

  public ObserverDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object value) {
    // Kind 0 goes to the gallery bookmark handler; every other kind falls to the tutorial handler,
    // and a mismatched target or value throws ClassCastException.
    switch(kind) {
      case 0: {
        SharedGalleryActivity.onGalleryBookmarkChanged((SharedGalleryActivity)target, (GalleryViewModel.BookmarkStatus)value);
        break;
      }
      default: {
        TutorialV3SendTouchTask3IntroFragment.onLastTouchMessageChanged((TutorialV3SendTouchTask3IntroFragment)target, (TouchMessage)value);
        break;
      }
    }
  }
}
