package unnamed;

/**
 * The class descriptor of the automation items of the clipboard (see {@link AutomationItem}).
 */
public abstract class AutomationContext extends ContextAccess
{
   protected AutomationContext(final String name, final int id)
   {
      super(name, id);
   }
}
