/*
 * Singleton type descriptor for the automation track header. It registers under a fixed name and
 * number in module "core/track" and reuses the panel's standard entry list. Both the widget
 * factory hook and the metadata factory hook produce a new AutomationTrackHeaderWidget. INSTANCE
 * is assigned in the static initializer when the class is initialised.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class AutomationTrackHeaderType extends TrackHeaderPanelType
{
	public static final AutomationTrackHeaderType INSTANCE;


	private AutomationTrackHeaderType()
	{
		super("arranger_track_automation_header_widget",
				3803);
	}

	@Override
	public void registerEntries()
	{
		// Adds only the shared panel entries, so this header exposes the same entries as any track
		// header panel.
		addEntries(TrackHeaderPanelType.PANEL_ENTRIES);
	}

	@Override
	protected void addEntries(final List entries)
	{
		super.addEntries(entries);
	}

	@Override
	public void completeRegistration()
	{
		super.completeRegistration();
	}

	@Override
	public Class getInstanceClass()
	{
		return AutomationTrackHeaderWidget.class;
	}

	/**
	 * Builds an unconfigured widget. Callers still have to run initialize, as
	 * AutomationTrackHeaderWidget.create does.
	 */
	protected AutomationTrackHeaderWidget createHeaderWidget()
	{
		return new AutomationTrackHeaderWidget();
	}

	@Override
	public boolean isAbstract()
	{
		return false;
	}

	@Override
	public String getModule()
	{
		return "core/track";
	}

	@Override
	protected AbstractWidget2 newAbstractWidget()
	{
		return createHeaderWidget();
	}

	@Override
	protected MetadataHolder newMetadataHolder()
	{
		return createHeaderWidget();
	}

	static
	{
		INSTANCE = new AutomationTrackHeaderType();
	}
}
