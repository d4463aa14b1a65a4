package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu: a widget that lists entries (actions with their text, items of their own kind, separators and
 * submenus) in order. Context menus are filled through it (it takes the entries of a {@link MenuPopulator} too).
 */
public class AbstractMenuBase extends AbstractParameter2 implements MenuPopulator
{
   /** One entry of a menu: exactly one of action (with its text), item, submenu, offered action, or a separator. */
   public record Entry(String text, Runnable action, Object item, AbstractMenuBase submenu, ActionInstance offered)
   {
      public boolean isSeparator()
      {
         return text == null && action == null && item == null && submenu == null && offered == null;
      }
   }

   private final List<Entry> entries = new ArrayList<>();
   private String title = "";

   public AbstractMenuBase()
   {
   }

   public void setTitle(final String title)
   {
      assert Assertions4.check(title != null);
      this.title = title;
   }

   /** Adds an entry that runs the action when it is chosen. */
   public void addAction(final String text, final Runnable action)
   {
      assert Assertions4.check(text != null && action != null);
      entries.add(new Entry(text, action, null, null, null));
      invalidate();
   }

   /** Adds an item made by its own class (a menu item with its own text, state and action). */
   public void addItem(final Object item)
   {
      assert Assertions4.check(item != null);
      entries.add(new Entry(null, null, item, null, null));
      invalidate();
   }

   /** Adds an action that a widget offers. */
   @Override
   public void add(final ActionInstance action)
   {
      assert Assertions4.check(action != null);
      entries.add(new Entry(null, null, null, null, action));
      invalidate();
   }

   /** Starts a new group of entries (no separator at the start or twice in a row). */
   @Override
   public void addSeparator()
   {
      if (entries.isEmpty() || entries.get(entries.size() - 1).isSeparator())
         return;
      entries.add(new Entry(null, null, null, null, null));
   }

   /** Adds a submenu with the title and returns it, to be filled. */
   public AbstractMenuBase addSubMenu(final String submenuTitle)
   {
      final AbstractMenuBase submenu = new AbstractMenuBase();
      submenu.setTitle(submenuTitle);
      entries.add(new Entry(submenuTitle, null, null, submenu, null));
      invalidate();
      return submenu;
   }

   /** Adds a submenu with the title; returns the builder that fills it. */
   public MenuBuilder submenu(final String submenuTitle)
   {
      return new MenuBuilder(addSubMenu(submenuTitle));
   }

   /** Chooses the entry at the index: runs its action or offered action; returns whether something ran. */
   public boolean choose(final int index)
   {
      final Entry entry = entries.get(index);
      if (entry.action() != null)
      {
         entry.action().run();
         return true;
      }
      return entry.offered() != null && entry.offered().run();
   }
}
