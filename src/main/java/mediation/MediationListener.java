package mediation;

/**
 * Listener of a mediated ad; the app only passes one along.
 */
public interface MediationListener {
}
