package navigation;

/**
 * Marks the owner of a bottom navigation view; the view's menu callback casts it to the activity
 * it expects and switches that activity's tab.
 */
public interface BottomNavListener {
}
