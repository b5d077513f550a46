// Stand-in for Firebase Storage's StorageException (com.google.firebase:firebase-storage, not served
// here).
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

/**
 * Unlike Firebase's, it has no getHttpResultCode or isRecoverableException.
 */
public class StorageException extends FirebaseException {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    private StorageException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    static StorageException notFound() {
        return new StorageException(ERROR_OBJECT_NOT_FOUND, "Object does not exist at location.", null);
    }

    static StorageException fromException(Throwable cause) {
        return new StorageException(ERROR_UNKNOWN, "An unknown error occurred, please check the HTTP result code and inner exception for server response.", cause);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
