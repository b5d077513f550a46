/*
 * Shows message suggestions as a list in which slot 0 is either an "add custom message" button or
 * the current custom message as an editable row, and every later slot is a suggestion that can be
 * checked. The init block builds messages and stores an empty string at index 0 to mean "show the
 * button". Both getItemViewType and onBindViewHolder test that same slot-0 rule. Suggestion rows
 * share the selection through currentSelection and lastCheckedViewHolder, so that at most one
 * tap-checked row stays highlighted, and each change is reported to the listener.
 */
package com.quabenor.solvera.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quabenor.solvera.R
import app.ui.binding.CustomMeaningButtonBinding
import app.ui.binding.EditCustomMessageBinding

class CustomMessageAdapter(
    messageSuggestions: List<String>,
    private val selectedMessage: String?,
    private val listener: MessageListener
) : RecyclerView.Adapter<CustomMessageAdapter.MessageViewHolder>() {
    enum class ItemType {
        CUSTOM, REGULAR
    }

    /**
     * onMessageSelected receives null when the checked row is tapped again and unchecked; the
     * other two calls come from the slot-0 views.
     */
    interface MessageListener {
        fun onMessageSelected(message: String?)
        fun onAddCustomMessage()
        fun onEditCustomMessage(message: String)
    }

    /**
     * Index 0 is reserved for the button sentinel ("") or the custom message; suggestions follow
     * from index 1.
     */
    private val messages: MutableList<String> = ArrayList()
    /**
     * This is the one checked suggestion row, so that checking another row can uncheck it. It is
     * set during bind when a row's text equals currentSelection.
     */
    private var lastCheckedViewHolder: MessageItemViewHolder? = null
    /**
     * Bind reads this value, so a recycled holder shows the right check state for whatever message
     * it now displays.
     */
    private var currentSelection: String? = selectedMessage

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View types are ItemType ordinals, so the CUSTOM holder is created only for the
        // empty-string slot 0.
        return if (viewType == ItemType.CUSTOM.ordinal) {
            val addMessage = CustomMeaningButtonBinding.inflate(layoutInflater, parent, false)
            AddMessageViewHolder(addMessage)
        } else {
            val messageItem = EditCustomMessageBinding.inflate(layoutInflater, parent, false)
            MessageItemViewHolder(parent.context, messageItem)
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val message = messages[position]
        // The casts depend on this test matching getItemViewType: an empty slot 0 was inflated as
        // AddMessageViewHolder and anything else as MessageItemViewHolder.
        if (position == 0) {
            if (message.isEmpty()) {
                (holder as AddMessageViewHolder).bind()
            } else {
                (holder as MessageItemViewHolder).bind(message, true)
            }
        } else {
            (holder as MessageItemViewHolder).bind(message, false)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && messages[0].isEmpty()) ItemType.CUSTOM.ordinal else ItemType.REGULAR.ordinal
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    open class MessageViewHolder(open val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Declared inner so that it can read and update the adapter's selection fields and listener.
     */
    inner class MessageItemViewHolder(context: Context, override val binding: EditCustomMessageBinding) :
        MessageViewHolder(binding) {
        private val activeBackgroundDrawable: Drawable?
        private val normalBackgroundDrawable: Drawable?
        var isChecked = false

        /**
         * Only the background changes here; callers keep lastCheckedViewHolder and
         * currentSelection in step.
         */
        fun setIsChecked(checked: Boolean) {
            isChecked = checked
            binding.messageViewBackground.background =
                if (isChecked) activeBackgroundDrawable else normalBackgroundDrawable
        }

        fun bind(message: String, isEditable: Boolean) {
            // The checked state on bind comes from the current selection, which taps update.
            val isSelected = message == currentSelection
            if (isSelected) {
                setIsChecked(true)
                lastCheckedViewHolder = this
            } else {
                setIsChecked(false)
                // When a recycled holder now shows an unselected message, it is dropped as the
                // tracked row so a later tap will not uncheck a row that no longer shows the
                // selection.
                if (lastCheckedViewHolder === this) {
                    lastCheckedViewHolder = null
                }
            }
            binding.messageText.text = message
            binding.editCustomMessage.visibility = if (isEditable) View.VISIBLE else View.GONE
            if (isEditable) {
                // The custom row opens editing on tap and never toggles the selection.
                binding.root.setOnClickListener {
                    listener.onEditCustomMessage(message)
                }
            } else {
                binding.root.setOnClickListener {
                    // Example: with "Hi" checked, tapping "Bye" checks it, unchecks the "Hi"
                    // holder and sets the selection to "Bye"; tapping "Bye" again clears the
                    // selection to null.
                    setIsChecked(!isChecked)
                    if (isChecked) {
                        lastCheckedViewHolder?.let {
                            it.setIsChecked(false)
                        }
                        lastCheckedViewHolder = this
                        currentSelection = message
                        listener.onMessageSelected(message)
                    } else {
                        lastCheckedViewHolder = null
                        currentSelection = null
                        listener.onMessageSelected(null)
                    }
                }
            }
        }

        init {
            activeBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.common_border_light_orange)
            normalBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.common_border_light_gray)
        }
    }

    inner class AddMessageViewHolder(override val binding: CustomMeaningButtonBinding) :
        MessageViewHolder(binding) {
        fun bind() {
            binding.root.setOnClickListener {
                listener.onAddCustomMessage()
            }
        }

    }

    init {
        // If selected message is custom, we have to add it here, otherwise
        // "add custom message" button will be shown
        messages.addAll(messageSuggestions)
        // Example: with suggestions ["Hi","Bye"], a selection of "Hi" gives ["","Hi","Bye"], while
        // "Yo" gives ["Yo","Hi","Bye"] with "Yo" shown checked and editable.
        if (selectedMessage == null || selectedMessage.isEmpty() || messageSuggestions.contains(
                selectedMessage
            )
        ) {
            messages.add(0, "")
        } else {
            messages.add(0, selectedMessage)
        }
    }
}
