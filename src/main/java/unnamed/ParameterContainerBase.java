/*
 * Supplies the schema and copy methods that a parameter container needs across its interfaces.
 * Every schema getter returns ParameterContainerSchema.INSTANCE through getDefaultType. Every copy
 * method, and clone, returns an ObjectCopier copy through asContainer.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class ParameterContainerBase extends AbstractParameterContainer implements ParameterContainerApi {

	protected ParameterContainerBase()
	{
	}

	protected final void initContainer()
	{
	}

	public ParameterContainer asContainer()
	{
		// Casts this to ParameterContainer before copying, so a subclass that is not one throws
		// ClassCastException.
		return (ParameterContainer) ObjectCopier.getInstance().copy((ParameterContainer) this);
	}

	public ParameterContainerSchema getDefaultType()
	{
		return ParameterContainerSchema.INSTANCE;
	}

	@Override
	public ContextAccess getContextAccess()
	{
		return getDefaultType();
	}

	@Override
	public MetadataTarget copyAsMetadataTarget()
	{
		return asContainer();
	}

	@Override
	public AbstractParameterContainerSchema getAbstractParameterContainerSchema()
	{
		return getDefaultType();
	}

	@Override
	public AbstractParameterContainer copyAsAbstractParameterContainer()
	{
		return asContainer();
	}

	@Override
	public PersistentNodeSchema getPersistentNodeSchema()
	{
		return getDefaultType();
	}

	@Override
	public PersistentNode copyAsPersistentNode()
	{
		return asContainer();
	}

	@Override
	public ObservableNodeSchema getObservableNodeSchema()
	{
		return getDefaultType();
	}

	@Override
	public ObservableNode copyAsObservableNode()
	{
		return asContainer();
	}

	@Override
	public LookupContextSchema getLookupContextSchema()
	{
		return getDefaultType();
	}

	@Override
	public LookupContext copyAsLookupContext()
	{
		return asContainer();
	}

	@Override
	public DocumentNodeSchema getDocumentNodeSchema()
	{
		return getDefaultType();
	}

	@Override
	public DocumentNode copyAsDocumentNode()
	{
		return asContainer();
	}

	@Override
	public MetadataHolder copyAsMetadataHolder()
	{
		return asContainer();
	}

	@Override
	public ContextAccessor getContextAccessor()
	{
		return getDefaultType();
	}

	@Override
	public Object clone()
	{
		// Uses asContainer instead of Object.clone, so copies always come from ObjectCopier.
		return asContainer();
	}
}
