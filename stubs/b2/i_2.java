// Stand-in for a Material navigation interface that the app's sheet content types extend; they
// use none of its members.
package b2;

public interface i_2 {
}
