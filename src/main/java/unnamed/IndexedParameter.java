/*
 * Metadata target that also reports an integer index through getIndex.
 */
package unnamed;

public interface IndexedParameter extends com.drarovan.ramona.core.MetadataTarget {
    int getIndex();
}
