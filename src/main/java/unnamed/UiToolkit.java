package unnamed;

/** The user interface toolkit of the program: its event-dispatch thread (that of the {@link ActionRegistry}). */
public final class UiToolkit
{
   private static final UiToolkit INSTANCE = new UiToolkit();

   private UiToolkit()
   {
   }

   public static UiToolkit getInstance()
   {
      return INSTANCE;
   }

   public boolean isEventDispatchThread()
   {
      final ActionRegistry registry = ActionRegistry.getInstance();
      return registry != null && registry.isEventDispatchThread();
   }
}
