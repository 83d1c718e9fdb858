// Stand-in for the consent SDK's form error builder: a() gives the error its caller reports.
package A1;

import T0.i0_2;

public final class W_2 {

    public final String message;
    public final int code;

    public W_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public i0_2 a() {
        return new i0_2(code, message);
    }
}
