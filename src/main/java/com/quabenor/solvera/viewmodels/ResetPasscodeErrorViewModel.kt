/*
 * Exposes the current user's email as a flow, skipping emissions where the user or email is null,
 * so collectors see only strings.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull

class ResetPasscodeErrorViewModel(
    userRepository: UserRepository
) : ViewModel() {
    val userEmailFlow =
        userRepository.currentUserFlow().filterNotNull()
            .mapNotNull { user ->
                user.email
            }
}
