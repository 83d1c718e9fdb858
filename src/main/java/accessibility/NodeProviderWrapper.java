/*
 * Turns the handler's NodeInfo results into plain platform nodes, so the platform's accessibility
 * service can walk the handler's virtual views through the usual provider calls.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import libraryversion.MultiTypeHandler;

/**
 * Platform node provider whose virtual nodes come from the handler: createAccessibilityNodeInfo
 * gives the node for an id, findFocus the focused one.
 */
public final class NodeProviderWrapper extends AccessibilityNodeProvider {

    public final MultiTypeHandler handler;

    public NodeProviderWrapper(MultiTypeHandler handler) {
        this.handler = handler;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = handler.createAccessibilityNodeInfo(virtualViewId);
        // A null from the handler, meaning it has no node for that id, is passed on as null,
        // because reading info from it would throw.
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = handler.findFocus(focus);
        // Works like the method above; the focus type the platform asks about is passed to the
        // handler unchanged.
        return node == null ? null : node.info;
    }
}
