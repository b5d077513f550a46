/*
 * Collects touches reported by the device and turns them into an alternating list of touch and
 * pause lengths, rounded to 50. add records each touch along with the wall-clock second it
 * arrived, and clear empties the queue.
 */
package com.quabenor.solvera.bondtouchble.bluetooth.v1

import timber.log.Timber

internal class TouchMessageQueue {

  private val mMessages = mutableListOf<TouchMessage>()

  private fun getUnixTimestamp() = System.currentTimeMillis() / 1000

  /**
   * Rounds to the nearest 50, with halves going up: 120 becomes 100 and 125 becomes 150.
   */
  private fun roundValue(duration: Long) = Math.round(duration.toDouble() / 50) * 50

  fun add(count: Int, touchDuration: Int, timestamp: Long) {
    mMessages += TouchMessage(count, touchDuration, timestamp, getUnixTimestamp())
  }

  fun clear() {
    mMessages.clear()
  }

  fun getMessagesToSend(): List<Long> {

    val size = mMessages.size
    var index = 0

    return mutableListOf<Long>().apply {

      while (index < size) {
        val currentTouchMessage = mMessages[index]
        val currentMessageCount = index + 1

        // A count mismatch is only logged; the message is still used.
        if (currentMessageCount != currentTouchMessage.count) {
          Timber.w("Detected invalid message count! Expected count:$currentMessageCount message count:${currentTouchMessage.count}")
        }

        this += roundValue(currentTouchMessage.touchDuration.toLong())

        if (index != size - 1) {
          val nextTouchMessage = mMessages[index + 1]

          // pause between releasing the current touch and starting the next one
          val releaseValue = nextTouchMessage.timestamp - nextTouchMessage.touchDuration - currentTouchMessage.timestamp

          // With timestamps 1000 and 1800 and a next touch of 300, the pause is 500. A negative
          // gap, which comes from overlapping touches, becomes 100.
          this += roundValue(if (releaseValue < 0) 100 else releaseValue)
        }

        index++
      }
    }
  }

  fun getFirstMessageUnixTimestamp() = if (mMessages.isEmpty()) {
    -1L
  } else {
    mMessages[0].unixTimestamp
  }

  class TouchMessage(val count: Int,
                     val touchDuration: Int,
                     val timestamp: Long,
                     val unixTimestamp: Long) {

    var releaseDuration = 0
  }
}
