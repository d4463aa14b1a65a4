package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/** A model object that is a resource (a sample, a multisample, a sliced sample): what resource classes describe. */
public interface ResourceObject extends MetadataTarget {
}
