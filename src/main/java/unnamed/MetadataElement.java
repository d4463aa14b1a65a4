/*
 * Marker interface extending MetadataTarget with no members of its own.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

public interface MetadataElement extends MetadataTarget {
   
}
