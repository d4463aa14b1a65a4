package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * The accessors of the host of an automatable parameter under the names the levels of the model class hierarchy
 * give them (every {@link AbstractWidget} has them).
 */
public interface AutomatableParameterModel {

   ModelObjectType getModelObjectType();

   ModelObject copyModelObject();

   MetadataHolderType getMetadataHolderType();
}
