/*
 * Callback that receives a primary and a secondary string together.
 */
package app.callback;

public interface PairListener {

    void onResult(String primary, String secondary);
}
