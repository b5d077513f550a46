package com.quabenor.solvera.services;

import K2.s_2;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.google.firebase.storage.m_2;
import com.quabenor.solvera.helpers.LocalEncryptedFileLoaderFactory;

import java.io.InputStream;

public final class SolveRaGlideModule extends U2.a_2 {
    @Override // U2.a_2
    public void applyOptions(Context context, GlideBuilder builder) {
        // Adds no options of its own.
        super.applyOptions(context, builder);
    }

    @Override // U2.a_2
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // A new factory per registration, built from the given context.
        LocalEncryptedFileLoaderFactory localEncryptedFileLoaderFactory = new LocalEncryptedFileLoaderFactory(context);
        s_2 loaderRegistry = registry.a;
        // Adds the encrypted file loader factory while holding the registry's lock
        synchronized (loaderRegistry) {
            loaderRegistry.a.f(localEncryptedFileLoaderFactory);
            // Runs inside the same lock as the add, so both changes happen together.
            loaderRegistry.b.a.clear();
        }
        // Registered after the encrypted-file factory has been added.
        registry.c(m_2.class, InputStream.class, new b3.a_2.a_3());
    }
}
