package unnamed;

/** The range of gain that rendered audio is kept within. */
public interface GainRange
{
}
