/*
 * Helpers for the platform ContentInfo.Builder: create starts a builder holding one item of a
 * clip, and the setters forward extras, link URI and flags to it.
 */
package platform;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoBuilders {

    /**
     * A builder for the clip's item at index alone, from the app (SOURCE_APP).
     */
    public static ContentInfo.Builder create(ClipData clip, int index) {
        // A new ClipData is built from the clip's description and the chosen item, so the content
        // carries only that item and not the rest of the clip.
        return new ContentInfo.Builder(new ClipData(clip.getDescription(), clip.getItemAt(index)),
                ContentInfo.SOURCE_APP);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
