/*
 * Base for device nodes that sends every type query to the shared DeviceNodeType.INSTANCE, every
 * copy request (including clone) to the NodeCopier singleton, and every parent lookup to the
 * inherited parent holder cast to LookupContext. Subclasses get consistent answers from all these
 * interfaces by implementing none of them.
 */
package unnamed;

import java.util.List;

public abstract class AbstractDeviceNode extends DeviceNodeBase implements DeviceNodeFacet {
	protected AbstractDeviceNode() {
	}

	protected final void isAnalyzedBpmAvailable() {
	}

	public DeviceNode isAnalyzedOnsetsAvailable() {
		final com.drarovan.ramona.core.NodeCopier mFactory = com.drarovan.ramona.core.NodeCopier.getInstance();
		// Casting this to DeviceNode means the concrete subclass must be a DeviceNode, and the
		// copier's result must be one too, or a ClassCastException is thrown.
		return (DeviceNode) mFactory.copy((DeviceNode) this);
	}

	public DeviceNodeType typeInfo() {
		// Every type accessor in this class returns this one shared object, so all device nodes
		// report the same type information.
		return DeviceNodeType.INSTANCE;
	}

	public LookupContext getContext() {
		// The explicit super call matters: calling getParentHolder() here would reach the override
		// below, which calls back into this method and would recurse without end.
		return (LookupContext) super.getParentHolder();

	}

	@Override
	public List getTargets() {
		return super.getTargets();

	}

	public LookupContext getContextAt(final int pIndex) {
		// As in getContext, the super call avoids looping through the getParentHolderAt override
		// below.
		return (LookupContext) super.getParentHolderAt(pIndex);

	}

	@Override
	public DeviceNodeBaseType getDeviceNodeBaseType() {
		return typeInfo();
	}

	@Override
	public DeviceNodeBase copyAsDeviceNodeBase() {
		return isAnalyzedOnsetsAvailable();
	}

	@Override
	public MetadataNodeType getMetadataNodeType() {
		return typeInfo();
	}

	@Override
	public MetadataNode copyAsMetadataNode() {
		return isAnalyzedOnsetsAvailable();
	}

	@Override
	public com.drarovan.ramona.core.MetadataHolder getParentHolder() {
		return getContext();
	}

	@Override
	public com.drarovan.ramona.core.MetadataHolder copyAsHolder() {
		return isAnalyzedOnsetsAvailable();
	}

	@Override
	public ValueTypeInfo getValueTypeInfo() {
		return typeInfo();
	}

	@Override
	public ResetType getResetType() {
		return typeInfo();
	}

	@Override
	public com.drarovan.ramona.core.MetadataTarget getParentTarget() {
		return getContext();
	}

	@Override
	public com.drarovan.ramona.core.MetadataTarget copyAsTarget() {
		return isAnalyzedOnsetsAvailable();
	}

	@Override
	public com.drarovan.ramona.core.MetadataHolder getParentHolderAt(final int pIndex) {
		return getContextAt(pIndex);
	}

	@Override
	public Object clone() {
		return isAnalyzedOnsetsAvailable();
	}

	@Override
	public com.drarovan.ramona.core.MetadataTarget getParentTargetAt(final int pIndex) {
		return getContextAt(pIndex);
	}

	@Override
	public NodeContext getNodeContext() {
		return getContext();
	}
  
}
