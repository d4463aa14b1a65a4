package unnamed;

/** A drag that started from a widget (its source), while it runs and once it ended. */
public class DragSession
{
   private final ChildWindow source;
   private boolean active = true;

   public DragSession(final ChildWindow source)
   {
      this.source = source;
   }

   public ChildWindow getSource()
   {
      return source;
   }

   public boolean isActive()
   {
      return active;
   }

   /** Whether the drag ended (dropped or cancelled). */
   public boolean isEnd()
   {
      return !active;
   }

   public void end()
   {
      active = false;
   }
}
