/*
 * Singleton type descriptor for the track mixer section: it registers the inherited mixer-section
 * defaults, reports TrackMixerSection as the widget class and is not standalone.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;
import java.util.List;

public class TrackMixerSectionType extends MixerSectionType
{
	public static final TrackMixerSectionType INSTANCE = new TrackMixerSectionType();

	private TrackMixerSectionType()
	{
		super("mixer_track_mixer_section_widget", 2503);
	}

	@Override
	public void registerDefaults()
	{



		registerDefaults(MixerSectionType.descriptor);
	}

	@Override
	protected void registerDefaults(final List descriptor)
	{


		super.registerDefaults(descriptor);

	}

	@Override
	public void unregisterDefaults()
	{

		super.unregisterDefaults();
	}

	@Override
	public Class getWidgetClass()
	{
		return TrackMixerSection.class;
	}

	protected TrackMixerSection createSection()
	{
		// Unlike TrackMixerSection.create, this runs neither initMixer nor postInit, so mixerPanel
		// and ioLayout stay unset.
		return new TrackMixerSection();
	}

	@Override
	public boolean isStandalone()
	{
		return false;
	}

	@Override
	public String getCategory()
	{
		return "core/track/section";
	}

	@Override
	protected Widget createWidget()
	{
		return createSection();
	}

	@Override
	protected ModelObject createHolder()
	{
		return createSection();
	}
}
