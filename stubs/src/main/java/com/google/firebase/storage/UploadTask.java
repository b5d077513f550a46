// Stand-in for Firebase Storage's UploadTask (com.google.firebase:firebase-storage, not served here).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask(Task<TaskSnapshot> done) {
        super(done);
    }

    public static class TaskSnapshot {
        private final StorageReference storage;
        private final StorageMetadata metadata;

        TaskSnapshot(StorageReference storage, StorageMetadata metadata) {
            this.storage = storage;
            this.metadata = metadata;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public StorageMetadata getMetadata() {
            return metadata;
        }

        public long getBytesTransferred() {
            return metadata.getSizeBytes();
        }

        /** A snapshot is only made for a finished upload, so its task has succeeded. */
        public UploadTask getTask() {
            return new UploadTask(Tasks.forResult(this));
        }

        public Exception getError() {
            return null;
        }
    }
}
