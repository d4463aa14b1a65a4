package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects the actions a problem report offers the user (named, each with what it does). */
public final class ActionCollector
{
   public void add(final String name, final Runnable action)
   {
      names.add(name);
      actions.add(action);
   }

   /** Runs the action of the given name; false when there is none. */
   public boolean perform(final String name)
   {
      final int index = names.indexOf(name);
      if(index < 0)
         return false;
      actions.get(index).run();
      return true;
   }

   private final List<String> names = new ArrayList<>();
   private final List<Runnable> actions = new ArrayList<>();
}
