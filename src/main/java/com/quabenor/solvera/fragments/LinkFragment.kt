/*
 * Shows the tutorial link screen and opens a URL from a string resource when the add-people text
 * is tapped. The click goes through the companion's openLink, which reads the string, wraps it in
 * an ACTION_VIEW intent and starts it from the fragment.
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

class LinkFragment : HiltTutorialSendTouchBottomHelpFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tutorial_link, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.link_addPeople).setOnClickListener {
            openLink(this, it)
        }
    }

    companion object {
        @JvmStatic
        fun openLink(linkFragment: LinkFragment, view: View) {
            startLinkIntent(linkFragment, view)
        }

        private fun startLinkIntent(linkFragment: LinkFragment, view: View) {
            val link = linkFragment.getString(R.string.tutorial_link_link)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            linkFragment.startActivity(intent)
        }
    }
}
