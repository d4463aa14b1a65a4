package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.ClipEventSink;
import unnamed.MutableClip;
import unnamed.NoteData;

/** Edits of the notes of clips over a range of the timeline (beats). */
public final class NoteOperations
{
   private NoteOperations()
   {
   }

   /**
    * Deletes the notes within the range: notes that lie wholly inside go; a note that starts before the range is cut
    * at its start (when {@code cutAtStart}), one that ends after it starts again at its end (when {@code cutAtEnd});
    * without these, such notes go too. The callback runs when done.
    */
   public static void deleteNotes(final List<NoteData> notes, final double from, final double to,
                                  final boolean cutAtStart, final boolean cutAtEnd, final Runnable callback)
   {
      for (final NoteData note : new ArrayList<>(notes))
      {
         final MutableClip clip = note.getClip();
         if (clip == null)
            continue;
         final double start = note.getTimelineStart();
         final double end = start + note.getDuration();
         final boolean before = start < from;
         final boolean after = end > to;
         if (before && cutAtStart)
         {
            if (after && cutAtEnd)
            {
               final NoteData tail = new NoteData(note.getKey(), note.getChannel(), to - clip.getStart(), end - to,
                  note.getVelocity());
               clip.addNote(tail);
            }
            note.setDuration(from - start);
         }
         else if (after && cutAtEnd)
         {
            note.setStart(to - clip.getStart());
            note.setDuration(end - to);
            clip.sortNotes();
         }
         else
         {
            clip.removeNote(note);
         }
      }
      if (callback != null)
         callback.run();
   }

   /**
    * Removes the notes and the time of the range: the notes go, and the later notes of their clips move back by the
    * range's length (when {@code closeGap}).
    */
   public static void removeNotes(final List<NoteData> notes, final double from, final double to,
                                  final ClipEventSink document, final boolean closeGap)
   {
      assert Checks.check(to >= from);
      final Set<MutableClip> clips = new LinkedHashSet<>();
      for (final NoteData note : notes)
      {
         final MutableClip clip = note.getClip();
         if (clip != null)
         {
            clips.add(clip);
            clip.removeNote(note);
         }
      }
      if (document instanceof unnamed.EventSink changed)
         changed.markChanged();
      if (!closeGap)
         return;
      final double length = to - from;
      for (final MutableClip clip : clips)
      {
         final double offset = clip.getStart();
         for (final NoteData note : clip.getNotes())
            if (note.getStart() + offset >= to)
               note.setStart(note.getStart() - length);
         clip.sortNotes();
      }
   }
}
