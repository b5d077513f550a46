/*
 * Shows a screen asking the user to update the app. Its single button opens this app's store
 * listing through a market URI. If no installed app can handle that intent, the exception is
 * caught and the tap does nothing.
 */
package com.quabenor.solvera.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.quabenor.solvera.R

class UpdateAppFragment : Fragment() {

    private fun onUpdateClicked(view: View) {
        val sendIntent = Intent(Intent.ACTION_VIEW).apply {
            // The market scheme is resolved by whichever installed store app handles it, and the
            // id names this app's package.
            data = Uri.parse("market://details?id=com.quabenor.solvera")
        }
        try {
            startActivity(sendIntent)
        } catch (e: ActivityNotFoundException) {
            // No installed app can open the store listing.
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_update_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is looked up after inflation, so the layout must contain button_update for the
        // listener to attach.
        view.findViewById<Button>(R.id.button_update).setOnClickListener(this::onUpdateClicked)
    }
}
