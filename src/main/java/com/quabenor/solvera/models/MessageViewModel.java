/*
 * Exposes the latest received message and the latest sent message between two phone numbers. Each
 * direction has its own Users trigger and its own switchMap to the repository, so setting one pair
 * of numbers never reloads the other direction. The setters drop a Users value equal to the
 * current one, because switchMap would otherwise start a new query on every setValue.
 */
package com.quabenor.solvera.models;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.quabenor.solvera.repositories.MessagesRepository;

import java.util.Objects;

public class MessageViewModel extends ViewModel {

    private MessagesRepository messagesRepository;

    public MessageViewModel(MessagesRepository messagesRepository) {
        this.messagesRepository = messagesRepository;
    }

    private final MutableLiveData<Users> received = new MutableLiveData<>();
    /**
     * Like the sent query, this lambda reads messagesRepository lazily, so the constructor has
     * already assigned it when the lambda runs. Both queries take the current number first.
     */
    private final LiveData<ReceivedMessage> receivedMessage = Transformations.switchMap(received, users ->
            messagesRepository.loadReceivedByPhoneNumbers(users.currentUserPhoneNumber, users.pairedUserPhoneNumber));

    private final MutableLiveData<Users> sent = new MutableLiveData<>();
    private final LiveData<SentMessage> sentMessage = Transformations.switchMap(sent, users ->
            messagesRepository.loadSentByPhoneNumbers(users.currentUserPhoneNumber, users.pairedUserPhoneNumber));

    public LiveData<ReceivedMessage> getReceivedMessage() {
        return receivedMessage;
    }

    public LiveData<SentMessage> getSentMessage() {
        return sentMessage;
    }

    public void setSentUsers(String currentUserPhoneNumber, String pairedUserPhoneNumber) {
        Users users = new Users(currentUserPhoneNumber, pairedUserPhoneNumber);
        if (Objects.equals(users, this.sent.getValue())) {
            return;
        }
        this.sent.setValue(users);
    }

    public void setReceivedUsers(String currentUserPhoneNumber, String pairedUserPhoneNumber) {
        Users users = new Users(currentUserPhoneNumber, pairedUserPhoneNumber);
        if (Objects.equals(users, this.received.getValue())) {
            return;
        }
        this.received.setValue(users);
    }
}
