// Stand-in for the Klaviyo Android SDK's ProfileKey (com.github.klaviyo.klaviyo-android-sdk:
// analytics, not served here): only custom keys are used by the app.
package com.klaviyo.analytics.model

sealed class ProfileKey(val name: String) {
    class CUSTOM(name: String) : ProfileKey(name)

    override fun equals(other: Any?): Boolean = other is ProfileKey && other.name == name

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String = name
}
