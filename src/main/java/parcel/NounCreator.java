/*
 * Creates a fresh SearchOptions, fills every field from the parcel in one fixed sequence and
 * returns it; newArray gives the typed array the Parcelable framework asks for.
 */
package parcel;

import dictionary.options.SearchOptions;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * Reads SearchOptions back from a parcel, field for field in the order its writeToParcel writes
 * them; boxed values and the locale come back through readSerializable, so nulls survive.
 */
public final class NounCreator implements Parcelable.Creator<SearchOptions> {

    /** SearchOptions passes 14, the only kind there is. */
    public NounCreator(int kind) {}

    @Override
    public SearchOptions createFromParcel(Parcel in) {
        SearchOptions options = new SearchOptions();
        // The parcel has no field names, so each read takes the next value; moving or adding a
        // read here without the same change in writeToParcel shifts every later field.
        options.mode = in.readInt();
        // Each cast checks the value at this position; a value of another type written here throws
        // ClassCastException.
        options.genderCode = (Integer) in.readSerializable();
        options.articleCode = (Integer) in.readSerializable();
        options.numberCode = (Integer) in.readSerializable();
        options.caseCode = (Integer) in.readSerializable();
        options.personCode = (Integer) in.readSerializable();
        options.tenseCode = (Integer) in.readSerializable();
        options.maxResults = (Integer) in.readSerializable();
        // Primitive fields are read with readInt, so the writer must use writeInt at these
        // positions, not writeSerializable.
        options.minLength = in.readInt();
        options.separator = in.readString();
        options.offset = in.readInt();
        options.limit = in.readInt();
        options.flags = in.readInt();
        options.query = in.readString();
        // Written as plain text: the hint comes back as a String.
        options.hint = in.readString();
        options.sortOrder = in.readInt();
        options.pageSize = in.readInt();
        options.minScore = (Integer) in.readSerializable();
        options.startId = (Integer) in.readSerializable();
        options.endId = (Integer) in.readSerializable();
        options.rankWeight = (Integer) in.readSerializable();
        options.typeMask = (Integer) in.readSerializable();
        options.extraScore = (Integer) in.readSerializable();
        options.groupId = (Integer) in.readSerializable();
        options.retryCount = (Integer) in.readSerializable();
        options.version = (Integer) in.readSerializable();
        options.timeoutMs = (Integer) in.readSerializable();
        options.caseSensitive = (Boolean) in.readSerializable();
        // Locale is Serializable, so it travels like the boxed values and may come back null.
        options.locale = (Locale) in.readSerializable();
        options.enabled = (Boolean) in.readSerializable();
        return options;
    }

    @Override
    public SearchOptions[] newArray(int size) {
        // The array's entries start as null; the caller fills them.
        return new SearchOptions[size];
    }
}
