/*
 * Shared base for the player track header, built the same way as the automation header base. Every
 * type accessor returns the singleton PlayerTrackHeaderType.INSTANCE. Every copy accessor,
 * including clone, returns getHeaderWidget(), which casts this object to PlayerTrackHeaderWidget
 * and copies it through ObjectCopier. Only that concrete subclass can pass the cast. initDefaults
 * is an empty hook.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class PlayerTrackHeaderBase extends TrackHeaderWidget implements PlayerTrackHeaderApi
{

	protected PlayerTrackHeaderBase()
	{
	}

	protected final void initDefaults()
	{
	}

	public PlayerTrackHeaderWidget getHeaderWidget()
	{
		// The copy comes from the shared ObjectCopier, not from Object.clone, and is cast to the
		// concrete player header widget.
		return (PlayerTrackHeaderWidget) ObjectCopier.get().copy((PlayerTrackHeaderWidget) this);
	}

	public PlayerTrackHeaderType getHeaderType()
	{
		return PlayerTrackHeaderType.INSTANCE;
	}

	@Override
	public void checkInvariants() throws InvariantFailedException
	{
		// Adds no checks of its own beyond the header widget's invariants.
		super.checkInvariants();
	}

	@Override
	public ContextAccess getContextAccess()
	{
		return getHeaderType();
	}

	@Override
	public MetadataTarget copyAsMetadataTarget()
	{
		return getHeaderWidget();
	}

	@Override
	public TrackHeaderWidgetType getTrackHeaderWidgetType()
	{
		return getHeaderType();
	}

	@Override
	public TrackHeaderWidget copyAsTrackHeaderWidget()
	{
		return getHeaderWidget();
	}

	@Override
	public HeaderComponentType getHeaderComponentType()
	{
		return getHeaderType();
	}

	@Override
	public HeaderComponent copyAsHeaderComponent()
	{
		return getHeaderWidget();
	}

	@Override
	public PanelWidgetType getPanelWidgetType()
	{
		return getHeaderType();
	}

	@Override
	public PanelWidget copyAsPanelWidget()
	{
		return getHeaderWidget();
	}

	@Override
	public TrackWidgetType getTrackWidgetType()
	{
		return getHeaderType();
	}

	/**
	 * The declared return type is the broader Widget, but the value is still the copied player
	 * header widget.
	 */
	@Override
	public Widget copyAsTrackWidget()
	{
		return getHeaderWidget();
	}

	@Override
	public TrackComponentType getTrackComponentType()
	{
		return getHeaderType();
	}

	@Override
	public TrackComponent copyAsTrackComponent()
	{
		return getHeaderWidget();
	}

	@Override
	public AbstractWidget2Type getAbstractWidget2Type()
	{
		return getHeaderType();
	}

	@Override
	public AbstractWidget2 copyAsAbstractWidget2()
	{
		return getHeaderWidget();
	}

	@Override
	public SliderType getSliderType()
	{
		return getHeaderType();
	}

	@Override
	public SliderBase copyAsSliderBase()
	{
		return getHeaderWidget();
	}

	@Override
	public ModuleDescriptor getModuleDescriptor()
	{
		return getHeaderType();
	}

	@Override
	public ChildWindow copyAsChildWindow()
	{
		return getHeaderWidget();
	}

	@Override
	public ControlDescriptor getControlDescriptor()
	{
		return getHeaderType();
	}

	@Override
	public ControlHandle copyAsControlHandle()
	{
		return getHeaderWidget();
	}

	@Override
	public MetadataHolder copyAsMetadataHolder()
	{
		return getHeaderWidget();
	}

	@Override
	public ContextAccessor getContextAccessor()
	{
		return getHeaderType();
	}

	@Override
	public Object clone()
	{
		// clone uses the same ObjectCopier route as every copyAs method, so all copies of the
		// player header behave alike.
		return getHeaderWidget();
	}

}
