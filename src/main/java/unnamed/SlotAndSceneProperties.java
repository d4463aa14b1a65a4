/*
 * A singleton item type for slot and scene properties. It registers its settings with the
 * "not_engine" flag set, creates PropertiesItem instances as defaults, and cannot be deleted.
 */
package unnamed;

import java.util.List;

public class SlotAndSceneProperties extends Item2 {

    public static final SlotAndSceneProperties INSTANCE = new SlotAndSceneProperties();

    private SlotAndSceneProperties() {
        // The private constructor keeps INSTANCE as the only instance; the identifier and number
        // are handed to Item2 unchanged.
        super("slot_and_scene_properties", 1214);
    }

    @Override
    public void registerProperties() {
        this.addSettingsTo(Item2.sampleReferenceHandle);
    }

    @Override
    protected void addSettingsTo(List settings) {
        super.addSettingsTo(settings);
        // The flag is set after the inherited settings are added, so it overrides any value they
        // set.
        this.setSetting("not_engine", Boolean.TRUE);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public Class getItemClass() {
        return PropertiesItem.class;
    }

    protected PropertiesItem createItem() {
        return new PropertiesItem();
    }

    @Override
    public boolean isDeletable() {
        return false;
    }

    @Override
    public String getTitle() {
        return "properties";
    }

    @Override
    protected com.drarovan.ramona.core.MetadataHolder createDefault() {
        return this.createItem();
    }
}
