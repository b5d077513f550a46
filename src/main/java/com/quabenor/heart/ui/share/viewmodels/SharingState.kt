package com.quabenor.heart.ui.share.viewmodels

/**
 * Progress of a share request, with NONE as the idle default.
 */
enum class SharingState {
    NONE, TRY_AGAIN, ERROR, DONE
}
