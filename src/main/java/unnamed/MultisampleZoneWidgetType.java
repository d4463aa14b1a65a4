/*
 * Describes the zone editor as a concrete widget type in the "atom" category. It is held as one
 * shared INSTANCE, and its factory methods create bare MultisampleZoneEditor objects. Its
 * parameter descriptor is built lazily on first request and then cached in a static field.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

public class MultisampleZoneWidgetType extends WidgetType {
	public static final MultisampleZoneWidgetType INSTANCE;
	private static FileItemParameter descriptor;

	static {
		INSTANCE = new MultisampleZoneWidgetType();
		// Starting at null makes the first getDescriptor call build the descriptor.
		MultisampleZoneWidgetType.descriptor = null;
	}

	private MultisampleZoneWidgetType() {
		super("multisample_zone_properties_widget", 3314);
	}

	@Override
	public void initialize() {
		collectFields(WidgetType.DEFAULT_FIELDS);
	}

	@Override
	protected void collectFields(final List list) {
		super.collectFields(list);
	}

	@Override
	public void postInitialize() {
		super.postInitialize();
	}

	@Override
	public Class getInstanceClass() {
		return MultisampleZoneEditor.class;
	}

	/**
	 * Editors made here skip the init step in create, so they have no properties target until one
	 * is set.
	 */
	protected MultisampleZoneEditor createEditor() {
		return new MultisampleZoneEditor();
	}

	@Override
	public boolean isAbstract() {
		return false;
	}

	@Override
	public String getCategory() {
		return "atom";
	}

	@Override
	public FileItemParameter getDescriptor() {
		// The descriptor is built on the first call and marked with not_engine set to true. Later
		// calls return the same cached object.
		if (MultisampleZoneWidgetType.descriptor == null) {
			(MultisampleZoneWidgetType.descriptor =
					new ParamDescriptor("selection_properties", 9214,
					MultisampleZoneWidgetType.INSTANCE, "float_core.multisample_zone_properties",
					"selection_properties", false, 257)).setAttribute("not_engine", Boolean.TRUE);
		}
		assert Invariants.check(MultisampleZoneWidgetType.descriptor != null);
		return MultisampleZoneWidgetType.descriptor;
	}

	@Override
	protected AbstractWidget2 createAbstractWidget() {
		return this.createEditor();
	}

	@Override
	protected MetadataHolder createMetadataHolder() {
		return this.createEditor();
	}
}
