package adutil;

/**
 * Shared ad request defaults; writers touch instance so it exists before they write.
 */
public final class RequestDefaults {

    public static final RequestDefaults instance = new RequestDefaults();
}
