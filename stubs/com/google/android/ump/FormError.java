// Stand-in for the consent SDK's form error: an error code and its message.
package com.google.android.ump;

public final class FormError {

    public final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
