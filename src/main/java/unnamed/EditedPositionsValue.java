package unnamed;

/** A slice position that the user edited by hand (seconds into the sample), kept so that re-slicing keeps it. */
public interface EditedPositionsValue
{
    double getPosition();
}
