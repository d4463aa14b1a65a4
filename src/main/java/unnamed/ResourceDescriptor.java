package unnamed;

/**
 * Describes a kind of external resource (sample, preset, ...) that model objects refer to by name and path.
 */
public interface ResourceDescriptor {

   KeyAttributes getKeyAttributes();
}
