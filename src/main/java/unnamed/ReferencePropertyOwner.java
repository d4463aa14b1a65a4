package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A model object with reference properties that an {@link AtomDefinition} reads and writes by member id.
 */
public interface ReferencePropertyOwner extends MetadataTarget {
}
