/*
 * Singleton type descriptor for menu panels, built once in the static initializer with the key
 * "menu_panel_widget" and flag value 2306. All four factory overrides return a fresh MenuPanelCore
 * through createPanel, so overriding createPanel changes every one of them.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class MenuPanelType extends MenuTypeBase
{
    public static final MenuPanelType INSTANCE;

    private MenuPanelType()
    {
        super("menu_panel_widget", 2306);
    }

    /**
     * Lets subclasses supply their own key and flags.
     */
    protected MenuPanelType(String key, int flags)
    {
        super(key, flags);
    }

    @Override
    public void initProperties()
    {
        // Uses the MenuTypeBase property list with nothing added.
        addProperties(MenuTypeBase.PROPERTIES);
    }

    @Override
    protected void addProperties(List list)
    {
        super.addProperties(list);
    }

    @Override
    public void complete()
    {
        super.complete();
    }

    @Override
    public Class getInstanceClass()
    {
        return MenuPanelCore.class;
    }

    protected MenuPanelCore createPanel()
    {
        return new MenuPanelCore();
    }

    @Override
    protected AbstractMenuBase createMenuBase()
    {
        return this.createPanel();
    }

    @Override
    protected AbstractNode createNode()
    {
        return this.createPanel();
    }

    @Override
    protected ItemHandle createItemHandle()
    {
        return this.createPanel();
    }

    @Override
    protected MetadataHolder createMetadataHolder()
    {
        return this.createPanel();
    }

    static
    {
        INSTANCE = new MenuPanelType();
    }
}
