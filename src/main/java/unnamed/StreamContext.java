package unnamed;

/** Where a value stream is read or written (the document or preset being read or written). */
public interface StreamContext
{
}
