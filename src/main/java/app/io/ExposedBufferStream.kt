/*
 * Exposes ByteArrayOutputStream's internal array itself; only the first size() bytes are written.
 */
package app.io

import java.io.ByteArrayOutputStream

class ExposedBufferStream(size: Int) : ByteArrayOutputStream(size) {
    val buffer
        get() = buf
}
