// Stand-in for the Klaviyo Android SDK's Profile (com.github.klaviyo.klaviyo-android-sdk:analytics,
// not served here).
package com.klaviyo.analytics.model

import java.io.Serializable

class Profile(
    val externalId: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    properties: Map<ProfileKey, Serializable>? = null,
) {
    val properties: Map<ProfileKey, Serializable> = properties.orEmpty()
}
