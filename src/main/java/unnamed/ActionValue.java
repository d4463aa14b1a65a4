package unnamed;

/** One use of an action, for telemetry: how it was invoked (menu, shortcut, controller...). */
public final class ActionValue
{
   public ActionValue(final String source)
   {
      this.source = source;
   }

   public String getSource()
   {
      return source;
   }

   private final String source;
}
