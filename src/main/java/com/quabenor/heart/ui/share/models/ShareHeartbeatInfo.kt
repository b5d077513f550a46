/*
 * Parcelable navigation payload: nullable toUser, localId, and notify defaulting to true.
 */
package com.quabenor.heart.ui.share.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareHeartbeatInfo (
    val toUser: String?,
    val localId: Int,
    val notify: Boolean = true,
) : Parcelable
