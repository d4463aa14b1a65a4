package com.drarovan.flt.document.core.iface.clipboard.note;

import java.util.List;

import unnamed.EventSink;
import unnamed.NoteData;
import unnamed.TransferData;

/**
 * Notes on the clipboard: copies of the notes, the note the paste lines up with (the first), the height of the
 * track they came from, the range (beats) they were copied from, whether their times are kept relative to the range,
 * and the document they came from.
 */
public class NoteClipboardData implements TransferData
{
   public NoteClipboardData(final List<NoteData> notes, final NoteData anchor, final double trackHeight,
                            final double from, final double to, final boolean relative, final EventSink source)
   {
      assert notes != null && !notes.isEmpty();
      this.notes = notes.stream().map(NoteClipboardData::copyOf).toList();
      this.anchorIndex = Math.max(0, notes.indexOf(anchor));
      this.trackHeight = trackHeight;
      this.from = from;
      this.to = to;
      this.relative = relative;
      this.source = source;
   }

   private static NoteData copyOf(final NoteData note)
   {
      return new NoteData(note.getKey(), note.getChannel(), note.getTimelineStart(), note.getDuration(),
         note.getVelocity());
   }

   private final List<NoteData> notes;
   private final int anchorIndex;
   private final double trackHeight;
   private final double from;
   private final double to;
   private final boolean relative;
   private final EventSink source;
}
