// Stand-in for AndroidX ProfileInstaller's receiver: this build bundles no baseline profile, so
// every request is answered with RESULT_BASELINE_PROFILE_NOT_FOUND (6), reported through the app's
// result callback, which logs it and sets it as this receiver's result code.
package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import libraryversion.MultiTypeHandler;

public class ProfileInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is ignored here; AndroidX acts on its action.
        new MultiTypeHandler(this, 0).onResultReceived(6, null);
    }
}
