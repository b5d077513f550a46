/*
 * Lets the user pick a partner color, previews it live on a single light of the bond module view,
 * and reports it to EditPartnerColorViewModel. Once the view exists, a coroutine loads the
 * partner's stored color, or R.color.orange when there is none, and sends it to the picker, the
 * preview and the view model. Dragging only repaints the preview, while a final selection also
 * goes to the view model. onStop passes the picker's current color to updateColor and then calls
 * disableColor.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quabenor.solvera.R
import com.quabenor.solvera.bondcommon.components.ColorPickerView
import com.quabenor.solvera.viewmodels.EditPartnerColorViewModel
import app.ui.binding.ColorPickBinding
import kotlinx.coroutines.launch

class EditPartnerColorFragment : EditPartnerColorFragmentBase() {
    private var _binding: ColorPickBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so every use of it here must fall
     * within the view's lifetime.
     */
    private val binding get() = _binding!!

    private val viewModel: EditPartnerColorViewModel by viewModels()

    private fun setModuleLightColor(@ColorInt color: Int) {
        binding.bondModuleV3.setSingleLightColor(color)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = ColorPickBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment keeps no views after they are destroyed, and any binding read
        // after this point throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        viewModel.setColor(binding.colorPicker.getSelectedColor())
    }

    override fun onStop() {
        super.onStop()

        // The binding is still valid here because onStop runs before onDestroyView, and
        // updateColor is called before disableColor.
        viewModel.updateColor(binding.colorPicker.getSelectedColor())
        viewModel.disableColor()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            colorPicker.setOnColorSelectedListener(object : ColorPickerView.OnColorSelectedListener {
                override fun onColorChanged(color: Int) {
                    setModuleLightColor(color)
                }

                override fun onColorSelected(color: Int) {
                    setModuleLightColor(color)

                    viewModel.setColor(color)
                }
            })

            bondModuleV3.also {
                it.clearAllLights()
                it.showSingleLight(true)
            }

            nextButton.visibility = View.GONE

            // Runs in the view's scope, so it ends with the binding captured here
            viewLifecycleOwner.lifecycleScope.launch {
                val partnerColor = viewModel.getPartnerBondColor()
                        ?: resources.getColor(R.color.orange, null)

                colorPicker.setSelectedColor(partnerColor)
                bondModuleV3.setSingleLightColor(partnerColor)

                viewModel.setColor(partnerColor)
            }
        }
    }
}
