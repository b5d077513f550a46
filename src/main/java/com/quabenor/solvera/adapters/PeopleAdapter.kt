/*
 * Shows bonded and waiting partners in a RecyclerView, choosing one of four row layouts from each
 * item's bond status and the adapter-wide isBtm flag. A caller passes a whole new list to update,
 * which stores it and lets DiffUtil compare it with the previous list, first by bondId and then by
 * full equality, sending the changes through AdapterUpdateCallback. Each view holder fills its
 * binding from a MyPeopleItem and sends taps to PeopleListener callbacks keyed by bondId, either
 * directly or through a PopupMenu. Binding, view-type lookup and the diff callback all read the
 * same stored list.
 */
package com.quabenor.solvera.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import bond.BondStatus
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.PartnerIconResources
import com.quabenor.solvera.models.ProfileImageStorageInfo
import app.ui.binding.PartnerItemBinding
import app.ui.binding.PartnerPhotoBinding
import app.ui.binding.PartnerWaitingBinding
import app.ui.binding.WaitingForPartnerBinding

/**
 * context creates popups and resolves icon drawables; isBtm is fixed for the adapter's lifetime
 * and decides both the layout family and which bonded menu entries stay visible.
 */
class PeopleAdapter(
    val context: Context,
    val listener: PeopleListener,
    val isBtm: Boolean,
) : RecyclerView.Adapter<PeopleAdapter.PersonViewHolder>() {

    /**
     * Receives DiffUtil's batched result and turns it into range notifications on this adapter.
     */
    private val listUpdateCallback = AdapterUpdateCallback(this)

    /**
     * Replaced as a whole by update, never changed in place; because it starts empty, the first
     * update arrives as one insertion of every item.
     */
    private var myPeopleItemList: List<MyPeopleItem> = mutableListOf()
    override fun getItemCount(): Int = myPeopleItemList.size

    /**
     * Two booleans give four cases: a BONDED item with isBtm true returns BondedBtm.ordinal, 0,
     * and a non-bonded item with isBtm false returns WaitingV4.ordinal, 3. Any status other than
     * BONDED is treated as waiting.
     */
    override fun getItemViewType(position: Int): Int {
        val item = myPeopleItemList[position]
        val isBonded = item.bondStatus == BondStatus.BONDED

        return if (isBonded && isBtm) {
            PeopleViewType.BondedBtm.ordinal
        } else if (isBonded) {
            PeopleViewType.BondedV4.ordinal
        } else if (isBtm) {
            PeopleViewType.WaitingBtm.ordinal
        } else PeopleViewType.WaitingV4.ordinal
    }

    fun update(updatedList: List<MyPeopleItem>) {
        val local = this.myPeopleItemList
        // The new list must be stored before calculateDiff, because PeopleDiffCallback reads
        // myPeopleItemList as the new side and only receives the old list; storing it afterwards
        // would compare the old list with itself and report no changes.
        this.myPeopleItemList = updatedList
        // The diff runs synchronously on the calling thread. For example, old bondIds [a, b] and
        // new [b, c] produce a removal of a and an insertion of c, while b is rebound only if one
        // of its fields changed.
        DiffUtil.calculateDiff(PeopleDiffCallback(local)).dispatchUpdatesTo(listUpdateCallback)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        holder.bind(myPeopleItemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is an ordinal from getItemViewType, so entries maps it back to the same enum
        // constant; rows are inflated without attaching because RecyclerView adds them itself.
        return when (PeopleViewType.entries[viewType]) {
            PeopleViewType.BondedBtm -> {
                val binding = PartnerItemBinding.inflate(inflater, parent, false)
                BondedBtmViewHolder(binding)
            }

            PeopleViewType.BondedV4 -> {
                val binding = PartnerPhotoBinding.inflate(inflater, parent, false)
                BondedV4ViewHolder(binding)
            }

            PeopleViewType.WaitingBtm -> {
                val binding = PartnerWaitingBinding.inflate(inflater, parent, false)
                WaitingBtmViewHolder(binding)
            }

            PeopleViewType.WaitingV4 -> {
                val binding = WaitingForPartnerBinding.inflate(inflater, parent, false)
                WaitingV4ViewHolder(binding)
            }
        }
    }

    /**
     * Lets onBindViewHolder call bind without knowing the concrete layout; each subclass narrows
     * binding to its generated type.
     */
    abstract class PersonViewHolder(
        open val binding: ViewBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(item: MyPeopleItem)
    }

    inner class WaitingV4ViewHolder(override val binding: WaitingForPartnerBinding) :
        PersonViewHolder(binding) {

        /**
         * Runs on every rebind of a recycled row, so the listener is replaced each time and
         * captures the current item rather than the first one shown.
         */
        override fun bind(item: MyPeopleItem) {
            val partnerEmail = binding.partnerEmail
            val cancelBond = binding.cancelBondButton
            val cancelClick = View.OnClickListener { onCancelClick(this@PeopleAdapter, item, it) }

            //Main Views
            partnerEmail.text = item.email

            //Listeners
            cancelBond.setOnClickListener(cancelClick)
        }

        /**
         * Passes the bondId and email of the item captured at bind time; the tapped view is not
         * used.
         */
        private fun onCancelClick(adapter: PeopleAdapter, peopleItem: MyPeopleItem, view: View?) {
            adapter.listener.onCancelBond(peopleItem.bondId, peopleItem.email)
        }
    }

    inner class BondedBtmViewHolder(override val binding: PartnerItemBinding) :
        PersonViewHolder(binding) {

        override fun bind(item: MyPeopleItem) {
            //Main Views
            val partnerName = binding.partnerName
            val partnerIcon = binding.partnerIcon
            val partnerOptions = binding.partnerOptions
            val partnerPhoto = binding.partnerPhoto
            // with brings the PartnerIconResources extension into scope for context; bondIcon may
            // be null and is passed on unchanged.
            val drawable = with(PartnerIconResources) { context.getPartnerIconDrawable(item.bondIcon, false) }

            partnerName.text = item.name
            partnerIcon.setImageDrawable(drawable)
            partnerPhoto.setColor(item.color)
            partnerPhoto.setPhoto(item.profileImageStorageInfo)

            //Listeners
            partnerOptions.setOnClickListener {
                // The options view anchors the popup, and the name is carried along so that
                // onUnbond receives it.
                showBondedPopupOptions(it, item.bondId, item.name)
            }
        }
    }

    inner class BondedV4ViewHolder(override val binding: PartnerPhotoBinding) :
        PersonViewHolder(binding) {

        override fun bind(item: MyPeopleItem) {
            // The whole row is the tap target, and only bondId reaches the listener.
            val itemClick = View.OnClickListener { onItemClick(this@PeopleAdapter, item, it) }

            //Main Views
            val partnerName = binding.partnerName
            val partnerPhoto = binding.partnerPhoto

            partnerName.text = item.name
            partnerPhoto.setColor(item.color)
            partnerPhoto.setPhoto(item.profileImageStorageInfo)

            //Listeners
            binding.root.setOnClickListener(itemClick)
        }

        private fun onItemClick(adapter: PeopleAdapter, peopleItem: MyPeopleItem, view: View?) {
            adapter.listener.onItemSelected(peopleItem.bondId)
        }
    }

    inner class WaitingBtmViewHolder(override val binding: PartnerWaitingBinding) :
        PersonViewHolder(binding) {

        override fun bind(item: MyPeopleItem) {
            val partnerEmail = binding.partnerEmail
            val partnerOptions = binding.partnerOptions
            val partnerIcon = binding.partnerIcon
            val cancelBond = binding.cancelBondButton
            val optionClick = View.OnClickListener { onOptionsClick(this@PeopleAdapter, item, it) }
            val cancelClick = View.OnClickListener { onCancelClick(this@PeopleAdapter, item, it) }
            val drawable = with(PartnerIconResources) { context.getPartnerIconDrawable(item.bondIcon, false) }

            //Main Views
            partnerEmail.text = item.email
            // Set visible on every bind, so a recycled row shows the options button regardless of
            // its earlier state.
            partnerOptions.visibility = View.VISIBLE
            partnerIcon.setImageDrawable(drawable)

            //Listeners
            partnerOptions.setOnClickListener(optionClick)
            cancelBond.setOnClickListener(cancelClick)
        }

        private fun onCancelClick(adapter: PeopleAdapter, peopleItem: MyPeopleItem, view: View?) {
            adapter.listener.onCancelBond(peopleItem.bondId, peopleItem.email)
        }

        private fun onOptionsClick(adapter: PeopleAdapter, peopleItem: MyPeopleItem, view: View?) {
            // view is the tapped options button, which the click listener supplies, and it serves
            // as the popup anchor.
            adapter.showWaitingBondPopupOptions(view!!, peopleItem.bondId, peopleItem.email)
        }
    }

    /**
     * Each menu id maps to one listener call and returns true when handled; unknown ids return
     * false, so the popup treats them as not consumed.
     */
    private fun showBondedPopupOptions(v: View, bondId: String, partnerName: String) {
        val popup = PopupMenu(context, v)
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.updatePartnerIcon -> {
                    listener.onIconChange(bondId)
                    return@OnMenuItemClickListener true
                }

                R.id.exitBond -> {
                    listener.onUnbond(bondId, partnerName)
                    return@OnMenuItemClickListener true
                }

                R.id.updatePartnerColor -> {
                    listener.onColorChange(bondId)
                    return@OnMenuItemClickListener true
                }

                else -> {
                    return@OnMenuItemClickListener false
                }
            }
        })

        popup.inflate(R.menu.people_bond_menu)
        // When isBtm is false, the color and icon entries are hidden and the menu's other entries
        // remain.
        if (!isBtm) {
            popup.menu.findItem(R.id.updatePartnerColor).setVisible(false)
            popup.menu.findItem(R.id.updatePartnerIcon).setVisible(false)
        }
        popup.show()
    }

    /**
     * Offers cancel, color and icon actions for a pending bond; unlike the bonded menu, no entry
     * is hidden based on isBtm.
     */
    private fun showWaitingBondPopupOptions(v: View, bondId: String, email: String) {
        val popup = PopupMenu(context, v)
        popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.cancelBond -> {
                    listener.onCancelBond(bondId, email)
                    return@OnMenuItemClickListener true
                }

                R.id.updatePartnerColor -> {
                    listener.onColorChange(bondId)
                    return@OnMenuItemClickListener true
                }

                R.id.updatePartnerIcon -> {
                    listener.onIconChange(bondId)
                    return@OnMenuItemClickListener true
                }

                else -> {
                    return@OnMenuItemClickListener false
                }
            }
        })

        popup.inflate(R.menu.people_waiting_menu)
        popup.show()
    }

    /**
     * Ordinals serve as RecyclerView view types, so the order of these entries ties
     * getItemViewType to onCreateViewHolder.
     */
    enum class PeopleViewType {
        BondedBtm,
        BondedV4,
        WaitingBtm,
        WaitingV4
    }

    /**
     * Receives every user action from rows and popups, each identified by bondId.
     */
    interface PeopleListener {

        fun onColorChange(bondId: String)

        fun onIconChange(bondId: String)

        fun onItemSelected(bondId: String)

        fun onCancelBond(bondId: String, email: String)

        fun onUnbond(bondId: String, partnerName: String)
    }

    /**
     * Data class equality over all fields drives areContentsTheSame, so a change to any field,
     * such as color or name, rebinds the row, while bondId alone decides identity.
     */
    data class MyPeopleItem(
        val bondId: String,
        val profileImageStorageInfo: ProfileImageStorageInfo,
        val email: String,
        val color: Int,
        val bondIcon: String? = null,
        val name: String,
        val bondStatus: BondStatus,
    )

    /**
     * Each callback maps one to one onto the matching range notification, so rows update
     * individually instead of the whole list refreshing.
     */
    class AdapterUpdateCallback(val adapter: RecyclerView.Adapter<PersonViewHolder>) : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            adapter.notifyItemRangeInserted(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            adapter.notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            adapter.notifyItemMoved(fromPosition, toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            adapter.notifyItemRangeChanged(position, count, payload)
        }
    }

    /**
     * Inner so it can read the adapter's current list as the new side; it gives correct results
     * only right after update has stored that list.
     */
    inner class PeopleDiffCallback(private val oldList: List<MyPeopleItem>) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = myPeopleItemList.size

        /**
         * Matching bondIds mark the same partner even when other fields differ, which lets
         * DiffUtil detect moves and in-place changes.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newPerson = myPeopleItemList[newItemPosition]
            val oldPerson = oldList[oldItemPosition]
            return newPerson.bondId == oldPerson.bondId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return myPeopleItemList[newItemPosition] == oldList[oldItemPosition]
        }
    }
}
