package b2;

// Stand-in for a Material navigation interface that the app's sheet host types extend; they use
// none of its members.
public interface j_2 {
}
