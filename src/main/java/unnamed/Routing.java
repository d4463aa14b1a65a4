package unnamed;

/** The routing (inputs and outputs) of a document element, as DocumentElement names it. */
public interface Routing
{
}
