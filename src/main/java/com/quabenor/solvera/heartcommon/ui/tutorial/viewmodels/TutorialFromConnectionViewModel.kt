/*
 * Holds one mutable isFromConnection flag, false by default, kept across configuration changes.
 */
package com.quabenor.solvera.heartcommon.ui.tutorial.viewmodels

import androidx.lifecycle.ViewModel

class TutorialFromConnectionViewModel : ViewModel() {
    var isFromConnection = false
}
