/*
 * Singleton schema for slot properties objects. It registers their fields, creates instances, and
 * routes reads, writes, initialisation and listener registration to the matching SlotProperties
 * members by numeric field id. Field objects are created on first request and cached in static
 * fields. The overloads taking DocumentItem, DocumentObject or MetadataTarget only cast to
 * SlotProperties and forward, so any other object type causes a ClassCastException. Ids not
 * handled in a switch fall through to Item2.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

public class SlotPropertiesSchema extends Item2
{
	/**
	 * The field getters pass INSTANCE as the owner, so they must run only after the static block
	 * has set it.
	 */
	public static final SlotPropertiesSchema INSTANCE;
	private static ObjectListParameter itemsField;
	private static FileItemParameter hasStopButtonField;

	static
	{
		INSTANCE = new SlotPropertiesSchema();
		// The caches are cleared after INSTANCE is built, so a field created during construction
		// would be dropped and rebuilt on the next getter call.
		itemsField = null;
		hasStopButtonField = null;
	}

	private SlotPropertiesSchema()
	{
		super("slot_properties", 1215);
	}

	@Override
    public void init()
	{
		// Fields are collected into the shared Item2 registry list.
		collectFields(Item2.FIELD_REGISTRY);
	}

	@Override
    protected void collectFields(final List list)
	{
		// Superclass fields are added before the stop button field, and the schema itself is then
		// marked not_engine.
		super.collectFields(list);
		this.addField(this.getHasStopButtonField(), list);
		this.setAttribute("not_engine", Boolean.TRUE);
	}

	@Override
    public void postInit()
	{
		super.postInit();
	}

	@Override
    public Class getInstanceClass()
	{
		return SlotProperties.class;
	}

    protected SlotProperties newProperties()
	{
		return new SlotProperties();
	}

	@Override
    public boolean isAbstract()
	{
		return false;
	}

	@Override
    public String getDefaultName()
	{
		return "properties";
	}

	@Override
    public ObjectListParameter getItemsField()
	{
		// Built on the first call and reused afterwards.
		if (itemsField == null) {

			itemsField = new ObjectListParameter("items", 4135, SlotPropertiesSchema.INSTANCE,
				ListElementTypes.DEFAULT, ReferenceStrength.WEAK, "item", 0, null, 392);
		}
		assert Checks.check(itemsField != null);
		return itemsField;
	}

	public FileItemParameter getHasStopButtonField()
	{
		// Built on the first call; its id 6927 is the one the switches below route to
		// hasStopButton, and it is also tagged not_engine.
		if (hasStopButtonField == null) {

			hasStopButtonField = new FileItemParameter("has_stop_button", 6927,
				SlotPropertiesSchema.INSTANCE, BooleanValueType.INSTANCE, ReferenceStrength.STRONG,
				"has_stop_button", true, 394);
			hasStopButtonField.putAttribute("not_engine", Boolean.TRUE);
		}
		assert Checks.check(hasStopButtonField != null);
		return hasStopButtonField;
	}

    /**
     * Writes directly into the SlotProperties fields for owner, content and stop button, whereas
     * setValue goes through setters. Id 0 is rejected only when assertions are on, and any other
     * id goes to Item2.
     */
    protected void assignValue(final SlotProperties properties, final int n, final MetadataHolder value)
	{
		assert Checks.check(properties != null);
		assert Checks.check(n != 0);
		switch (n) {
			case 4783:
				properties.owner = (SlotOwner) value;
				break;
			case 4805:
				properties.content = (SlotContent) value;
				break;
			case 6927:
				properties.hasStopButton = (DeviceTarget2) value;
				break;
			default:
				super.assignValue(properties, n, value);
				break;
		}
	}

    /**
     * Returns values through the getters for the three ids handled here; v2 holds only the
     * superclass result.
     */
    public MetadataHolder getValue(final SlotProperties properties, final int n)
	{
		assert Checks.check(properties != null);
		assert Checks.check(n != 0);
		MetadataHolder v2;
		switch (n) {
			case 4783:
				return properties.getOwner();

			case 4805:
				return properties.getContent();

			case 6927:
				return properties.getHasStopButton();

			default:
				v2 = super.getValue(properties, n);
				break;
		}
		return v2;
	}

    /**
     * Only the stop button id is handled here, by replacing the value; owner and content use the
     * superclass handling.
     */
    public void initValue(final SlotProperties properties, final int n, final MetadataHolder value)
	{
		assert Checks.check(properties != null);
		assert Checks.check(n != 0);
		switch (n) {
			case 6927:
				properties.replaceHasStopButton((InteractionHook) (DeviceTarget2) value);
				break;
			default:
				super.initValue(properties, n, value);
				break;
		}
	}

    /**
     * The owner id 4783 has no case here, so setting it goes to Item2, while assignValue writes
     * owner directly.
     */
    public void setValue(final SlotProperties properties, final int n, final MetadataHolder value)
	{
		assert Checks.check(properties != null);
		assert Checks.check(n != 0);
		switch (n) {
			case 4805:
				properties.setContent((SlotContent) value);
				break;
			case 6927:
				properties.setHasStopButton((DeviceTarget2) value);
				break;
			default:
				super.setValue(properties, n, value);
				break;
		}
	}

    /**
     * Listeners are handled here only for content and stop button; other ids go to the superclass.
     */
    protected void addListener(final SlotProperties properties, final int n,
		final ValueListener3 listener)
	{
		assert Checks.check(properties != null);
		assert Checks.check(n != 0);
		switch (n) {
			case 4805:
				properties.addContentListener(listener);
				break;
			case 6927:
				properties.addHasStopButtonListener(listener);
				break;
			default:
				super.addListener(properties, n, listener);
				break;
		}
	}

    protected void removeListener(final SlotProperties properties, final int n,
		final ValueListener3 listener)
	{
		assert Checks.check(properties != null);
		assert Checks.check(n != 0);
		switch (n) {
			case 4805:
				properties.removeContentListener(listener);
				break;
			case 6927:
				properties.removeHasStopButtonListener(listener);
				break;
			default:
				super.removeListener(properties, n, listener);
				break;
		}
	}

	/**
	 * This overload and those below it narrow the argument to SlotProperties and call the typed
	 * methods above.
	 */
	@Override
    protected void removeListener(final DocumentItem item, final int n,
		final ValueListener3 listener)
	{
		this.removeListener((SlotProperties) item, n, listener);
	}

	@Override
    protected void addListener(final DocumentItem item, final int n,
		final ValueListener3 listener)
	{
		this.addListener((SlotProperties) item, n, listener);
	}

	@Override
    public void setValue(final DocumentItem item, final int n,
		final MetadataHolder value)
	{
		this.setValue((SlotProperties) item, n, value);
	}

	@Override
    public MetadataHolder getValue(final DocumentItem item, final int n)
	{
		return this.getValue((SlotProperties) item, n);
	}

	@Override
    protected void assignValue(final DocumentItem item, final int n,
		final MetadataHolder value)
	{
		this.assignValue((SlotProperties) item, n, value);
	}

	@Override
    public MetadataHolder getValue(final DocumentObject documentObject, final int n)
	{
		return this.getValue((SlotProperties) documentObject, n);
	}

	@Override
    protected void assignValue(final DocumentObject documentObject, final int n,
		final MetadataHolder value)
	{
		this.assignValue((SlotProperties) documentObject, n, value);
	}

	@Override
    protected void removeListener(final MetadataTarget metadataTarget, final int n,
		final ValueListener3 listener)
	{
		this.removeListener((SlotProperties) metadataTarget, n, listener);
	}

	@Override
    protected void addListener(final MetadataTarget metadataTarget, final int n,
		final ValueListener3 listener)
	{
		this.addListener((SlotProperties) metadataTarget, n, listener);
	}

	@Override
    public void setValue(final MetadataTarget metadataTarget, final int n,
		final MetadataHolder value)
	{
		this.setValue((SlotProperties) metadataTarget, n, value);
	}

	@Override
    public void initValue(final MetadataTarget metadataTarget, final int n,
		final MetadataHolder value)
	{
		this.initValue((SlotProperties) metadataTarget, n, value);
	}

	@Override
    protected void assignValue(final MetadataTarget metadataTarget, final int n,
		final MetadataHolder value)
	{
		this.assignValue((SlotProperties) metadataTarget, n, value);
	}

	@Override
    public MetadataHolder getValue(final MetadataTarget metadataTarget, final int n)
	{
		return this.getValue((SlotProperties) metadataTarget, n);
	}

	/**
	 * New instances come from newProperties, which subclasses can override because it is protected
	 * and not final.
	 */
	@Override
	protected MetadataHolder createObject()
	{
		return this.newProperties();
	}
}
