package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The clips of a track's arrangement, in the order of their start. */
public class ClipTimeline
{
   /** Adds the clip where its start puts it (after the clips starting at the same time). */
   public void addClip(final ArrangerClip clip)
   {
      assert Checks.check(clip != null && !clips.contains(clip));
      int index = 0;
      while(index < clips.size() && clips.get(index).getStart() <= clip.getStart())
         index++;
      clips.add(index, clip);
   }

   public boolean removeClip(final ArrangerClip clip)
   {
      return clips.remove(clip);
   }

   public int size()
   {
      return clips.size();
   }

   public ArrangerClip itemAt(final int index)
   {
      return clips.get(index);
   }

   /** The clips in the order of their start (a copy). */
   public List<ArrangerClip> getClips()
   {
      clips.sort(Comparator.comparingDouble(ArrangerClip::getStart));
      return new ArrayList<>(clips);
   }

   private final List<ArrangerClip> clips = new ArrayList<>();
}
