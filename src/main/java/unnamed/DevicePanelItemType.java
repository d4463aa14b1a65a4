/*
 * Registers the panel item type named "liliaceae_display_panel_item" with id 5517, as a concrete
 * subtype of PanelItemType. Its fields are those of the supertype, marked with the "not_engine"
 * attribute. New and default objects are DisplayPanelItem instances.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class DevicePanelItemType extends PanelItemType {
    /**
     * Shared singleton; the constructor is private, so this is the only instance.
     */
    public static final DevicePanelItemType INSTANCE = new DevicePanelItemType();

    private DevicePanelItemType() {
        super("liliaceae_display_panel_item", 5517);
    }

    public void initSuperType() {
        super.setSuperType(PanelItemType.INSTANCE);
    }

    protected void collectFields(List fields) {
        super.collectFields(fields);
        // The attribute is set after the supertype's fields are gathered.
        super.setAttribute("not_engine", Boolean.TRUE);
    }

    public void setupType() {
        super.setupType();
    }

    public Class getObjectClass() {
        return DisplayPanelItem.class;
    }

    protected DisplayPanelItem createItem() {
        return new DisplayPanelItem();
    }

    public boolean hasDefaultObject() {
        return true;
    }

    public DisplayPanelItem getDefaultItem() {
        return DisplayPanelItem.createDefault();
    }

    public boolean isAbstractType() {
        return false;
    }

    public String getCategory() {
        return "device/panel";
    }

    @Override
    public MetadataHolder getDefaultObject() {
        // Both the generic default-object hook and newObject route to the typed factories above.
        return getDefaultItem();
    }

    @Override
    protected MetadataHolder newObject() {
        return createItem();
    }
}
