package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ChangeEvent;
import unnamed.EventGroup;
import unnamed.EventHolder;
import unnamed.NoteEvent;

/**
 * The note events that an edit on selected event groups (clips) reaches, as they were before the edit: the groups
 * by the track ({@link ChangeEvent}) they lie in, in the order the tracks were met, and a copy of each note of the
 * groups made when the cache was made.
 */
public class EventCache
{
   private final EventSink document;
   private final Map<ChangeEvent, List<EventGroup>> groupsByTrack = new LinkedHashMap<>();
   private final Map<NoteEvent, NoteEvent> before = new IdentityHashMap<>();

   /** Collects the event groups among the targets (and their notes) of the document. */
   public EventCache(final List targets, final EventSink document)
   {
      this.document = document;
      for (final Object target : targets)
      {
         if (!(target instanceof final EventGroup group))
            continue;
         final ChangeEvent track = target instanceof final MetadataHolder holder
            ? holder.findAncestor(ChangeEvent.class) : null;
         groupsByTrack.computeIfAbsent(track, key -> new ArrayList<>()).add(group);
         if (group instanceof final EventHolder holder)
            for (final Object note : holder.getNotes().getItems())
               before.put((NoteEvent) note, (NoteEvent) ((NoteEvent) note).copy());
      }
   }

   /** The tracks of the groups, in the order they were met (null for groups in no track). */
   public List keys()
   {
      return new ArrayList<>(groupsByTrack.keySet());
   }

   /** The groups in the track. */
   public List eventsFor(final ChangeEvent track)
   {
      final List<EventGroup> groups = groupsByTrack.get(track);
      return groups == null ? List.of() : List.copyOf(groups);
   }

   /** The copy of the note made before the edit (the note itself for a note that was added since). */
   public NoteEvent valueOf(final NoteEvent note)
   {
      final NoteEvent copy = before.get(note);
      return copy != null ? copy : note;
   }
}
