/*
 * Declares the operations on sent messages, mostly in suspend shape with a trailing Continuation
 * and an Object return. The exceptions are the two Flow getters, plus delete(SentMessage) and
 * updateMeaningId, which return void and int directly with no continuation.
 */
package com.quabenor.solvera.database;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

import com.quabenor.solvera.models.SentMessage;

public interface SentMessageDao {

    Object getAll(Continuation<? super List<SentMessage>> $completion);

    Object getByMessageId(String id, Continuation<? super SentMessage> $completion);

    Flow<SentMessage> getSentMessageFlow(String id);

    Flow<SentMessage> lastSentMessageFlow();

    Object getByMessageInternalId(long internalRowId, Continuation<? super SentMessage> $completion);

    /**
     * Unlike the received-message DAO, insertOrReplace here takes a single message and yields a
     * Long through the continuation.
     */
    Object insertOrReplace(SentMessage sentMessage, Continuation<? super Long> $completion);

    void delete(SentMessage sentMessage);

    Object update(SentMessage sentMessage, Continuation<? super Unit> $completion);

    Object update(List<SentMessage> list, Continuation<? super Unit> $completion);

    /**
     * updateStatus is overloaded: this form targets one internalRowId and the later form targets
     * an array of String ids. status comes first in both.
     */
    Object updateStatus(int status, long internalRowId, Continuation<? super Integer> $completion);

    Object deleteOlder(long olderThanTimestamp, Continuation<? super Unit> $completion);

    Object updateStatus(int status, String[] ids, Continuation<? super Integer> $completion);

    Object updateIdAndStatus(String replyId, int status, long internalRowId, Continuation<? super Integer> $completion);

    Object deleteFailedOlderOrEqual(long timeThreshold, Continuation<? super Integer> $completion);

    Object delete(Continuation<? super Unit> $completion);

    /**
     * A plain int return with no continuation, unlike the other update methods.
     */
    int updateMeaningId(String id, String meaningId);

    Object markAsSeenBeforeTimestamp(String id, long timestamp, Continuation<? super Integer> $completion);

    Object resetToPlayingStatus(int status, Continuation<? super Integer> $completion);

    Object updatePlayingStatus(String id, int playStatus, Continuation<? super Integer> $completion);
}
