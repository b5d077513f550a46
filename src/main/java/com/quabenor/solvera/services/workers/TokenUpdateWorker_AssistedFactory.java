package com.quabenor.solvera.services.workers;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Creates TokenUpdateWorker with its assisted context and parameters; SolveRaComponent supplies the
 * implementation and HiltWorkerFactory finds it by the worker's class name.
 */
public interface TokenUpdateWorker_AssistedFactory extends WorkerAssistedFactory<TokenUpdateWorker> {
}
