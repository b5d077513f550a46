package com.quabenor.solvera.database;

import com.quabenor.solvera.models.HistoryMessage;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Read access to the touch message history of one bond.
 */
public interface MessageDao {

    /**
     * Suspend function; the Boolean arrives through the continuation.
     */
    Object hasMessages(final String bondId, final Continuation<? super Boolean> continuation);

    /*
    Loads at the same time all sent and received messages with the given bond id
     */
    Flow<List<HistoryMessage>> loadMessagesByPhoneNumbers(final String bondId, final long fromTimestamp);

}
