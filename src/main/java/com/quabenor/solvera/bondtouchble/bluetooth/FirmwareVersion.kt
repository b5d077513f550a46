package com.quabenor.solvera.bondtouchble.bluetooth

import java.util.Locale
import java.util.Objects
import timber.log.Timber

/**
 * Helper class to handle firmware version in many ways.
 */
class FirmwareVersion {
    private var versionString: String = "0.0.0"
    private var generation: Int = 0
    private var major: Int = 0
    private var minor: Int = 0

    /**
     * Convenience Constructor to parse firmware version string
     * Throws error if version string is not properly formatted.
     */
    constructor(versionString: String) {
        this.versionString = versionString
        // Three parts are decimal, for example "2.1.5" gives 2, 1, 5.
        val versionTmp = versionString.split('.')
        if (versionTmp.size == 3) {
            generation = versionTmp[0].toInt()
            major = versionTmp[1].toInt()
            minor = versionTmp[2].toInt()
        } else if (versionTmp.size == 2) {
            //a two-part version string has generation 1
            generation = 1
            //the two-part version is given in HEX
            major = versionTmp[0].toInt(16)
            // For example, "1A.0F" gives generation 1, major 26 and minor 15, and toString then
            // prints "1.26.15".
            minor = versionTmp[1].toInt(16)
        } else {
            // Any other part count leaves generation, major and minor at 0, while versionString
            // keeps the input.
            Timber.e("invalid version string: %s", versionString)
        }
    }

    /**
     * Constructor from the generation, major and minor numbers.
     */
    constructor(generation: Int = 1, major: Int, minor: Int) {
        this.generation = generation
        this.major = major
        this.minor = minor
        versionString = String.format(Locale.getDefault(), "%d.%d.%d", generation, major, minor)
    }

    /**
     * method to determine if this FirmwareVersion is equal to the other FirmwareVersion object
     *
     * @param other - the other FirmwareVersion instance
     * @return true, if the generation, major and minor numbers are the same. false otherwise
     */
    override fun equals(other: Any?): Boolean {
        // Only the three numbers are compared, not versionString, so "1.0A.0B" equals
        // FirmwareVersion(1, 10, 11).
        return if (other is FirmwareVersion) {
            generation == other.generation && major == other.major && minor == other.minor
        } else false
    }

    /**
     * This hashes the same three fields that equals compares, so equal versions hash alike.
     */
    override fun hashCode(): Int {
        return Objects.hash(generation, major, minor)
    }

    /**
     * method to determine if this FirmwareVersion is higher than the other FirmwareVersion object
     *
     * @param version - the other FirmwareVersion instance
     * @return true, if this generation number is bigger, or this major number is bigger (and the
     * generation numbers are equal), or this minor number is bigger (and generation + major numbers are equal)
     * false otherwise
     */
    fun isHigher(version: FirmwareVersion): Boolean {
        // The comparison is lexicographic over generation, major and minor; equal versions make
        // both isHigher and isLower false.
        return if (generation != version.generation) {
            generation > version.generation
        } else if (major != version.major) {
            major > version.major
        } else minor > version.minor
    }

    /**
     * method to determine if this FirmwareVersion is lower than the other FirmwareVersion object
     *
     * @param version - the other FirmwareVersion instance
     * @return true, if this generation number is smaller, or this major number is smaller (and the
     * generation numbers are equal), or this minor number is smaller (and generation + major numbers are equal)
     * false otherwise
     */
    fun isLower(version: FirmwareVersion): Boolean {
        return if (generation != version.generation) {
            generation < version.generation
        } else if (major != version.major) {
            major < version.major
        } else minor < version.minor
    }


    override fun toString(): String {
        return String.format(Locale.getDefault(), "%d.%d.%d", generation, major, minor)
    }

    companion object {
        val TAG = FirmwareVersion::class.simpleName

        @JvmField
        val UNKNOWN_FIRMWARE_VERSION = FirmwareVersion("0.0.0")
    }
}
