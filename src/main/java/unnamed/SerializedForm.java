package unnamed;

/** The saved form of a document object, from which it can be made again. */
public interface SerializedForm
{
}
