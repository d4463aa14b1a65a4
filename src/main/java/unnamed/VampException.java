package unnamed;

/**
 * The external analyser (the Vamp host) failed or could not be run.
 */
public class VampException extends Exception {

    public VampException(final String message) {
        super(message);
    }
}
