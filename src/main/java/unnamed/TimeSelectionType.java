package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.IdRemapper;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A kind of time selection (e.g. over note lanes in clips): which selections it applies to, and how it deletes,
 * copies, drags, stretches and inserts into what they hold between two times (beats). Subclasses say it for their
 * kind of selection; the collecting of notes, the making of new notes and the finding of the document are done here.
 */
public abstract class TimeSelectionType
{
   protected TimeSelectionType()
   {
   }

   /** The id of the kind, as written in documents. */
   public abstract String getId();

   public abstract boolean isApplicable(MetadataHolder source);

   /** Whether the selection is one of this kind and the state allows editing it. */
   public boolean isValid(final SelectionState state, final MetadataHolder source)
   {
      // A null source is never valid, and it is tested first so that isApplicable never receives
      // null.
      return source != null && isApplicable(source) && supports(state);
   }

   public boolean supports(final SelectionState state)
   {
      // A null state counts as selected, so callers without a state are allowed.
      return state == null || state.isSelected();
   }

   /**
    * False here. Unless a kind overrides this, delete() never deletes and only runs the callback.
    */
   public boolean isDeletable()
   {
      return false;
   }

   public boolean isResizable()
   {
      return false;
   }

   public abstract MetadataHolder convertSelection(MetadataHolder selection, EventSink document);

   public abstract InsertionPoint getInsertionPoint(MetadataHolder selection, double time, double max,
                                                    boolean clampToSelection, EventSink document);

   public abstract ClipContent getSingleContent(MetadataHolder selection, SelectionState state);

   public abstract boolean hasContentInRange(Collection selections, double from, double to, EventSink document);

   public abstract void removeContents(List selections, double from, double to, TimeSelectionContext context);

   protected abstract void deleteContents(List selections, double from, double to, TimeSelectionContext context,
                                          Runnable callback);

   protected abstract DragHandler createDragHandler(Collection selections, double minBeats, double maxBeats,
                                                    double minValue, double maxValue, DragModel model,
                                                    EventSink document);

   public abstract TransferData createClipboardData(List selections, double from, double to, MetadataHolder context,
                                                    double trackHeight, TimeSelectionContext selectionContext);

   public abstract TransferData createTransferData(TransferSource source);

   public abstract void visitLaneContents(LaneContentVisitor visitor, Collection selections, double from, double to,
                                          boolean extendsInBothDirections, LaneContentFilter filter,
                                          EventSink document, boolean forSelection);

   protected abstract EditAction buildAction(Collection selections, double from, double to,
                                             TimeSelectionContext context, boolean deleteWholeRange);

   public abstract void apply(Collection selections, SelectionState state);

   protected abstract NoteData createNoteData(NoteFactory factory, MetadataHolder selection, Object item,
                                              EventSink document);

   /** Registers the ids of members that older documents wrote under other ids (none at this level). */
   protected void registerRemappings(final IdRemapper mapper, final RemapTable table)
   {
      // No remappings at this level; an override registers its own.
      assert Checks.check(mapper != null && table != null);
   }

   /** Deletes the contents of the selections within the range, when this kind allows it; then runs the callback. */
   public final void delete(final List selections, final double from, final double to,
                            final TimeSelectionContext context, final Runnable callback)
   {
      // Empty selections skip deleteContents. When nothing is deleted, the callback runs here;
      // otherwise it is handed to deleteContents. A null callback is allowed.
      if (isDeletable() && !selections.isEmpty())
         deleteContents(selections, from, to, context, callback);
      else if (callback != null)
         callback.run();
   }

   /** Starts a drag of the selections' contents. */
   public final DragHandler beginDrag(final Collection selections, final double minBeats, final double maxBeats,
                                      final double minValue, final double maxValue, final DragModel model,
                                      final EventSink document)
   {
      return createDragHandler(selections, minBeats, maxBeats, minValue, maxValue, model, document);
   }

   /** The edit of the kind over the selections, as one undoable step (its steps are added to it). */
   public EditAction createAction(final Collection selections, final EditKind kind)
   {
      assert Checks.check(selections != null);
      // The selections are only checked. The action starts with no steps and is named by the kind.
      return new CompositeAction(kind);
   }

   /** The document that holds the selections, or null. */
   protected Document findDocument(final Collection selections)
   {
      for (final Object each : selections)
      {
         // The first selection whose engine holds a Document wins. Selections without an engine or
         // document are skipped, not treated as errors.
         if (each instanceof MetadataHolder holder && holder.getEngine() != null
             && holder.getEngine().getDocument() instanceof Document document)
            return document;
      }
      return null;
   }

   /** Adds the notes of the selections' primary lanes that sound within the range (each once). */
   protected void collectNotes(final List selections, final double from, final double to, final List<NoteData> notes,
                               final TimeSelectionContext context)
   {
      final EventSink document = context != null ? context.getEventSink() : null;
      // The document is handed on only when it provides offsets. Otherwise lanes are visited with
      // no document and forSelection false.
      final EventSink offsets = document instanceof OffsetProvider ? document : null;
      // Seeded with the notes already in the list, so a note already present or found in two lanes
      // is added only once. This relies on NoteData equality.
      final Set<NoteData> seen = new HashSet<>(notes);
      visitLaneContents((lane, laneFrom, laneTo, offset, selection, item) -> {
         // New notes are appended in the order the lanes are visited.
         for (final NoteData note : lane.notesIn(laneFrom, laneTo))
            if (seen.add(note))
               notes.add(note);
      }, selections, from, to, false, LaneContentFilter.PRIMARY, offsets, offsets != null);
   }
}
