package com.quabenor.solvera.services.workers;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Creates UserLocationUpdateWorker with its assisted context and parameters; SolveRaComponent supplies the
 * implementation and HiltWorkerFactory finds it by the worker's class name.
 */
public interface UserLocationUpdateWorker_AssistedFactory extends WorkerAssistedFactory<UserLocationUpdateWorker> {
}
