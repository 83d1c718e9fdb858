// Stand-in for the consent SDK's entry point, for its form-load success listener.
package com.google.android.ump;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {

        void onConsentFormLoadSuccess(ConsentForm form);
    }
}
