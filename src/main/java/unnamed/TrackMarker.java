package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * Marker interface for metadata targets.
 */
public interface TrackMarker extends MetadataTarget {

}
