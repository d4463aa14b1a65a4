package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The clip slots of a document by their targets: the clip each holds, replaced when a clip is rendered anew. */
public final class ClipRegistry
{
   private final Map<Object, Slot> slots = new HashMap<>();

   /** The slot of the target (made empty the first time it is looked up). */
   public synchronized Slot lookup(final Object target)
   {
      assert target != null;
      return slots.computeIfAbsent(target, t -> new Slot());
   }

   /** A slot: the clip it holds, or null. */
   public static final class Slot
   {
      private ClipItem clip;

      public void setClip(final ClipItem clip)
      {
         this.clip = clip;
      }
   }
}
