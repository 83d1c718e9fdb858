/*
 * Holds search settings, mostly as nullable boxed values, and flattens them into an Android Parcel
 * in a fixed order that differs from the order the fields are declared in. Reading them back
 * through the creator has to follow that same order, value by value.
 */
package dictionary.options;

import parcel.NounCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class SearchOptions implements Parcelable {
    /**
     * The creator is a shared NounCreator built with a fixed selector value; it decides how a
     * parcel is turned back into an object.
     */
    public static final Parcelable.Creator<SearchOptions> CREATOR = new NounCreator(14);
    public int flags;
    public Integer caseCode;
    public Boolean caseSensitive;
    public Integer articleCode;
    public Integer numberCode;
    public Integer genderCode;
    public Integer personCode;
    public Integer tenseCode;

    public int offset;
    public int limit;
    public Integer minScore;
    public Integer startId;
    public Integer endId;
    public Integer rankWeight;
    public Integer typeMask;
    public Integer extraScore;
    public Integer groupId;
    public Integer retryCount;
    public Integer version;
    public Integer timeoutMs;
    public Boolean enabled;
    public CharSequence hint;
    public int sortOrder;
    public int pageSize;
    public Locale locale;
    public int mode;
    public String query;
    public Integer maxResults;
    public int minLength;
    public String separator;

    /**
     * Returns 0 because none of the written values carry file descriptors.
     */
    public final int describeContents() {
        return 0;
    }

    /**
     * The write sequence, not the field order, defines the parcel layout: moving, adding or
     * dropping one write shifts every value after it for the reader. The flags argument is not
     * used.
     */
    public final void writeToParcel(Parcel parcel, int i2) {
        parcel.writeInt(this.mode);
        // writeSerializable accepts null, so an unset boxed field stays distinct from zero or
        // false.
        parcel.writeSerializable(this.genderCode);
        parcel.writeSerializable(this.articleCode);
        parcel.writeSerializable(this.numberCode);
        parcel.writeSerializable(this.caseCode);
        parcel.writeSerializable(this.personCode);
        parcel.writeSerializable(this.tenseCode);
        parcel.writeSerializable(this.maxResults);
        parcel.writeInt(this.minLength);
        parcel.writeString(this.separator);
        parcel.writeInt(this.offset);
        parcel.writeInt(this.limit);
        parcel.writeInt(this.flags);
        String str = this.query;
        parcel.writeString(str != null ? str.toString() : null);
        CharSequence charSequence = this.hint;
        // Only the plain text of the hint is written, so styling on a non-String CharSequence is
        // not kept.
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        parcel.writeInt(this.sortOrder);
        parcel.writeInt(this.pageSize);
        parcel.writeSerializable(this.minScore);
        parcel.writeSerializable(this.startId);
        parcel.writeSerializable(this.endId);
        parcel.writeSerializable(this.rankWeight);
        parcel.writeSerializable(this.typeMask);
        parcel.writeSerializable(this.extraScore);
        parcel.writeSerializable(this.groupId);
        parcel.writeSerializable(this.retryCount);
        parcel.writeSerializable(this.version);
        parcel.writeSerializable(this.timeoutMs);
        parcel.writeSerializable(this.caseSensitive);
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.enabled);
    }
}
