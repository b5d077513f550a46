/*
 * Kinds of recording event stored in RecordingStat; ERROR is the only one.
 */
package com.quabenor.solvera.heartcommon.ui.recording

enum class RecordingType {
    ERROR
}
