// Stand-in for Firebase's heartbeat consumer marker, the type heartbeat consumers register under.
package z2;

public interface d_2 {
}
