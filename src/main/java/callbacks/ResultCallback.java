/*
 * Receives an int result code together with serializable data.
 */
package callbacks;

import java.io.Serializable;

public interface ResultCallback {

    /**
     * Receives a result code and its data, which may be null.
     */
    void onResultReceived(int resultCode, Serializable data);
}
