package unnamed;

/** A quality setting (e.g. of stretching or rendering) that DocumentElement's configure takes. */
public interface Quality
{
}
