/*
 * Looks up the paired user, and the paired user with weather, for the current user's phone number.
 * Both switchMaps listen to the same phoneNumber trigger, so one setPhoneNumber call restarts both
 * repository queries.
 */
package com.quabenor.solvera.models;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.quabenor.solvera.repositories.BondRepository;

public class PairedUserViewModel extends ViewModel {

    private BondRepository bondRepository;

    public PairedUserViewModel(BondRepository bondRepository) {
        this.bondRepository = bondRepository;
    }

    private final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    private final LiveData<PairedUser> pairedUser = Transformations.switchMap(phoneNumber, currentPhoneNumber -> bondRepository.loadByCurrentUserPhoneNumber(currentPhoneNumber));

    private final LiveData<PairedUserAndWeather> pairedUserAndWeather = Transformations.switchMap(phoneNumber, currentPhoneNumber -> bondRepository.loadPairedUserAndWeather(currentPhoneNumber));

    public void setPhoneNumber(String phoneNumber) {
        // There is no equality check here, so setting the same number again still starts new loads
        // in every switchMap that is being observed.
        this.phoneNumber.setValue(phoneNumber);
    }

    public LiveData<PairedUser> getPairedUser() {
        return pairedUser;
    }

    public LiveData<PairedUserAndWeather> getPairedUserAndWeather() {
        return pairedUserAndWeather;
    }

}
