/*
 * Wraps one PlatformContentInfo, set at construction and never changed.
 */
package content;

import support.PlatformContentInfo;

/**
 * Built content, as ContentBuilder.build returns it.
 */
public final class ContentPayload {

    public final PlatformContentInfo content;

    public ContentPayload(PlatformContentInfo content) {
        this.content = content;
    }
}
