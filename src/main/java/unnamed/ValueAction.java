package unnamed;

/**
 * A change of a value that a controller asked for (set, move by, modulate), applied on the document thread.
 */
public interface ValueAction extends ReducibleValue {
}
