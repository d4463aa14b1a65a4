/*
 * Implements the time-selection behaviour for note lanes inside clips: locating content under a
 * beat range, building insertion points, deleting, removing, copying and stretching notes. Most
 * work starts from NoteLaneSelection objects and converts between document beats and clip-local
 * beats using the offset the event sink reports for each positioned item. findMatch is the shared
 * entry for choosing which item a beat range refers to, and insertionPoint builds on it. Deletion,
 * removal and clipboard export all gather NoteData through collectNotes before handing the list to
 * NoteOperations or NoteClipboardData. The typed public methods are reached through the generic
 * overrides at the end, which only cast their arguments.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.note.ClipContentsNoteInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.note.NoteClipboardData;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.NoteOperations;
import com.drarovan.ramona.core.IdRemapper;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public abstract class ClipNoteLaneTimeSelection extends TimeSelectionType {
   /**
    * Returns null when clampToSelection is set or when findMatch finds no item, and otherwise
    * builds an insertion point inside the matched clip at its clip-local time.
    */
   public InsertionPoint insertionPoint(NoteLaneSelection selection,double beat,double max,boolean clampToSelection,EventSink eventSink) {
      if (clampToSelection) return null;
      // Both pitch bounds stay at -1, so this method never narrows the pitch range of the
      // insertion point it builds.
      int startPitch = -1;
      int endPitch = -1;
      ClipEventSink clipSink = (ClipEventSink)eventSink;
      ContentMatch timeRange = this.findMatch(selection,beat,max,clipSink);
      if (timeRange == null) return null;
      MutableClip mutableClip = (MutableClip)timeRange.getContent();
      double referenceTime = timeRange.time;
      // The length interpolator is fetched only when the sink is a clip sink; otherwise null is
      // passed on.
      LengthInterpolator lengthInterpolator = clipSink != null?eventSink.getLengthInterpolator():null;
      return new ClipContentsNoteInsertionPoint(mutableClip,referenceTime,startPitch,endPitch,lengthInterpolator,clipSink,null,timeRange.offset);
   }

   @Override
   public boolean isApplicable(MetadataHolder source) {
      return source instanceof NoteLaneSelection;
   }

   /**
    * Valid only when the base check passes and every item is valid; allMatch on an empty item
    * stream yields true, so an empty selection passes whenever the base check does.
    */
   public boolean isSatisfied(SelectionState selectionState,NoteLaneSelection source) {
      boolean primary = super.isValid(selectionState,source);
      if (primary) {
         return source.items().allMatch(item -> item.isValid());
      }
      return primary;
   }

   @Override
   public boolean supports(SelectionState selectionState) {
      return true;
   }

   /**
    * Yields content only when the selection holds exactly one item; zero or several items give
    * null.
    */
   public ClipContent singleSelectedItem(NoteLaneSelection source,SelectionState selectionState) {
      List filteredItems = source.items().toList();
      return filteredItems.size() == 1?(ClipContent)((PositionedItem)filteredItems.getFirst()).getContent():null;
   }

   /**
    * Chooses an item in three steps: the only item when there is exactly one, then the focused
    * item if the selection spec is not explicit and that item is selected, then the first item
    * whose span overlaps the range. Each result stores minBeats shifted into item-local time plus
    * the offset itself; for example minBeats 8 with an offset of 3 gives a local time of 5.
    */
   public ContentMatch findMatch(NoteLaneSelection selection,double minBeats,double maxBeats,ClipEventSink clipSink) {
      assert Assertions.check(clipSink != null);
      SelectionSpec selectionSpec = clipSink.getSelectionSpec();
      assert Assertions.check(selectionSpec != null);
      // The assertion above only runs with assertions enabled, so this check still stops a missing
      // spec from being used further down.
      if (selectionSpec == null) return null;
      ClipEditor trackInterpolator = (ClipEditor)selectionSpec.getOwner();
      List contentItems = selection.items().toList();
      if (contentItems.size() == 1) {
         PositionedItem value = (PositionedItem)contentItems.get(0);
         double topGap = clipSink.offsetOf(value);
         return new ContentMatch(this,minBeats - topGap,(ContentItem)value,topGap);
      } else {
         if (!selectionSpec.isExplicit()) {
            ClipContentsItem notesOrMarker = trackInterpolator.getSelection().getFocusedItem();
            if (contentItems.contains(notesOrMarker)) {
               double topGap = clipSink.offsetOf((PositionedItem)notesOrMarker);
               return new ContentMatch(this,minBeats - topGap,(ContentItem)notesOrMarker,topGap);
            }
         }
         // A fixed sink uses each content's own start and end; otherwise the sink supplies the
         // item's placed position.
         boolean fixedPart = clipSink.isFixed();
         Optional firstMatchingMarker = selection.items().filter((item) -> {
            ClipContent samplePassMarker = item.getClipContent();
            assert Assertions.check(samplePassMarker != null);
            double lastDest;
            double stitchStart;
            if (fixedPart) {
               lastDest = samplePassMarker.getStart();
               stitchStart = samplePassMarker.getEnd();
            } else {
               ClipPosition clipPosition = clipSink.positionOf((PlacedContent)samplePassMarker);
               assert Assertions.check(clipPosition != null);
               lastDest = clipPosition.getStart();
               stitchStart = clipPosition.getEnd();
            }

            // Overlap is strict on both sides, so an item spanning 4 to 8 does not match a range
            // starting at 8 because 8 > 8 fails.
            return lastDest < maxBeats && stitchStart > minBeats;
         }).findFirst();
         if (firstMatchingMarker.isPresent()) {
            ClipContentsItem clipContentsItem = (ClipContentsItem)firstMatchingMarker.get();
            double topGap = clipSink.offsetOf((PositionedItem)clipContentsItem);
            return new ContentMatch(this,minBeats - topGap,(ContentItem)clipContentsItem,topGap);
         } else {
            return null;
         }
      }
   }

   @Override
   protected void deleteContents(List tasks,double fromBeats,double toBeats,TimeSelectionContext eventSink,Runnable callback) {
      List<NoteData> notes = new ArrayList(100);
      this.collectNotes(tasks,fromBeats,toBeats,notes,eventSink);
      if (!notes.isEmpty()) {
         NoteOperations.deleteNotes(notes,fromBeats,toBeats,true,true,callback);
      } else if (callback != null) {
         callback.run();
      }

   }

   @Override
   public void removeContents(List tasks,double fromBeats,double toBeats,TimeSelectionContext eventSink) {
      // Nothing happens without a document for the tasks, and no removal call is made when no
      // notes are collected.
      Document document = this.findDocument(tasks);
      if (document != null) {
         List<NoteData> notes = new ArrayList(100);
         this.collectNotes(tasks,fromBeats,toBeats,notes,eventSink);
         if (!notes.isEmpty()) {
            NoteOperations.removeNotes(notes,fromBeats,toBeats,eventSink != null?(ClipEventSink)eventSink.getEventSink():null,true);
         }

      }
   }

   @Override
   public boolean hasContentInRange(Collection results,double rangeStart,double rangeEnd,EventSink eventSink) {
      // The range bounds are ignored; any non-empty result collection counts as content in range.
      return !results.isEmpty();
   }

   @Override
   protected DragHandler createDragHandler(Collection results,double minBeats,double maxBeats,double minVal,double maxVal,DragModel model,EventSink sink) {
      return new NoteLaneDragHandler(results,minBeats,maxBeats,minVal,maxVal,model,sink,this);
   }

   @Override
   public TransferData createClipboardData(List tasks,double scrollOffset,double ppb,MetadataHolder context,double trackHeight,TimeSelectionContext eventSink) {
      List<NoteData> notes = new ArrayList(100);
      this.collectNotes(tasks,scrollOffset,ppb,notes,eventSink);
      return !notes.isEmpty()?new NoteClipboardData(notes,(NoteData)notes.get(0),trackHeight,scrollOffset,ppb,true,eventSink.getEventSink()):null;
   }

   @Override
   public void visitLaneContents(LaneContentVisitor visitor,Collection selections,double from,double to,boolean extendsInBothDirections,LaneContentFilter laneContentHandling,EventSink eventSink,boolean forSelection) {
      OffsetProvider clipNoteSink = (OffsetProvider)eventSink;
      Iterator iterator = selections.iterator();

      while(iterator.hasNext()) {
         NoteLaneSelection source = (NoteLaneSelection)iterator.next();
         source.items().forEach((item) -> {
            assert Assertions.check(item.isValid());

            if (item.isValid() && item.hasLanes()) {
               source.lanesOf(item).forEach((noteLane) -> {
                  ContentLane contentLane = (ContentLane)noteLane;
                  if (laneContentHandling.accepts(contentLane)) {
                     assert Assertions.check(!forSelection || item != null);

                     double timeOffset = forSelection && item != null?clipNoteSink.offsetOf((PositionedItem)item):0.0;
                     visitor.visitLaneContentTimeRange(contentLane,from - timeOffset,to - timeOffset,-timeOffset,source,(LaneContentItem)item);
                  }

               });
            }
         });
      }

   }

   /**
    * A lane time selection maps to the span from its first to its last lane, and a plain clip time
    * selection maps to lanes 0 to 0. Any other input trips the assertion and returns null.
    */
   public NoteLaneSelection toSelection(MetadataHolder selectionState,EventSink selectionSink) {
      if (selectionState instanceof ClipLaneTimeSelection) {
         ClipLaneTimeSelection clipLaneTimeSelection = (ClipLaneTimeSelection)selectionState;
         return NoteLaneSelection.of(clipLaneTimeSelection.getFirstLane(),clipLaneTimeSelection.getLastLane());
      }
      if (selectionState instanceof ClipTimeSelection) {
         return NoteLaneSelection.of(0,0);
      }
      assert Assertions.check(false);
      return null;
   }

   @Override
   public String getId() {
      return "clip_note_lane_time_selection";
   }

   @Override
   protected void registerRemappings(IdRemapper parameterMapping,RemapTable returnEmpty) {
      super.registerRemappings(parameterMapping,returnEmpty);
      parameterMapping.remap(returnEmpty,5310, 15720);
      parameterMapping.remap(returnEmpty,5447, 16177);
   }

   @Override
   public TransferData createTransferData(TransferSource item) {
      return null;
   }

   @Override
   public boolean isDeletable() {
      return true;
   }

   @Override
   protected EditAction buildAction(Collection results,double minBeats,double maxBeats,TimeSelectionContext eventSink,boolean subrangeStart) {
      ClipEventSink clipSink = (ClipEventSink)eventSink.getEventSink();
      CompositeAction list = new CompositeAction();
      Iterator iterator = results.iterator();

      while(iterator.hasNext()) {
         NoteLaneSelection selection = (NoteLaneSelection)iterator.next();
         selection.items().forEach((item) -> {
            double topGap = clipSink.offsetOf((PositionedItem)item);
            CompositeAction perItem = new CompositeAction();
            list.add(new OffsetAction(perItem,topGap));
            TimeRange clipTimeRange = item.getClipContent().getTimeRange();
            if (clipTimeRange != null) {
               if (subrangeStart) {
                  perItem.add(new DeleteAction(clipTimeRange));
               } else {
                  perItem.add(new TrimAction(clipTimeRange, TimeRanges.empty()));
               }
            }

            if (item.hasPrimaryLanes()) {
               selection.primaryLanesOf(item).forEach((noteLane) -> {
                  ContentLane contentLane = (ContentLane)noteLane;
                  if (!subrangeStart) {
                     perItem.add(new LaneTrimAction(contentLane, clipSink, true, true));
                  }

                  perItem.add(new DeleteAction(contentLane));
               });
            }

            if (item.hasSecondaryLanes()) {
               selection.secondaryLanesOf((PositionedItem)item).forEach((noteLane) -> {
                  ContentLane contentLane = (ContentLane)noteLane;
                  if (!subrangeStart) {
                     perItem.add(new LaneTrimAction(contentLane, clipSink, true, true));
                  }

                  perItem.add(new DeleteAction(contentLane));
               });
            }

         });
      }

      return list;
   }

   @Override
   public boolean isResizable() {
      return true;
   }

   @Override
   public void apply(Collection selections,SelectionState selectionState) {
      Document document = findDocument(selections);
      if (document != null) {
         document.beginTransaction();
         document.perform(this.createAction(selections, EditKind.STRETCH),(Runnable)()->this.applyTimeSelectionToSet(selections,selectionState));
      }

   }

   /**
    * selectionState must be a TimeSelectionContext, since its pixels-per-beat value drives the
    * scaling. The set ensures content shared by several selections is scaled once; selections
    * without exactly one item are skipped.
    */
   protected void applyTimeSelectionToSet(Collection sources,SelectionState selectionState) {
      TimeSelectionContext clipLibSink = (TimeSelectionContext)selectionState;
      double ppb = clipLibSink.getPixelsPerBeat();
      Set<ClipContent> processedSamples = new HashSet();
      Iterator iterator = sources.iterator();

      while(iterator.hasNext()) {
         NoteLaneSelection source = (NoteLaneSelection)iterator.next();
         ClipContent sample = this.singleSelectedItem(source,selectionState);
         if (sample != null && !processedSamples.contains(sample)) {
            processedSamples.add(sample);
            ClipContentScaler.scale(sample,ppb);
         }
      }

   }

   /**
    * The note is created from the item's content key with a fixed second argument of 0; the
    * selection is not consulted.
    */
   protected NoteData createNote(NoteFactory factory,NoteLaneSelection selection,LaneContentItem item,EventSink eventSink) {
      return factory.create(item.getContentKey(),0,eventSink);
   }

   @Override
   protected NoteData createNoteData(NoteFactory factory,MetadataHolder selection,Object item,EventSink eventSink) {
      return createNote(factory,(NoteLaneSelection)selection,(LaneContentItem)item,eventSink);
   }

   @Override
   public MetadataHolder convertSelection(MetadataHolder selectionState,EventSink eventSink) {
      return toSelection(selectionState,eventSink);
   }

   @Override
   public InsertionPoint getInsertionPoint(MetadataHolder selection,double beat,double max,boolean clampToSelection,EventSink eventSink) {
      return insertionPoint((NoteLaneSelection)selection,beat,max,clampToSelection,eventSink);
   }

   @Override
   public boolean isValid(SelectionState selectionState,MetadataHolder source) {
      return isSatisfied(selectionState,(NoteLaneSelection)source);
   }

   @Override
   public ClipContent getSingleContent(MetadataHolder source,SelectionState selectionState) {
      return singleSelectedItem((NoteLaneSelection)source,selectionState);
   }
}
