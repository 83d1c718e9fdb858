package z2;

// Stand-in for Firebase's heartbeat consumer marker, the type heartbeat consumers register under.
public interface d_2 {
}
