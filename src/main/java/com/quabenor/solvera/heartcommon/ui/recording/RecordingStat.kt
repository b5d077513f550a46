package com.quabenor.solvera.heartcommon.ui.recording

import org.threeten.bp.Instant
import java.io.Serializable

data class RecordingStat(
    val type: RecordingType,
    val timestampUTC: Long = Instant.now().epochSecond
) : Serializable
