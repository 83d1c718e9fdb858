// Stand-in for Material's MaterialButtonToggleGroup.OnButtonCheckedListener, in the shape the app's
// listeners implement.
package Q1;

public interface f {

    /** Told each time a button of the group becomes checked or unchecked. */
    void a(int checkedId, boolean isChecked);
}
