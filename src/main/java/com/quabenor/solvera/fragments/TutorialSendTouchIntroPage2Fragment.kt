/*
 * Shows the second intro page of the send-touch tutorial; its button records the tutorial as in
 * progress through the injected preferences repository, then navigates to the try step from inside
 * the same coroutine.
 */
package com.quabenor.solvera.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quabenor.solvera.R
import com.quabenor.solvera.TutorialsActivity
import com.quabenor.solvera.repository.TutorialPreferencesRepository
import com.quabenor.solvera.repository.TutorialState
import javax.inject.Inject
import kotlinx.coroutines.launch

class TutorialSendTouchIntroPage2Fragment : TutorialSendTouchIntroPage2FragmentBase() {

    /**
     * Assigned in onViewCreated; touching it before then throws.
     */
    private lateinit var tryYourselfButton: Button

    @Inject
    lateinit var tutorialPreferencesRepository: TutorialPreferencesRepository

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tutorial_send_touch_intro_page_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //  Get reference to the button
        tryYourselfButton = view.findViewById(R.id.tryYourself)

        tryYourselfButton.setOnClickListener {
            // Uses the fragment's lifecycle scope rather than the view's, so the job is tied to
            // the fragment, not the view. Navigation waits for the save call to return.
            lifecycleScope.launch {
                tutorialPreferencesRepository.saveSendTouchStateIfNeeded(TutorialState.IN_PROGRESS)

                findNavController().navigate(TutorialsActivity.SendTouchTry)
            }
        }
    }
}
