/*
 * Holds fixed cache lifespans in milliseconds: three days for chat messages (259,200,000 ms) and
 * one day for secret chat messages (86,400,000 ms), exposed through static getters.
 */
package com.quabenor.solvera.repository;

import java.util.concurrent.TimeUnit;

public final class CacheLifespans {
    private static final long CHAT_MESSAGES_LIFESPAN_MILLIS = TimeUnit.DAYS.toMillis(3L);
    private static final long CHAT_SECRET_MESSAGES_LIFESPAN_MILLIS = TimeUnit.DAYS.toMillis(1L);

    public static final long getCHAT_MESSAGES_LIFESPAN_MILLIS() {
        return CHAT_MESSAGES_LIFESPAN_MILLIS;
    }

    public static final long getCHAT_SECRET_MESSAGES_LIFESPAN_MILLIS() {
        return CHAT_SECRET_MESSAGES_LIFESPAN_MILLIS;
    }
}
