// Stand-in for the consent form's web view: a plain view with the form's text and a Close button.
// Its messages go through a(); t is the handler form events are posted to and u their callback.
package A1;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class g_2 extends LinearLayout {

    public final Handler t = E_2.a;
    public final c u;
    public final m_2 form;

    public g_2(Context context, m_2 form, c callback) {
        super(context);
        this.form = form;
        this.u = callback;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        text.setText("Ads and analytics are stand-ins in this build: nothing is collected or sent.");
        addView(text);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> a("UMP_dismissForm", ""));
        addView(close);
    }

    /**
     * Handles a message of the form: each is logged; UMP_dismissForm closes the form as answered.
     */
    public void a(String name, String arg) {
        Log.d("UserMessagingPlatform", "Form message " + name + " " + arg);
        if ("UMP_dismissForm".equals(name)) {
            form.dismiss(true);
        }
    }
}
