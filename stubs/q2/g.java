// Stand-in for the Firebase app: c() is the key its stored data is kept under.
package q2;

public final class g {

    public final String name;

    public g(String name) {
        this.name = name;
    }

    public String c() {
        return name;
    }
}
