/*
 * Checks isValidEmail with one argument for format and blankness, and with a second argument for
 * refusing the user's own address.
 */
package com.quabenor.solvera.bondcommon.helpers

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailUtilsTest {

    @Test
    fun acceptsAnAddressAndRefusesBlankOrMalformedOnes() {
        assertTrue(isValidEmail("partner@example.com"))
        assertFalse(isValidEmail(null))
        assertFalse(isValidEmail("   "))
        assertFalse(isValidEmail("partner@"))
    }

    @Test
    fun refusesTheUsersOwnAddressWhateverItsSurroundingSpaces() {
        assertTrue(isValidEmail("partner@example.com", "me@example.com"))
        // The two arguments carry different surrounding spaces, so the refusal holds only if each
        // side is trimmed before the comparison.
        assertFalse(isValidEmail(" me@example.com ", "me@example.com  "))
    }
}
