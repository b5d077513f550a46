/*
 * Adapts a dialog button press by forwarding the dialog and the pressed button index unchanged to
 * SharedGalleryActivity.ignoreBookmarkLimitDialog.
 */
package com.quabenor.solvera;

import android.content.DialogInterface;

public final class SharedGalleryDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedGalleryActivity.ignoreBookmarkLimitDialog(dialog, which);
    }
}
