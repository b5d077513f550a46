/*
 * A message with fixed content and a mutable status, direction and menuIndex, which defaults to
 * ThresholdLevel.FIRST.
 */
package com.quabenor.solvera.models

import com.quabenor.solvera.bondtouchble.bluetooth.ThresholdLevel

data class TouchMessage(val id: String, val content: TouchMessageContent, var status: MessageStatus, var type: MessageDirection, var menuIndex: ThresholdLevel=ThresholdLevel.FIRST)
