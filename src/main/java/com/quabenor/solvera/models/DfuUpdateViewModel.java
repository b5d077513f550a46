/*
 * Owns one DfuProgressLiveData built from the Application rather than an activity, and lets
 * callers read it or force an ERROR state.
 */
package com.quabenor.solvera.models;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

public class DfuUpdateViewModel extends AndroidViewModel {

    private final DfuProgressLiveData dfuInformation;

    public DfuUpdateViewModel(Application application) {
        super(application);
        dfuInformation = new DfuProgressLiveData(application);
    }

    public LiveData<DfuProgressLiveData.Progress> getLiveData() {
        return dfuInformation;
    }

    public void onError() {
        // Uses postValue like the DFU listener, so this may be called from any thread.
        dfuInformation.postValue(new DfuProgressLiveData.Progress(DfuProgressLiveData.Progress.ERROR, 0));
    }

}
