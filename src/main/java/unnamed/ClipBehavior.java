package unnamed;

/** The selection of time ranges in a timeline's automation clips, under the name the clip widgets use. */
public final class ClipBehavior
{
   private ClipBehavior()
   {
   }

   public static TimeSelectionPanel instance()
   {
      return LaneBehavior.instance();
   }
}
