package unnamed;

/**
 * The markers of a clip or lane that edits and painting refer to.
 */
public interface MarkerSource
{
    Marker getStartMarker();

    Marker getEndMarker();

    /** The marker being edited, or null. */
    Marker activeMarker();
}
