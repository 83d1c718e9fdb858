package H2;

// Stand-in for Firebase's user-agent publisher marker, the type the publisher registers under.
public interface b_2 {
}
