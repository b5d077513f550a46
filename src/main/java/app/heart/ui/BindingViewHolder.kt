/*
 * Holds a TopLineBinding's root view as a RecyclerView row, keeping no binding.
 */
package app.heart.ui

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TopLineBinding

class BindingViewHolder(binding: TopLineBinding): RecyclerView.ViewHolder(binding.root)
