package unnamed;

import java.util.function.BooleanSupplier;

/**
 * An action as a widget offers it: the action (its descriptor), a label, what it runs, the selection it acts on and
 * whether it is enabled now.
 */
public class ActionInstance
{
   private final Action descriptor;
   private final String label;
   private final Runnable command;
   private final Object selection;
   private final BooleanSupplier enabled;

   public ActionInstance(final Action descriptor, final String label, final Runnable command, final Object selection,
                         final BooleanSupplier enabled)
   {
      assert Assertions4.check(descriptor != null && command != null);
      this.descriptor = descriptor;
      this.label = label;
      this.command = command;
      this.selection = selection;
      this.enabled = enabled;
   }

   public static ActionInstance of(final Action action, final Runnable command)
   {
      return new ActionInstance(action, action.id(), command, null, () -> true);
   }

   /** An action named after the kind (a selection kind, whose name is the id) running the command on the selection. */
   public static ActionInstance create(final Object kind, final Runnable command, final Object selection)
   {
      final String id = kind instanceof Enum<?> e ? e.name().toLowerCase(java.util.Locale.ROOT) : String.valueOf(kind);
      return new ActionInstance(new Action(id, null, false, Action.Category.SELECTION), id, command, selection,
         () -> true);
   }

   /** The action running the command, enabled while the state is. */
   public static ActionInstance create(final Action action, final Runnable command, final ActionState state)
   {
      assert Assertions4.check(state != null);
      return new ActionInstance(action, action.id(), command, state, state::isEnabled);
   }

   /** The action running the command, always enabled. */
   public static ActionInstance create(final Action action, final Runnable command)
   {
      return of(action, command);
   }

   public Action descriptor()
   {
      return descriptor;
   }

   public Action getAction()
   {
      return descriptor;
   }

   public String label()
   {
      return label;
   }

   public Object selection()
   {
      return selection;
   }

   public boolean isEnabled()
   {
      return enabled.getAsBoolean();
   }

   /** Whether it can run now. */
   public boolean isReady()
   {
      return isEnabled();
   }

   /** Runs the action when it is enabled; returns whether it ran. */
   public boolean run()
   {
      if (!isEnabled())
         return false;
      command.run();
      return true;
   }
}
