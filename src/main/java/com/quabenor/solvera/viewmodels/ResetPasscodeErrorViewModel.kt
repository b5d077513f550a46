package com.quabenor.solvera.viewmodels

import androidx.lifecycle.ViewModel
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.mapNotNull
import u9.S_2

class ResetPasscodeErrorViewModel(
    userRepository: UserRepository
) : ViewModel() {
    /**
     * mapNotNull drops users whose email is null, so collectors only ever see non-null emails.
     */
    val userEmailFlow =
        S_2(userRepository.currentUserFlow())
            .mapNotNull { user ->
                user.email
            }
}
