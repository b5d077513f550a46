/*
 * Shows a survey dialog whose title, body, button text and link all come from the injected
 * HeartSurveyHelper. The view binding exists only between onCreateView and onDestroyView, and
 * reading binding outside that window throws. After the view is created, Glide loads a banner
 * drawable, center-cropped with rounded corners, as the layout background. The action button
 * reports the survey complete, opens the link with an ACTION_VIEW intent and dismisses. The close
 * button only dismisses, and every call to dismiss reports surveyDismissed.
 */
package com.quabenor.heart.ui.dashboard

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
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
import com.quabenor.solvera.R
import com.quabenor.solvera.helpers.HeartSurveyHelper
import app.ui.binding.SurveyBinding
import javax.inject.Inject

class SurveyDialogFragment : SurveyDialogFragmentBase() {

    private var _binding: SurveyBinding? = null
    val binding: SurveyBinding
        get() {
            return _binding
                ?: throw IllegalStateException("Cannot access View (before OnCreateView or after OnViewDestroyed)")
        }

    /**
     * Must be set before onViewCreated reads it, because an unset lateinit throws on access.
     */
    @Inject
    lateinit var surveyHelper: HeartSurveyHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SurveyBinding.inflate(inflater, container, false)
        // A transparent window background leaves the layout's own rounded banner as the only
        // visible backdrop.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here makes later access fail loudly instead of touching a destroyed
        // view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBackgroundImage()
        binding.apply {
            textSurveyTitle.text = surveyHelper.surveyTitle
            textSurveyBody.text = surveyHelper.surveyDescription
            buttonSurveyAction.apply {
                text = surveyHelper.surveyActionText
                setOnClickListener {
                    val uri = Uri.parse(surveyHelper.surveyActionUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // surveyComplete runs before the activity is started, and the dismiss below
                    // then also reports surveyDismissed. The helper therefore sees both calls, in
                    // that order.
                    surveyHelper.surveyComplete()
                    startActivity(intent)
                    dismiss()
                }
            }
            buttonClose.setOnClickListener { dismiss() }
        }
    }

    /**
     * Converts dp to pixels with the system density. For example, 8 at density 2.75 gives 22.
     */
    private fun getPx(px: Int): Int {
        return (px * Resources.getSystem().displayMetrics.density).toInt()
    }

    private fun setBackgroundImage() {
        // Disk caching is off, so the resource is decoded on every load. CenterCrop runs before
        // RoundedCorners, so the corners are cut on the already cropped image.
        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(getPx(8))))
        Glide.with(this)
            .load(R.drawable.survey_banner)
            .apply(requestOptions)
            .into(object : CustomViewTarget<ConstraintLayout, Drawable>(binding.surveyLayout) {
                // A failed load leaves the existing background as it was.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // ignore
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.surveyLayout.background = resource
                }

                // Here view is the target's own layout, so clearing resets the same background
                // that onResourceReady set.
                override fun onResourceCleared(placeholder: Drawable?) {
                    view.background = placeholder
                }
            })
    }

    /**
     * Each dismissal that passes through this override notifies the helper after the dialog is
     * dismissed.
     */
    override fun dismiss() {
        super.dismiss()
        surveyHelper.surveyDismissed()
    }

    companion object {
        val TAG = SurveyDialogFragment::class.java.simpleName
    }
}
