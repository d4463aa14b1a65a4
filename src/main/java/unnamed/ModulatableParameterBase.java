/*
 * Supplies the schema and copy methods that a modulatable parameter must provide for each
 * interface in its hierarchy. Every schema getter, including getContextAccess and
 * getContextAccessor, returns the shared ModulatableParameterSchema.INSTANCE through
 * asParameterValue. Every copy method, including clone, returns an ObjectCopier copy through
 * asModulatable. Changing either helper therefore changes all the overrides at once.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class ModulatableParameterBase extends AbstractParameter implements ModulatableParameterApi {

	protected ModulatableParameterBase()
	{
	}

	protected final void initParameter()
	{
	}

	/**
	 * Casts this to ModulatableParameter before copying, so a subclass that is not one throws
	 * ClassCastException; the copier's result is cast back the same way.
	 */
	public ModulatableParameter asModulatable()
	{
		return (ModulatableParameter) ObjectCopier.getInstance().copy((ModulatableParameter) this);
	}

	/**
	 * Returns one shared schema object rather than one per instance; that single object serves
	 * every schema interface requested below.
	 */
	public ModulatableParameterSchema asParameterValue()
	{
		return ModulatableParameterSchema.INSTANCE;
	}

	@Override
	public ContextAccess getContextAccess()
	{
		return asParameterValue();
	}

	@Override
	public MetadataTarget copyAsMetadataTarget()
	{
		return asModulatable();
	}

	@Override
	public AbstractParameterSchema getAbstractParameterSchema()
	{
		return asParameterValue();
	}

	@Override
	public AbstractParameter copyAsAbstractParameter()
	{
		return asModulatable();
	}

	@Override
	public ChoiceParameterSchema getChoiceParameterSchema()
	{
		return asParameterValue();
	}

	@Override
	public ChoiceParameter copyAsChoiceParameter()
	{
		return asModulatable();
	}

	@Override
	public ValueParameterSchema getValueParameterSchema()
	{
		return asParameterValue();
	}

	@Override
	public ValueParameter copyAsValueParameter()
	{
		return asModulatable();
	}

	@Override
	public ParameterNodeSchema getParameterNodeSchema()
	{
		return asParameterValue();
	}

	@Override
	public ParameterNode copyAsParameterNode()
	{
		return asModulatable();
	}

	@Override
	public ObjectContext copyAsObjectContext()
	{
		return asModulatable();
	}

	@Override
	public ObjectContextSchema getObjectContextSchema()
	{
		return asParameterValue();
	}

	@Override
	public NamedNodeSchema getNamedNodeSchema()
	{
		return asParameterValue();
	}

	@Override
	public NamedNode copyAsNamedNode()
	{
		return asModulatable();
	}

	@Override
	public PersistentNodeSchema getPersistentNodeSchema()
	{
		return asParameterValue();
	}

	@Override
	public PersistentNode copyAsPersistentNode()
	{
		return asModulatable();
	}

	@Override
	public ObservableNodeSchema getObservableNodeSchema()
	{
		return asParameterValue();
	}

	@Override
	public ObservableNode copyAsObservableNode()
	{
		return asModulatable();
	}

	@Override
	public LookupContextSchema getLookupContextSchema()
	{
		return asParameterValue();
	}

	@Override
	public LookupContext copyAsLookupContext()
	{
		return asModulatable();
	}

	@Override
	public DocumentNodeSchema getDocumentNodeSchema()
	{
		return asParameterValue();
	}

	@Override
	public DocumentNode copyAsDocumentNode()
	{
		return asModulatable();
	}

	@Override
	public MetadataHolder copyAsMetadataHolder()
	{
		return asModulatable();
	}

	@Override
	public ContextAccessor getContextAccessor()
	{
		return asParameterValue();
	}

	/**
	 * Returns an ObjectCopier copy and never calls Object.clone, so the Cloneable mechanism plays
	 * no part.
	 */
	@Override
	public Object clone()
	{
		return asModulatable();
	}
}
