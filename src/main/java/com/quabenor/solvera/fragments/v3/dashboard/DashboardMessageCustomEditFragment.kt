/*
 * Lets the user type a custom dashboard message, prefilled from the navigation argument, and hands
 * it to the activity-scoped DashboardMessageViewModel when save is tapped. A TextWatcher keeps
 * dashboardMessage in step with the field and enables the save button only for non-empty text. The
 * binding exists only between onCreateView and onDestroyView. The keyboard is shown on resume and
 * hidden on pause.
 */
package com.quabenor.solvera.fragments.v3.dashboard

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.quabenor.solvera.helpers.EmojiLengthFilter
import com.quabenor.solvera.viewmodels.DashboardMessageViewModel
import app.ui.binding.TouchMeaningAddCustomBinding2

class DashboardMessageCustomEditFragment : DashboardMessageCustomEditFragmentBase() {

    private var _binding: TouchMeaningAddCustomBinding2? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every caller must run inside
     * the view lifecycle.
     */
    private val binding get() = _binding!!

    private val args: DashboardMessageCustomEditFragmentArgs by navArgs()

    /**
     * Latest field text as seen by the TextWatcher; it stays null until the first text change, and
     * the save click ignores a null value.
     */
    private var dashboardMessage: String? = null

    private val textWithEmojiLengthFilter = EmojiLengthFilter(20)

    /**
     * Scoped to the activity, so it is the same instance that the selection screen observes and
     * updates.
     */
    private val dashboardMessageViewModel: DashboardMessageViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TouchMeaningAddCustomBinding2.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not keep the view hierarchy after the view is destroyed,
        // since the fragment itself may outlive its view.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        activity?.run {
            // Hides the keyboard using whichever view currently has focus; with nothing focused,
            // no call is made.
            currentFocus?.let { view ->
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    view.windowToken,
                    0
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.editMessage.run {
            requestFocus()
            // Show the keyboard shortly after the field has taken focus
            postDelayed({
                // Runs 100 ms later and asks for the keyboard on whatever view has focus at that
                // moment, normally the field focused just above; without an activity, nothing
                // happens.
                activity?.run {
                    currentFocus?.let { view ->
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                            view,
                            0
                        )
                    }
                }
            }, 100)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // If editMessage has no inner EditText, the filter, the listener and the prefill are
            // all skipped. The assigned array replaces any existing filters with the single
            // EmojiLengthFilter.
            editMessage.editText?.let { editText ->
                editText.filters = arrayOf(textWithEmojiLengthFilter)

                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // Reads the whole field rather than the changed slice, so dashboardMessage
                        // always holds the full current text; a null text becomes an empty string,
                        // which disables save.
                        dashboardMessage = editText.text?.toString() ?: ""
                        buttonSaveMessage.isEnabled = !dashboardMessage.isNullOrEmpty()
                    }

                    override fun afterTextChanged(s: Editable) {}
                })

                // Set after the listener is attached, so the prefilled text goes through
                // onTextChanged and sets both dashboardMessage and the button state; an empty
                // start message, as sent by the add path, leaves save disabled.
                editText.setText(args.startMessage)
            }

            buttonSaveMessage.setOnClickListener {
                // Only updates the view model; this fragment does not navigate away here.
                dashboardMessage?.let { message ->
                    dashboardMessageViewModel.updateMessage(message)
                }
            }
        }
    }

    companion object {
        val TAG: String = "DashboardMessageCustomEditFragment"
    }
}
