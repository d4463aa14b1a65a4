/*
 * Base for the send container section that answers every type query with the single
 * SendContainerType instance and every as... conversion with resolveSelf(), the registry-resolved
 * form of this object. initSection is an empty hook that the subclass calls, and checkInvariants
 * adds nothing to the inherited checks.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelObject;

public abstract class SendContainerSectionBase extends ListLayoutWidget implements SendContainerHolder
{
	protected SendContainerSectionBase()
	{
	}

	protected final void initSection()
	{
	}

	public SendContainerSection resolveSelf()
	{
		// The cast requires the runtime object to be a SendContainerSection; the object registry
		// then decides which instance comes back, and all as... methods and clone() go through
		// here.
		return (SendContainerSection)com.drarovan.ramona.core.ObjectRegistry.getInstance().resolve((SendContainerSection)this);
	}


	public SendContainerType getType()
	{
		// Shared singleton, so every get...Type method here returns the same object.
		return SendContainerType.INSTANCE;
	}

	@Override
	public void checkInvariants() throws InvariantFailedException
	{


		super.checkInvariants();


	}

	@Override
	public MetadataTargetType getMetadataTargetType()
	{
		return getType();
	}

	@Override
	public MetadataTarget asMetadataTarget()
	{
		return resolveSelf();
	}

	@Override
	public ListLayoutWidgetType getListLayoutWidgetType()
	{
		return getType();
	}

	@Override
	public ListLayoutWidget asListLayoutWidget()
	{
		return resolveSelf();
	}

	@Override
	public BoxLayoutType getBoxLayoutType()
	{
		return getType();
	}

	@Override
	public BoxLayout asBoxLayout()
	{
		return resolveSelf();
	}

	@Override
	public LayoutWidgetType getLayoutWidgetType()
	{
		return getType();
	}

	@Override
	public LayoutWidget asLayoutWidget()
	{
		return resolveSelf();
	}

	@Override
	public ChildWindowType getChildWindowType()
	{
		return getType();
	}

	@Override
	public ChildWindow asChildWindow()
	{
		return resolveSelf();
	}

	@Override
	public WindowType getWindowType()
	{
		return getType();
	}

	@Override
	public Window asWindow()
	{
		return resolveSelf();
	}

	@Override
	public ModelObject asModelObject()
	{
		return resolveSelf();
	}

	@Override
	public ModelObjectType getModelObjectType()
	{
		return getType();
	}

	@Override
	public Object clone()
	{
		// Returns resolveSelf() instead of calling super.clone(), so no field copy is made here.
		return resolveSelf();
	}
}
