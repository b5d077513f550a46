package com.quabenor.solvera.heartble.bluetooth.utils;

public interface ConnectionState<T> {
    boolean hasBeenDisconnected();

    boolean hasBeenDisconnectedWithoutLinkLoss();

    boolean isRunning();

    // Shared implementations that decide the flags from the concrete state type.
    final class DefaultImpls {
        /**
         * LinkLoss and UnknownError count as disconnected here.
         */
        public static <T> boolean hasBeenDisconnected(ConnectionState<? extends T> state) {
            return state instanceof LinkLoss || state instanceof MissingService || state instanceof Disconnected || state instanceof UnknownError;
        }

        /**
         * This excludes LinkLoss and UnknownError; only MissingService and Disconnected qualify.
         */
        public static <T> boolean hasBeenDisconnectedWithoutLinkLoss(ConnectionState<? extends T> state) {
            return state instanceof MissingService || state instanceof Disconnected;
        }

        /**
         * Only Success counts as running.
         */
        public static <T> boolean isRunning(ConnectionState<? extends T> state) {
            return state instanceof Success;
        }
    }
}
