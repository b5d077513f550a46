/*
 * Checks that the repository keeps one pending sign-in address. A second save replaces the first,
 * and after clearing, the flow's first value is null.
 */
package com.quabenor.solvera.repository

import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailAuthRepositoryTest {

    @Test
    fun keepsOnlyTheLastPendingAddressUntilCleared() = runBlocking {
        val repository = EmailAuthRepository(RuntimeEnvironment.getApplication())

        repository.savePendingEmailAddress("first@example.com")
        // The second save overwrites the first rather than adding to it, so first() sees only the
        // later address.
        repository.savePendingEmailAddress("second@example.com")
        assertEquals("second@example.com", repository.emailAuthFlow.first())

        repository.clearPendingEmailAddress()
        assertNull(repository.emailAuthFlow.first())
    }
}
