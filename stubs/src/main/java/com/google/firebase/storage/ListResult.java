// Stand-in for Firebase Storage's ListResult (com.google.firebase:firebase-storage, not served here).
package com.google.firebase.storage;

import java.util.List;

/**
 * Unlike Firebase's, it has no getPageToken for paging.
 */
public class ListResult {
    private final List<StorageReference> items;
    private final List<StorageReference> prefixes;

    ListResult(List<StorageReference> items, List<StorageReference> prefixes) {
        this.items = items;
        this.prefixes = prefixes;
    }

    public List<StorageReference> getItems() {
        return items;
    }

    public List<StorageReference> getPrefixes() {
        return prefixes;
    }
}
