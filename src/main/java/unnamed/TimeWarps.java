package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/** The warps of the clips shown on a timeline; a clip without one is shown with {@link TimeWarp#NONE}. */
public final class TimeWarps
{
   private final Map<ClipContext, TimeWarp> warps = new IdentityHashMap<>();

   public TimeWarp forClip(final ClipContext clip)
   {
      final TimeWarp warp = warps.get(clip);
      if (warp != null)
         return warp;
      return clip != null && clip.groove() != null && clip.groove().amount() != 0.0 ? GrooveWarp.INSTANCE
         : TimeWarp.NONE;
   }
}
