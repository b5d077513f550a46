/*
 * Configures Glide for the app: it keeps the default builder options and registers two extra model
 * loaders. One reads LocalEncryptedFile models into byte buffers, the other loads Firebase
 * StorageReference models as input streams.
 */
package com.quabenor.solvera.services;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.firebase.ui.storage.images.FirebaseImageLoader;
import com.google.firebase.storage.StorageReference;
import com.quabenor.solvera.helpers.LocalEncryptedFile;
import com.quabenor.solvera.helpers.LocalEncryptedFileLoaderFactory;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SolveRaGlideModule extends AppGlideModule {
    @Override // AppGlideModule
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override // AppGlideModule
    public void registerComponents(Context context, Glide glide, Registry registry) {
        LocalEncryptedFileLoaderFactory localEncryptedFileLoaderFactory = new LocalEncryptedFileLoaderFactory(context);
        // Put ahead of Glide's own loaders, so encrypted local files are read through it.
        registry.prepend(LocalEncryptedFile.class, ByteBuffer.class, localEncryptedFileLoaderFactory);
        // Appended, so it is tried only after any loaders already registered for StorageReference,
        // letting Glide load storage references directly.
        registry.append(StorageReference.class, InputStream.class, new FirebaseImageLoader.Factory());
    }
}
