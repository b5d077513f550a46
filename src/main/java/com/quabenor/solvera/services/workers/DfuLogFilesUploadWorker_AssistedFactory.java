package com.quabenor.solvera.services.workers;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Creates DfuLogFilesUploadWorker with its assisted context and parameters; SolveRaComponent supplies the
 * implementation and HiltWorkerFactory finds it by the worker's class name.
 */
public interface DfuLogFilesUploadWorker_AssistedFactory extends WorkerAssistedFactory<DfuLogFilesUploadWorker> {
}
