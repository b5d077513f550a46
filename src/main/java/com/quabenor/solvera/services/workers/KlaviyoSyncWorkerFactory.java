/*
 * Declares an assisted worker factory that narrows WorkerAssistedFactory to ListenableWorker,
 * built by create from a Context and WorkerParameters.
 */
package com.quabenor.solvera.services.workers;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface KlaviyoSyncWorkerFactory extends WorkerAssistedFactory<ListenableWorker> {
  @Override
  ListenableWorker create(Context context, WorkerParameters params);
}
