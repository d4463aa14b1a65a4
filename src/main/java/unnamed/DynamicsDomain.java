/*
 * Singleton EnumDomain whose values are the DynamicsValue constants; applyTo hands each descriptor
 * back to the constant it describes, and getEnumValues exposes the same array as ExternalReference
 * values.
 */
package unnamed;

import com.drarovan.ramona.core.ExternalReference;

public class DynamicsDomain extends EnumDomain {

    public final static DynamicsDomain INSTANCE = new DynamicsDomain();

    private DynamicsDomain() {
        super("dynamics_domain", 972);

    }

    public DynamicsValue[] getConstants() {
        return DynamicsValue.values();
    }

    @Override
    protected void applyTo(final EnumDescriptor descriptor) {
        ((DynamicsValue) descriptor.getConstant()).setDescriptor(descriptor);

    }

    @Override
    public ExternalReference[] getEnumValues() {
        return getConstants();
    }
}
