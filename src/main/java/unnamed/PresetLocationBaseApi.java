package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * What the generated base of a preset discovery location offers: its name, kind, description and size, and itself
 * and its class descriptor under the names of each level of the model.
 */
public interface PresetLocationBaseApi
{
   String getName();

   PresetLocationKind getKind();

   String getDescription();

   long getSize();

   MetadataHolder asEntity();

   ContextAccess asSchema();

   MetadataTarget asRecord();

   ContextAccessor asInfo();
}
