/*
 * Loads a user through a switchMap on a phone-number trigger and saves edits through the
 * repository. Every setPhoneNumber call starts a new load, even for the same number.
 */
package com.quabenor.solvera.models;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.quabenor.solvera.repositories.UserRepository;

public class UserViewModel extends ViewModel {

    private UserRepository userRepository;

    public UserViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    private final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    private final LiveData<User> user = Transformations.switchMap(phoneNumber, currentPhoneNumber -> userRepository.loadUserByPhoneNumber(currentPhoneNumber));

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber.setValue(phoneNumber);
    }

    public LiveData<User> getUser() {
        return user;
    }

    public void saveUser(User user) {
        // The passed User is marked dirty before it is handed to saveUserAsync, so the flag is
        // also set on the caller's own object.
        user.setDirty(true);
        userRepository.saveUserAsync(user);
    }

}
