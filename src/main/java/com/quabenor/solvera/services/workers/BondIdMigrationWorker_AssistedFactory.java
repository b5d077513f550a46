package com.quabenor.solvera.services.workers;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Creates BondIdMigrationWorker with its assisted context and parameters; SolveRaComponent supplies the
 * implementation and HiltWorkerFactory finds it by the worker's class name.
 */
public interface BondIdMigrationWorker_AssistedFactory extends WorkerAssistedFactory<BondIdMigrationWorker> {
}
