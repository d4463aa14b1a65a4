package unnamed;

/** A part of a sample between two times (seconds). */
public interface SlicePart
{
    double getStart();

    double getEnd();
}
