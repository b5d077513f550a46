/*
 * Formats chat timestamps and voice durations as display strings, and turns history messages into
 * typed list items. getFormattedTime uses getFormattedHour for the clock part and picks its day
 * label according to the API level. parseHistoryList puts one received and one sent message first,
 * tags every item by direction and generation, and trims the result.
 */
package com.quabenor.solvera.helpers

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.os.Build
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.quabenor.solvera.R
import com.quabenor.solvera.adapters.HistoryAdapter.HistoryListItem
import com.quabenor.solvera.bondcommon.helpers.isToday
import com.quabenor.solvera.bondcommon.helpers.isYesterday
import com.quabenor.solvera.models.HistoryMessage
import com.quabenor.solvera.models.MessageGeneration
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min

class ChatHistory {

    companion object {
        /**
         * Uppercases only the first character, with English title-case rules, and only if it is
         * lowercase: "hello" becomes "Hello", and an empty string comes back empty.
         */
        fun String.capitalize(): String {
            return this.replaceFirstChar {
                 if (it.isLowerCase()) it.titlecase(Locale.ENGLISH)
                    else it.toString()
            }
        }

        @JvmStatic
        fun getFormattedDuration(totalDuration: Long, context: Context): String {
            // The value is cut down to whole seconds. For example, 999 ms gives 0 and the
            // shorter-than-a-second text, 1999 ms gives 1, and 2500 ms gives the plural text with
            // 2.
            val seconds = TimeUnit.MILLISECONDS.toSeconds(totalDuration)
            return when (seconds){
                0L -> context.getString(R.string.shorter_than_a_second)
                1L -> context.getString(R.string.one_second_voice_duration)
                else -> context.getString(R.string.x_seconds_voice_duration,seconds)
            }
        }

        fun getFormattedHour(millis: Long, context: Context):String{
            // Follows the device's 12/24-hour setting, and getBestDateTimePattern adapts each
            // skeleton to the default locale's field order.
            return if (android.text.format.DateFormat.is24HourFormat(context))
                SimpleDateFormat(
                    android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "HH:mm"),
                    Locale.getDefault()).format(millis)
            else
                SimpleDateFormat(
                    android.text.format.DateFormat.getBestDateTimePattern(Locale.getDefault(), "hh:mm a"),
                    Locale.getDefault()).format(millis)
        }

        @JvmStatic
        fun getFormattedTime(millis: Long, context: Context): String{
            // The hour text is built first but used only in the API 24+ branch, because the text
            // from DateUtils already includes the time.
            val hourString = getFormattedHour(millis, context)
            val dateString: CharSequence
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Today and yesterday are always labelled in English. Other days show a weekday
                // name: the skeleton is resolved in English, but the formatter uses the default
                // locale, so the weekday name itself is localized.
                dateString = when {
                    millis.isToday() -> RelativeDateTimeFormatter.getInstance(Locale.ENGLISH)
                        .format(RelativeDateTimeFormatter.Direction.THIS, RelativeDateTimeFormatter.AbsoluteUnit.DAY)
                    millis.isYesterday() -> RelativeDateTimeFormatter.getInstance(Locale.ENGLISH)
                        .format(RelativeDateTimeFormatter.Direction.LAST, RelativeDateTimeFormatter.AbsoluteUnit.DAY)
                    else -> SimpleDateFormat(android.text.format.DateFormat.getBestDateTimePattern(Locale.ENGLISH,"EEEE"),
                        Locale.getDefault()).format(millis)
                }
                context.getString(R.string.time_conversation, dateString, hourString)
            } else {
                // With DAY_IN_MILLIS as the minimum resolution and WEEK_IN_MILLIS as the
                // transition, times within a week read as relative days and older ones as absolute
                // dates.
                dateString = DateUtils.getRelativeDateTimeString(
                    context,
                    millis,
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    0
                )
                context.getString(R.string.date_at_time_conversation, dateString)
            }
        }

        @JvmStatic
        @JvmOverloads
        fun parseHistoryList(messages: List<HistoryMessage>, range:Int = 10): List<HistoryListItem> {
            // find returns the first match, so the pinned "last" messages are the first received
            // and first sent entries in input order. Either one is null when no message of that
            // direction exists.
            val lastReceivedMessage = messages.find { it.isReceived }
            val lastSentMessage = messages.find { !it.isReceived }
            val historyListItem = mutableListOf<HistoryListItem>()
            // Insert Last Message Pinned Items
            lastReceivedMessage?.let {
                // Pinned items go in received first, then sent, each typed by its generation.
                when(it.content.generation){
                    MessageGeneration.SECOND -> historyListItem.add(
                        HistoryListItem(
                            it,
                            HistoryListItem.ItemType.LAST_RECEIVED
                        )
                    )
                    MessageGeneration.THIRD -> historyListItem.add(
                        HistoryListItem(
                            it,
                            HistoryListItem.ItemType.LAST_RECEIVED_V3
                        )
                    )
                }
            }
            lastSentMessage?.let {
                when(it.content.generation){
                    MessageGeneration.SECOND -> historyListItem.add(
                        HistoryListItem(
                            it,
                            HistoryListItem.ItemType.LAST_SENT
                        )
                    )
                    MessageGeneration.THIRD -> historyListItem.add(
                        HistoryListItem(
                            it,
                            HistoryListItem.ItemType.LAST_SENT_V3
                        )
                    )
                }
            }

            val messageList = mutableListOf<HistoryMessage>()
            messages.forEach {
                // The comparison uses equals, so any later entry equal to a pinned message is
                // dropped too. A null pinned message excludes nothing.
                if (it != lastReceivedMessage && it != lastSentMessage){
                    messageList.add(it)
                }
            }

            //Parse Remaining Messages
            messageList.forEach {
                when(it.content.generation) {
                    MessageGeneration.SECOND -> {
                        if (it.isReceived){
                            historyListItem.add(HistoryListItem(it, HistoryListItem.ItemType.RECEIVED))
                        }
                        else{
                            historyListItem.add(HistoryListItem(it, HistoryListItem.ItemType.SENT))
                        }
                    }
                    MessageGeneration.THIRD -> {
                        if (it.isReceived){
                            historyListItem.add(HistoryListItem(it, HistoryListItem.ItemType.RECEIVED_V3))
                        }
                        else{
                            historyListItem.add(HistoryListItem(it, HistoryListItem.ItemType.SENT_V3))
                        }
                    }
                }
            }
            // range caps the total, pinned items included: with 15 mixed messages and the default
            // of 10, the two pinned items plus the next 8 are returned. The result is a subList
            // view, and a negative range throws.
            return historyListItem.subList(0, min(range, historyListItem.size))
        }
    }
}
