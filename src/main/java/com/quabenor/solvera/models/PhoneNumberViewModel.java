/*
 * Holds one editable PhoneNumber in a LiveData that is created on first access and starts with an
 * empty PhoneNumber.
 */
package com.quabenor.solvera.models;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.quabenor.solvera.countries.Country;

public class PhoneNumberViewModel extends ViewModel {

    private MutableLiveData<PhoneNumber> phoneNumber;

    public PhoneNumberViewModel() { }

    public MutableLiveData<PhoneNumber> getPhoneNumber() {
        if (phoneNumber == null) {
            phoneNumber = new MutableLiveData<>();
            phoneNumber.setValue(new PhoneNumber());
        }
        return phoneNumber;
    }

    public void setCountry(Country country) {
        // Changes the current object in place and then sets it back, which is the step that
        // notifies observers. A null value, for example after setPhoneNumber(null), is first
        // replaced by a new PhoneNumber.
        PhoneNumber phoneNumber = this.getPhoneNumber().getValue();
        if (phoneNumber == null) {
            phoneNumber = new PhoneNumber();
        }
        phoneNumber.setCountry(country);
        this.getPhoneNumber().setValue(phoneNumber);
    }

    public void setPhoneNumber(PhoneNumber phoneNumber) {
        this.getPhoneNumber().setValue(phoneNumber);
    }

}
