package unnamed;

/**
 * Marker type that adds nothing to InsertionState beyond its name.
 */
public interface InsertionTarget extends InsertionState {

}
