package unnamed;

import java.util.function.Consumer;

/**
 * An action that a widget offers at a point (a context action of an editor): its description, shown to the user,
 * and what it does with the context it is run in.
 */
public class CallbackWidget
{
   private final String name;
   private final Consumer<ActionContext> callback;

   public CallbackWidget(final String name, final Consumer<ActionContext> callback)
   {
      assert Assertions4.check(name != null && callback != null);
      this.name = name;
      this.callback = callback;
   }

   /** The description of the action. */
   public String getName()
   {
      return name;
   }

   /** Runs the action in the context. */
   public void run(final ActionContext context)
   {
      callback.accept(context);
   }

   @Override
   public String toString()
   {
      return name;
   }
}
