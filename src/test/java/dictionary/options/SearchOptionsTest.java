/*
 * Writes a SearchOptions to a Parcel one field at a time and reads it back with CREATOR, checking
 * that each public field comes back with the same string form.
 */
package dictionary.options;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.text.SpannableString;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchOptionsTest {

    @Test
    public void writtenFieldsComeBackThroughCreator() throws Exception {
        SearchOptions options = new SearchOptions();
        Field[] fields = SearchOptions.class.getFields();
        for (int n = 0; n < fields.length; n++) {
            Class<?> type = fields[n].getType();
            // The value depends on the field's index n: an int gets n, a String "s" plus n; other
            // fields get null for even n, and otherwise n for Integer, TRUE for Boolean, or null.
            // An Integer at index 3, for example, gets 3.
            Object value = type == int.class ? n : type == String.class ? "s" + n : n % 2 == 0 ? null
                    : type == Integer.class ? n : type == Boolean.class ? Boolean.TRUE : null;
            // Static fields such as CREATOR are skipped, since setting them would act on the class
            // itself.
            if (!Modifier.isStatic(fields[n].getModifiers())) fields[n].set(options, value);
        }
        options.hint = new SpannableString("Haus");
        options.locale = Locale.GERMANY;
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // Rewinding to 0 makes CREATOR read from the start of what was written.
        parcel.setDataPosition(0);
        SearchOptions read = SearchOptions.CREATOR.createFromParcel(parcel);
        for (Field field : fields) {
            // Comparing string forms lets nulls and values without their own equals compare alike.
            assertEquals(field.getName(), "" + field.get(options), "" + field.get(read));
        }
        assertEquals("Haus", read.hint);
    }
}
