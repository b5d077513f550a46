/*
 * A closed set of three singleton values. None is the default in HeartMainActivityUiState and
 * stands for no tooltip shown.
 */
package com.quabenor.heart.ui.dashboard.viewmodels

sealed class NewPhotoFeatureNotification {
    data object None : NewPhotoFeatureNotification()

    data object HbListTooltip : NewPhotoFeatureNotification()

    data object HbDetailTooltip : NewPhotoFeatureNotification()
}
