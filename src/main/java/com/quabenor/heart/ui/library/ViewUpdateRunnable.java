/*
 * Runnable that, when run, calls HeartbeatsFragment.applyTabTypeface with the stored view and
 * position.
 */
package com.quabenor.heart.ui.library;

import android.view.View;
import android.widget.TextView;

public final class ViewUpdateRunnable implements Runnable {
  /**
   * Typed as View, though the constructor only accepts a TextView.
   */
  public final View view;
  public final int position;

  public ViewUpdateRunnable(final TextView view, final int position) {
    this.view = view;
    this.position = position;
  }

  @Override
  public final void run() {
    HeartbeatsFragment.applyTabTypeface(view, position);
  }

}
