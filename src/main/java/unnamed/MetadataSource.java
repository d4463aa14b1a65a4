/*
 * Declares no members; it only extends MetadataProvider under its own name.
 */
package unnamed;

public interface MetadataSource extends MetadataProvider {
}
