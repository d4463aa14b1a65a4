/*
 * Singleton type descriptor for the player track header. It registers under a fixed name and
 * number in module "core/track" and reuses the header widget's standard entries. Both factory
 * hooks return a new PlayerTrackHeaderWidget. INSTANCE is assigned in the static initializer.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class PlayerTrackHeaderType extends TrackHeaderWidgetType
{
	public static final PlayerTrackHeaderType INSTANCE;

	private PlayerTrackHeaderType()
	{
		super("arranger_player_track_header_widget",
				3136);
	}

	@Override
	public void registerEntries()
	{
		// Registers the standard header widget entries and nothing extra.
		addEntries(TrackHeaderWidgetType.ENTRIES);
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
		return PlayerTrackHeaderWidget.class;
	}

	/**
	 * Returns an uninitialised widget; any setup has to happen elsewhere.
	 */
	protected PlayerTrackHeaderWidget createWidget()
	{
		return new PlayerTrackHeaderWidget();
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
		return createWidget();
	}

	@Override
	protected MetadataHolder newMetadataHolder()
	{
		return createWidget();
	}

	static
	{
		INSTANCE = new PlayerTrackHeaderType();
	}
}
