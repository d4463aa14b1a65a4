package unnamed;

/**
 * A menu panel as its class descriptor ({@link MenuPanelType}) makes it: a menu (entries, title) whose levels
 * {@link AbstractMenuWidget} names. The panel that shows a menu's title above its content is {@link MenuPanelWidget}.
 */
public class MenuPanelCore extends AbstractMenuWidget
{
   public MenuPanelCore()
   {
      initialize();
   }

   /** A menu panel with the title. */
   public static MenuPanelCore create(final String title)
   {
      final MenuPanelCore panel = new MenuPanelCore();
      panel.setTitle(title);
      return panel;
   }
}
