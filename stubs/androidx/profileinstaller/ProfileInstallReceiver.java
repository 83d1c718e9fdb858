package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Stand-in for AndroidX ProfileInstaller's receiver: this build bundles no baseline profile, so
// every request is answered with RESULT_BASELINE_PROFILE_NOT_FOUND (6).
public class ProfileInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        setResultCode(6);
    }
}
