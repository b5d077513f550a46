/*
 * Runs a profile onboarding that moves through name, photo and overview steps to a finish step,
 * and exposes the stored OOBE user only when it belongs to the signed-in Firebase account. The
 * repository flow is wrapped so each emitted user is checked against the current Firebase uid, and
 * a mismatch resets the repository and emits null. Step, loading and error state are held in
 * LiveData that back presses and step completion update. Completing the overview step saves the
 * user currently held in the LiveData and moves to FINISH, or posts an error event if the save
 * fails.
 */
package com.quabenor.solvera.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import com.quabenor.solvera.bondtouchcommon.helpers.Event
import com.quabenor.solvera.models.OobeUser
import com.quabenor.solvera.repository.OobeUserRepository
import com.quabenor.solvera.repository.UserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileSetupViewModel(
  private val userRepository: UserRepository,
  private val oobeUserRepository: OobeUserRepository
) : ViewModel() {

  val oobeUserLiveData = OobeUserFlow(oobeUserRepository.oobeFlow, this).asLiveData()

  private class OobeUserFlow(private val flow: Flow<OobeUser>, private val viewModel: ProfileSetupViewModel) : Flow<OobeUser?> {
    override suspend fun collect(collector: FlowCollector<OobeUser?>) {
      flow.collect(
          OobeFlowCollector(
              collector, viewModel
          )
      )
    }
  }

  // Emits the stored OOBE user only when it belongs to the signed-in Firebase account;
  // a user of another account is reset and replaced by null.
  private class OobeFlowCollector(private val collector: FlowCollector<OobeUser?>, private val viewModel: ProfileSetupViewModel) : FlowCollector<OobeUser> {
    override suspend fun emit(value: OobeUser) {
      Timber.d("OOBE firebaseId: ${value.firebaseId}")
      val firebaseUserId = FirebaseAuth.getInstance().currentUser?.uid
      // Example: with no signed-in account the result is null; a uid equal to value.firebaseId
      // passes value through; any other uid resets the repository for that uid and yields null.
      val newUser = when (firebaseUserId) {
        null -> null
        value.firebaseId -> value
        else -> {
          // let discards the reset's result so this branch yields null.
          viewModel.oobeUserRepository.reset(firebaseUserId).let { null }
        }
      }
      collector.emit(newUser)
    }
  }

  private val _currentStep = MutableLiveData(OnboardingStep.NAME)
  val currentStep: LiveData<OnboardingStep> = _currentStep
  private val _loading = MutableLiveData(false)
  val loading: LiveData<Boolean> = _loading
  private val _errorEvent = MutableLiveData<Event<Throwable>>()
  val errorEvent: LiveData<Event<Throwable>> = _errorEvent

  /**
   * Gives each step its 1-based position, so PHOTO maps to 2 and FINISH to 4.
   */
  val currentProgress: LiveData<Int> = currentStep.map { step ->
    when (step) {
      OnboardingStep.NAME -> 1
      OnboardingStep.PHOTO -> 2
      OnboardingStep.OVERVIEW -> 3
      OnboardingStep.FINISH -> 4
    }
  }

  /**
   * True means the press was consumed: it is ignored while loading, or the step moves back. The
   * result is false only at NAME.
   */
  fun onBackPressed(): Boolean = when {
    loading.value == true -> true
    currentStep.value == OnboardingStep.NAME -> false
    else -> goToPreviousStep(currentStep.value).let { true }
  }

  /**
   * OVERVIEW does not change the step here; FINISH is set later only if the asynchronous save
   * succeeds, and completing FINISH throws.
   */
  fun onStepCompleted() {
    when (currentStep.value) {
      OnboardingStep.NAME -> _currentStep.value = OnboardingStep.PHOTO
      OnboardingStep.PHOTO -> _currentStep.value = OnboardingStep.OVERVIEW
      OnboardingStep.OVERVIEW -> saveUser()
      else -> throw IllegalStateException("Invalid step: ${currentStep.value}")
    }
  }

  fun updateName(name: String) {
    viewModelScope.launch {
      oobeUserRepository.updateName(name)
    }
  }

  fun updatePhotoUri(uri: String) {
    viewModelScope.launch {
      oobeUserRepository.updatePhotoUri(uri)
    }
  }

  private fun goToPreviousStep(step: OnboardingStep?) {
    // NAME and FINISH have no previous step and are only logged.
    when (step) {
      OnboardingStep.PHOTO -> _currentStep.value = OnboardingStep.NAME
      OnboardingStep.OVERVIEW -> _currentStep.value = OnboardingStep.PHOTO
      else -> Timber.w("Invalid step received: $step")
    }
  }

  private fun saveUser() {
    // Loading turns on only when a user is present, and while it is on, back presses are ignored.
    _loading.value = oobeUserLiveData.value != null
    // The save starts only when the LiveData already holds a user of the signed-in account; it
    // holds one only after it has been observed and the flow has emitted. Without one nothing
    // starts, so loading stays off and back presses still go back.
    oobeUserLiveData.value?.let {
      viewModelScope.launch {
        // FINISH is set only after the save returns without throwing.
        runCatching {
          userRepository.saveOobeUser(it)
          _currentStep.value = OnboardingStep.FINISH
        }
            .onFailure {
              Timber.e(it, "Error uploading user profile: ${it.message}")
              // Clearing loading lets back presses and another completion attempt go through
              // again.
              _loading.value = false
              _errorEvent.value = Event(it)
            }
      }
    }
  }

  enum class OnboardingStep {
    NAME,
    PHOTO,
    OVERVIEW,
    FINISH
  }
}
