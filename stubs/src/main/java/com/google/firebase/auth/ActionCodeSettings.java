// Stand-in for Firebase Auth's ActionCodeSettings (com.google.firebase:firebase-auth, not served
// here): how the sign-in stand-in builds an email link.
package com.google.firebase.auth;

public class ActionCodeSettings {
    private final String url;
    private final boolean handleCodeInApp;

    private ActionCodeSettings(Builder builder) {
        this.url = builder.url;
        this.handleCodeInApp = builder.handleCodeInApp;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public boolean canHandleCodeInApp() {
        return handleCodeInApp;
    }

    public static class Builder {
        private String url;
        private boolean handleCodeInApp;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHandleCodeInApp(boolean status) {
            this.handleCodeInApp = status;
            return this;
        }

        /**
         * Firebase throws IllegalArgumentException when setUrl was never called, but this build
         * accepts a null URL.
         */
        public ActionCodeSettings build() {
            return new ActionCodeSettings(this);
        }
    }
}
