/*
 * Base for automatable-parameter models whose copies come from createHost and whose type comes
 * from getConfig. As written here, getConfig throws IllegalStateException unless a subclass
 * overrides it, and both type accessors call it.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;

public abstract class AbstractWidget extends MetadataHolder implements AutomatableParameterModel {
    protected AbstractWidget() {
    }

    protected final void setupInternal() {

    }

    /**
     * Every copy accessor and clone return a fresh host made by this method.
     */
    public abstract AbstractAutomatableParameter createHost();

    public AutomatableParameterConfig getConfig() {
        throw new IllegalStateException();
    }

    @Override
    public MetadataHolder copyMetadataHolder() {
        return createHost();
    }

    @Override
    public ModelObjectType getModelObjectType() {
        return getConfig();
    }

    @Override
    public ModelObject copyModelObject() {
        return createHost();
    }

    @Override
    public MetadataHolderType getMetadataHolderType() {
        return getConfig();
    }

    @Override
    public Object clone() {
        return createHost();
    }
}
