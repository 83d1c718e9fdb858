// Stand-in for the consent SDK's form error: a is the error code, b its message.
package T0;

public final class i0_2 {

    public final int a;
    public final String b;

    public i0_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
