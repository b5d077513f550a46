/*
 * Glide model holding the Uri of a locally stored encrypted file.
 */
package com.quabenor.solvera.helpers

import android.net.Uri

data class LocalEncryptedFile(val uri: Uri)
