/*
 * Checks small library components under Robolectric: LibraryVersion values and version strings,
 * and FirebaseLibraryVersionRegistrar versions chosen by an EdgeInsetsListener kind. It also
 * checks the profile installer's broadcast result and several MultiTypeHandler uses: writing a
 * request body as JSON, emoji text watchers, ad signal reports and measurement event logs. Results
 * are read from fields, ShadowLog lines and written JSON.
 */
package libraryversion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.util.JsonWriter;
import android.widget.EditText;

import app.consent.AppSession;
import com.drarofen.articuli.Screen;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;
import emoji.WatcherEditableFactory;
import insets.EdgeInsetsListener;
import measurement.*;
import signals.SignalGenerator;

import java.io.StringWriter;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LibraryVersionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the registrar for one kind and returns the version its component creates from a
     * container that holds only the application context.
     */
    private String create(int kind) {
        ComponentContainer container = new ComponentContainer();
        container.put(Qualified.unqualified(Context.class), app);
        return ((LibraryVersion) new FirebaseLibraryVersionRegistrar("x", new EdgeInsetsListener(kind)).create(container)).version;
    }

    private static String logs(String tag) {
        // Each entry is the log priority, then the message; entries are joined with "; ".
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.type + " " + l.msg).collect(Collectors.joining("; "));
    }

    @Test
    public void versionsComeFromTheDevice() {
        LibraryVersion sdk = new LibraryVersion("sdk", "34");
        assertEquals(sdk, new LibraryVersion("sdk", "34"));
        assertEquals(sdk.hashCode(), new LibraryVersion("sdk", "34").hashCode());
        assertEquals("LibraryVersion{libraryName=sdk, version=34}", sdk.toString());
        assertThrows(NullPointerException.class, () -> new LibraryVersion("x", null));
        // Name and version are joined by a slash, and entries by a space in the set's order; an
        // empty version leaves just form/.
        assertEquals("sdk/34 form/", LibraryVersionSet.toVersionString(new LinkedHashSet<>(List.of(sdk, new LibraryVersion("form", "")))));

        // Kind 13 without the watch feature, like kind 14 without an installer, gives an empty
        // string.
        assertEquals("34 24 ", create(11) + " " + create(12) + " " + create(13));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", create(13));
        assertEquals("", create(14));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "store app/1");
        // The space and slash in the installer name become underscores.
        assertEquals("store_app_1", create(14));
        assertEquals("beginner expert unknown", MultiTypeHandler.levelName(0) + " " + MultiTypeHandler.levelName(2) + " " + MultiTypeHandler.levelName(3));
    }

    @Test
    public void profileInstallResultIsLoggedAndReturned() {
        String action = "androidx.profileinstaller.action.INSTALL_PROFILE";
        // Holds the result code that the final receiver of the ordered broadcast reads after the
        // app's own receiver has set it.
        int[] code = {0};
        // the receiver the manifest declares
        app.sendOrderedBroadcast(new Intent(action).setPackage(app.getPackageName()), null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                code[0] = getResultCode();
            }
        }, null, 0, null, null);
        // Idling delivers the broadcast before the result is checked.
        Screen.idle();
        assertEquals(6, code[0]);
        assertEquals("6 RESULT_BASELINE_PROFILE_NOT_FOUND", logs("ProfileInstaller"));
    }

    private static String written(byte[] body) throws Exception {
        StringWriter out = new StringWriter();
        // The object is begun but never ended, so the text has no closing brace.
        new MultiTypeHandler(body, 0).writeTo(new JsonWriter(out).beginObject());
        return out.toString();
    }

    @Test
    public void requestBodyInFullOrAsDigest() throws Exception {
        // A 3-byte body is written in full with its length; 10000 zero bytes are sent only as a
        // digest, with the length.
        assertEquals("{\"params\":{\"body\":\"AQID\\n\",\"bodylength\":3}", written(new byte[] {1, 2, 3}));
        assertEquals("{\"params\":{\"bodydigest\":\"f5a229d12b3f4bd0a283da7c2c07aace\",\"bodylength\":10000}", written(new byte[10000]));
    }

    @Test
    public void emojiFieldsShareOneFactory() {
        EditText first = new EditText(app), second = new EditText(app);
        AppSession watched = (AppSession) new MultiTypeHandler(first).payload;
        // The factory is read after the first field is set up, so the second field must get that
        // same instance.
        Object factory = WatcherEditableFactory.instance;
        new MultiTypeHandler(second);
        assertSame(factory, ReflectionHelpers.getField(second, "mEditableFactory"));
        // The AppSession payload made for the first field has its helper registered as a watcher
        // on that field.
        assertTrue(shadowOf(first).getWatchers().contains(watched.helper));
    }

    @Test
    public void adSignalsAndMeasurementEvents() {
        SignalGenerator generator = new SignalGenerator(app);
        generator.callback = new MultiTypeHandler(generator, 0);
        // Reported and retried; the retry succeeds and marks ready.
        generator.callback.u(new IllegalStateException("no webview"));
        generator.callback.u(new IllegalStateException("late"));
        List<Map<String, String>> reports = generator.reporter.reports;
        // Each report reads as action, then sgi_rn, then sgf_reason; a missing key shows as null,
        // as in sgs1null.
        assertEquals("sgf0no webview sgs1null sgf1late",
                reports.stream().map(r -> r.get("action") + r.get("sgi_rn") + r.get("sgf_reason")).collect(Collectors.joining(" ")));
        assertTrue(generator.webViewReady.get());
        // At the limit of 2 only reported.
        generator.webViewReady.set(false);
        generator.retryCount.set(2);
        generator.callback.u(new IllegalStateException());
        // Four reports means exactly one more was added at the limit.
        assertEquals(4, reports.size());
        assertFalse(generator.webViewReady.get());

        MeasurementHost host = new MeasurementHost(new MeasurementContext(new EventLogger()));
        new MultiTypeHandler(host, 0).logEvent("app1", "quiz_done", null);
        new MultiTypeHandler(host, 0).logEvent("", "no_app", null);
        // Idling runs logging queued on the main looper. The warning for the empty app id appears
        // before the quiz_done line, although quiz_done was logged first.
        Screen.idle();
        assertEquals("5 AppId not known when logging event: no_app; 4 Logging event: quiz_done (app app1), params: null", logs("FA"));
    }
}
