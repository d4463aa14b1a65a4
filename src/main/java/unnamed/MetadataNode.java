package unnamed;

/**
 * A node of the metadata model: an object whose metadata a metadata reader reads (the context a reader is made for).
 */
public interface MetadataNode
{
}
