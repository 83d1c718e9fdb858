// Stand-in for the consent form's callback: told when its form is presented (0) and dismissed by
// the user (1).
package com.google.android.ump;

public interface ConsentFormCallback {

    void onEvent(int event);
}
