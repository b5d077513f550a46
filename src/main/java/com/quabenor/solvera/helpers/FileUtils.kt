/*
 * Deletes, moves, reads and writes files addressed by a Uri. Deletion first tries the content
 * resolver for URIs of the app's FileProvider authority, and otherwise deletes by the URI's path.
 * The string overloads delete by path only. Reading and writing go through the content resolver,
 * with streams wrapped in 8192-byte buffers and closed by use.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FileUtils {
    companion object {
        @JvmStatic
        suspend fun deleteFile(context: Context, uri: Uri): Unit = withContext(Dispatchers.IO) {
            // Branches are tried in order, so if the authority matches but the resolver deletes no
            // rows, control falls through to the path branch.
            when {
                // File managed by FileProvider, deleted through the content resolver
                uri.authority == "com.quabenor.solvera.fileprovider" &&
                    context.contentResolver.delete(uri, null, null) > 0 -> {
                    Timber.d("File (content resolver) deleted: $uri")
                }

                uri.path != null -> {
                    val path = uri.path!!

                    // Only file-scheme URIs are deleted here; any other URI that has a path is
                    // left in place and nothing is logged.
                    if (uri.scheme == "file") {
                        File(path).delete()
                        Timber.d("File deleted: $uri")
                    }
                }
            }
        }

        /**
         * Deletes the file at the path of the given URI string.
         */
        fun deleteFile(fileUri: String) {
            deleteFile(Uri.parse(fileUri))
        }

        fun deleteFiles(files: List<String>) {
            files.forEach { deleteFile(Uri.parse(it)) }
        }

        fun moveFile(source: Uri, target: Uri) {
            if (source.path == null) throw IOException("Failed to move file, invalid source")
            if (target.path == null) throw IOException("Failed to move file, invalid target")

            val sourceFile = File(source.path!!)
            val targetFile = File(target.path!!)

            // Both URIs are treated as plain filesystem paths, and renameTo returning false
            // becomes an IOException.
            if (!sourceFile.renameTo(targetFile)) throw IOException("Failed to move file!")
        }

        @Throws(
            FileNotFoundException::class,
            IllegalArgumentException::class,
            IOException::class
        )
        fun readBytes(context: Context, uri: Uri): ByteArray {
            val inputStream = context.contentResolver.openInputStream(uri)
                ?.let { if (it is BufferedInputStream) it else BufferedInputStream(it, 8192) }

            // If openInputStream returned null, use runs the block with null and an empty array is
            // returned instead of an error.
            return inputStream.use { it?.readBytes() ?: ByteArray(0) }
        }

        @Throws(
            FileNotFoundException::class,
            IllegalArgumentException::class,
            IOException::class
        )
        fun writeBytes(context: Context, uri: Uri, content: ByteArray): Unit? {
            // Mode rwt truncates existing content before the write.
            val outputStream = context.contentResolver.openOutputStream(uri, "rwt")
                ?.let { if (it is BufferedOutputStream) it else BufferedOutputStream(it, 8192) }
                ?: return null

            // Returns Unit once use has closed the buffered stream, which flushes it; a null
            // return means the resolver gave no stream.
            return outputStream.use { it.write(content) }
        }

        /**
         * Ignores scheme and authority, and skips a URI that has no path.
         */
        private fun deleteFile(fileUri: Uri) {
            if (fileUri.path == null) return

            try {
                File(fileUri.path!!).delete()
            } catch (ex: FileNotFoundException) {
                Timber.e(ex, "File not found: %s", ex.message)
            }

            return
        }
    }
}
