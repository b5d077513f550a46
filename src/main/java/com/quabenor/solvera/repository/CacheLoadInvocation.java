/*
 * Captures a repository, cache key, start time and lifespan so a chat-message load can run later;
 * invoke passes the captured values to ChatMessageRepository.loadChatMessagesSource and returns
 * what it produces. Because the fields are final, every invocation uses the same arguments.
 */
package com.quabenor.solvera.repository;

public final class CacheLoadInvocation implements T7.a_2 {
    public final ChatMessageRepository repository;
    public final String key;
    public final long startMillis;
    public final long lifespanMillis;

    public CacheLoadInvocation(ChatMessageRepository repository, String key, long startMillis, long lifespanMillis) {
        this.repository = repository;
        this.key = key;
        this.startMillis = startMillis;
        this.lifespanMillis = lifespanMillis;
    }

    @Override
    public final Object invoke() {
        long start = this.startMillis;
        long lifespan = this.lifespanMillis;
        return ChatMessageRepository.loadChatMessagesSource(this.repository, this.key, start, lifespan);
    }
}
