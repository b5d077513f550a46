/*
 * Declares a Hilt assisted factory whose create builds a ListenableWorker from a Context and the
 * WorkerParameters passed by WorkManager.
 */
package com.quabenor.solvera.services.workers;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface BondSyncWorkerFactory extends WorkerAssistedFactory<ListenableWorker> {
  @Override
  ListenableWorker create(Context context, WorkerParameters params);
}
