/*
 * Shows a bottom sheet whose help_link text opens a web page: the view is inflated, then a click
 * handler is attached that sends an ACTION_VIEW intent for the URL held in a string resource.
 */
package com.quabenor.solvera.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quabenor.solvera.R

class HelpLinkFragment : TutorialWakeUpBottomHelpBaseSheet() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_tutorial_help_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain help_link, or !! throws when the view is created.
        view.findViewById<TextView>(R.id.help_link)!!
                .setOnClickListener(this::onHelpLinkClicked)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHelpLinkClicked(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.oobe_tutorial_wake_up_link_url))))
    }
}
