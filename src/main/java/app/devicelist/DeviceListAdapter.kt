/*
 * Displays BleDevice items as RecyclerView rows and forwards row taps to the onClick callback.
 * onCreateViewHolder inflates a row and gives it the callback, onBindViewHolder pushes the item at
 * a position into its holder, and DeviceDiffCallback decides how submitted lists are compared.
 */
package app.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.connect.BondDeviceItemBinding
import com.quabenor.solvera.bondtouchble.bluetooth.BleDevice

class DeviceListAdapter(private val onClick: (BleDevice) -> Unit) : ListAdapter<BleDevice, DeviceListAdapter.DeviceViewHolder>(DeviceDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val binding = BondDeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DeviceViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DeviceViewHolder(private val itemBinding: BondDeviceItemBinding, val onClick: (BleDevice) -> Unit) : RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Set by bind and read by the click listener, so a recycled holder reports whichever
         * device it was bound to last; it stays null until the first bind, and taps before then do
         * nothing.
         */
        private var currentDevice: BleDevice? = null
        
        init {
            // The listener is registered once per holder, not on each bind, and it looks up the
            // device only when the tap happens.
            itemBinding.root.setOnClickListener {
                currentDevice?.let { device ->
                    onClick(device)
                }
            }
        }

        fun bind(device: BleDevice) {
            currentDevice = device
            // The spaces sit inside the parentheses, so a device named Tag shows as "Tag ( "
            // followed by its address and " )".
            itemBinding.deviceNameTextView.text = "${device.name} ( ${device.device.address} )"
        }
    }

    object DeviceDiffCallback : DiffUtil.ItemCallback<BleDevice>() {
        override fun areItemsTheSame(oldItem: BleDevice, newItem: BleDevice): Boolean {
            return oldItem == newItem
        }
        override fun areContentsTheSame(oldItem: BleDevice, newItem: BleDevice): Boolean {
            return oldItem.device.address == newItem.device.address
        }
    }
}
