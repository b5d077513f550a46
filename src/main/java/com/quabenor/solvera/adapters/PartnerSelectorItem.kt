/*
 * Holds what a partner selector shows for one bond, with a DiffUtil callback that treats the bond
 * id as identity and full data-class equality as unchanged content.
 */
package com.quabenor.solvera.adapters

import androidx.recyclerview.widget.DiffUtil
import bond.BondStatus
import com.quabenor.solvera.models.ProfileImageStorageInfo

data class PartnerSelectorItem(
    val bondId: String,
    val profileImageStorageInfo: ProfileImageStorageInfo,
    val status: BondStatus,
    val userColor: Int,
    val bondColor: Int?,
    val showNotifications: Boolean,
    val isOnlineChat: Boolean
) {
    class PartnerDiffCallback(
        private val oldList: List<PartnerSelectorItem>,
        private val newList: List<PartnerSelectorItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        /**
         * Identity is the bond id alone, so an item whose other fields change is updated in place
         * rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].bondId == newList[newItemPosition].bondId
        }

        /**
         * Data-class equality compares all seven constructor fields, so a change to notifications,
         * online state or colours marks the row as changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
