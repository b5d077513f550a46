/*
 * Loads message history between two phone numbers, limited by a timestamp. setData packs the two
 * numbers and the limit into a UsersKey and pushes it into a trigger LiveData. switchMap turns
 * each new key into a fresh repository query, and getHistoryMessages exposes whatever the latest
 * query emits. A key equal to the current one is ignored, so repeated setData calls with the same
 * arguments do not restart the query.
 */
package com.quabenor.solvera.models;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.quabenor.solvera.repositories.MessagesRepository;

import java.util.List;
import java.util.Objects;

public class HistoryMessagesViewModel extends ViewModel {

    private MessagesRepository messagesRepository;

    public HistoryMessagesViewModel(MessagesRepository messagesRepository) {
        this.messagesRepository = messagesRepository;
    }

    private final MutableLiveData<UsersKey> users = new MutableLiveData<>();
    /**
     * The lambda reads messagesRepository only when a key arrives, which is after the constructor
     * has assigned it, even though this initializer runs before the constructor body. The paired
     * number is passed first, then the current one.
     */
    private final LiveData<List<Message>> listMessages = Transformations.switchMap(users, usersKey ->
            messagesRepository.loadHistoryMessagesByPhoneNumbers(usersKey.users.pairedUserPhoneNumber, usersKey.users.currentUserPhoneNumber, usersKey.historyLimitTimestamp));

    public LiveData<List<Message>> getHistoryMessages() {
        return listMessages;
    }


    public void setData(String currentUserPhoneNumber, String pairedUserPhoneNumber, long historyLimitTimestamp) {
        UsersKey users = new UsersKey(currentUserPhoneNumber, pairedUserPhoneNumber, historyLimitTimestamp);
        if (Objects.equals(users, this.users.getValue())) {
            return;
        }
        this.users.setValue(users);
    }

    private static class UsersKey {
        Users users;
        long historyLimitTimestamp;

        UsersKey(String currentUserPhoneNumber, String pairedUserPhoneNumber, long historyLimitTimestamp) {
            this.historyLimitTimestamp = historyLimitTimestamp;
            this.users = new Users(currentUserPhoneNumber, pairedUserPhoneNumber);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Keys are equal when the timestamps match and the Users compare equal. hashCode
            // hashes the same two fields, so equal keys also hash alike.
            if (o == null || getClass() != o.getClass()) return false;
            UsersKey usersKey = (UsersKey) o;
            return historyLimitTimestamp == usersKey.historyLimitTimestamp &&
                    Objects.equals(users, usersKey.users);
        }

        @Override
        public int hashCode() {
            return Objects.hash(users, historyLimitTimestamp);
        }
    }
}
