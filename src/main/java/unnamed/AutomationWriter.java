package unnamed;

/**
 * Writes the points that a launcher slot produces while it plays into its clip's automation: they are collected as
 * they come and inserted when the writer finishes.
 */
public class AutomationWriter
{
   private final RecordableClip clip;
   private final Transaction recorder;
   private boolean finished;

   /**
    * @param startValue the value the written automation starts from
    * @param replace    whether the clip's points in the written range are replaced
    */
   public AutomationWriter(final RecordableClip clip, final double startValue, final boolean replace)
   {
      assert Checks.check(clip != null);
      this.clip = clip;
      this.recorder = new EventRecorder(clip.getEventList(), clip.getParameter(), startValue, replace);
   }

   /** Writes the point (a later point at the same time replaces it). */
   public void write(final AutomationEvent event)
   {
      assert Checks.check(!finished);
      recorder.addEvent(event, true);
   }

   /** Inserts the written points into the clip. */
   public void finish()
   {
      assert Checks.check(!finished);
      finished = true;
      recorder.apply();
   }
}
