package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The clips of a track's arrangement, in the order of their start. Resizing a clip whose content is its own edits
 * the content to follow (its events keep their place when the start moves, and stretch with the end); a clip that
 * shares its content with an alias leaves the content alone and changes only its own offset and length. A clip
 * added lies in the track (its parent is the track).
 */
public class ClipTimeline implements ClipContainer
{
   public ClipTimeline(final com.drarovan.ramona.core.MetadataHolder track)
   {
      this.track = track;
   }

   /** Adds the clip where its start puts it (after the clips starting at the same time). */
   public void addClip(final ArrangerClip clip)
   {
      assert Checks.check(clip != null && !clips.contains(clip));
      int index = 0;
      while(index < clips.size() && clips.get(index).getStart() <= clip.getStart())
         index++;
      clips.add(index, clip);
      clip.setContainer(this);
      clip.setParent(track, null);
   }

   public boolean removeClip(final ArrangerClip clip)
   {
      if(!clips.remove(clip))
         return false;
      clip.setContainer(null);
      if(clip.getParent() == track)
         clip.setParent(null, null);
      return true;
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

   /** Moves the clip's end so that it lasts the length (beats); the change is recorded in the document. */
   public void resizeClip(final ClipHandle handle, final double length, final EventSink document,
      final boolean quantize)
   {
      final ArrangerClip clip = clipOf(handle);
      final double newLength = quantize ? FixedPoint20.quantize(length) : length;
      assert Checks.check(newLength > 0);
      final double oldLength = clip.getLength();
      final double factor = newLength / oldLength;
      final boolean shared = clip.isContentShared();
      final Runnable redo = () -> {
         clip.setLength(newLength);
         if(!shared)
            stretchEvents(clip, clip.getOffset(), factor);
      };
      final Runnable undo = () -> {
         clip.setLength(oldLength);
         if(!shared)
            stretchEvents(clip, clip.getOffset(), 1.0 / factor);
      };
      redo.run();
      document.recordChange(undo, redo);
   }

   /**
    * Moves the clip's start (or, without atStart, its end) to the time (beats), the audio staying where it is in
    * the arrangement; the change is recorded in the document.
    */
   public void resizeClip(final ClipHandle handle, final double time, final boolean atStart, final EventSink document,
      final boolean quantize)
   {
      final ArrangerClip clip = clipOf(handle);
      final double newTime = quantize ? FixedPoint20.quantize(time) : time;
      if(!atStart)
      {
         resizeClip(handle, newTime - clip.getStart(), document, false);
         return;
      }
      assert Checks.check(newTime < clip.getEnd());
      final double delta = newTime - clip.getStart();
      final boolean shared = clip.isContentShared();
      final Runnable redo = () -> moveStart(clip, delta, shared);
      final Runnable undo = () -> moveStart(clip, -delta, shared);
      redo.run();
      document.recordChange(undo, redo);
   }

   private static void moveStart(final ArrangerClip clip, final double delta, final boolean shared)
   {
      clip.setStart(clip.getStart() + delta);
      clip.setLength(clip.getLength() - delta);
      if(shared)
         clip.setOffset(clip.getOffset() + delta);
      else
         for(final ArrangerClip.Lane lane : clip.getContent().getLanes())
            for(final Object event : lane.getEvents())
               if(event instanceof AudioEventData audio)
                  audio.move(-delta);
   }

   private static void stretchEvents(final ArrangerClip clip, final double anchor, final double factor)
   {
      for(final ArrangerClip.Lane lane : clip.getContent().getLanes())
         for(final Object event : lane.getEvents())
            if(event instanceof AudioEventData audio)
               audio.stretch(anchor, factor);
   }

   private ArrangerClip clipOf(final ClipHandle handle)
   {
      if(!(handle instanceof ArrangerClip clip) || !clips.contains(clip))
         throw new IllegalArgumentException(handle + " is no clip of this track");
      return clip;
   }

   private final com.drarovan.ramona.core.MetadataHolder track;
   private final List<ArrangerClip> clips = new ArrayList<>();
}
