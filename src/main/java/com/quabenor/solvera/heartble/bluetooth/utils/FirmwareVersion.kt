/*
 * Four-part firmware version that orders numerically one component at a time. It prints with or
 * without the rc part, and converts to and from dotted text and Android Parcels.
 */
package com.quabenor.solvera.heartble.bluetooth.utils

import android.os.Parcel
import android.os.Parcelable

data class FirmwareVersion(
		val major: Int,
		val minor: Int,
		val patch: Int,
		val rc: Int
): Parcelable, Comparable<FirmwareVersion> {

	fun toPrettyString(): String {
		return "$major.$minor.$patch"
	}

	override fun toString(): String {
		return "$major.$minor.$patch.$rc"
	}

	override fun compareTo(other: FirmwareVersion): Int {
		val componentComparators = listOf(
				compareBy<FirmwareVersion> { it.major },
				compareBy<FirmwareVersion> { it.minor },
				compareBy<FirmwareVersion> { it.patch },
				compareBy<FirmwareVersion> { it.rc },
		)
		for(comparator in componentComparators){
			val result = comparator.compare(this, other)
			if(result != 0){
				return result
			}
		}
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The write order here must match the read order in createFromParcel, or the fields come
		// back swapped.
		dest.writeInt(major)
		dest.writeInt(minor)
		dest.writeInt(patch)
		dest.writeInt(rc)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		fun from(spaceSeparated: String): FirmwareVersion? {
			val parts = spaceSeparated.split(".")
					.mapNotNull(String::toIntOrNull)
			if(parts.size < 4){
				return null
			}
			return FirmwareVersion(
					major = parts[0],
					minor = parts[1],
					patch = parts[2],
					rc = parts[3]
			)
		}

		@JvmField
		val CREATOR: Parcelable.Creator<FirmwareVersion> = object :
				Parcelable.Creator<FirmwareVersion> {
			override fun createFromParcel(parcel: Parcel): FirmwareVersion {
				return FirmwareVersion(
						parcel.readInt(),
						parcel.readInt(),
						parcel.readInt(),
						parcel.readInt(),
				)
			}

			override fun newArray(size: Int): Array<FirmwareVersion?> {
				return arrayOfNulls(size)
			}
		}
	}

}
