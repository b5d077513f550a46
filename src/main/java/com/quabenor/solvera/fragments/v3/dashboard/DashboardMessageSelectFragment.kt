/*
 * Shows dashboard message suggestions in a wrapping flexbox list and handles the list's callbacks.
 * Selecting a message writes it to the activity-scoped DashboardMessageViewModel. Edit opens the
 * custom edit screen with the existing text, and add opens it with an empty string. While the view
 * is at least STARTED, each emission of the view model's suggestions-and-selection flow replaces
 * the list's adapter.
 */
package com.quabenor.solvera.fragments.v3.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.quabenor.solvera.adapters.CustomMessageAdapter
import com.quabenor.solvera.bondcommon.helpers.safeNavigate
import com.quabenor.solvera.viewmodels.DashboardMessageViewModel
import app.ui.binding.TouchMeaningSelectBinding2
import kotlinx.coroutines.launch

class DashboardMessageSelectFragment : DashboardMessageSelectFragmentBase(), CustomMessageAdapter.MessageListener {

    private var _binding: TouchMeaningSelectBinding2? = null
    private val binding get() = _binding!!

    private val dashboardMessageViewModel: DashboardMessageViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TouchMeaningSelectBinding2.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts only once the view reaches STARTED, after onViewCreated has
            // returned, so the layout manager below is already set; it is cancelled on stop and
            // restarted on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each value destructures into the suggestion list and the currently selected
                // message, which may be null.
                dashboardMessageViewModel.bondMessageAndSuggestions.collect { (bondMessagesSuggestions, bondMessage) ->
                    onMessageSuggestionsAndSelected(bondMessagesSuggestions, bondMessage)
                }
            }
        }

        binding.messageRecommendationsRecyclerView.run {
            // Items flow in rows and wrap onto new lines, so messages of different widths pack
            // together instead of one per line.
            layoutManager = FlexboxLayoutManager(this@DashboardMessageSelectFragment.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
        }
    }

    fun onMessageSuggestionsAndSelected(bondMessagesSuggestions: List<String>, bondMessage: String?) {
        // A new adapter is built on every emission rather than updating the existing one, so the
        // whole list rebinds each time.
        binding.messageRecommendationsRecyclerView.adapter = CustomMessageAdapter(
            bondMessagesSuggestions,
            bondMessage,
            this
        )
    }

    override fun onEditCustomMessage(message: String) {
        safeNavigate(
            DashboardMessageSelectFragmentDirections.actionDashboardMessageSelectFragmentToDashboardMessageCustomEditFragment(
                message
            )
        )
    }

    /**
     * Passes an empty string as the start message, which the edit screen shows as an empty field
     * with save disabled.
     */
    override fun onAddCustomMessage() {
        safeNavigate(
            DashboardMessageSelectFragmentDirections.actionDashboardMessageSelectFragmentToDashboardMessageCustomEditFragment(
                ""
            )
        )
    }

    /**
     * A null message is ignored; otherwise the shared view model receives it through the same
     * updateMessage call the edit screen makes on save.
     */
    override fun onMessageSelected(message: String?) {
        message?.let {
            dashboardMessageViewModel.updateMessage(it)
        }
    }

    companion object {
        val TAG: String = "DashboardMessageSelectFragment"
    }
}
