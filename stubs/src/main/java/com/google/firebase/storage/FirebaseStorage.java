// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage, not served
// here): a small file store kept under the app's files dir (files/firebase-storage/<path>).
package com.google.firebase.storage;

import android.app.Application;
import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        Context context = currentApplication();
        File root = new File(context.getFilesDir(), "firebase-storage");
        if (instance == null || !instance.root.equals(root)) {
            instance = new FirebaseStorage(root);
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    File fileFor(String path) {
        return path.isEmpty() ? root : new File(root, path);
    }

    /** The running application, as Firebase's own init provider would hand it over. */
    private static Context currentApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app == null) {
                throw new IllegalStateException("No application is running");
            }
            return (Application) app;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
