/*
 * Glide fetcher that reads an encrypted file from its Uri, deciphers it with the injected AES-GCM
 * cipher, and hands the plaintext to Glide as a ByteBuffer.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.quabenor.solvera.crypto.AesGcmCipher
import timber.log.Timber
import java.nio.ByteBuffer

class LocalEncryptedFileFetcher(
    private val model: LocalEncryptedFile,
    private val context: Context,
    private val localCipher: AesGcmCipher
) : DataFetcher<ByteBuffer> {

    /**
     * There is nothing to cancel or release, because loadData reads and deciphers the whole file
     * in one synchronous call.
     */
    override fun cancel() {}
    override fun cleanup() {}

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        val bytes = FileUtils.readBytes(context, model.uri)
        // An empty byte array is reported as a failure with a message-less exception, and nothing
        // is deciphered.
        if (bytes.isNotEmpty()) {
            val decodedBytes = localCipher.decipherBytes(bytes)
            callback.onDataReady(ByteBuffer.wrap(decodedBytes))
        } else {
            Timber.e("Couldn't load private space image")
            callback.onLoadFailed(Exception())
        }
    }
}
