/*
 * Turns a picked or captured image URI into a final URI on a background thread, optionally
 * compressing it and ciphering it with the injected AesGcmCipher. The outcome is posted to
 * fileEvents as an Event. Callers set compress and encrypt before calling handleUri, and the
 * coroutine reads those flags when it runs. cleanup deletes the camera file in the background and
 * restores the flag defaults.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.bondtouchcommon.helpers.Event
import com.quabenor.solvera.crypto.AesGcmCipher
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CameraCaptureViewModel(
    private val localCipher: AesGcmCipher,
) : ViewModel() {
    /**
     * getTotalDuration subtracts this from the current elapsedRealtime, so a value of 1000 read at
     * 4500 gives 3500.
     */
    var backgroundTimestamp: Long = SystemClock.elapsedRealtime()
    var cameraUri: Uri? = null

    var compress: Boolean = true
    /**
     * Encryption only takes effect together with compress: with compress false, the image is
     * neither compressed nor ciphered.
     */
    var encrypt: Boolean = false

    private val _fileEvents = MutableLiveData<Event<PickResult>>()
    val fileEvents: LiveData<Event<PickResult>> = _fileEvents

    private fun dispatchResult(isFromCamera: Boolean, finalUri: Uri) {
        val result = if (isFromCamera) {
            PickResult.Camera(finalUri)
        } else {
            PickResult.Gallery(finalUri)
        }
        // postValue is used because handleUri calls this from the IO dispatcher, off the main
        // thread.
        _fileEvents.postValue(Event(result))
    }

    fun getTotalDuration(): Long {
        return SystemClock.elapsedRealtime() - backgroundTimestamp
    }

    fun cleanup(context: Context) {
        cameraUri?.let {
            // Deletion runs in its own IO scope, so it is not tied to viewModelScope, and cleanup
            // returns before the file is removed.
            CoroutineScope(Dispatchers.IO).launch {
                FileUtils.deleteFile(context, it)
            }
        }
        cameraUri = null
        backgroundTimestamp = 0
        compress = true
        encrypt = false
    }

    fun handleUri(context: Context, isFromCamera: Boolean, uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            // The combined case is checked first, so encrypt set without compress falls through to
            // the last branch.
            if (compress && encrypt) {
                try {
                    val compressedUri = ImageHelper.getCipheredCompressedImage(context, localCipher, uri)
                    Timber.d("Image compressed and ciphered successfully")
                    dispatchResult(isFromCamera, Uri.fromFile(compressedUri))
                } catch (e: IOException) {
                    Timber.e(e, "Failed to compress and/or cipher image")
                    _fileEvents.postValue(Event(PickResult.Error))
                }
            } else if (compress) {
                try {
                    val compressedUri = ImageHelper.getCompressImage(context, uri)
                    Timber.d("Image compressed successfully")
                    dispatchResult(isFromCamera, Uri.fromFile(compressedUri))
                } catch (e: IOException) {
                    Timber.e(e, "Failed to compress image")
                    _fileEvents.postValue(Event(PickResult.Error))
                }
            } else {
                var finalUri: Uri? = uri
                // A camera image is copied byte for byte to a new URI from createImageUri. A
                // gallery URI is passed on unchanged.
                if (isFromCamera) {
                    finalUri = ImageHelper.createImageUri(context)
                    val bytes = FileUtils.readBytes(context, uri)
                    FileUtils.writeBytes(context, finalUri!!, bytes)
                }
                dispatchResult(isFromCamera, finalUri!!)
            }
        }
    }
}
