/*
 * Room type converters that turn values into column-friendly strings or numbers and back. The
 * companion holds @JvmStatic converters for Gson JSON lists, Uris and BondStatus names, and the
 * instance methods cover Date, Instant, arrays, MessageGeneration and comma-separated ints. Most
 * converters come in pairs, and each pair must read back exactly what its partner writes.
 */
package com.quabenor.solvera.database

import android.net.Uri
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import bond.BondStatus
import com.quabenor.solvera.models.MessageGeneration
import org.threeten.bp.Instant
import java.util.Date

class Converters {


    companion object {

        /**
         * A null status passes through as null, and a name that matches no BondStatus constant
         * makes valueOf throw.
         */
        @JvmStatic
        fun stringToBondStatus(status: String?) = status?.let { BondStatus.valueOf(it) }

        @JvmStatic
        fun bondStatusToString(status: BondStatus?) = status?.name

        /**
         * Gson writes a JSON array, so [1, 2] is stored as "[1,2]".
         */
        @JvmStatic
        @TypeConverter
        fun listLongToString(list: List<Long>): String = Gson().toJson(list)

        @JvmStatic
        @TypeConverter
        fun listToStringArray(value: List<String>?): String {
            // A null list is stored as an empty string, which stringArrayToList reads back as an
            // empty list.
            if (value == null) {
                return ""
            }

            val gson = Gson()
            return gson.toJson(value)
        }

        @JvmStatic
        @TypeConverter
        fun stringArrayToList(value: String?): List<String> {
            if (value == null || value.isEmpty()) {
                return emptyList()
            }

            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a
            // List<String> and not raw objects.
            val listType = object : TypeToken<List<String>>() {

            }.type
            return Gson().fromJson(value, listType)
        }

        @JvmStatic
        @TypeConverter
        fun stringToListLong(value: String?): List<Long> {
            if (value == null) {
                return emptyList()
            }

            val listType = object : TypeToken<List<Long>>() {

            }.type
            return Gson().fromJson(value, listType)
        }


        @TypeConverter
        @JvmStatic
        fun stringToUri(uri: String?): Uri {
            // A null column gives Uri.EMPTY rather than null, and uriToString stores a null Uri as
            // "".
            return uri?.let { Uri.parse(it) } ?: Uri.EMPTY
        }

        @TypeConverter
        @JvmStatic
        fun uriToString(uri: Uri?): String {
            return uri?.let { it.toString() } ?: ""
        }

    }


    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }


    @TypeConverter
    fun instantToTimestampString(instant: Instant) = instant.toEpochMilli().toString()

    @TypeConverter
    fun fromTimestampString(value: String): Instant {
        // A numeric string is taken as epoch millis, so "1500" is 1.5 seconds after the epoch. Any
        // other text goes to Instant.parse, which throws unless it is ISO-8601.
        return Instant.ofEpochMilli(value.toLongOrNull() ?: return Instant.parse(value))

    }


    @TypeConverter
    fun arrayLongToListLong(array: Array<Long>) = array.toList()

    @TypeConverter
    fun listLongToArrayLong(list: List<Long>) = list.toTypedArray()


    @TypeConverter
    fun touchMessageGenerationToString(generation: MessageGeneration): String {
        return generation.generation
    }


    @TypeConverter
    fun stringToTouchMessageGeneration(generation: String): MessageGeneration {
        return MessageGeneration.from(generation)
    }

    @TypeConverter
    fun fromString(value: String): List<Int>{
        // Blank text gives an empty list, and parts that are not ints are dropped, so "1, 2,x"
        // becomes [1, 2].
        return if (value.isBlank()) emptyList() else value.split(",").mapNotNull { it.trim().toIntOrNull() }
    }

    /**
     * joinToString separates with ", ", so [1, 2] becomes "1, 2", and fromString trims the space
     * back off.
     */
    @TypeConverter
    fun fromList(value: List<Int>): String = value.joinToString()

}
