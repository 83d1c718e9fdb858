// Stand-in for the consent form's web view: a plain view with the form's text and a Close button.
// Its messages go through onMessage(); handler is where form events are posted and callback hears
// them.
package com.google.android.ump;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ConsentFormWebView extends LinearLayout {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ConsentFormCallback callback;
    public final ConsentForm form;

    public ConsentFormWebView(Context context, ConsentForm form, ConsentFormCallback callback) {
        super(context);
        this.form = form;
        this.callback = callback;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        TextView text = new TextView(context);
        text.setText("Ads and analytics are stand-ins in this build: nothing is collected or sent.");
        addView(text);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> onMessage("UMP_dismissForm", ""));
        addView(close);
    }

    /**
     * Handles a message of the form: each is logged; UMP_dismissForm closes the form as answered.
     */
    public void onMessage(String name, String arg) {
        Log.d("UserMessagingPlatform", "Form message " + name + " " + arg);
        if ("UMP_dismissForm".equals(name)) {
            form.dismiss(true);
        }
    }
}
