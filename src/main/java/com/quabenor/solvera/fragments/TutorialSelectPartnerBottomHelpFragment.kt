/*
 * Shows a help panel whose link text opens the help URL from string resources in any app that
 * handles ACTION_VIEW for it. The binding is valid only between onViewCreated and onDestroyView.
 */
package com.quabenor.solvera.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ui.binding.NotWorkingHelpBinding
import com.quabenor.solvera.R

class TutorialSelectPartnerBottomHelpFragment : HiltTutorialPartnerBottomHelpFragmentBase(R.layout.not_working_help) {
    private var _binding: NotWorkingHelpBinding? = null
    private val binding: NotWorkingHelpBinding get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = NotWorkingHelpBinding.bind(view)
        binding.textHelpNotWorkingClick.setOnClickListener { onHelpClick(it) }
    }

    private fun onHelpClick(view: View) {
        val url = getString(R.string.bond_help_url)
        // startActivity throws ActivityNotFoundException when no installed app can handle this
        // view intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
