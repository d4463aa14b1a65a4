package unnamed;

/** A chosen action: where it was chosen from (the widget) and when. */
public final class ActionEvent
{
   private final Object source;
   private final long time;

   public ActionEvent(final Object source)
   {
      this.source = source;
      this.time = System.currentTimeMillis();
   }
}
