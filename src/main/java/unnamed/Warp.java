package unnamed;

/** The warp settings of a document element, as DocumentElement names them. */
public interface Warp
{
}
