/*
 * Base for the track I/O section that answers every type query with TrackIoSectionType.INSTANCE
 * and every as... conversion, plus clone(), with resolveSelf(). initSection is an empty hook, and
 * checkInvariants only runs the inherited checks.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelObject;

public abstract class TrackIoSectionBase extends SectionWidget implements TrackIoSectionHolder
{
	protected TrackIoSectionBase()
	{
	}

	protected final void initSection()
	{
	}

	public HoverIconButtonWidget resolveSelf()
	{
		// The cast succeeds only when the runtime object is a HoverIconButtonWidget, the class
		// TrackIoSectionType reports and creates; otherwise a ClassCastException results, and
		// every as... method and clone() inherits that requirement.
		return (HoverIconButtonWidget)com.drarovan.ramona.core.ObjectRegistry.getInstance().resolve((HoverIconButtonWidget)this);
	}


	public TrackIoSectionType getType()
	{
		// One shared type object serves all the get...Type methods below, from the section and
		// track levels down to the model object.
		return TrackIoSectionType.INSTANCE;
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
	public TypedWidgetType getSectionWidgetType()
	{
		return getType();
	}

	@Override
	public SectionWidget asSectionWidget()
	{
		// Like every conversion here, returns the resolved object rather than this directly.
		return resolveSelf();
	}

	@Override
	public TrackSectionType getTrackSectionType()
	{
		return getType();
	}

	@Override
	public TrackSection asTrackSection()
	{
		return resolveSelf();
	}

	@Override
	public TrackElementType getTrackElementType()
	{
		return getType();
	}

	@Override
	public TrackElement asTrackElement()
	{
		return resolveSelf();
	}

	@Override
	public TrackBoundWidgetType getTrackBoundWidgetType()
	{
		return getType();
	}

	@Override
	public TrackBoundWidget asTrackBoundWidget()
	{
		return resolveSelf();
	}

	@Override
	public TrackAwareWidgetType getTrackAwareWidgetType()
	{
		return getType();
	}

	@Override
	public TrackAwareWidget asTrackAwareWidget()
	{
		return resolveSelf();
	}

	@Override
	public ContextWidgetType getContextWidgetType()
	{
		return getType();
	}

	@Override
	public ContextWidget asContextWidget()
	{
		return resolveSelf();
	}

	@Override
	public WidgetType getWidgetType()
	{
		return getType();
	}

	@Override
	public Widget asWidget()
	{
		return resolveSelf();
	}

	@Override
	public InteractiveWindowType getInteractiveWindowType()
	{
		return getType();
	}

	@Override
	public InteractiveWindow asInteractiveWindow()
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
		// Hands back the registry-resolved instance instead of copying fields through
		// Object.clone.
		return resolveSelf();
	}
}
