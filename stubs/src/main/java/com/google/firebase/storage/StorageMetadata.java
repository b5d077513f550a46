// Stand-in for Firebase Storage's StorageMetadata (com.google.firebase:firebase-storage, not served
// here).
package com.google.firebase.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Only name, path, size and custom metadata are kept; Firebase's also has content type, creation
 * and update times, and more.
 */
public class StorageMetadata {
    private final StorageReference reference;
    private final long sizeBytes;
    private final Map<String, String> customMetadata;

    StorageMetadata(StorageReference reference, long sizeBytes, StorageMetadata given) {
        this.reference = reference;
        this.sizeBytes = sizeBytes;
        this.customMetadata = given == null ? new HashMap<>() : given.customMetadata;
    }

    public String getName() {
        return reference == null ? null : reference.getName();
    }

    public String getPath() {
        return reference == null ? null : reference.getPath();
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public String getCustomMetadata(String key) {
        return customMetadata.get(key);
    }

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata(null, 0, null);

        public Builder setCustomMetadata(String key, String value) {
            metadata.customMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return metadata;
        }
    }
}
