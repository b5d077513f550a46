/*
 * Displays gallery photos through ListAdapter, which diffs each submitted list: items match by id,
 * and they rebind when any field differs under equals. updateAdapter forwards a callback that
 * ListAdapter runs once the new list is committed. Each holder loads its photo from the item's uri
 * only when downloadStatus equals 2, and otherwise clears the view.
 */
package com.quabenor.solvera.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quabenor.solvera.models.ChatMessageGalleryItem
import app.ui.binding.GalleryBinding

class PhotoAdapter : ListAdapter<ChatMessageGalleryItem, PhotoAdapter.PhotoViewHolder>(
        object : DiffUtil.ItemCallback<ChatMessageGalleryItem>() {

            /**
             * The id decides identity, so an item keeps its row position across updates.
             */
            override fun areItemsTheSame(oldItem: ChatMessageGalleryItem, newItem: ChatMessageGalleryItem):
                    Boolean {
                return (oldItem.id == newItem.id)
            }

            /**
             * Called when we should check contents match to see if views should be updated.
             */
            override fun areContentsTheSame(oldItem: ChatMessageGalleryItem, newItem: ChatMessageGalleryItem):
                    Boolean {
                // Any change in a field of the item counts as changed content and causes a rebind.
                return oldItem.equals(newItem);
            }

        }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = GalleryBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return PhotoViewHolder(binding)
    }

    fun updateAdapter(list: List<ChatMessageGalleryItem>, commitCallback: Runnable) {
        super.submitList(list, commitCallback)
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val chatMessageHolder = getItem(position)
        holder.bind(chatMessageHolder)
    }

    inner class PhotoViewHolder(val binding: GalleryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(chatMessageHolder: ChatMessageGalleryItem) {
            val imagePath = chatMessageHolder.uri
            val downloadStatus = chatMessageHolder.downloadStatus
            // Resetting in the other case keeps a recycled holder from showing the photo it last
            // displayed.
            if (downloadStatus == 2) {
                binding.galleryPhotoView.setPhoto(binding.root.context, Uri.parse(imagePath))
            } else {
                // Should not load
                binding.galleryPhotoView.resetPhoto()
            }
        }
    }
}
