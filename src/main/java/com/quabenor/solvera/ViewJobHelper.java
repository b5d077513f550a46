/*
 * Static wrappers around two platform calls: one builds a JobInfo.TriggerContentUri, passing its
 * arguments as uri then flags, and one starts a drag on an ImageView with zero drag flags.
 */
package com.quabenor.solvera;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

public final class ViewJobHelper {

    public static JobInfo.TriggerContentUri newTriggerContentUri(
        int flags, Uri uri
    ) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void startDragAndDrop(ImageView imageView, ClipData data, View.DragShadowBuilder shadowBuilder, View localState) {
        imageView.startDragAndDrop(data, shadowBuilder, localState, 0);
    }
}
