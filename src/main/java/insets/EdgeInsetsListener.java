/*
 * Pads the view it is attached to by the system bar insets.
 */
package insets;

import android.view.View;
import android.view.WindowInsets;

/**
 * Kinds 2 to 5 pad their activity's root view by the system bars. Kinds 11 to 14 only name the
 * value a library version registrar reads.
 */
public final class EdgeInsetsListener implements View.OnApplyWindowInsetsListener {

    /**
     * kind does not change what onApplyWindowInsets does.
     */
    public final int kind;

    public EdgeInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        android.graphics.Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
