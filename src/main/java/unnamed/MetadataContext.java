package unnamed;

/** What a metadata reader is made for: the object (a library item, a metadata node) whose stored values it reads. */
public interface MetadataContext
{
}
