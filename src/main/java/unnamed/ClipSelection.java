package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A selection of clips (arranger or launcher clips), in selection order, each once: what clip edits, clip tasks
 * and the project's clip selection work on. Selections are made by
 * {@link com.drarovan.flt.document.core.master.ClipSelection#of}, so each is also of that type.
 */
public class ClipSelection
{
   protected ClipSelection(final Collection<?> clips)
   {
      assert Checks.check(clips != null);
      for (final Object clip : clips)
      {
         assert Checks.check(clip != null);
         if (!this.clips.contains(clip))
            this.clips.add(clip);
      }
   }

   /** The clips, in selection order. */
   public List getClips()
   {
      return Collections.unmodifiableList(clips);
   }

   /** The clip that has the focus: the last one selected that is a {@link ClipHandle}, or null. */
   public ClipHandle getFocusedClip()
   {
      for (int i = clips.size() - 1; i >= 0; i--)
         if (clips.get(i) instanceof final ClipHandle clip)
            return clip;
      return null;
   }

   public int size()
   {
      return clips.size();
   }

   @Override
   public String toString()
   {
      return "ClipSelection" + clips;
   }

   private final List<Object> clips = new ArrayList<>();
}
