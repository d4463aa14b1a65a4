package unnamed;

/** Fills a menu in a chain of calls: actions, separators and submenus (each filled through a builder of its own). */
public final class MenuBuilder
{
   private final AbstractMenuBase menu;

   public MenuBuilder(final AbstractMenuBase menu)
   {
      this.menu = java.util.Objects.requireNonNull(menu);
   }

   public MenuBuilder action(final String text, final Runnable action)
   {
      menu.addAction(text, action);
      return this;
   }

   public MenuBuilder separator()
   {
      menu.addSeparator();
      return this;
   }

   /** Adds a submenu with the title; returns the builder that fills it. */
   public MenuBuilder submenu(final String title)
   {
      return new MenuBuilder(menu.addSubMenu(title));
   }
}
