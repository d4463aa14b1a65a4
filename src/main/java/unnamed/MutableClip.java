package unnamed;

import com.drarovan.flt.document.core.iface.TrackContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The editable note contents of a clip: where the clip lies on the timeline (beats), the track that holds it, and its
 * notes (their times from the clip's start), kept in time order.
 */
public class MutableClip implements NoteContent, PlacedContent
{
   public MutableClip(final double start, final double end)
   {
      assert Checks.check(end >= start);
      this.start = start;
      this.end = end;
   }

   @Override
   public double getStart()
   {
      return start;
   }

   @Override
   public double getEnd()
   {
      return end;
   }

   /** The track that holds the clip, or null while it lies on none. */
   public TrackContext getTrack()
   {
      return null;
   }

   public List<NoteData> getNotes()
   {
      return Collections.unmodifiableList(notes);
   }

   public void addNote(final NoteData note)
   {
      assert Checks.check(note.getClip() == null);
      int index = notes.size();
      while (index > 0 && ORDER.compare(notes.get(index - 1), note) > 0)
         index--;
      notes.add(index, note);
      note.setClip(this);
   }

   public boolean removeNote(final NoteData note)
   {
      if (!notes.remove(note))
         return false;
      note.setClip(null);
      return true;
   }

   /** The notes of the key that sound within the range (beats from the clip's start). */
   public List<NoteData> notesIn(final int key, final double from, final double to)
   {
      final List<NoteData> result = new ArrayList<>();
      for (final NoteData note : notes)
         if (note.getKey() == key && note.overlaps(from, to))
            result.add(note);
      return result;
   }

   /** Puts the notes back in time order after their times changed. */
   public void sortNotes()
   {
      notes.sort(ORDER);
   }

   /** Stretches the clip and its notes by the factor, from the clip's start. */
   public void scale(final double factor)
   {
      assert Checks.check(factor > 0.0);
      end = start + (end - start) * factor;
      for (final NoteData note : notes)
      {
         note.setStart(note.getStart() * factor);
         note.setDuration(note.getDuration() * factor);
      }
   }

   @Override
   public String toString()
   {
      return "MutableClip[" + start + ", " + end + ", " + notes.size() + " notes]";
   }

   private static final Comparator<NoteData> ORDER =
      Comparator.comparingDouble(NoteData::getStart).thenComparingInt(NoteData::getKey);

   private double start;
   private double end;
   private final List<NoteData> notes = new ArrayList<>();
}
