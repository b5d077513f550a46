/*
 * Declares the operations on received messages. All but getReceivedMessageFlow and loadLast take a
 * trailing Continuation and return Object, the shape a Kotlin suspend function has when seen from
 * Java. Those two return a Flow instead.
 */
package com.quabenor.solvera.database;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import com.quabenor.solvera.models.ReceivedMessage;

public interface ReceivedMessageDao {

    Object getAll(Continuation<? super List<ReceivedMessage>> $completion);

    /**
     * Messages are found either by this String id or by the long internalRowId that
     * getByMessageInternalId takes.
     */
    Object getByMessageId(String id, Continuation<? super ReceivedMessage> $completion);

    Flow<ReceivedMessage> getReceivedMessageFlow(String id);

    Object getByMessageInternalId(long internalRowId, Continuation<? super ReceivedMessage> $completion);

    Object getLast(String partnerId, Continuation<? super ReceivedMessage> $completion);

    Flow<ReceivedMessage> loadLast();

    /**
     * Takes an array, so one call can write several messages.
     */
    Object insertOrReplace(ReceivedMessage[] receivedMessages, Continuation<? super Unit> $completion);

    Object delete(ReceivedMessage receivedMessage, Continuation<? super Unit> $completion);

    Object update(ReceivedMessage receivedMessage, Continuation<? super Unit> $completion);

    /**
     * List overload of update; the form above takes a single ReceivedMessage.
     */
    Object update(List<ReceivedMessage> list, Continuation<? super Unit> $completion);

    Object deleteOlder(long olderThanTimestamp, Continuation<? super Unit> $completion);

    Object updateStatus(String id, int status, Continuation<? super Integer> $completion);

    Object resetToPlayingStatus(int status, Continuation<? super Integer> $completion);

    Object updatePlayingStatus(String id, int playStatus, Continuation<? super Integer> $completion);

    Object updateStatusAndPlayStatus(String id, int status, int playStatus, Continuation<? super Integer> $completion);

    /**
     * Unlike the overload that takes a ReceivedMessage, this delete has only the continuation and
     * no message or filter argument.
     */
    Object delete(Continuation<? super Unit> $completion);

    Object updateMeaningId(String id, String meaningId, Continuation<? super Integer> $completion);
}
