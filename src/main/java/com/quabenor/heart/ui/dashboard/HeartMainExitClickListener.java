/*
 * Forwards a dialog button click, with its dialog and button index, to HeartMainActivity's static
 * dismissDialog.
 */
package com.quabenor.heart.ui.dashboard;

import android.content.DialogInterface;

public final class HeartMainExitClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HeartMainActivity.dismissDialog(dialog, which);
    }
}
