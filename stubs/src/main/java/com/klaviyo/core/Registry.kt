// Stand-in for the Klaviyo Android SDK's Registry (com.github.klaviyo.klaviyo-android-sdk:core, not
// served here): the clock and the log the app borrows from it.
package com.klaviyo.core

import android.util.Log

object Registry {
    interface Clock {
        fun currentTimeMillis(): Long
    }

    interface Logger {
        fun warning(message: String, ex: Throwable? = null)
    }

    val clock: Clock = object : Clock {
        override fun currentTimeMillis(): Long = System.currentTimeMillis()
    }

    val log: Logger = object : Logger {
        override fun warning(message: String, ex: Throwable?) {
            Log.w("Klaviyo", message, ex)
        }
    }
}
