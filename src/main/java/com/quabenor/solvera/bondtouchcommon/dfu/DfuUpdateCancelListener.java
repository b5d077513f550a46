/*
 * Forwards a dialog cancel to the DfuUpdateFragment given at construction by calling its
 * onErrorDialogCanceledOrClicked; the dialog argument itself is not used.
 */
package com.quabenor.solvera.bondtouchcommon.dfu;

import android.content.DialogInterface;

public final class DfuUpdateCancelListener implements DialogInterface.OnCancelListener {
  public final DfuUpdateFragment fragment;

  public DfuUpdateCancelListener(DfuUpdateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    fragment.onErrorDialogCanceledOrClicked();
  }
}
