package com.quabenor.solvera.services.workers;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Creates TouchMessagesAckWorker with its assisted context and parameters; SolveRaComponent supplies the
 * implementation and HiltWorkerFactory finds it by the worker's class name.
 */
public interface TouchMessagesAckWorker_AssistedFactory extends WorkerAssistedFactory<TouchMessagesAckWorker> {
}
