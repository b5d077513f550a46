/*
 * Shows partner avatars in a RecyclerView and reports taps on them. setPartners diffs the current
 * list against a new one, swaps the contents and then dispatches the change notifications;
 * onBindViewHolder draws each row from that list. Every holder gets the adapter's one internal
 * click listener, which forwards the bond id and position to the PartnerSelectedListener set
 * through setPartnerItemSelectedListener; until one is set, taps do nothing.
 */
package com.quabenor.solvera.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PartnerAvatarBinding
import bond.BondStatus

class PartnerListAdapter : RecyclerView.Adapter<PartnerListAdapter.PartnerViewHolder>() {
    /**
     * Backing list owned by the adapter and changed only inside setPartners, so item count and
     * binding read the list the last dispatch described.
     */
    private val partners = ArrayList<PartnerSelectorItem>()
    /**
     * Shared by every holder; the safe call makes a tap before any listener is set a no-op.
     */
    private val partnerClickListener = object : PartnerViewHolder.PartnerClickListener {
        override fun onPartnerClicked(partnerBondId: String, position: Int) {
            partnerItemSelectedListener?.onPartnerSelected(partnerBondId, position)
        }
    }
    private var partnerItemSelectedListener: PartnerSelectedListener? = null

    fun setPartnerItemSelectedListener(listener: PartnerSelectedListener) {
        partnerItemSelectedListener = listener
    }

    /**
     * Carries the row binding and the shared click listener handed over by onCreateViewHolder; the
     * listener is invoked from the click handler attached in onBindViewHolder.
     */
    class PartnerViewHolder(val context: Context, val binding: PartnerAvatarBinding, val clickListener: PartnerClickListener) : RecyclerView.ViewHolder(binding.root) {
        interface PartnerClickListener {
            fun onPartnerClicked(partnerBondId: String, position: Int)
        }
    }

    override fun getItemCount() = partners.size

    fun setPartners(partnerList: List<PartnerSelectorItem>) {
        // The diff is computed while partners still holds the old items; calculateDiff runs
        // synchronously, so clearing the list afterwards cannot change the result.
        val diffUtil = PartnerSelectorItem.PartnerDiffCallback(partners, partnerList)
        val diffResult = DiffUtil.calculateDiff(diffUtil)
        partners.clear()
        partners.addAll(partnerList)
        // Notifications go out only after the swap, so the rebinds they trigger read the new
        // items.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        with(holder) {
            val item: PartnerSelectorItem = partners[position]
            with(binding) {
                (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Every item except the last gets a 4dp end gap; a single item gets none.
                    if (position < partners.lastIndex && position >= 0) {
                        marginEnd = (4 * root.resources.displayMetrics.density).toInt()
                    }
                }
                if (item.status == BondStatus.BONDED) {
                    partnerPhoto.visibility = View.VISIBLE
                    // A bond colour takes precedence, and userColor is used only when bondColor is
                    // null.
                    partnerPhoto.setColor(if (item.bondColor != null) item.bondColor!! else item.userColor)
                    partnerPhoto.setPhoto(item.profileImageStorageInfo)
                    // Any status other than BONDED shows the waiting placeholder instead;
                    // INVISIBLE keeps both views' space, so the row keeps its size when the status
                    // changes.
                    binding.waitingBondPhoto.visibility = View.INVISIBLE
                } else {
                    partnerPhoto.visibility = View.INVISIBLE
                    binding.waitingBondPhoto.visibility = View.VISIBLE
                }

                val notificationIndicator = notificationsIndicator
                // GONE, unlike the photo views, removes the indicator from the layout when it is
                // hidden.
                notificationIndicator.visibility = if (item.showNotifications) View.VISIBLE else View.GONE

                val chatIndicator = chatOnlineIndicator
                chatIndicator.visibility = if (item.isOnlineChat) View.VISIBLE else View.GONE

                // Re-attached on every bind so the click reports the item of the current bind. The
                // position is read at the click, as rows shifted by an insert are not rebound; a row
                // on its way out has none, and its click selects nothing.
                root.setOnClickListener {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) clickListener.onPartnerClicked(item.bondId, bindingAdapterPosition)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PartnerAvatarBinding.inflate(inflater, parent, false)
        // Each holder receives the same adapter-level listener rather than a fresh one.
        return PartnerViewHolder(parent.context, binding, partnerClickListener)
    }

    interface PartnerSelectedListener {
        fun onPartnerSelected(partnerBondId: String, position: Int)
    }
}
