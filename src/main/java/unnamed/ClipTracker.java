package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The clips whose slots are active (playing) in a launcher context, in the order they became active.
 */
public class ClipTracker
{
   private final List<SlotClip> clips = new ArrayList<>();

   /** Adds the clip (once). */
   public void track(final SlotClip clip)
   {
      assert Checks.check(clip != null);
      if (!clips.contains(clip))
         clips.add(clip);
   }
}
