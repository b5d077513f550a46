/*
 * Gives Glide a new decrypting fetcher for each LocalEncryptedFile request.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.quabenor.solvera.crypto.AesGcmCipher
import java.nio.ByteBuffer

class LocalEncryptedFileLoader(
    private val context: Context,
    private val localCipher: AesGcmCipher
) : ModelLoader<LocalEncryptedFile, ByteBuffer> {

    /**
     * The cache key is only the Uri string, so width, height and options never change it.
     */
    override fun buildLoadData(
        model: LocalEncryptedFile,
        width: Int,
        height: Int,
        options: Options
    ) = ModelLoader.LoadData<ByteBuffer>(
        ObjectKey(model.uri.toString()),
        LocalEncryptedFileFetcher(model, context, localCipher)
    )

    /**
     * Models whose Uri string is empty are refused by this loader.
     */
    override fun handles(model: LocalEncryptedFile) = model.uri.toString().isNotEmpty()
}
