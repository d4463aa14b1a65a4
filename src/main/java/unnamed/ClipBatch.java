package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The clips that one edit or transfer works on together, each once, in the order they were given. */
public class ClipBatch
{
   public ClipBatch(final Collection<?> clips)
   {
      assert Checks.check(clips != null);
      for (final Object clip : clips)
      {
         assert Checks.check(clip != null);
         if (!this.clips.contains(clip))
            this.clips.add(clip);
      }
   }

   public int size()
   {
      return clips.size();
   }

   @Override
   public String toString()
   {
      return "ClipBatch" + clips;
   }

   private final List<Object> clips = new ArrayList<>();
}
