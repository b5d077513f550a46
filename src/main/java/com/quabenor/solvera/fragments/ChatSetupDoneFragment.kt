/*
 * Shows a setup-finished screen whose finish button opens the private-space onboarding and leaves
 * a one-shot flag in the previous back stack entry's saved state. When this fragment starts again
 * after that flow, onStart reads and clears the flag and, if it was set, moves on to chat.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import app.ui.binding.HeartKeyBinding
import com.quabenor.solvera.SolveRaApplication
import com.quabenor.solvera.Destination
import com.quabenor.solvera.R

class ChatSetupDoneFragment : HiltPrivateSpaceSetupFinishFragment(R.layout.heart_key) {
    private var _binding: HeartKeyBinding? = null
    /**
     * Throws outside the window between onViewCreated binding the view and onDestroyView clearing
     * it.
     */
    val binding: HeartKeyBinding
        get() = _binding ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        val ssh = findNavController().previousBackStackEntry?.savedStateHandle
        ssh?.let {
            val goToChat = it.get<Boolean>(GO_TO_CHAT) ?: false
            // Removing the key makes the flag one-shot, so later starts of this fragment do not
            // jump to chat again.
            ssh.remove<Boolean>("GO_TO_CHAT")

            if (goToChat) {
                findNavController().navigate(Destination.Chat) {
                    onStartNavigate(this)
                }
            }
        }
    }

    private fun onStartNavigate(navOptions: NavOptionsBuilder) {
        val app = requireContext().applicationContext as SolveRaApplication
        // Chat is reached from here without asking for authentication again.
        app.chatAuthenticationNeeded = false

        val destination = findNavController().currentDestination
        // Pops up to and including the destination current before the navigation, so going back
        // from chat skips this screen; with no current destination the id -1 is passed.
        navOptions.popUpTo(destination?.id ?: -1) { inclusive = true }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = HeartKeyBinding.bind(view)

        // Get the savedStateHandle of the previous navBackStackEntry.
        findNavController().previousBackStackEntry?.savedStateHandle?.let { ssh ->
            binding.finishButton.setOnClickListener {
                findNavController().navigate(Destination.PrivateSpaceOobe(showWelcomeScreen = true))
                // The flag lives on the previous entry, which is the same handle onStart reads
                // when this fragment is shown again.
                ssh[GO_TO_CHAT] = true
            }
        }
    }

    companion object {
        const val GO_TO_CHAT = "GO_TO_CHAT"
    }
}
