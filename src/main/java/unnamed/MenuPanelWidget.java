/*
 * Named menu panel that shows its name upper-cased in a title label. The create factories run
 * initializeWidget and then completeInitialization, and only afterwards apply a name, which
 * onNameChanged copies into the label.
 */
package unnamed;

public class MenuPanelWidget extends AbstractNamedWidget implements NamedAccessors
{
    private SettingLabel titleLabel;

    public static MenuPanelWidget create()
    {
        final MenuPanelWidget menuPanelWidget = new MenuPanelWidget();
        menuPanelWidget.initializeWidget();
        menuPanelWidget.completeInitialization();
        assert Assertions4.isComplete(menuPanelWidget.getInitState());
        return menuPanelWidget;
    }

    public static MenuPanelWidget create(String name)
    {
        final MenuPanelWidget menuPanelWidget = create();
        menuPanelWidget.setName(name);
        return menuPanelWidget;
    }

    public static MenuPanelWidget create(String name, MenuProvider menuProvider)
    {
        final MenuPanelWidget menuPanelWidget = create();
        menuPanelWidget.setName(name);
        // The provider is cast to LabelAppearance and replaces the owner's appearance set during
        // initialization.
        menuPanelWidget.titleLabel.setAppearance((LabelAppearance) menuProvider);
        return menuPanelWidget;
    }

    protected MenuPanelWidget()
    {
    }

    protected final void initializeWidget()
    {
        super.initializeWidget2();
        this.initialize();
        // When reached from create, the name is still empty, so the label starts blank until
        // setName runs onNameChanged.
        titleLabel = SettingLabel.create(name.toUpperCase());
        titleLabel.setAppearance((LabelAppearance) this.getOwner2().getAppearance());
        titleLabel.setFont((FontStyle) this.getContext().getStyles().getTitleFont());
        this.addContent(AbstractNode.withMargins(this.titleLabel, 8, 8, 6, 1));
    }

    @Override
    protected void onNameChanged(String oldName)
    {
        super.onNameChanged(oldName);
        // The label must exist before any rename; after initialization, setName("file") shows
        // "FILE".
        titleLabel.setText(name.toUpperCase());
    }
}
