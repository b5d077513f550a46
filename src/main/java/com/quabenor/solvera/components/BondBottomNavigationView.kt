/*
 * Wraps a Material bottom navigation bar in a ConstraintLayout and adds hidden badge views to two
 * of its items. Every constructor ends in init, which inflates the layout, finds items by child
 * position to attach the badges, and keeps the badges for the show and hide methods. The other
 * setters look menu items up by id to toggle enabled or checked state, or pass the item-selected
 * listener to the inner bar.
 */
package com.quabenor.solvera.components

import app.ui.binding.BottomNavigationBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.navigation.NavigationBarView
import com.quabenor.solvera.R

class BondBottomNavigationView : ConstraintLayout {

    private var _binding: BottomNavigationBinding? = null
    /**
     * Throws if read while _binding is null; every constructor sets it through init and nothing in
     * this class clears it.
     */
    private val binding: BottomNavigationBinding
        get() = _binding
            ?: throw IllegalStateException("Cannot access View (before OnCreteView or after OnViewDestroyed)")

    private lateinit var chatBadgeView: View
    private lateinit var encounterBadgeView: View

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        _binding = BottomNavigationBinding.inflate(LayoutInflater.from(context), this, true)
        // A null tint list leaves the item icons in their own drawable colors instead of the bar's
        // tint.
        binding.bottomNavigationView.itemIconTintList = null
        // The cast expects the bar's first child to be its BottomNavigationMenuView and throws
        // ClassCastException otherwise.
        val navigationBarView = binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        // Badges follow item position, not id: index 2 gets the chat badge and index 3 the
        // encounter badge, so reordering the menu moves them, and with fewer than four items the
        // cast fails.
        val chatItem = navigationBarView.getChildAt(2) as NavigationBarItemView
        val encounterItem = navigationBarView.getChildAt(3) as NavigationBarItemView
        // The menu view is passed only to supply layout params, with attachToRoot false; the badge
        // is then added to the item view itself.
        val chatBadgeView = LayoutInflater.from(context).inflate(
            R.layout.badge_messages_layout,
            navigationBarView,
            false
        )
        // INVISIBLE keeps the badge's space in layout until showChatBadge makes it visible.
        chatBadgeView.visibility = View.INVISIBLE
        chatItem.addView(chatBadgeView)
        this.chatBadgeView = chatBadgeView

        val encounterBadgeView = LayoutInflater.from(context).inflate(
            R.layout.badge_messages_layout,
            navigationBarView,
            false
        )

        encounterBadgeView.visibility = View.INVISIBLE
        encounterItem.addView(encounterBadgeView)
        this.encounterBadgeView = encounterBadgeView
    }

    fun showChatBadge() {
        chatBadgeView.visibility = View.VISIBLE
    }

    fun hideChatBadge() {
        chatBadgeView.visibility = View.INVISIBLE
    }

    fun showEncounterBadge() {
        encounterBadgeView.visibility = View.VISIBLE
    }

    fun hideEncounterBadge() {
        encounterBadgeView.visibility = View.INVISIBLE
    }

    fun setChatButtonIsEnabled(enabled: Boolean) {
        // findItem gives null for an id missing from the menu, which makes this assignment throw.
        binding.bottomNavigationView.menu.findItem(R.id.button_chat).isEnabled = enabled
    }

    fun setEncounterButtonIsEnabled(enabled: Boolean) {
        binding.bottomNavigationView.menu.findItem(R.id.button_encounter).isEnabled = enabled
    }

    fun setEncounterButtonIsSelected(isSelected: Boolean) {
        binding.bottomNavigationView.menu.findItem(R.id.button_encounter).isChecked = isSelected
    }

    fun setHomeButtonIsSelected(isSelected: Boolean) {
        binding.bottomNavigationView.menu.findItem(R.id.button_home).isChecked = isSelected
    }

    fun setOnNavigationItemSelectedListener(listener: NavigationBarView.OnItemSelectedListener) {
        binding.bottomNavigationView.setOnItemSelectedListener(listener)
    }

    /**
     * This toggles the item with id button_discover.
     */
    fun setSettingsButtonIsSelected(isSelected: Boolean) {
        binding.bottomNavigationView.menu.findItem(R.id.button_discover).isChecked = isSelected
    }

    fun setTouchLibraryButtonIsEnabled(enabled: Boolean) {
        binding.bottomNavigationView.menu.findItem(R.id.button_touch_library).isEnabled = enabled
    }

    fun setTouchLibraryButtonIsSelected(isSelected: Boolean) {
        binding.bottomNavigationView.menu.findItem(R.id.button_touch_library).isChecked = isSelected
    }
}
