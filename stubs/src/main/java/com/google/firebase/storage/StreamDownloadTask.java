// Stand-in for Firebase Storage's StreamDownloadTask (com.google.firebase:firebase-storage, not
// served here): the snapshot hands over a stream of the stored file.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.io.InputStream;

public class StreamDownloadTask extends StorageTask<StreamDownloadTask.TaskSnapshot> {
    StreamDownloadTask(Task<TaskSnapshot> done) {
        super(done);
    }

    public static class TaskSnapshot {
        private final InputStream stream;
        private final long totalByteCount;

        TaskSnapshot(InputStream stream, long totalByteCount) {
            this.stream = stream;
            this.totalByteCount = totalByteCount;
        }

        public InputStream getStream() {
            return stream;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
