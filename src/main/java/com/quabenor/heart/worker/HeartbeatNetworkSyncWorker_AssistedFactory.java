package com.quabenor.heart.worker;

import androidx.hilt.work.WorkerAssistedFactory;

/**
 * Creates HeartbeatNetworkSyncWorker with its assisted context and parameters; SolveRaComponent supplies the
 * implementation and HiltWorkerFactory finds it by the worker's class name.
 */
public interface HeartbeatNetworkSyncWorker_AssistedFactory extends WorkerAssistedFactory<HeartbeatNetworkSyncWorker> {
}
