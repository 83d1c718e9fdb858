/*
 * Immutable wrapper that carries one platform ContentInfo object as it was given.
 */
package support;

import android.view.ContentInfo;

/**
 * Wraps the platform's ContentInfo.
 */
public final class PlatformContentInfo {

    public final ContentInfo info;

    public PlatformContentInfo(ContentInfo info) {
        this.info = info;
    }
}
