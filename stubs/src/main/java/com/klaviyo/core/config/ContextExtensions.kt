// Stand-in for the Klaviyo Android SDK's config helpers (com.github.klaviyo.klaviyo-android-sdk:core,
// not served here): manifest meta-data and application info lookups.
package com.klaviyo.core.config

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build

fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int = 0): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getApplicationInfo(packageName, flags)
    }

/** An int from the application's manifest meta-data, or [defaultValue] when it is absent. */
fun Context.getManifestInt(key: String, defaultValue: Int): Int =
    packageManager.getApplicationInfoCompat(packageName, PackageManager.GET_META_DATA)
        .metaData?.getInt(key, defaultValue) ?: defaultValue
