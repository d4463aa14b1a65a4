package unnamed;

/**
 * The options of an edit that adds items to an editor or copies them (a selection added to a track or clip editor,
 * a time selection copied with its ghost notes cleaned up): a {@link Handler} that leaves times as they are, and that
 * the edit applies only while it is enabled.
 */
public class Flags extends TimeRangeLinear
{
   /** Options that keep times, enabled or not. */
   public Flags(final boolean enabled)
   {
      super(0.0, 1.0);
      setEnabled(enabled);
   }
}
