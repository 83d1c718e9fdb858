/*
 * Carries one platform accessibility node in the final info field, which the constructor sets
 * once.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a platform node.
 */
public final class NodeInfo {

    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
