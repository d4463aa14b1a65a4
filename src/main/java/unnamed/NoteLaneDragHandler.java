/*
 * Moves notes in time and key during a drag of note lane selections. The first move collects the
 * notes of each selection's primary lanes that begin within the dragged beat range, measured in
 * each clip's own beats. Every move then shifts those notes by the beats and by whole keys, and
 * re-sorts their clips.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Drags the notes of note lane selections: the notes of the selected lanes that start within the dragged range move
 * in time by the beats and in key by the values (whole keys).
 */
public class NoteLaneDragHandler extends DragHandler
{
   public NoteLaneDragHandler(final Collection selections, final double minBeats, final double maxBeats,
                              final double minValue, final double maxValue, final DragModel model,
                              final EventSink document, final TimeSelectionType type)
   {
      super(selections, minBeats, maxBeats, minValue, maxValue, model, document);
      this.type = type;
   }

   @Override
   protected void moveBy(final double beats, final double value)
   {
      // Fractions of a key carry over between moves: values 0.4 then 0.4 give 0 keys (remainder
      // 0.4), then round(0.8) = 1 key (remainder -0.2).
      final int keys = (int) Math.round(value + keyRemainder);
      keyRemainder += value - keys;
      for (final NoteData note : draggedNotes())
      {
         note.setStart(note.getStart() + beats);
         // Clamping keeps setKey's 0..127 check true; a clamped note loses its key distance to the
         // others.
         note.setKey(Math.max(0, Math.min(127, note.getKey() + keys)));
      }
      // Sorting after all notes have moved lets each clip order by the final starts.
      for (final NoteData note : draggedNotes())
         if (note.getClip() != null)
            note.getClip().sortNotes();
   }

   private List<NoteData> draggedNotes()
   {
      // Collected once and reused, so later moves neither add nor drop notes as they cross the
      // range.
      if (notes == null)
      {
         // The linked set drops notes found through several selections or lanes and keeps
         // first-found order.
         final Set<NoteData> found = new LinkedHashSet<>();
         final OffsetProvider offsets = getDocument() instanceof OffsetProvider p ? p : null;
         for (final Object each : getSelections())
         {
            final NoteLaneSelection selection = (NoteLaneSelection) each;
            selection.items().forEach(item -> {
               // Shifts the range into the clip's beats: range 8..12 with offset 4 searches 4..8.
               final double offset = offsets != null ? offsets.offsetOf(item) : item.getPosition();
               selection.primaryLanesOf(item).forEach(lane -> {
                  // Notes beginning before the range are left out.
                  for (final NoteData note : lane.notesIn(getMinBeats() - offset, getMaxBeats() - offset))
                     if (note.getStart() >= getMinBeats() - offset)
                        found.add(note);
               });
            });
         }
         notes = new ArrayList<>(found);
      }
      return notes;
   }

   private final TimeSelectionType type;
   private List<NoteData> notes;
   private double keyRemainder;
}
