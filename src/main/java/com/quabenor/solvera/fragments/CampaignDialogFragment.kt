/*
 * Shows a campaign announcement dialog whose content comes entirely from a CampaignDialogUiData
 * that the caller passes in through setCampaignUI before the view is created. When the view is
 * created, that data fills the title, body and action button. Its background drawable is loaded
 * through Glide, center-cropped and rounded, into the root layout. Each button runs its callback
 * and then dismisses the dialog, and cancelling by back press or outside touch runs the close
 * callback too. Without data the dialog dismisses itself at once.
 */
package com.quabenor.solvera.fragments

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CampaignBinding

/**
 * A [DialogFragment] to show generic campaign announcement
 *
 */
@AndroidEntryPoint
class CampaignDialogFragment : CampaignDialogFragmentBase() {
    companion object {
        val TAG: String = CampaignDialogFragment::class.java.simpleName
        /**
         * Converts a dp value to pixels with the system display density and truncates the result;
         * at a density of 2.75, 8 becomes 22.
         */
        private fun getPx(px: Int): Int {
            return (px * Resources.getSystem().displayMetrics.density).toInt()
        }
    }

    private var _binding: CampaignBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    var campaignData: CampaignDialogUiData? = null

    /**
     * Loads the given drawable without disk caching, crops it to fill the layout and rounds its
     * corners by 8 dp before setting it as the layout background; Glide.with(this) ties the
     * request to this fragment's lifecycle.
     */
    private fun setBackgroundImage(backgroundDrawable: Drawable) {
        val baseRequestOptions =
            RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)


        val requestOptions = baseRequestOptions.transform(
            MultiTransformation(CenterCrop(), RoundedCorners(getPx(8)))
        )

        val requestBuilder = Glide
            .with(this@CampaignDialogFragment)
            .`as`(Drawable::class.java)
            .load(backgroundDrawable)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .apply(requestOptions)

        requestBuilder.into(
            object : CustomViewTarget<ConstraintLayout, Drawable>(binding.campaignLayout) {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Do nothing
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    view.background = placeholder
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // A failed load keeps the layout's existing background; a cleared one takes
                    // the placeholder back.
                    binding.campaignLayout.background = resource
                }

            })
    }

    data class CampaignDialogUiData(
        val backgroundDrawable: Drawable,
        val title: CharSequence,
        val body: CharSequence,
        val actionButtonText: String,
        val actionButtonFunction: () -> Unit,
        val closeButtonFunction: () -> Unit,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = CampaignBinding.inflate(inflater, container, false)

        /**
         * Clears the window's own background so only the layout's background, with its rounded
         * corners, is visible.
         */
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        return binding.root
    }

    override fun onDestroyView() {
        // Releases the views so the fragment does not hold them after they are destroyed; binding
        // must not be read after this.
        _binding = null
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancelling counts as closing, so closeButtonFunction runs; with no campaign data nothing
        // is invoked.
        campaignData?.closeButtonFunction?.invoke() ?: return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no data set through setCampaignUI there is nothing to show, so the dialog closes
        // straight away.
        val data = campaignData ?: return dismiss()

        setBackgroundImage(data.backgroundDrawable)

        binding.textCampaignTitle.text = data.title
        binding.textCampaignBody.text = data.body

        binding.buttonCampaignAction.text = data.actionButtonText
        // The callback runs before dismiss; dismiss does not trigger onCancel, so the close
        // callback is not also run.
        binding.buttonCampaignAction.setOnClickListener {
            data.actionButtonFunction.invoke()
            dismiss()
        }

        binding.buttonClose.setOnClickListener {
            data.closeButtonFunction.invoke()
            dismiss()
        }
    }

    /**
     * Must be called before the view is created, because data set later is never shown; the cancel
     * path still reads whatever value is current.
     */
    fun setCampaignUI(data: CampaignDialogUiData) {
        campaignData = data
    }
}
