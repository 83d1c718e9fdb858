/*
 * Callback with no arguments, run when a diagnostic has been received.
 */
package profile;

public interface DiagnosticsListener {

    void onDiagnosticReceived();
}
