// Stand-in for the consent SDK's form error builder: build() gives the error its caller reports.
package com.google.android.ump;

public final class FormErrorBuilder {

    public final String message;
    public final int code;

    public FormErrorBuilder(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public FormError build() {
        return new FormError(code, message);
    }
}
