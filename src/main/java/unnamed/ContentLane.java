package unnamed;

import java.util.List;

/**
 * A lane of a clip's contents: the notes of one key. Primary lanes hold the notes that a note lane selection spans;
 * the others (secondary) go with them, e.g. the lanes of the notes' expressions.
 */
public class ContentLane
{
   public ContentLane(final MutableClip clip, final int key, final boolean primary)
   {
      assert Checks.check(clip != null);
      this.clip = clip;
      this.key = key;
      this.primary = primary;
   }

   public int getKey()
   {
      return key;
   }

   public boolean isPrimary()
   {
      return primary;
   }

   /** The lane's notes that sound within the range (beats from the clip's start). */
   public List<NoteData> notesIn(final double from, final double to)
   {
      return clip.notesIn(key, from, to);
   }

   /** Cuts the notes that sound across the time in two, at the time. */
   public void splitAt(final double time)
   {
      for (final NoteData note : notesIn(time, time))
      {
         if (note.getStart() < time && note.getEnd() > time)
         {
            final NoteData tail = new NoteData(note.getKey(), note.getChannel(), time, note.getEnd() - time,
               note.getVelocity());
            note.setDuration(time - note.getStart());
            clip.addNote(tail);
         }
      }
   }

   /** Removes the lane's notes that start within the range. */
   public void deleteRange(final double from, final double to)
   {
      for (final NoteData note : notesIn(from, to))
         if (note.getStart() >= from && note.getStart() < to)
            clip.removeNote(note);
   }

   private final MutableClip clip;
   private final int key;
   private final boolean primary;
}
