package com.quabenor.solvera.viewmodels

import androidx.lifecycle.viewModelScope
import com.quabenor.solvera.repository.AppRatePreferencesRepository
import com.quabenor.solvera.repository.AppRatePreferencesRepository.AppRatePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DashboardActivityViewModel(
    private val bondRepository: BondRepository,
    private val appRatePreferencesRepository: AppRatePreferencesRepository,
    private val devModeSettingsRepository: DevModeSettingsRepository,
    private val bondsEventBus: BondsEventBus
) : BaseViewModel<DashboardUiState, DashboardAction>() {
    override val initialState = DashboardUiState()

    init {
        bondsEventBus.registerForBondChanges(viewModelScope) { onBondChange() }

        appRatePreferencesRepository.appRatePreferencesFlow()
            .checkAppRate()
            .onEach {
                mutateState { copy(shouldTriggerAppRateDialog = it) }
            }
            .launchIn(viewModelScope)

        devModeSettingsRepository.devModeSettingsFlow
            .showOverlayOrDialog()
            .onEach { showOverlayOrDialog ->
                mutateState { copy(showOverlayOrDialog = showOverlayOrDialog) }
            }
            .launchIn(viewModelScope)

        // The bus only signals later changes, so the favourites are loaded once here at start.
        onBondChange()
    }

    /**
     * Each change launches a separate load, and the state keeps whichever result is applied last.
     */
    private fun onBondChange() {
        viewModelScope.launch {
            val bonds = bondRepository.getFavouriteBonds()
            mutateState { copy(bonds = bonds) }
        }
    }

    /**
     * Side effect: when this returns true, the show is recorded as phase shows + 1. Example:
     * showsInPhase 1, launchesPerPhase 5 and totalLaunchesThisPhase 5 give true and record phase
     * 2.
     */
    private fun checkAppRate(appRatePreferences: AppRatePreferences): Boolean {
        val shows = appRatePreferences.showsInPhase
        // The first show (shows == 0) skips the launch-count check. Later shows wait for
        // launchesPerPhase launches, and none happen once APP_RATE_MAX_PHASES is reached.
        val shouldTriggerAppRateDialog = appRatePreferences.showOnNextLaunch &&
                shows < AppRatePreferencesRepository.APP_RATE_MAX_PHASES &&
                !appRatePreferences.preventDialogUntilNextVersion &&
                (shows == 0 || appRatePreferences.totalLaunchesThisPhase >= appRatePreferences.launchesPerPhase)

        if (shouldTriggerAppRateDialog) {
            val newPhaseNumber = shows.plus(1)
            appRatePreferencesRepository.trackAppRateDialogShown(newPhaseNumber)
        }

        return shouldTriggerAppRateDialog
    }

    /**
     * Maps each preferences emission to whether the dialog should appear, so checkAppRate and its
     * recording run once per emission.
     */
    private inner class CheckAppRateFlow(private val upstream: Flow<AppRatePreferences>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(CheckAppRateCollector(collector))
        }

        private inner class CheckAppRateCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val appRatePreferences = value as AppRatePreferences
                downstream.emit(checkAppRate(appRatePreferences))
            }
        }
    }

    private fun Flow<AppRatePreferences>.checkAppRate() = CheckAppRateFlow(this)

    private class ShowOverlayFlow(private val upstream: Flow<DashboardUiState>) : Flow<OverlayType> {
        override suspend fun collect(collector: FlowCollector<OverlayType>) {
            upstream.collect(ShowOverlayCollector(collector))
        }

        private class ShowOverlayCollector<T>(private val downstream: FlowCollector<OverlayType>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val dataState = value as DashboardUiState
                downstream.emit(dataState.showOverlayOrDialog)
            }
        }
    }

    private fun Flow<DashboardUiState>.showOverlayOrDialog() = ShowOverlayFlow(this)
}
