/*
 * Routes a dialog button click to one of three fragment handlers, chosen by the kind code fixed at
 * construction. The stored fragment must have the type that matches kind, or the cast throws
 * ClassCastException.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.quabenor.solvera.heartcommon.ui.recording.RecordingErrorFragment;
import com.quabenor.heart.ui.share.ShareHeartbeatPreviewFragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
  public final int kind;

  public final Fragment fragment;

  public FragmentDialogClickListener(Fragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
      ((DfuUpdateFragment) fragment).onErrorDialogCanceledOrClicked();  break;
      case 1:
      RecordingErrorFragment.onCloseDialogConfirmed((RecordingErrorFragment) fragment, dialog, which);  break;
      // Every kind other than 0 or 1, for example 2 or -1, ends up here.
      default:
      ((ShareHeartbeatPreviewFragment) fragment).onDialogConfirmed(dialog, which);  break;
    }
  }
}
