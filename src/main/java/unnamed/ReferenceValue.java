package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A value that refers to a model object.
 */
public interface ReferenceValue {

   MetadataTarget getTarget();

   void setTarget(MetadataTarget value);
}
