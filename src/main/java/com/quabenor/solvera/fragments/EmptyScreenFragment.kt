/*
 * Shows a placeholder screen whose image and description depend on an EmptyScreenType passed in
 * the fragment's arguments. newInstance stores the type in the arguments Bundle, onCreate reads it
 * back, onCreateView inflates the binding, and onViewCreated fills in the views for that type. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quabenor.solvera.R
import app.ui.binding.EmptyScreenBinding

class EmptyScreenFragment : InjectableEmptyScreenFragment() {

    private var _binding: EmptyScreenBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    enum class EmptyScreenType {
        TOUCH_LANGUAGE,
        PRIVATE_SPACE,
        ENCOUNTER
    }

    private var emptyScreenType: EmptyScreenType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or a value of another type gives null, and onViewCreated then leaves
        // the views untouched.
        emptyScreenType = arguments?.getSerializable(EMPTY_SCREEN_TYPE_ARG) as? EmptyScreenType
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = EmptyScreenBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no view references once its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyScreenType?.let { type ->
            with(binding) {
                when (type) {
                    EmptyScreenType.TOUCH_LANGUAGE -> {
                        emptyScreenImage.setImageResource(R.drawable.ic_touch_lng_bg)
                        emptyScreenDescription.text = getString(R.string.touch_language_empty_screen_txt)
                    }
                    EmptyScreenType.PRIVATE_SPACE -> {
                        emptyScreenImage.setImageResource(R.drawable.ic_private_space_bg)
                        emptyScreenDescription.text = getString(R.string.private_space_empty_screen_txt)
                    }
                    EmptyScreenType.ENCOUNTER -> {
                        emptyScreenImage.setImageResource(R.drawable.ic_encounter_bg)
                        emptyScreenDescription.text = getString(R.string.encounter_empty_screen_txt)
                    }
                }
                // Both views are shown only when a type was supplied, so with no type they keep
                // the visibility set in the layout.
                emptyScreenImage.visibility = View.VISIBLE
                emptyScreenDescription.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        private const val EMPTY_SCREEN_TYPE_ARG = "EMPTY_SCREEN_TYPE_ARG"
        val TAG: String = EmptyScreenFragment::class.java.simpleName

        /**
         * The type travels in the arguments Bundle, so it is still there when the system recreates
         * the fragment.
         */
        fun newInstance(emptyScreenType: EmptyScreenType) = EmptyScreenFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EMPTY_SCREEN_TYPE_ARG, emptyScreenType)
            }
        }
    }
}
