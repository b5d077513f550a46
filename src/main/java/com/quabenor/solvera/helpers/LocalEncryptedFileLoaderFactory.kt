/*
 * Supplies the encrypted-file loader to Glide. It fetches the AES-GCM cipher once, at
 * construction, from the Hilt singleton component through an entry point.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.quabenor.solvera.crypto.AesGcmCipher
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.nio.ByteBuffer

class LocalEncryptedFileLoaderFactory(context: Context) : ModelLoaderFactory<LocalEncryptedFile, ByteBuffer> {

    /**
     * Kept as it was passed in; only the cipher lookup uses the application context.
     */
    private val context: Context = context

    private val localCipher: AesGcmCipher

    init {
        val entryPoint = EntryPoints.get(
            context.applicationContext,
            LocalCipherProvider::class.java
        )
        localCipher = entryPoint.provideLocalCipher()
    }

    /**
     * Each call returns a new loader sharing the same context and cipher.
     */
    override fun build(unused: MultiModelLoaderFactory): ModelLoader<LocalEncryptedFile, ByteBuffer> {
        return LocalEncryptedFileLoader(context, localCipher)
    }

    override fun teardown() {}

    /**
     * Lets this non-injected class read the AesGcmCipher bound in the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LocalCipherProvider {
        fun provideLocalCipher(): AesGcmCipher
    }

}
