/*
 * An immutable snapshot of main screen flags. The defaults describe a screen that is not loading,
 * has the keyboard hidden and shows no notices, with the update state Idle. Changes are made by
 * producing a new copy.
 */
package com.quabenor.heart.ui.dashboard.viewmodels

data class HeartMainActivityUiState(
    val loading: Boolean = false,
    val imeVisible: Boolean = false,
    val hasUnseenHb: Boolean = false,
    val hasUnseenRequests: Boolean = false,
    val showWornNotification: Boolean = false,
    val showSavedNotification: Boolean = false,
    val newPhotoFeatureNotification: NewPhotoFeatureNotification = NewPhotoFeatureNotification.None,
    val heartDfuState: HeartDfuState = HeartDfuState.Idle,
)
