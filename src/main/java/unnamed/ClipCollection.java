package unnamed;

import java.util.List;

/** Clips made from other content, ready to be inserted into a lane. */
public class ClipCollection implements ContentData
{
   private final List<ClipData> clips;

   public ClipCollection(final List<ClipData> clips)
   {
      assert Checks.check(clips != null && !clips.isEmpty());
      this.clips = List.copyOf(clips);
   }

   @Override
   public String toString()
   {
      return "ClipCollection" + clips;
   }
}
