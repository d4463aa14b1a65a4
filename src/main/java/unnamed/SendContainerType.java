/*
 * Singleton type descriptor for the send container section: it registers the inherited default
 * descriptors, names the widget class and offers two creation paths. The createDefault... methods
 * return a fully initialised section through SendContainerSection.create(). The protected
 * create... methods return a bare constructed instance with no orientation set and no postInit
 * run.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;
import java.util.List;

public class SendContainerType extends ListLayoutWidgetType
{
	public static final SendContainerType INSTANCE = new SendContainerType();

	private SendContainerType()
	{
		// The type name and numeric identifier are passed to the superclass unchanged.
		super("send_container_widget", 3231);
	}

	@Override
	public void registerDefaults()
	{



		registerDefaults(ListLayoutWidgetType.descriptor);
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
		return SendContainerSection.class;
	}

	protected SendContainerSection createSection()
	{
		return new SendContainerSection();
	}

	@Override
	public boolean supportsDefaultCreation()
	{
		return true;
	}

	public SendContainerSection createContainer()
	{
		return SendContainerSection.create();
	}

	@Override
	public String getCategory()
	{
		return "core/track/section";
	}

	@Override
	public ListLayoutWidget createDefaultListLayout()
	{
		return createContainer();
	}

	@Override
	protected ListLayoutWidget createListLayout()
	{
		return createSection();
	}

	@Override
	public BoxLayout createDefaultBoxLayout()
	{
		return createContainer();
	}

	@Override
	protected BoxLayout createBoxLayout()
	{
		return createSection();
	}

	@Override
	public ModelObject createDefaultHolder()
	{
		return createContainer();
	}

	@Override
	protected ModelObject createHolder()
	{
		return createSection();
	}
}
