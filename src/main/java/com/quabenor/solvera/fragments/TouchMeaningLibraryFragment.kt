/*
 * Shows a partner bond's library of touch meanings as a list and lets the user edit, recolor,
 * delete or replay each one. onCreate hands the bond id from the arguments to the view model and
 * builds the adapter. onViewCreated then collects the view model's UI state while the view is
 * started, pushing connection state, colors and items into the adapter and swapping between the
 * list and an empty-state call to action. Edits run in a separate activity launched for a result,
 * and its boolean extras pick which snackbar appears. Deletions are confirmed in a dialog and run
 * in the view's lifecycle scope.
 */
package com.quabenor.solvera.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.quabenor.solvera.R
import com.quabenor.solvera.TouchMeaningEditActivity
import com.quabenor.solvera.adapters.TouchMeaningAdapter
import com.quabenor.solvera.bondcommon.helpers.createWithZoomAnimation
import com.quabenor.solvera.viewmodels.TouchMeaningLibraryViewModel
import com.quabenor.solvera.viewmodels.TouchVariant
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MeaningLibraryBinding
import kotlinx.coroutines.launch
import timber.log.Timber
import app.ui.callbacks.CustomSnackbar

@AndroidEntryPoint
class TouchMeaningLibraryFragment :
    HiltTouchMeaningLibraryFragment(),
    TouchMeaningAdapter.TouchMeaningListener {

    private val viewModel: TouchMeaningLibraryViewModel by viewModels()
    private var adapter: TouchMeaningAdapter? = null

    private var _binding: MeaningLibraryBinding? = null
    /**
     * Non-null accessor over _binding that throws before onCreateView or after onDestroyView, so
     * any code touching the binding must run only while the view exists.
     */
    private val binding get() = _binding!!

    companion object {

        val TAG: String =
            TouchMeaningLibraryFragment::class.java.simpleName

        private const val bondArg = "bondId"

        /**
         * Storing the bond id in the arguments bundle lets it survive the framework recreating the
         * fragment through its no-argument constructor.
         */
        fun newInstance(bondId: String): TouchMeaningLibraryFragment {
            return TouchMeaningLibraryFragment().apply {
                arguments = Bundle().apply {
                    putString(bondArg, bondId)
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so registration happens during construction, as the
     * Activity Result API requires; results are handed to onEditResult.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onEditResult(result)
        }

    private fun goToTouchMeaningEdit(id: String, meaningColorPicker: TouchVariant) {
        goToEditActivity(id, TouchMeaningEditActivity.TouchMeaningEditType.NAME, meaningColorPicker)
    }

    private fun goToTouchMeaningEditColor(id: String, meaningColorPicker: TouchVariant) {
        goToEditActivity(id, TouchMeaningEditActivity.TouchMeaningEditType.COLOR, meaningColorPicker)
    }

    /**
     * Both edit paths share one launcher and differ only in the edit type, which is sent as its
     * enum name; if the fragment has no activity, nothing is launched.
     */
    private fun goToEditActivity(
        meaningId: String,
        type: TouchMeaningEditActivity.TouchMeaningEditType,
        meaningColorPicker: TouchVariant
    ) {
        activity?.let {
            val intent = Intent(it, TouchMeaningEditActivity::class.java)
            intent.putExtra("meaningId", meaningId)
            intent.putExtra("meaningEditType", type.name)
            intent.putExtra("meaningGeneration", meaningColorPicker)
            startForResult.launch(intent)
            // Applies the slide-up entry and fade-out exit animations to the activity transition
            // just started.
            it.overridePendingTransition(R.anim.up_from_bottom, R.anim.fade_out)
        }
    }

    /**
     * Hands the adapter copies of each item rather than the instances held in the UI state.
     */
    private fun onTouchMeanings(touchMeaningLibraryItems: List<TouchMeaningAdapter.TouchMeaningLibraryItem>) {
        showHideCallToAction(touchMeaningLibraryItems.isEmpty())
        adapter?.update(touchMeaningLibraryItems.map { it.copy() })
    }

    /**
     * Only an OK result that carries data is examined; each flag is checked on its own, so a
     * result with both flags true shows both snackbars in turn.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                if (data.hasExtra("meaningEdited")) {
                    if (data.getBooleanExtra("meaningEdited", false)) {
                        showEditedMeaningNotification()
                    }
                }

                if (data.hasExtra("meaningEditedColor")) {
                    if (data.getBooleanExtra("meaningEditedColor", false)) {
                        showEditedMeaningColorNotification()
                    }
                }
            }
        }
    }

    /**
     * Leaves this screen through the activity's back handling.
     */
    private fun onTryItClick(@Suppress("UNUSED_PARAMETER") view: View) {
        activity?.onBackPressed()
    }

    /**
     * A true value means the list is empty; the list and the call-to-action group are always given
     * opposite visibility.
     */
    private fun showHideCallToAction(show: Boolean) {
        if (show) {
            binding.touchMeanings.visibility = View.GONE
            binding.groupMeaningLibraryCta.visibility = View.VISIBLE
        } else {
            binding.groupMeaningLibraryCta.visibility = View.GONE
            binding.touchMeanings.visibility = View.VISIBLE
        }
    }

    private fun showEditedMeaningNotification() {
        showMeaningSnackBarNotification(R.string.message_meaning_edit_complete, false)
    }

    private fun showEditedMeaningColorNotification() {
        showMeaningSnackBarNotification(R.string.message_meaning_edit_complete_color, false)
    }

    private fun showDeletedMeaningNotification() {
        showMeaningSnackBarNotification(R.string.message_meaning_delete_complete, false)
    }

    private fun showDeleteMeaningErrorNotification() {
        showMeaningSnackBarNotification(R.string.message_meaning_delete_error, true)
    }

    /**
     * Every message is a long snackbar in snackbarContainer with the alert background; errors
     * differ only in the text style applied to the snackbar's message view after creation.
     */
    private fun showMeaningSnackBarNotification(messageStringId: Int, isError: Boolean) {
        val styleId = if (isError) R.style.CustomSnackBarTextErrorAppearance else R.style.CustomSnackBarTextNormalAppearance

        CustomSnackbar.create(
            binding.snackbarContainer,
            messageStringId,
            Snackbar.LENGTH_LONG,
            R.drawable.background_snackbar_alert
        ).apply { view.findViewById<TextView>(R.id.message).setTextAppearance(styleId) }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty bond id rather than null.
        viewModel.setPartnerBondId(arguments?.getString(bondArg) ?: "")

        // The adapter belongs to the fragment, not the view, so it outlives view recreation and is
        // attached again in each onViewCreated.
        adapter = TouchMeaningAdapter(requireContext(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MeaningLibraryBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // falls below, so no updates reach a stopped or destroyed view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { uiState ->
                        adapter?.setEnabled(uiState.connected)
                        adapter?.setUserColor(uiState.userColor)
                        adapter?.setPartnerColor(uiState.partnerColor)
                        onTouchMeanings(uiState.touchMeanings)
                    }
                }
            }
        }

        // This runs before the view lifecycle reaches STARTED, so the adapter is attached before
        // the collector above receives its first state.
        binding.touchMeanings.adapter = adapter

        binding.touchMeanings.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast requires the list to use a LinearLayoutManager; any other layout
                // manager throws here.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                // Returns -1 when no item is fully visible, which keeps the border hidden; a first
                // fully visible index of 2 shows it.
                val firstVisibleItemPosition =
                    layoutManager.findFirstCompletelyVisibleItemPosition()

                // The top border is shown only once the list is scrolled past its first item
                if (firstVisibleItemPosition > 0) {
                    binding.topBorder.visibility = View.VISIBLE
                } else {
                    binding.topBorder.visibility = View.INVISIBLE
                }
            }
        })

        binding.buttonTryIt.setOnClickListener(::onTryItClick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showDeleteTouchMeaningAlert(item: TouchMeaningAdapter.TouchMeaningLibraryItem) {
        val meaningId = item.id
        val meaningName = item.name

        // The meaning's name is substituted into the localized delete-message template.
        activity?.let { ctx ->
            val message = String.format(ctx.getString(R.string.title_delete_alert_format), meaningName)

            val alertDialogBuilder = AlertDialog.Builder(ctx)
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setTitle(R.string.title_delete_alert)

            // The delete runs in the view's lifecycle scope, so it is cancelled with the view and
            // no snackbar is attempted on a cleared binding; the touch pattern is passed along
            // with the id.
            alertDialogBuilder.setPositiveButton(R.string.action_delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    val touchType = item.touchMessageContent.pattern
                    val success = viewModel.deleteMeaning(meaningId, touchType)

                    if (success) {
                        showDeletedMeaningNotification()
                    } else {
                        showDeleteMeaningErrorNotification()
                    }
                }
            }
            // A null listener means Cancel only dismisses the dialog.
            alertDialogBuilder.setNegativeButton(R.string.action_cancel, null)
            alertDialogBuilder.createWithZoomAnimation().show()
        }
    }

    /**
     * Called by the adapter with the tapped options view, whose tag holds that row's item.
     */
    override fun onMeaningOptions(view: View) {
        showPopup(view)
    }

    override fun onReplayTouch(touchMeaning: TouchMeaningAdapter.TouchMeaningLibraryItem) {
        viewModel.onReplayTouch(touchMeaning)
    }

    private fun showPopup(v: View) {
        // A missing tag gives no menu; a tag of any other type would throw on the cast.
        val item = v.tag as TouchMeaningAdapter.TouchMeaningLibraryItem?
        if (item == null) {
            return
        }
        val popup = PopupMenu(requireContext(), v)

        val onMenuItemClick = PopupMenu.OnMenuItemClickListener { menuItem ->
            Timber.d("MEANING ID: ${item.id}")

            // The color-picker version is derived from the item's generation on every menu click
            // and passed to both edit paths; deletion ignores it.
            val meaningColorPicker = viewModel.getColorPickerVersion(item.touchMessageContent.generation)

            // Returning true marks the click as handled; any other menu id returns false.
            when (menuItem.itemId) {
                R.id.action_touch_meaning_edit -> {
                    goToTouchMeaningEdit(item.id,meaningColorPicker)
                    true
                }

                R.id.action_touch_meaning_delete -> {
                    showDeleteTouchMeaningAlert(item)
                    true
                }

                R.id.action_touch_meaning_edit_color -> {
                    goToTouchMeaningEditColor(item.id,meaningColorPicker)
                    true
                }

                else -> false
            }
        }

        popup.setOnMenuItemClickListener(onMenuItemClick)
        // The menu resource is inflated into the popup each time before it is shown.
        popup.inflate(R.menu.template_touch_meaning_options_menu)
        popup.show()
    }
}
