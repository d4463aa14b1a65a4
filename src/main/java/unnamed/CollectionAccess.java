package unnamed;

/** Access to an ordered collection of the document's objects (the scenes, the tracks). */
public interface CollectionAccess
{
}
