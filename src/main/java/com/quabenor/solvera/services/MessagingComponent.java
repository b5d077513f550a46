/*
 * Component interface whose method fills a MessagingService's injected fields.
 */
package com.quabenor.solvera.services;

public interface MessagingComponent {
    void injectMessagingService(MessagingService messagingService);
}
