/*
 * Serves two roles, depending on the objects passed in. As a component factory, create takes the
 * Context from the container and, by the kind of the EdgeInsetsListener held in source, returns a
 * LibraryVersion that pairs libraryName with the target SDK, the minimum SDK, a device form-factor
 * tag or the installer package. As a preference click handler, it asks the AppSession held in
 * libraryName for consent and logs an analytics event. Both fields are typed Object and cast for
 * each role, so a caller must supply the types that role expects.
 */
package libraryversion;

import insets.EdgeInsetsListener;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.preference.Preference;

import app.consent.AppSession;

import prefs.PreferenceClickHandler;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class FirebaseLibraryVersionRegistrar implements PreferenceClickHandler, ComponentFactory {

  public final Object libraryName;
  public final Object source;
  public FirebaseLibraryVersionRegistrar(Object libraryName, Object source) {
    this.libraryName = libraryName;
    this.source = source;
  }

  @Override
  public Object create(ComponentContainer container) {
    Context context = (Context) container.get(Context.class);
    String value;
    switch (((EdgeInsetsListener) source).kind) {
      case 11:
        {
          value = "";
          ApplicationInfo applicationInfo = context.getApplicationInfo();
          if (applicationInfo != null) {
            value = String.valueOf(applicationInfo.targetSdkVersion);
          }
          break;
        }
      case 12:
        {
          value = "";
          ApplicationInfo applicationInfo = context.getApplicationInfo();
          if (applicationInfo != null) {
            value = String.valueOf(applicationInfo.minSdkVersion);
          }
          break;
        }
      case 13:
        // The checks run in order and the first match wins; with no matching feature the value is
        // empty.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
          value = "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
          value = "watch";
        } else if (context.getPackageManager()
                .hasSystemFeature("android.hardware.type.automotive")) {
          value = "auto";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
          value = "embedded";
        } else {
          value = "";
        }
        break;
      default:
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (installerPackageName != null) {
          value = FirebaseCommonRegistrar.safeValue(installerPackageName);
        } else {
          value = "";
        }
    }
    // Every branch assigns a non-null value, which the LibraryVersion constructor requires, so a
    // null installer name becomes an empty string.
    return new LibraryVersion((String) libraryName, value);
  }

  /**
   * Requests consent with argument 2, then logs ad_reconsent with no parameters through the
   * FirebaseAnalytics payload of the MultiTypeHandler in source.
   */
  @Override
  public void onClick(Preference preference) {
    ((AppSession) libraryName).requestConsent(2);
    ((FirebaseAnalytics) ((MultiTypeHandler) source).payload).logEvent("ad_reconsent", null);
  }
}
