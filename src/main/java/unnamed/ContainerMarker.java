package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * Marker interface for metadata targets.
 */
public interface ContainerMarker extends MetadataTarget {
}
