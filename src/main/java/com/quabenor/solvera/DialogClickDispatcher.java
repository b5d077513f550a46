/*
 * Routes a dialog button click to one of three static handlers by kind, passing the target cast to
 * that handler's class.
 */
package com.quabenor.solvera;

import android.content.DialogInterface;

import com.quabenor.solvera.bondtouchcommon.dfu.PrepareDfuUpdateFragment;
import com.quabenor.heart.ui.recording.FirstPreviewHeartbeatFragment;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
  public final int kind;

  public final Object target;

  public DialogClickDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Only 0 and 1 are matched; any other kind, such as 2 or -1, goes to the default handler, and
    // a target of the wrong class throws ClassCastException.
    switch(kind) {
      case 0: {
        SharedGalleryActivity.onDeleteConfirmClicked((SharedGalleryActivity)target, dialog, which);
        break;
      }
      case 1: {
        PrepareDfuUpdateFragment.onBatteryDialogConfirm((PrepareDfuUpdateFragment)target, dialog, which);
        break;
      }
      default: {
        FirstPreviewHeartbeatFragment.onDialogConfirmed((FirstPreviewHeartbeatFragment)target, dialog, which);
        break;
      }
    }
  }
}
