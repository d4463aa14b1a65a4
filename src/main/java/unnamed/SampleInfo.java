package unnamed;

/** The range of a sample voice parameter and the time its value was taken. */
public interface SampleInfo
{
    double getMinimum();

    double getMaximum();

    /** When the value was taken (engine time in samples). */
    long getTimestamp();
}
