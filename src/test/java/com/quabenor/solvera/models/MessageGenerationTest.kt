/*
 * Checks that MessageGeneration.from maps "2" and "3" to SECOND and THIRD, falls back to SECOND
 * for an unknown value such as "9", and that THIRD keeps "3" as its generation string.
 */
package com.quabenor.solvera.models

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageGenerationTest {

    @Test
    fun fromReadsTheStoredGenerationAndFallsBackToSecond() {
        assertEquals(MessageGeneration.SECOND, MessageGeneration.from("2"))
        assertEquals(MessageGeneration.THIRD, MessageGeneration.from("3"))
        assertEquals(MessageGeneration.SECOND, MessageGeneration.from("9"))
        assertEquals("3", MessageGeneration.THIRD.generation)
    }
}
