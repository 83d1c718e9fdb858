// Stand-in for Firebase's qualified component type; two are equal when they name the same class.
package v2;

public final class q_2 {

    public final Class<?> type;

    private q_2(Class<?> type) {
        this.type = type;
    }

    public static q_2 a(Class<?> type) {
        return new q_2(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof q_2 && ((q_2) o).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
