/*
 * Exposes two test-message streams, one for each direction, taken from the repository once in the
 * constructor. There is no trigger, and the same LiveData instances are returned on every call.
 */
package com.quabenor.solvera.models;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.quabenor.solvera.repositories.TestMessageRepository;

public class TestMessageViewModel extends ViewModel {

    private final LiveData<TestMessage> toBraceletTestMessage;
    private final LiveData<TestMessage> fromBraceletTestMessage;

    public TestMessageViewModel(TestMessageRepository repository) {
        toBraceletTestMessage = repository.loadToBraceletLiveData();
        fromBraceletTestMessage = repository.loadFromBraceletLiveData();
    }

    public LiveData<TestMessage> getToBraceletTestMessage() {
        return toBraceletTestMessage;
    }

    public LiveData<TestMessage> getFromBraceletTestMessage() {
        return fromBraceletTestMessage;
    }

}
