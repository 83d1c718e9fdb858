/*
 * Callback that receives one Entry at a time through accept.
 */
package widget;

import support.Entry;

public interface ViewCallback {

    void accept(Entry entry);
}
