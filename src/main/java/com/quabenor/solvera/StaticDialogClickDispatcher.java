/*
 * Routes a dialog button click to one of two static handlers by kind; no target object is held, so
 * only the dialog and button index are passed.
 */
package com.quabenor.solvera;

import android.content.DialogInterface;

import com.quabenor.heart.ui.request.received.RequestReceivedFragment;

public final class StaticDialogClickDispatcher implements DialogInterface.OnClickListener {
  public final int kind;

  public StaticDialogClickDispatcher(int kind) {
    this.kind = kind;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Any kind other than 0 reaches the default handler.
    switch(kind) {
      case 0: {
        SharedGalleryActivity.ignoreToggleBookmarkDialog(dialog, which);
        break;
      }
      default: {
        RequestReceivedFragment.RejectRequestDialogAction.onCancelClick(dialog, which);
        break;
      }
    }
  }
}
