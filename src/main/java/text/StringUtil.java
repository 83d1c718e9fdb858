/*
 * Concatenates any number of strings, in order, through one StringBuilder.
 */
package text;

public final class StringUtil {

    /** Joins the parts in order; a null part appears as "null". */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) builder.append(part);
        return builder.toString();
    }
}
