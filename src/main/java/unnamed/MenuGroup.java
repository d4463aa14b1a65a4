package unnamed;

/**
 * A group of widgets whose actions one object installed: the selection that the group's first action acts on.
 */
public class MenuGroup extends AbstractNode
{
   /** The object that installed the group's actions, or null while it offers none that act on a selection. */
   public Object installer()
   {
      for (final ActionInstance action : getActionInstances())
         if (action.selection() != null)
            return action.selection();
      return null;
   }
}
