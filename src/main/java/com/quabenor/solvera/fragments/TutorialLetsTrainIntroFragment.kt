/*
 * Intro screen of the let's-train tutorial. Tapping its button records the tutorial as in progress
 * through the injected preferences repository, then opens the playground destination. Both steps
 * run in one coroutine on the fragment's lifecycle scope, so navigation starts only after the save
 * call returns.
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
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TutorialLetsTrainIntroFragment : HiltTutorialLetsTrainIntroFragment() {
    /**
     * Assigned in onViewCreated; reading it earlier throws.
     */
    private lateinit var letsTrainButton: Button

    /**
     * Field-injected by Hilt because the fragment is annotated with AndroidEntryPoint.
     */
    @Inject
    lateinit var tutorialPreferencesRepository: TutorialPreferencesRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_tutorial_lets_train_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        letsTrainButton = view.findViewById(R.id.button_lets_train)
        letsTrainButton.setOnClickListener {
            // The coroutine is cancelled with the fragment's lifecycle, so a pending save or
            // navigation stops if the fragment is destroyed first.
            lifecycleScope.launch {
                tutorialPreferencesRepository.saveLetsTrainStateIfNeeded(TutorialState.IN_PROGRESS)
                findNavController().navigate(TutorialsActivity.LetsTrainPlayground)
            }
        }
    }
}
