/*
 * Singleton type descriptor for the track I/O section: it registers the inherited defaults and is
 * not standalone. createWidget and createHolder both return a bare new HoverIconButtonWidget with
 * no further initialisation.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;
import java.util.List;

public class TrackIoSectionType extends TypedWidgetType
{
	public static final TrackIoSectionType INSTANCE = new TrackIoSectionType();

	private TrackIoSectionType()
	{
		super("mixer_track_io_section_widget", 3088);
	}

	@Override
	public void registerDefaults()
	{



		registerDefaults(TypedWidgetType.descriptor);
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
		// Must agree with the cast in TrackIoSectionBase.resolveSelf, which expects this class at
		// runtime.
		return HoverIconButtonWidget.class;
	}

	protected HoverIconButtonWidget createSection()
	{
		return new HoverIconButtonWidget();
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
