/*
 * Shared base for the automation track header. Every type accessor returns the singleton
 * AutomationTrackHeaderType.INSTANCE. Every copy accessor, including clone, returns getWidget(),
 * which casts this object to AutomationTrackHeaderWidget and copies it through ObjectCopier. An
 * instance of any other subclass would fail that cast. initLayout is an empty hook that the
 * subclass's initialize calls after setting the track.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectCopier;

public abstract class AutomationTrackHeaderBase extends TrackHeaderPanel implements AutomationTrackHeaderBaseApi
{

	protected AutomationTrackHeaderBase()
	{
	}

	protected final void initLayout()
	{
	}

	public AutomationTrackHeaderWidget getWidget()
	{
		// The copy is made by the shared ObjectCopier, not by Object.clone, and is cast back to
		// the concrete header widget type.
		return (AutomationTrackHeaderWidget) ObjectCopier.get().copy((AutomationTrackHeaderWidget) this);
	}

	public AutomationTrackHeaderType getType()
	{
		return AutomationTrackHeaderType.INSTANCE;
	}

	@Override
	public void checkInvariants() throws InvariantFailedException
	{
		// No checks of its own are added; only the panel's invariants apply.
		super.checkInvariants();
	}

	@Override
	public ContextAccess getContextAccess()
	{
		return getType();
	}

	@Override
	public MetadataTarget copyAsMetadataTarget()
	{
		return getWidget();
	}

	@Override
	public TrackHeaderPanelType getTrackHeaderPanelType()
	{
		return getType();
	}

	@Override
	public TrackHeaderPanel copyAsTrackHeaderPanel()
	{
		return getWidget();
	}

	@Override
	public AbstractWidget2Type getAbstractWidget2Type()
	{
		return getType();
	}

	@Override
	public AbstractWidget2 copyAsAbstractWidget2()
	{
		return getWidget();
	}

	@Override
	public SliderType getSliderType()
	{
		return getType();
	}

	@Override
	public SliderBase copyAsSliderBase()
	{
		return getWidget();
	}

	@Override
	public ModuleDescriptor getModuleDescriptor()
	{
		return getType();
	}

	@Override
	public ChildWindow copyAsChildWindow()
	{
		return getWidget();
	}

	@Override
	public ControlDescriptor getControlDescriptor()
	{
		return getType();
	}

	@Override
	public ControlHandle copyAsControlHandle()
	{
		return getWidget();
	}

	@Override
	public MetadataHolder copyAsMetadataHolder()
	{
		return getWidget();
	}

	@Override
	public ContextAccessor getContextAccessor()
	{
		return getType();
	}

	@Override
	public Object clone()
	{
		// clone follows the same ObjectCopier route as every copyAs method, so all copies of this
		// header are produced the same way.
		return getWidget();
	}

}
