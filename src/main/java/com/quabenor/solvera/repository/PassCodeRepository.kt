/*
 * Wraps the two pass-code calls on BondApi, runs each on the IO dispatcher and turns the outcome
 * into a Boolean instead of throwing.
 */
package com.quabenor.solvera.repository

import com.quabenor.bondnetwork.BondApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PassCodeRepository(
    private val apiService: BondApi
) {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    suspend fun resetPassCode(): Boolean {
        return withContext(ioDispatcher) {
            try {
                // Any exception, including a network error, is logged and reported as false. A
                // normal return counts as true, whatever the call returns.
                apiService.resetPassCode()
                true
            } catch (e: Exception) {
                Timber.e(e, "error reset pass code")
                false
            }
        }
    }

    suspend fun validatePassCode(token: String): Boolean {
        return withContext(ioDispatcher) {
            try {
                apiService.validatePassCode(token)
                true
            } catch (e: Exception) {
                Timber.e(e, "error validating pass code")
                false
            }
        }
    }
}
