// Stand-in for the Klaviyo Android SDK's notification image download (com.github.klaviyo.
// klaviyo-android-sdk:push-fcm, not served here): decodes a bitmap from the push's image URL when
// that URL is on this machine (file:); any other URL gives no image, so nothing leaves the machine.
package com.klaviyo.pushFcm

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL
import java.util.concurrent.Callable

class BitmapDownloader(private val url: URL) : Callable<Bitmap?> {
    override fun call(): Bitmap? =
        if (url.protocol == "file") url.openStream().use { BitmapFactory.decodeStream(it) } else null
}
