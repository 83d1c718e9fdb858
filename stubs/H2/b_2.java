// Stand-in for Firebase's user-agent publisher marker, the type the publisher registers under.
package H2;

public interface b_2 {
}
