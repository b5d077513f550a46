/*
 * On first creation the activity reads the meaning id, edit type and touch variant from the
 * starting intent, picks one of four editor fragments and puts it in the container. Each fragment
 * is wired back to this activity as it attaches. Its edited callback calls finishWithResult, which
 * sets the result extra, finishes and plays the same exit animation that back navigation plays.
 */
package com.quabenor.solvera

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.TouchMeaningEditBinding
import com.quabenor.solvera.fragments.TouchMeaningEditColorV3Fragment
import com.quabenor.solvera.fragments.TouchMeaningEditColorV1Fragment
import com.quabenor.solvera.fragments.TouchMeaningEditColorV2Fragment
import com.quabenor.solvera.fragments.TouchMeaningEditFragment
import com.quabenor.solvera.viewmodels.TouchVariant

/**
 * Edits one touch meaning of the library: its name, or its colours with the picker that fits the
 * touch (V1, V2 or V3). A saved edit ends the screen with RESULT_OK and a flag naming what
 * changed.
 */
class TouchMeaningEditActivity : TouchMeaningEditActivityBase(),
    TouchMeaningEditFragment.MeaningEditedListener,
    TouchMeaningEditColorV1Fragment.MeaningColorEditedListener,
    TouchMeaningEditColorV2Fragment.MeaningColorEditedListener,
    TouchMeaningEditColorV3Fragment.ColorEditListener {

    /**
     * The constant names travel as strings in EXTRA_MEANING_EDIT_TYPE and are parsed with valueOf,
     * so renaming one makes intents carrying the old name throw.
     */
    enum class TouchMeaningEditType {
        NAME,
        COLOR
    }

    private lateinit var binding: TouchMeaningEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Listeners are set on every attach, registered before super.onCreate restores the
        // fragments, so a fragment restored after recreation reports too.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> setEditListener(fragment) }
        super.onCreate(savedInstanceState)

        binding = TouchMeaningEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbarTouchMeaningEdit.title = ""
        setSupportActionBar(binding.toolbarTouchMeaningEdit)
        binding.toolbarTouchMeaningEdit.setNavigationOnClickListener { onBackButtonClicked(this, it) }

        // After recreation the fragment manager restores the editor fragment itself, so the intent
        // is read and a fragment committed only on first creation.
        if (savedInstanceState == null) {
            val meaningId = intent.getStringExtra(EXTRA_MEANING_ID)
            // Without an id there is nothing to edit, and finishing here sets no result, so the
            // caller gets RESULT_CANCELED.
            if (meaningId == null) {
                finish()
                return
            }
            // A missing type falls back to NAME, while a string that names no constant makes
            // valueOf throw IllegalArgumentException.
            val editType = intent.getStringExtra(EXTRA_MEANING_EDIT_TYPE)
                ?.let { TouchMeaningEditType.valueOf(it) } ?: TouchMeaningEditType.NAME
            // A missing extra, or one that is not a TouchVariant, falls back to V2. The variant
            // only matters for COLOR edits: for example COLOR with V3 opens the V3 colour
            // fragment, while NAME with V3 still opens the name editor.
            @Suppress("DEPRECATION")
            val colorPicker = intent.getSerializableExtra(EXTRA_MEANING_GENERATION) as? TouchVariant
                ?: TouchVariant.V2

            val fragment: Fragment = when (editType) {
                TouchMeaningEditType.NAME -> TouchMeaningEditFragment.newInstance(meaningId)
                // This when is an expression, so it must cover every TouchVariant, and a new
                // variant needs its own picker here.
                TouchMeaningEditType.COLOR -> when (colorPicker) {
                    TouchVariant.V1 -> TouchMeaningEditColorV1Fragment.newInstance(meaningId)
                    TouchVariant.V2 -> TouchMeaningEditColorV2Fragment.newInstance(meaningId)
                    TouchVariant.V3 -> TouchMeaningEditColorV3Fragment.newInstance(meaningId)
                }
            }
            // replace rather than add, so the container holds at most one editor.
            supportFragmentManager.beginTransaction()
                .replace(binding.containerFragmentTouchMeaningEdit.id, fragment)
                .commit()
        }
    }

    private fun setEditListener(fragment: Fragment) {
        when (fragment) {
            is TouchMeaningEditFragment -> fragment.setTouchMeaningEditListener(this)
            is TouchMeaningEditColorV1Fragment -> fragment.setTouchMeaningEditColorListener(this)
            is TouchMeaningEditColorV2Fragment -> fragment.setTouchMeaningEditColorListener(this)
            is TouchMeaningEditColorV3Fragment -> fragment.setTouchMeaningEditColorListener(this)
        }
    }

    override fun meaningEdited() {
        finishWithResult(RESULT_MEANING_EDITED)
    }

    override fun meaningColorEdited() {
        finishWithResult(RESULT_MEANING_EDITED_COLOR)
    }

    private fun finishWithResult(resultFlag: String) {
        // The extra's key names what changed: meaningEdited for a name edit, meaningEditedColor
        // for any of the three colour pickers, and each is set to true.
        setResult(RESULT_OK, Intent().putExtra(resultFlag, true))
        finish()
        // Called right after finish, so the closing screen leaves with fade_in and slide_down
        // instead of the default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_down)
    }

    override fun onBackPressed() {
        // super performs the back navigation first, then the same exit animation as after a saved
        // edit.
        super.onBackPressed()

        overridePendingTransition(R.anim.fade_in, R.anim.slide_down)
    }

    companion object {
        // Keys the library screen uses to start this screen and to read its result
        const val EXTRA_MEANING_ID = "meaningId"
        const val EXTRA_MEANING_EDIT_TYPE = "meaningEditType"
        const val EXTRA_MEANING_GENERATION = "meaningGeneration"
        const val RESULT_MEANING_EDITED = "meaningEdited"
        const val RESULT_MEANING_EDITED_COLOR = "meaningEditedColor"

        /**
         * The toolbar's back button: leaves without saving.
         */
        @JvmStatic
        fun onBackButtonClicked(activity: TouchMeaningEditActivity, @Suppress("UNUSED_PARAMETER") view: View) {
            activity.onBackPressed()
        }
    }
}
