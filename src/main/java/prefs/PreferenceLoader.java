/*
 * Walks a preference XML resource tag by tag and turns every start tag other than PreferenceScreen
 * into a plain Preference with a key, title and summary. screen keeps whichever screen the
 * fragment shows.
 */
package prefs;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads a preference XML file into a PreferenceScreen and holds the screen that is shown.
 */
public final class PreferenceLoader {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public Object screen;

    /**
     * With a root, the file's entries are appended to it and the root is returned; otherwise the
     * file's own screen is.
     */
    public PreferenceScreen inflate(Context context, int xmlRes, PreferenceScreen root) {
        // Without a root, result stays null until a PreferenceScreen tag appears, so such a tag
        // must come before the first entry.
        PreferenceScreen result = root;
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                // Nested PreferenceScreen tags do not make new screens: once result exists they
                // are skipped, and their entries land flat in the same list.
                if (parser.getName().equals("PreferenceScreen")) {
                    if (result == null) {
                        result = new PreferenceScreen(context);
                    }
                } else {
                    // Every other tag, whatever its name, becomes a Preference with only the three
                    // text attributes read.
                    Preference preference = new Preference(context);
                    preference.key = text(context, parser, "key");
                    preference.title = text(context, parser, "title");
                    preference.summary = text(context, parser, "summary");
                    result.children.add(preference);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Parse failures surface unchecked, with the resource id in the message.
            throw new IllegalStateException("Cannot read preferences " + xmlRes, e);
        }
        return result;
    }

    private static String text(Context context, XmlResourceParser parser, String name) {
        // A reference such as @string/x gives a nonzero resource id, which getString resolves; a
        // literal gives 0 and is returned as written, or null when the attribute is absent.
        int res = parser.getAttributeResourceValue(ANDROID_NS, name, 0);
        return res != 0 ? context.getString(res) : parser.getAttributeValue(ANDROID_NS, name);
    }
}
