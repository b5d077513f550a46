/*
 * Stateless dialog click listener that forwards the dialog and clicked button index unchanged to
 * DeleteHeartbeatDialogCoroutine.onCancelClick.
 */
package com.quabenor.heart.ui.heartbeat;

import android.content.DialogInterface;

public final class HeartbeatDetailClickListener implements DialogInterface.OnClickListener {

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int which) {
    HeartbeatDetailFragment.DeleteHeartbeatDialogCoroutine.onCancelClick(dialogInterface, which);
  }
}
