package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the entries of a context menu, group by group: actions and submenus of actions, in the order they were
 * added; {@link #populate} puts them into a menu, each action invoking itself through the {@link ActionRegistry}.
 */
public class MenuGroupBuilder
{
   /** An entry of a group: one action, or a titled submenu of actions. */
   public record Entry(MenuGroup group, String title, List<Action> actions)
   {
      public boolean isSubmenu()
      {
         return title != null;
      }
   }

   private final List<Entry> entries = new ArrayList<>();

   public void addAction(final MenuGroup menu, final Action action)
   {
      assert Checks.check(action != null);
      entries.add(new Entry(menu, null, List.of(action)));
   }

   public void addSubmenu(final String title, final MenuGroup menu, final Action... actions)
   {
      assert Checks.check(title != null);
      entries.add(new Entry(menu, title, List.of(actions)));
   }

   public List<Entry> getEntries()
   {
      return Collections.unmodifiableList(entries);
   }

   /** Puts the entries into the menu: actions as items, submenus as submenus. */
   public void populate(final AbstractMenuBase menu)
   {
      for (final Entry entry : entries)
      {
         final AbstractMenuBase target = entry.isSubmenu() ? menu.addSubMenu(entry.title()) : menu;
         for (final Action action : entry.actions())
            addAction(target, action);
      }
   }

   static void addAction(final AbstractMenuBase menu, final Action action)
   {
      final String id = action.getId();
      menu.addAction(ActionRegistry.text(id), () -> ActionRegistry.instance().invokeAction(id));
   }
}
