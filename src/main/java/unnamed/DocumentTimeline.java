package unnamed;

/**
 * The arrangement timeline of a document as the arranger edits it: the time that insertions go to (where the edit
 * position is, the start of the arrangement until set) and the arranger's insertion target (whether automation is
 * shown, and whether insertions go into the automation lanes).
 */
public final class DocumentTimeline
{
   private TimeValue insertionTime = new TimeValue(0.0);
   private final Target target = new Target();

   /** The time that content inserted into a lane goes to. */
   public TimeValue getInsertionTime()
   {
      return insertionTime;
   }

   /** Where insertions into the arranger go now. */
   public InsertionTarget getTarget()
   {
      return target;
   }

   /** The flags of the insertion target: each can be set by the arranger's settings and bound by its widgets. */
   public static final class Target implements InsertionTarget
   {
      private final ObservableFlag primary = new ObservableFlag();
      private final ObservableFlag secondary = new ObservableFlag();
      private final ObservableFlag value = new ObservableFlag();

      @Override
      public ObservableBoolean getPrimaryFlag()
      {
         return primary;
      }

      @Override
      public Setting getSecondarySetting()
      {
         return () -> secondary;
      }

      @Override
      public ObservableBoolean getValue()
      {
         return value;
      }
   }
}
