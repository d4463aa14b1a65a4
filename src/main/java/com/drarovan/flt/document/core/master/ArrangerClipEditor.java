/*
 * Static editing routines for the arranger that move, copy, insert, duplicate, trim, split and
 * consolidate clips over time ranges, and that copy launcher slot clips into the arranger. Most
 * public entry points come in layers: a synchronous form wraps an operation object and hands it to
 * Document.execute; an async form loads the source tracks through TrackLoading.loadThen and then
 * runs the edit inside one undoable step; a Now or WithBlock form does the actual work. Range and
 * clip moves all meet in moveClipsCore, which maps source tracks through a TrackMap and source
 * times through a TimeMapper, while launcher copies meet in applyLauncherEdits. After an edit, any
 * selection callback is completed with clips looked up again at their mapped positions. Start and
 * end trims also reshape the automation on the owning track's lanes through applyClipOperation.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.base.async.AsyncUtilities;
import com.drarovan.base.geom.Interval;
import com.drarovan.ramona.core.CopyKind;
import com.drarovan.ramona.core.EditCheck;
import com.drarovan.ramona.core.Identities;
import com.drarovan.ramona.core.Model;
import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.core.Node;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.stream.Stream;

import unnamed.LauncherClipSet;
import unnamed.LauncherSlot;
import unnamed.LoadableContent;
import unnamed.EventMap;
import unnamed.AudioClip;
import com.drarovan.flt.document.core.master.TrackType;
import unnamed.SectionHolder;
import unnamed.ClipCue;
import unnamed.ConsolidateOptions;
import unnamed.TimeRange;
import unnamed.AutomationLane;
import unnamed.ClipKit;
import unnamed.EventKey;
import unnamed.ClipLane;
import unnamed.SectionSource;
import unnamed.SelectionModel;
import unnamed.ClipLoop;
import unnamed.ClipGroup;
import unnamed.ArrangerItem;
import unnamed.RangeClipboardData;
import unnamed.ClipCopier;
import unnamed.ClipResizeOperation;
import unnamed.TimedEvent;
import unnamed.ClipboardBuilder;
import unnamed.ClipSplitter;
import unnamed.NoteClip;
import unnamed.LocalizedUndoLabel;
import unnamed.SpanMapping;
import unnamed.ResizeOptions;
import unnamed.LauncherClipsByTrack;
import unnamed.Localizer;
import unnamed.OffsetScope;
import unnamed.FixedPoint20;
import unnamed.TrackClip;
import unnamed.Assertions;
import unnamed.EditContext;
import unnamed.EventIndex;
import unnamed.LoopRegion;
import unnamed.Flags2;
import unnamed.SelectionItem;
import unnamed.SessionEventSink;
import unnamed.EventSink;
import unnamed.TrackEditing;
import unnamed.EndTrimBatch;
import unnamed.ClipItem;
import unnamed.TrackSection;
import unnamed.ArrangerClip;
import unnamed.SplitPolicy;
import unnamed.ClipState;
import unnamed.DetailEditor;
import unnamed.ArrangerClipHandler;
import unnamed.LauncherSlotEntry;
import unnamed.ClipBatch;
import unnamed.InsertEvent;
import unnamed.AutomationSplitter;
import unnamed.EventFilter;
import unnamed.KitClipboardData;
import unnamed.TimeSelection;
import unnamed.UserInterface;
import unnamed.TrackLane;
import unnamed.SplitHelper;
import unnamed.BatchSpan;
import unnamed.ClipImportInfo;
import unnamed.StartTrimBatch;
import unnamed.MarkerList;
import unnamed.LaneEntry;
import unnamed.BatchEntry;
import unnamed.SectionOwner;
import unnamed.ClipboardTarget;
import unnamed.ChangeEvent;
import unnamed.EditMode;
import unnamed.EditException;
import unnamed.EditKind;
import unnamed.UndoLabel;

/**
 * Editor class responsible for modifying clips and time ranges on the arranger.
 */
public final class ArrangerClipEditor {

    /*
     Misc functions.
     */

    public static TimeMapper timeSpanOf(double timeOffset, double startTime, double endTime) {
        // Picks the time mapping for a move: a zero-length target range means a plain shift, and a
        // real target range means the source content is repeated to fill it. For example, with
        // timeOffset (the anchor time) 4 and start and end both 10, the offset mapper shifts by 6,
        // so a slot at 4..8 lands at 10..14 with its length kept.
        assert Assertions.check(startTime <= endTime);
        if (endTime == startTime) {
            // The offset is measured from timeOffset, not from zero, so the anchor time lands
            // exactly on startTime.
            return new TimeOffsetMapper(startTime - timeOffset);
        }
        // With a real range the mapper takes the target bounds themselves, and moveClipsCore
        // repeats each slot's clips until the range is filled.
        return new TimeRangeMapper(startTime, endTime);
    }

    /*
     Move clips
     */

    /**
     * Moves or copies the clips of the given slots in a time range to the output track.
     */
    public static void moveClipsInRange(Document eventSink, SectionHolder outputTrack, double startTime, double endTime,
                                        List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset,
                                        EditMode editInstance, boolean copy, EventSink masterLane) throws EditException {

        // The clip provider passed on belongs to the document that owns the first slot;
        // firstDocumentOf asserts that the list is not empty and yields null when it is.
        moveClipsInRangeTo(eventSink, outputTrack, startTime, endTime, sourceSlots, anchorTrack, anchorTime,
                trackOffset, firstDocumentOf(sourceSlots), editInstance, copy, masterLane);
    }

    public static void moveClipsInRangeTo(Document eventSink, SectionHolder outputTrack, double startTime, double endTime,
                                          List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset,
                                          ClipProvider targetDoc, EditMode editInstance, boolean copy, EventSink masterLane) throws EditException {

        // All arguments travel into one operation object, and the document's execute runs it, so
        // any EditException comes from there.
        eventSink.execute(new MoveClipsInRangeOperation(eventSink, outputTrack, startTime, endTime, sourceSlots,
                anchorTrack, anchorTime, trackOffset, targetDoc, editInstance, copy, masterLane));
    }

    public static void moveClipsInRangeAsync(Document eventSink, SectionHolder outputTrack, double startTime, double endTime,
                                             List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset,
                                             EditMode editInstance, boolean copy, boolean linkToSource, EventSink masterLane,
                                             AsyncCallback editAsync) {

        // The caller's callback is combined with a selection callback for masterLane, so the view
        // selection is updated as well as whatever the caller does on completion.
        moveClipsInRangeAsyncTo(eventSink, outputTrack, startTime, endTime, sourceSlots, anchorTrack, anchorTime,
                trackOffset, firstDocumentOf(sourceSlots), editInstance, copy, linkToSource, masterLane,
                wrapAsync(masterLane, editAsync));
    }

    public static void moveClipsInRangeAsyncTo(Document eventSink, SectionHolder outputTrack, double startTime, double endTime,
                                               List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset,
                                               ClipProvider targetDoc, EditMode editInstance, boolean copy, boolean linkToSource,
                                               EventSink masterLane, AsyncCallback editAsync) {

        // An empty slot list ends here and the callback is never completed.
        if (sourceSlots.isEmpty()) {
            return;
        }
        // On the same track a source start equal to the target start is a zero shift and nothing
        // is done; for example, anchorTime 8 and startTime 8 return here.
        if (anchorTrack == outputTrack && startTime - anchorTime == 0.0) {
            return;
        }

        // A target on the anchor track runs the edit at once; any other target first has the
        // source slots loaded, and the edit runs in the load callback, which can be later. The
        // boolean passed to loadThen is true for every mode except MOVE.
        if (anchorTrack == outputTrack) {
            runMoveClipsInRange(eventSink, outputTrack, startTime, endTime, sourceSlots, anchorTrack, anchorTime, trackOffset,
                targetDoc, editInstance, copy, linkToSource, masterLane, editAsync);
        } else {
            // Because the edit may run later, all arguments are captured by the lambda and read
            // only when loading has finished.
            TrackLoading.loadThen(eventSink, editInstance != EditMode.MOVE,
                sourceSlots, () -> {
                    runMoveClipsInRange(eventSink, outputTrack, startTime, endTime, sourceSlots, anchorTrack, anchorTime, trackOffset,
                        targetDoc, editInstance, copy, linkToSource, masterLane, editAsync);
                });
        }
    }

    private static void runMoveClipsInRange(Document eventSink, SectionHolder outputTrack, double startTime, double endTime,
        List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset, ClipProvider targetDoc,
        EditMode editInstance, boolean copy, boolean linkToSource, EventSink masterLane, AsyncCallback editAsync) {

        // The whole edit becomes one undo step labelled from the slots and mode. The collector is
        // null, so clips are changed directly rather than collected. copy is passed both as copy
        // and as copyFlag, and trackOffset goes into the anchorEndTime position, so it is the end
        // of the source range and must be greater than anchorTime.
        eventSink.performUndoable(TrackEditing.getInstance().labelFor(sourceSlots, editInstance), (Runnable) () -> {
            try {
                moveClipsWithBlock(eventSink, outputTrack, startTime, endTime, sourceSlots, anchorTrack, anchorTime,
                        trackOffset, targetDoc, editInstance, copy, masterLane, editAsync, copy, linkToSource, null);
            } catch (EditException e) {
                // A Runnable cannot throw a checked exception, so an EditException here only trips
                // the assertion and the step ends without further edits.
                assert Assertions.check(false);
            }
        });
    }

    /**
     * Moves or copies the clips of the given slots into the slot track of the slot owner.
     */
    public static void moveSlotClips(Document eventSink, TrackGroup slotOwner, int slotTrack, double startTime,
                                     double endTime, List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset,
                                     boolean copy, boolean createScenes, EventSink masterLane) throws EditException {

        // Delegates with the clip provider of the first slot's document, so sourceSlots must not
        // be empty.
        moveSlotClipsTo(eventSink, slotOwner, slotTrack, startTime, endTime, sourceSlots, anchorTrack, anchorTime,
                trackOffset, firstDocumentOf(sourceSlots), copy, createScenes, masterLane);
    }


    /**
     * Get the clip provider of the document the first slot belongs to.
     */
    public static ClipProvider firstDocumentOf(List anchorSlots) {
        // The assertion and the null return cover the same case: with assertions off, an empty
        // list gives a null provider instead of failing on getFirst.
        assert Assertions.check(!anchorSlots.isEmpty());
        if (anchorSlots.isEmpty()) {
            return null;
        }
        // The first slot is treated as a Node and its owning Document is found by walking up its
        // ancestors.
        return documentOf((Document) ((Node) anchorSlots.getFirst()).findAncestor(Document.class));
    }


    /**
     * Get the clip provider of the document the first clip belongs to.
     */
    public static ClipProvider firstNoteDocumentOf(List selectedClips) {
        // Same rule as firstDocumentOf, but the document comes from the first clip's own
        // getDocument instead of an ancestor search.
        assert Assertions.check(!selectedClips.isEmpty());
        if (selectedClips.isEmpty()) {
            return null;
        }
        return documentOf(((ArrangerItem) selectedClips.getFirst()).getDocument());
    }

    private static ClipProvider documentOf(Document eventSink) {
        // A missing document gives a null provider, which later code treats as "no provided
        // clips".
        assert Assertions.check(eventSink != null);
        if (eventSink == null) {
            return null;
        }
        return eventSink.getClipProvider();
    }


    public static void moveSlotClipsTo(Document eventSink, TrackGroup slotOwner, int slotTrack, double startTime,
                                       double endTime, List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset,
                                       ClipProvider targetDoc, boolean copy, boolean createScenes, EventSink masterLane) throws EditException {

        // New tracks may only be appended: the slot index must equal the current track count, for
        // example 3 in a group of 3 tracks. Any other index flushes pending edits and returns
        // without running the operation.
        if (slotTrack != slotOwner.getTrackCount()) {
            eventSink.flushPendingEdits();
            return;
        }
        // The operation gets createScenes and targetDoc; it runs through execute, so an
        // EditException propagates to the caller.
        eventSink.execute(new MoveSlotClipsOperation(eventSink, slotOwner, slotTrack, startTime, endTime, sourceSlots,
            anchorTrack, anchorTime, trackOffset, targetDoc, createScenes, masterLane));
    }

    public static void moveSlotClipsAsync(Document eventSink, TrackGroup slotOwner, int slotTrack, double startTime,
                                          double endTime, List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset,
                                          EditMode editInstance, boolean createScenes, EventSink masterLane, AsyncCallback editAsync) {

        // Delegates with the first slot's document as clip provider, so sourceSlots must not be
        // empty.
        moveSlotClipsAsyncTo(eventSink, slotOwner, slotTrack, startTime, endTime, sourceSlots, anchorTrack, anchorTime,
                trackOffset, firstDocumentOf(sourceSlots), editInstance, createScenes, masterLane, editAsync);
    }

    public static void moveSlotClipsAsyncTo(Document eventSink, TrackGroup slotOwner, int slotTrack, double startTime,
                                            double endTime, List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset,
                                            ClipProvider targetDoc, EditMode editInstance, boolean createScenes, EventSink masterLane,
                                            AsyncCallback editAsync) {

        // Unlike the range move there is no same-track shortcut: new tracks are always created, so
        // the source slots are always loaded first.
        if (sourceSlots.isEmpty()) {
            return;
        }

        TrackLoading.loadThen(eventSink, editInstance != EditMode.MOVE,
            sourceSlots, () -> {
                runMoveSlotClips(eventSink, slotOwner, slotTrack, startTime, endTime, sourceSlots, anchorTrack, anchorTime,
                    trackOffset, targetDoc, editInstance, createScenes, masterLane, editAsync);
            });
    }

    private static void runMoveSlotClips(Document eventSink, TrackGroup slotOwner, int slotTrack, double startTime,
        double endTime, List sourceSlots, SectionHolder anchorTrack, double anchorTime, double trackOffset, ClipProvider targetDoc,
        EditMode editInstance, boolean createScenes, EventSink masterLane, AsyncCallback editAsync) {

        // An empty list returns before any transaction is opened.
        if (sourceSlots.isEmpty()) {
            return;
        }

        // begin can refuse, and then nothing is edited. Otherwise the edit runs and commit is
        // still called after a caught EditException, so the transaction is always closed once it
        // has begun.
        Transaction transaction = new Transaction();
        String undoLabel = undoLabelFor(eventSink, editInstance);
        if (!transaction.begin(eventSink, undoLabel)) {
            return;
        }
        try {
            moveSlotClipsWithBlockTo(eventSink, slotOwner, slotTrack, startTime, endTime, sourceSlots, anchorTrack,
                    anchorTime, trackOffset, targetDoc, editInstance, createScenes, masterLane, editAsync, null);
        } catch (EditException e) {
            assert Assertions.check(false);
        }
        transaction.commit();
    }

    private static String undoLabelFor(Document eventSink, EditMode editInstance) {
        // Only MOVE gets the move label; COPY and ALIAS both get the copy label. The label is a
        // literal string, not a localized key.
        return editInstance != EditMode.MOVE
            ? "Copy Arranger Time Range To New Tracks"
            : "Move Arranger Time Range To New Tracks";
    }

    public static void moveSlotClipsWithBlock(Document eventSink, TrackGroup slotOwner, int slotTrack,
                                              double startTime, double endTime, List sourceSlots, SectionHolder anchorTrack,
                                              double anchorTime, double trackOffset, EditMode editInstance, boolean createScenes,
                                              EventSink masterLane, AsyncCallback editAsync, NotificationCollector notificationCollector)
            throws EditException {

        // Delegates with the first slot's document as clip provider, so sourceSlots must not be
        // empty.
        moveSlotClipsWithBlockTo(eventSink, slotOwner, slotTrack, startTime, endTime, sourceSlots, anchorTrack,
                anchorTime, trackOffset, firstDocumentOf(sourceSlots), editInstance, createScenes, masterLane, editAsync,
                notificationCollector);
    }

    public static void moveSlotClipsWithBlockTo(Document eventSink, TrackGroup slotOwner, int slotTrack,
                                                double startTime, double endTime, List sourceSlots, SectionHolder anchorTrack,
                                                double anchorTime, double trackOffset, ClipProvider targetDoc, EditMode editInstance,
                                                boolean createScenes, EventSink masterLane, AsyncCallback editAsync,
                                                NotificationCollector collector) throws EditException {

        // The source selection spans anchorTime to trackOffset on each slot. New tracks are
        // inserted at slotTrack and the source tracks map onto them. With startTime and endTime
        // both 0 and anchorTime 16, the offset mapper shifts by -16, so a slot at 16..24 lands at
        // 0..8 on the new tracks.
        final ArrangerSelection list =
                ArrangerSelection.ofTimeRange(sourceSlots, anchorTime, trackOffset);
        final TrackMap trackMerger =
                TrackMerger.insertTracks(list.getTrackSet(), slotOwner, slotTrack, ScenePolicy.of(createScenes), collector);
        // linkToSource is fixed to false here, so the clip batch and the selection are built
        // without linking to the source.
        moveClipsCore(eventSink, list, targetDoc, trackMerger, timeSpanOf(anchorTime, startTime, endTime), editInstance,
                masterLane, false, collector);
        // The selection callback gets the new tracks and the target range; for a zero-length
        // target the end is derived from the source length.
        notifyAfterShiftTracks(editAsync, list.getTrackSet(), anchorTrack, trackMerger, startTime, endTime, anchorTime,
                trackOffset);
    }

    /**
     * Moves or copies the clips in the source time range of the anchor track to the output track.
     */
    public static void moveClipsWithBlock(Document eventSink, SectionHolder outputTrack, double startTime, double endTime,
                                          List sourceSlots, SectionHolder anchorTrack, double anchorTime, double anchorEndTime,
                                          ClipProvider targetDoc, EditMode editInstance, boolean copy, EventSink masterLane,
                                          AsyncCallback editAsync, boolean copyFlag, boolean linkToSource,
                                          NotificationCollector collector) throws EditException {

        // Preconditions: the output track lives in this document, the source range has positive
        // length, and a collector is only supplied for copy or alias modes, never for MOVE.
        assert Assertions.check(outputTrack != null);
        assert Assertions.check(outputTrack.getDocument() == eventSink);
        assert Assertions.check(anchorEndTime > anchorTime);
        assert Assertions.check(collector == null || editInstance != EditMode.MOVE);
        // The selection covers anchorTime..anchorEndTime on each slot. The track map places the
        // anchor track on the output track and the other source tracks relative to it, and the
        // copy flag picks the scene policy.
        final ArrangerSelection list = ArrangerSelection.ofTimeRangeLinked(sourceSlots, anchorTime, anchorEndTime, linkToSource);
        final TrackSet tracks = list.getTrackSet();
        final TrackMap trackMerger = TrackMerger.mergeTracks(tracks, anchorTrack, outputTrack, ScenePolicy.of(copy), collector);
        moveClipsCore(eventSink, list, targetDoc, trackMerger, timeSpanOf(anchorTime, startTime, endTime), editInstance,
                masterLane, linkToSource, collector);
        // Cue markers move only on a direct edit; when a collector gathers the result, markers
        // stay untouched.
        if (collector == null) {
            // the timeline markers of a root group move along with the time range
            for (TrackSection trackPair : (List<TrackSection>) tracks.getTrackPairs()) {
                // Only the first root group among the track pairs is handled, because the loop
                // breaks after it.
                if (trackPair.getTrack() instanceof TrackGroup group && group.isRoot()) {
                    MarkerList sourceMarkers = group.getDocument().getTimeline().getCueMarkers();
                    MarkerList targetMarkers = outputTrack.getDocument().getTimeline().getCueMarkers();
                    // The markers in the source range are copied into a new list first, because
                    // source and target can be the same marker list and the clears below would
                    // otherwise remove them before they are re-added.
                    List markers = new ArrayList<>(sourceMarkers.getInRange(anchorTime, anchorEndTime));
                    double markerOffset = startTime - anchorTime;
                    // On a MOVE within one marker list the source range is emptied. Then the
                    // target range is cleared and each marker is re-added shifted by markerOffset;
                    // for example, with anchor 4..8 and start 12 the offset is 8 and a marker at 5
                    // lands at 13.
                    if (editInstance == EditMode.MOVE && sourceMarkers == targetMarkers) {
                        sourceMarkers.clearRange(anchorTime, anchorEndTime, (Flags2) masterLane);
                    }
                    targetMarkers.clearRange(startTime, endTime, (Flags2) masterLane);
                    for (InsertEvent marker : (List<InsertEvent>) markers) {
                        InsertEvent markerCopy = marker.copy();
                        markerCopy.setStart(marker.getStart() + markerOffset);
                        targetMarkers.add(markerCopy);
                    }
                    break;
                }
            }
        }
        // Selection is reported after markers and clips are in place, using the mapped tracks.
        notifyAfterShiftTracks(editAsync, tracks, anchorTrack, trackMerger, startTime, endTime, anchorTime, anchorEndTime);
    }

    /**
     * Moves or copies the clips of the selected time slots to the tracks given by the track map. The clips of
     * each slot are repeated until the mapped target range is filled.
     */
    private static void moveClipsCore(Document eventSink, ArrangerSelection sourceSlots, ClipProvider targetDoc,
                                      TrackMap trackMerger, TimeMapper timeMapper, EditMode editInstance, EventSink masterLane,
                                      boolean linkToSource, NotificationCollector collector) {

        // Source and target documents can differ; a direct move is one in MOVE mode with both
        // sides in the same document.
        final Document anchorDoc = sourceSlots.getDocument();
        final boolean sameDocumentMove = editInstance == EditMode.MOVE && anchorDoc == eventSink;
        // the original clips are only reused for a direct move within the same document
        final boolean duplicateClips = !sameDocumentMove || collector != null;
        final TrackSet tracks = sourceSlots.getTrackSet();

        // Edits on the source side use startContext (source document) and edits on the target side
        // use endContext (target document).
        final EditContext startContext = new EditContext(anchorDoc);
        final EditContext endContext = new EditContext(eventSink);
        // Source events are detached (rollCursor) only on a direct same-document move.
        // moveHasNotes is true only when the track map aliases and the mapper is a pure shift to
        // an earlier time (negative offset).
        final ClipBatch batch =
                buildClipBatch(sourceSlots, trackMerger, timeMapper, sameDocumentMove && collector == null,
                    trackMerger.copiesAsAlias() && timeMapper instanceof TimeOffsetMapper offsetMapper
                        && offsetMapper.getOffset() < 0.0,
                    linkToSource);
        // Because && binds tighter than ||, the batch is released for a direct COPY without
        // collector, and for any edit that crosses documents.
        if (batch != null && (collector == null && editInstance == EditMode.COPY || anchorDoc != eventSink)) {
            batch.release();
        }
        // overlaps records, for each source slot, the clips produced for it in the first pass; the
        // second pass reads it back. oldToNew is shared by every relinkTo call in this edit.
        final Map overlaps = new HashMap<>();
        final HashMap oldToNew = new HashMap<>();
        // A plain copier is used only on a direct edit where the map does not alias or the mode is
        // not ALIAS; any collector forces the aliasing copier.
        final ClipCopier eventFactory = collector == null
                && (!trackMerger.copiesAsAlias() || editInstance != EditMode.ALIAS)
            ? ClipCopier.plain()
            : ClipCopier.aliasing();

        final List lanes = tracks.getLanes();
        // First pass: for each lane whose track maps to a ChangeEvent, gather the clips for every
        // slot, cut to the slot and shifted to the target time. Lanes that do not map get no
        // overlaps entry, so the second pass skips their slots.
        for (final TrackLane lane : (List<TrackLane>) lanes) {
            final ChangeEvent sourceTrack = lane.getTrack();
            if (trackMerger.mapTrack(sourceTrack) instanceof ChangeEvent targetTrack) {
                final TrackLane targetLane = targetTrack.getMainLane();
                for (final TimeSlot sourceSlot : (List<TimeSlot>) sourceSlots.getLaneSlots(lane)) {
                    assert Assertions.check(sourceSlot.getTrack() == sourceTrack);
                    final double srcStart = sourceSlot.getStart();
                    final double srcEnd = sourceSlot.getEnd();
                    // delta is how far the slot start moves; a slot at 4..8 mapped to start at 12
                    // gives 8.
                    final double delta = timeMapper.mapStart(sourceSlot) - srcStart;
                    assert Assertions.check(!overlaps.containsKey(sourceSlot));
                    final List clips = new ArrayList<>();
                    // Each slot is registered before any clip is added; the assertion above rules
                    // out the same slot appearing twice.
                    overlaps.put(sourceSlot, clips);
                    final ClipLane targetClips = targetLane.getClips();
                    final SectionSource source = lane.getClips();

                    // When the provider has a ready-made clip for the slot, that clip replaces all
                    // per-clip cutting. It must be detached and span the slot exactly, and it is
                    // shifted by delta with fixed-point rounding before being relinked.
                    if (targetDoc != null) {
                        final TrackClip providedClip = targetDoc.getClip(sourceSlot, true);
                        if (providedClip != null) {
                            assert Assertions.check(providedClip.getContainer() == null);
                            assert Assertions.check(providedClip.getStart() == sourceSlot.getStart());
                            assert Assertions.check(providedClip.getEnd() == sourceSlot.getEnd());
                            providedClip.setStart(FixedPoint20.round(sourceSlot.getStart() + delta));
                            providedClip.relinkTo(lane, targetLane, trackMerger,
                                collector == null || targetTrack.isNewlyCreated(), oldToNew, editInstance == EditMode.ALIAS);
                            clips.add(providedClip);
                            continue;
                        }
                    }

                    // Otherwise every clip that overlaps the slot is taken, and clips that cross a
                    // slot edge are cut to it.
                    for (final TrackClip clip : (List<TrackClip>) source.getClipsInRange(srcStart, srcEnd)) {
                        final boolean cutsStart = clip.getStart() < srcStart;
                        final boolean cutsEnd = clip.getEnd() > srcEnd;
                        final TrackClip outClip;
                        // A clip fully inside the slot is copied, or on a direct move it is
                        // detached from its source lane and reused as it is.
                        if (!cutsStart && !cutsEnd) {
                            assert Assertions.check(clip.getStart() >= srcStart);
                            assert Assertions.check(clip.getEnd() <= srcEnd);
                            if (duplicateClips) {
                                outClip = (TrackClip) eventFactory.copy(clip);
                            } else {
                                if (clip.getContainer() != null) {
                                    source.remove((InsertEvent) clip, false);
                                }
                                outClip = clip;
                            }
                        } else {
                            // A clip crossing either slot edge is always copied, and the copy is
                            // trimmed to the slot.
                            outClip = (TrackClip) eventFactory.copy(clip);
                            // The copy's end is cut to srcEnd. On a direct move the source keeps
                            // the part after srcEnd. If the clip also crosses srcStart, the source
                            // needs pieces on both sides, so an aliasing copy with a new identity
                            // is trimmed to start at srcEnd and added as its own clip. Otherwise
                            // the original itself is trimmed to start at srcEnd.
                            if (cutsEnd) {
                                outClip.setEnd(srcEnd);
                                outClip.applyEndChange(targetClips, endContext);
                                if (collector == null && !duplicateClips) {
                                    if (cutsStart) {
                                        // keep the part after the range as an extra clip
                                        final ArrangerClip extraClip = ClipCopier.aliasing().copy(clip);
                                        // The extra clip gets new identities so it does not share
                                        // them with the moved copy or the original.
                                        Identities.renew(extraClip);
                                        extraClip.trimStart(srcEnd, true, startContext);
                                        extraClip.applyStartChange(source, startContext);
                                        // The target span of the extra clip is cleared before it
                                        // is added, so it does not overlap what is still on the
                                        // source lane.
                                        source.clearRange(extraClip.getStart(), extraClip.getEnd(), startContext);
                                        source.add(extraClip);
                                    } else {
                                        clip.trimStart(srcEnd, true, startContext);
                                        clip.applyStartChange(source, startContext);
                                    }
                                }
                            }
                            // The copy's start is cut to srcStart, and on a direct move the
                            // original ends at srcStart. This runs after the end cut, so the extra
                            // clip above was copied while the original still reached past srcEnd.
                            // For example, a clip at 2..10 with slot 4..8 moves 4..8, the original
                            // becomes 2..4 and the extra clip 8..10.
                            if (cutsStart) {
                                outClip.trimStart(srcStart, true, startContext);
                                outClip.applyStartChange(targetClips, endContext);
                                if (collector == null && !duplicateClips) {
                                    clip.setEnd(srcStart);
                                    clip.applyEndChange(source, startContext);
                                }
                            }
                        }
                        // The shift comes after trimming, so all trims above use source times.
                        outClip.setStart(outClip.getStart() + delta);
                        clips.add(outClip);
                        // The target track's isNewlyCreated flag is passed only when collecting; a
                        // direct edit always passes true.
                        outClip.relinkTo(lane, targetLane, trackMerger, collector == null
                            || targetTrack.isNewlyCreated(), oldToNew, editInstance == EditMode.ALIAS);
                    }
                }
            }
        }

        // Second pass: each slot's gathered clips are placed on the mapped lane. They are repeated
        // every slot length until the mapped target range is full, and anything past its end is
        // cut off.
        for (final TrackLane sourceLane : (List<TrackLane>) lanes) {
            // A track that fails to map is asserted against but still skipped, as is a lane with
            // no mapped target lane.
            final AutomationTrack outTrackHeader = trackMerger.mapTrack(sourceLane.getTrack());
            assert Assertions.check(outTrackHeader != null);
            if (outTrackHeader == null) {
                continue;
            }
            final TrackLane targetLane = (TrackLane) trackMerger.mapLane(sourceLane);
            if (targetLane == null) {
                continue;
            }
            final SectionSource targetClips = targetLane.getClips();
            for (final TimeSlot sourceSlot : (List<TimeSlot>) sourceSlots.getLaneSlots(sourceLane)) {
                final double anOff = sourceSlot.getStart();
                // Unlike the first pass, delta here is the slot length, for example 4 for a slot
                // at 4..8; each repeated instance starts that much later than the previous one.
                final double delta = sourceSlot.getEnd() - anOff;
                final List slotTargetClips = (List) overlaps.get(sourceSlot);
                if (slotTargetClips == null) {
                    continue;
                }
                // For a shift mapper the target length equals the slot length, so the loop runs
                // once. For a range mapper it can be longer: a 4-beat slot into 12..24 gives
                // instances at 12, 16 and 20.
                final double outStart = timeMapper.mapStart(sourceSlot);
                final double outEnd = timeMapper.mapEnd(sourceSlot);
                assert Assertions.check(outEnd > outStart);
                if (collector == null) {
                    // A direct edit empties the whole target range first; a collector instead gets
                    // empty ranges marked for the gaps.
                    targetClips.clearRange(outStart, outEnd, endContext);
                }
                double lastEnd = outStart;
                double timeOffset = outStart;
                boolean subsequentInstance = false;
                // The first instance places the gathered clips themselves; later instances place
                // full duplicates with new identities. With outStart 12, the third instance starts
                // at 20, so a clip at 14..17 is duplicated at 22..25 and then cut to end at 24.
                while (timeOffset < outEnd) {
                    for (TrackClip startClip : (List<TrackClip>) slotTargetClips) {
                        TrackClip clip = startClip;
                        if (subsequentInstance) {
                            clip = (TrackClip) startClip.duplicate(CopyKind.FULL);
                            Identities.renew(clip);
                            clip.setStart(startClip.getStart() + timeOffset - outStart);
                            // A COPY repeated on its own source lane drops the loop from each
                            // repeated duplicate.
                            if (editInstance == EditMode.COPY
                                && sourceLane == targetLane) {
                                // repeated copies on the same lane drop their loop
                                clip.clearLoop();
                            }
                        }
                        // Clips are in time order, so the first clip starting at or after the
                        // target end ends this instance.
                        if (clip.getStart() >= outEnd) {
                            break;
                        }
                        if (clip.getEnd() > outEnd) {
                            clip.setEnd(outEnd);
                        }
                        assert Assertions.check(
                            clip.getStart() >= outStart);
                        assert Assertions.check(
                            clip.getEnd() <= outEnd);
                        // A direct edit inserts the clip. A different clip found at its end that
                        // starts before that end overlaps it, so that clip's start change is
                        // applied against the lane.
                        if (collector == null) {
                            targetClips.insert(clip, masterLane);
                            // handle overflow from end in next instance
                            final ArrangerClip overFlow = (ArrangerClip) targetClips.clipAt(
                                clip.getEnd());
                            if (overFlow != null
                                && overFlow != clip
                                && overFlow.getStart() < clip.getEnd()) {
                                overFlow.applyStartChange(targetClips,
                                    endContext);
                            }
                            continue;
                        }
                        // With a collector, each clip is collected. A gap between the previous
                        // collected clip's end and this clip's start is marked empty and flushed;
                        // for example, lastEnd 12 and start 14 mark a span at 12 of length 2.
                        collector.collect(clip, targetClips);
                        if (clip.getStart() > lastEnd) {
                            targetClips.markEmptyRange(
                                TimeSpan.of(lastEnd,
                                    clip.getStart()
                                        - lastEnd));
                            collector.flush(targetClips);
                        }
                        lastEnd = clip.getEnd();
                    }
                    // Every slot is visited at least once; the instance loop stops once timeOffset
                    // reaches outEnd.
                    timeOffset += delta;
                    subsequentInstance = true;
                }
                // The gap after the last collected clip up to the target end is marked empty too,
                // so the collector covers the whole target range.
                if (collector != null && lastEnd < outEnd) {
                    targetClips.markEmptyRange(
                        TimeSpan.of(lastEnd, outEnd - lastEnd));
                    collector.flush(targetClips);
                }
            }
        }
        if (batch != null) {
            // Automation moves after all clips are placed. With a collector, the batch applies
            // into the collector's automation sink instead of the lanes.
            ClipBatchApplier.apply(batch, editInstance, null, collector == null
                ? null : collector.getAutomationSink());

            if (collector == null) {
                // Overlays are invalidated only on a direct edit, since collected results have not
                // changed any lane.
                notifyClipChanges(sourceSlots, editInstance, batch);
            }
        }
    }

    private static void notifyClipChanges(ArrangerSelection list, EditMode editInstance, ClipBatch batch) {
        // After a MOVE, every source automation lane still attached to a parent has its overlay
        // invalidated over each moved slot.
        if (editInstance == EditMode.MOVE) {
            for (final SectionHolder anchorTrack : (Set<SectionHolder>) list.getSectionHolders()) {
                if (anchorTrack instanceof AutomationLane anchorActual
                        && anchorActual.getNode().getParent() != null) {
                    for (final TimeSlot slot : (List<TimeSlot>) list.getSlots(anchorActual)) {
                        anchorActual.getEventMap().getOverlay().invalidate(slot.getStart(), slot.getEnd(),
                                anchorActual.getNode().getKey());
                    }
                }
            }
        }
        // Every target lane in the batch that has a lane entry and is still attached has its
        // overlay invalidated over each span the batch wrote.
        for (final BatchEntry inEntry : (List<BatchEntry>) batch.getEntries()) {
            final BranchNode clipE = inEntry.getNode();
            final LaneEntry clips = clipE.getLaneEntry();
            if (clips != null && clipE.getParent() != null) {
                for (final BatchSpan slot : (List<BatchSpan>) inEntry.getSpans()) {
                    clips.getEventMap().getOverlay().invalidate(slot.getStart(),
                            slot.getEnd(),
                            clips.getNode().getKey());
                }
            }
        }
    }

    /**
     * Build a batch of all affected automation lanes.
     */
    public static ClipBatch buildClipBatch(ArrangerSelection list, TrackMap trackMerger,
                                           TimeMapper timeMapper, boolean rollCursor, boolean moveHasNotes, boolean linkToSource) {
        // Only automation holders that the track map sends somewhere take part; if there are none,
        // no batch is built and null is returned.
        final List anchorlanes = selectedNoteOwners(list,
                trackMerger);
        if (anchorlanes.isEmpty()) {
            return null;
        }
        // For each lane the batch maps each slot span to its target span through the time mapper.
        // The predicate keeps only spans that the selection itself holds for that lane.
        ClipBatch batch = ClipBatch.create(anchorlanes,
                (Function<LaneEntry, List>) laneE -> list
                        .getSlots(laneE)
                        .stream()
                        .map(slot -> {
                            final Interval clipPos = ((TimeSlot) slot)
                                    .getSpan();
                            final Interval targetTimespan =
                                    timeMapper
                                            .mapSpan((TimeSlot) slot);
                            return new SpanMapping(clipPos,
                                    targetTimespan);
                        })
                        .toList(),
                (BiPredicate<LaneEntry, SpanMapping>) (laneE, clipPos) -> list.containsSpan(laneE,
                        clipPos.getSource()));
        assert Assertions.check(batch != null);
        if (batch == null) {
            return null;
        }
        // When the map does not alias, each lane node is remapped to the node of its mapped lane.
        // A lane without a matching owner, without a mapped lane, or with an incompatible format
        // maps to null.
        if (!trackMerger.copiesAsAlias()) {
            batch = batch.remap((Function<BranchNode, BranchNode>) laneNode -> {
                final LaneEntry ownerLaneE = (LaneEntry) anchorlanes.stream()
                        .filter(candidate -> ((LaneEntry) candidate)
                                .getNode()
                                .matches(laneNode))
                        .findFirst()
                        .orElse(null);
                assert Assertions.check(ownerLaneE != null);
                if (ownerLaneE == null) {
                    return null;
                }
                final AutomationLane lane = (AutomationLane) trackMerger
                        .mapSectionHolder((SectionHolder) ownerLaneE);
                if (lane == null) {
                    return null;
                }
                if (!ownerLaneE.getFormat().isCompatibleWith(
                        lane.getFormat())) {
                    return null;
                }
                return lane.getNode();
            });
        }
        if (batch == null) {
            return null;
        }
        // On a direct same-document move, the events in each selected slot are detached from the
        // source lanes, with moveHasNotes passed through.
        if (rollCursor) {
            for (final LaneEntry anchorLane : (List<LaneEntry>) anchorlanes) {
                for (final TimeSlot slot : (List<TimeSlot>) list.getSlots(anchorLane)) {
                    anchorLane.getEventMap()
                            .detachRange(slot.getStart(),
                                    slot.getEnd(),
                                    moveHasNotes);
                }
            }
        }
        return batch;
    }

    private static List selectedNoteOwners(ArrangerSelection list,
                                           TrackMap trackMerger) {
        // Keeps holders that are LaneEntry instances and map to a target; others are dropped
        // rather than failing the cast.
        return list.getTrackSet()
                .getAutomationHolders()
                .stream()
                .filter(laneE -> laneE instanceof LaneEntry
                        && trackMerger.mapSectionHolder(
                        (SectionHolder) laneE) != null)
                .map(laneE -> (LaneEntry) laneE)
                .toList();
    }

    /*
     Copy clips
     */

    /**
     * Copies the clips of the given tracks in the time range directly after the range.
     */
    public static void copyClipsOnNewTrackRange(Document eventSink, List anchorSlots,
                                                double startTime, double endTime, boolean createUniqueIds, boolean linkToSource,
                                                EventSink masterLane) {

        // Copies the range right after itself on the same track. For a range 4..8 the target is
        // 8..12, the anchor range is 4..8, and trackOffset carries the anchor end 8. Because
        // target and anchor are the first slot, the edit runs at once without loading, and a
        // zero-length range is a no-op.
        if (!anchorSlots.isEmpty()) {
            final SectionHolder firstTargetTrack = (SectionHolder) anchorSlots
                    .getFirst();
            final double sourceStartTime = endTime;
            // targetDoc is null, so no provided clips are used. The mode is ALIAS when
            // createUniqueIds is set, else COPY. The callback is a selection callback that is not
            // combined with any other.
            moveClipsInRangeAsyncTo(eventSink, firstTargetTrack, sourceStartTime,
                    sourceStartTime + (endTime - startTime), anchorSlots, firstTargetTrack, startTime,
                    endTime, null,
                    createUniqueIds ? EditMode.ALIAS
                            : EditMode.COPY,
                    false, linkToSource, masterLane,
                    asyncWithFlag(masterLane, false));
        }
    }

    /**
     * Copy clips to a new track.
     */
    public static void copyClipsToTrack(final Document eventSink,
                                        final List anchorSlots, final SectionHolder targetTrack, final double startTime,
                                        final double endTime) {

        // Once the clips are copied to new tracks, the completion runs duplicateClipsRange over
        // the same slots and range, without shifting later events.
        copyClipsWithUndo(eventSink, anchorSlots, targetTrack, startTime,
                endTime,
                () -> duplicateClipsRange(eventSink, anchorSlots, startTime,
                        endTime, false));
    }

    public static void copyClipsWithUndo(final Document eventSink, final List anchorSlots,
                                         final SectionHolder targetTrack, final double startTime, final double endTime,
                                         final Runnable copyOperation) {

        // Must run on the UI thread. The main document is asserted to be empty of tracks and
        // scenes, so the copied tracks are inserted at index 0. Target times 0.0..0.0 make a pure
        // shift that moves the anchor time startTime to 0.
        UserInterface.assertUiThread();
        if (anchorSlots.isEmpty()) {
            return;
        }
        final Document targetDocument = eventSink.getMainDocument();
        final SessionEventSink masterLane = eventSink
                .getSession().getEventSink();
        assert Assertions.check(targetDocument != null);
        assert Assertions.check(targetDocument.getTrackGroup()
                .getTrackCount() == 0);
        assert Assertions.check(targetDocument.getTrackGroup().getSceneCount() == 0);
        moveSlotClipsAsync(targetDocument, targetDocument.getTrackGroup(), 0, 0.0,
                0.0, anchorSlots, targetTrack, startTime, endTime,
                EditMode.ALIAS, true, masterLane,
                new CopyCompletion(masterLane, copyOperation));
    }

    public static void duplicateClips(final Document eventSink,
                                      final List selectedClips, final ArrangerItem anchorClip,
                                      final double delta, final Runnable duplicateEvents) {

        // Must run on the UI thread; an empty selection does nothing.
        UserInterface.assertUiThread();
        if (selectedClips.isEmpty()) {
            return;
        }

        // When every item is a TimeRange, the batch duplicates them directly and no tracks are
        // inserted.
        if (selectedClips.stream().allMatch(TimeRange.class::isInstance)) {
            ClipBatch.forClips(selectedClips).duplicate();
            return;
        }
        final Document targetDocument = eventSink.getMainDocument();
        final SessionEventSink masterLane =
            eventSink.getSession().getEventSink();
        // Otherwise the clips are copied onto new tracks at index 0 of the main document, with the
        // anchor clip's own start as time offset and no clip provider. The completion gets delta
        // and duplicateEvents.
        insertTracksAsyncWithOf(targetDocument, targetDocument.getTrackGroup(), selectedClips, anchorClip, null, 0,
            anchorClip.getStart(), EditMode.COPY, true, masterLane,
            new DuplicateCompletion(delta, masterLane, duplicateEvents));
    }

    public static void duplicateClipsRange(Document eventSink, List selectedTracks,
                                           double rangeStart, double rangeEnd, boolean includeEvents) {

        final SessionEventSink collector = eventSink
                .getSession().getEventSink();
        final TrackEditing we = TrackEditing.getInstance();
        // The undo step runs only if every selected track belongs to this document. Tracks are
        // split at both range edges, and the range is removed from each resulting source.
        eventSink.performUndoableIf(we.labelForKind(selectedTracks,
                EditKind.DUPLICATE_RANGE), () -> allOwnedBy(eventSink, selectedTracks),
                () -> {
                    final Set clips = we.splitAtRange(
                        (Collection) selectedTracks,
                        rangeStart, rangeEnd, (EventSink) collector);
                    double rangeDuration = rangeEnd - rangeStart;
                    for (SectionSource clipper : (Set<SectionSource>) clips) {
                        clipper.removeRange(rangeStart, rangeEnd, (Flags2) collector);
                        // With includeEvents, events after the range move left by its length; for
                        // range 4..8, an event at 10 moves to 6.
                        if (includeEvents) {
                            clipper.removeRange(rangeStart, rangeEnd,
                                (Flags2) collector);
                            final List events
                                = clipper.eventsAfter(rangeEnd);
                            for (int i = 0; i < events.size(); i++) {
                                final EventKey event = (EventKey) events.get(i);
                                event.setStart(
                                    event.getStart() - rangeDuration);
                            }
                        }
                    }
                });
    }

    private static boolean allOwnedBy(Document eventSink,
                                      List selectedTracks) {

        // An empty list counts as all owned.
        for (SectionHolder track : (List<SectionHolder>) selectedTracks) {
            if (track.getDocument() != eventSink) {
                return false;
            }
        }
        return true;
    }

    public static void copyClipsRange(Document eventSink,
                                      Collection selectedSlots, double startTime, double endTime,
                                      ClipboardTarget clipboardView) {

        final List tracks = new ArrayList<>(
                selectedSlots.size());
        // Each selected track contributes its main section, in the order the collection iterates.
        for (Track slot : (Collection<Track>) selectedSlots) {
            tracks.add(slot.getMainSection());
        }
        copyClipsRangeNow(eventSink, tracks, startTime, endTime, clipboardView);
    }

    public static void copyClipsRangeNow(Document eventSink,
                                         Collection selectedTracks, double startTime, double endTime,
                                         ClipboardTarget clipboardView) {

        // Besides the assertion, an empty selection, an empty or inverted range, or a non-editable
        // document returns without touching the clipboard.
        assert Assertions.check(endTime > startTime);
        if (selectedTracks.isEmpty() || startTime >= endTime
                || !eventSink.isEditable()) {
            return;
        }

        try {
            if (false) {
                throw (IOException) null;
            }
            // The range data is written into a clipboard builder for the view; an IOException is
            // reported through Assertions.ERRORS and not rethrown.
            final RangeClipboardData summary = new RangeClipboardData(eventSink, selectedTracks,
                    startTime, endTime);
            summary.write(
                    ClipboardBuilder.forView(clipboardView));
        } catch (IOException e) {
            Assertions.ERRORS.report(e);
        }
    }

    public static void copyLauncherClips(Document eventSink,
                                         List sourceClips, LauncherSlot anchorClip, SectionHolder targetTrack,
                                         double lengthInBeats, boolean ensureWrappingLoop, EventSink masterLane) throws EditException {
        // The provider for the launcher clips is built from the same slots.
        copyLauncherClipsWithOf(eventSink, sourceClips, anchorClip,
            LauncherClipProviders.forSlots(sourceClips), targetTrack, lengthInBeats,
            ensureWrappingLoop, masterLane);
    }

    public static void copyLauncherClipsWithOf(Document eventSink,
                                               List sourceClips, LauncherSlot anchorClip, LauncherClipProvider uriHandler,
                                               SectionHolder targetTrack, double lengthInBeats, boolean ensureWrappingLoop,
                                               EventSink masterLane)
        throws EditException {
        // Runs the launcher copy as an operation through execute, so EditException propagates.
        eventSink.execute(
            new CopyLauncherClipsOperation(eventSink, sourceClips, anchorClip,
                uriHandler, targetTrack, lengthInBeats, ensureWrappingLoop, masterLane));
    }

    public static void copyLauncherClipsAsync(Document eventSink,
                                              List sourceSlots, LauncherSlot anchorSlot, SectionHolder targetTrack,
                                              double lengthInBeats, EditMode editInstance, boolean ensureWrappingLoop,
                                              EventSink masterLane, AsyncCallback editAsync) {

        // The provider is built from the slots before delegating.
        copyLauncherClipsAsyncWithOf(eventSink, sourceSlots, anchorSlot,
            LauncherClipProviders.forSlots(sourceSlots), targetTrack, lengthInBeats, editInstance, ensureWrappingLoop,
            masterLane, editAsync);
    }

    public static void copyLauncherClipsAsyncWithOf(Document eventSink,
                                                    List sourceSlots, LauncherSlot anchorSlot, LauncherClipProvider uriHandler,
                                                    SectionHolder targetTrack, double lengthInBeats, EditMode editInstance,
                                                    boolean ensureWrappingLoop, EventSink masterLane, AsyncCallback editAsync) {

        // The caller's callback is combined with an undo-selection callback, or used alone when
        // masterLane is null.
        final AsyncCallback scopedAsync = wrapAsyncWithUndo(masterLane,
                editAsync);
        // A target on the anchor slot's own owner runs at once; otherwise the tracks that hold the
        // source slots are loaded first.
        if (anchorSlot.getSlotOwner() == targetTrack) {
            runCopyLauncherClips(eventSink, sourceSlots, anchorSlot, uriHandler, targetTrack, lengthInBeats,
                editInstance, ensureWrappingLoop, masterLane, scopedAsync);
        } else {
            TrackLoading.loadThen(eventSink, true,
                new LauncherClipsByTrack(sourceSlots, true).getTracks(), () -> {
                    runCopyLauncherClips(eventSink, sourceSlots, anchorSlot, uriHandler, targetTrack, lengthInBeats,
                        editInstance, ensureWrappingLoop, masterLane, scopedAsync);
                });
        }
    }

    private static void runCopyLauncherClips(Document eventSink,
        List sourceSlots, LauncherSlot anchorSlot, LauncherClipProvider uriHandler, SectionHolder targetTrack,
        double lengthInBeats, EditMode editInstance, boolean ensureWrappingLoop, EventSink masterLane,
        AsyncCallback editAsync) {

        // One undo step with a localized label; an EditException inside it is swallowed and the
        // step ends.
        eventSink.performUndoable(undoOperationFor("copy_launcher_clips_to_arranger"), (Runnable) () -> {
            try {
                copyLauncherClipsNow(eventSink, sourceSlots, anchorSlot, uriHandler, targetTrack,
                    lengthInBeats, editInstance, ensureWrappingLoop, masterLane, null, editAsync);
            } catch (EditException ignored) {
            }
        });
    }

    private static UndoLabel undoOperationFor(String undoName) {
        // The label key is the prefix plus the name, for example
        // "arranger.operations.copy_launcher_clips_to_arranger".
        return new LocalizedUndoLabel(true, Localizer.getDefault(),
                "arranger.operations." + undoName);
    }

    public static void copyLauncherClipsNow(Document eventSink,
                                            List anchorSlots, LauncherSlot launcherSlot, LauncherClipProvider targetDoc,
                                            SectionHolder targetTrack, double lengthInBeats, EditMode editInstance,
                                            boolean ensureWrappingLoop, EventSink masterLane,
                                            NotificationCollector notificationSink, AsyncCallback editAsync)
        throws EditException {

        // MOVE is only soft-asserted against; a target track not owned by this document returns
        // silently.
        assert Assertions.checkSoft(
                editInstance != EditMode.MOVE);
        assert Assertions.check(
                targetTrack != null);
        if (!targetTrack.isOwnedBy(eventSink)) {
            return;
        }
        final LauncherClipSet list = new LauncherClipSet(anchorSlots);
        // The track map places the anchor slot's owner on the target track and the other slot
        // tracks relative to it; ensureWrappingLoop is passed as the scene policy flag.
        final TrackMap trackMerger = TrackMerger.mergeTracks(list,
            launcherSlot.getSlotOwner(), targetTrack,
            ScenePolicy.of(ensureWrappingLoop),
            notificationSink);

        // Copy the clip content and events.
        applyLauncherEdits(list, targetDoc, trackMerger, lengthInBeats, editInstance, masterLane, notificationSink);
        // lengthInBeats also serves as the time offset when clips are looked up again for
        // selection.
        notifySelection(editAsync, list, launcherSlot, trackMerger, lengthInBeats);
    }

    public static void applyLauncherEdits(LauncherClipSet anchorSlots, LauncherClipProvider targetDoc,
                                          TrackMap trackMerger, double lengthInBeats, EditMode editInstance,
                                          EventSink masterLane, NotificationCollector notificationSink) {

        assert Assertions.checkSoft(
                editInstance != EditMode.MOVE);
        final HashMap overlaps = new HashMap<>();
        // The aliasing copier is used only when the map aliases and either a collector is present
        // or the mode is ALIAS. A collector alone, without an aliasing map, still gets plain
        // copies, unlike moveClipsCore.
        final ClipCopier eventFactory = trackMerger.copiesAsAlias()
                && (notificationSink != null || editInstance == EditMode.ALIAS)
            ? ClipCopier.aliasing() : ClipCopier.plain();
        // Tracks, slot owners and slots that do not map to a target are skipped at each level.
        for (final AutomationTrack anchorLane : (List<AutomationTrack>) anchorSlots.getTracks()) {
            final AutomationTrack targetLane = trackMerger
                    .mapTrack(anchorLane);
            if (targetLane == null) {
                continue;
            }
            for (final SectionOwner slotOwner : (List<SectionOwner>) anchorSlots
                    .getSlotOwners(anchorLane)) {
                boolean anyClip = false;
                final SectionHolder targetHolder = trackMerger
                        .mapSectionHolder((SectionHolder) slotOwner);
                if (targetHolder == null) {
                    continue;
                }
                final SectionSource startClips = (SectionSource) targetHolder
                        .getClipContainer();
                for (final LauncherSlotEntry sourceSlot : (List<LauncherSlotEntry>) anchorSlots
                        .getSlots(slotOwner)) {
                    // For a lane entry target without automation, slots outside the set are
                    // skipped.
                    if (targetHolder instanceof LaneEntry laneEntry
                            && (!laneEntry.hasAutomation(true)
                            && !anchorSlots.containsSlot((LauncherSlot) sourceSlot))) {
                        continue;
                    }
                    final Interval timeSpan = anchorSlots.getTimeSpan(sourceSlot);
                    // The target span is the slot's span shifted by lengthInBeats and rounded to
                    // fixed point; a span 0..4 with lengthInBeats 16 becomes 16..20.
                    final double start = FixedPoint20.round(timeSpan.getStart() + lengthInBeats);
                    final double end = FixedPoint20.round(timeSpan.getEnd() + lengthInBeats);
                    ArrangerClip clip = null;
                    // A clip from the provider wins; otherwise the set's own clip for the slot is
                    // used.
                    if (targetDoc != null) {
                        clip = targetDoc.getClip(sourceSlot);
                    }
                    if (clip == null) {
                        clip = anchorSlots.getClip(sourceSlot);
                    }
                    if (clip != null) {
                        final ArrangerClip outClip = eventFactory.copy(
                                clip);
                        // The copy takes the slot span, so its length comes from the slot, not
                        // from the source clip.
                        outClip.setStart(start);
                        outClip.setEnd(end);
                        outClip.relinkTo(slotOwner,
                            (SectionOwner) targetHolder,
                            trackMerger,
                            notificationSink == null
                                || targetLane.isNewlyCreated(),
                            overlaps,
                            editInstance == EditMode.ALIAS);
                        // Collected results go to the collector; a direct edit inserts into the
                        // target holder's container.
                        if (notificationSink != null) {
                            notificationSink.collect(outClip,
                                startClips);
                        } else {
                            startClips.insert(outClip,
                                masterLane);
                        }
                        final String clipName = outClip.getName();
                        // An unnamed track takes the clip's name. On a direct edit this happens
                        // only for a main track with no devices and at least one section; when
                        // collecting, only for a newly created track.
                        if (!clipName.isEmpty() && targetLane.getName().isEmpty()) {
                            // Set the track name if that is also empty.
                            if (notificationSink == null) {
                                if (targetLane.getTrackType() == TrackType.MAIN_TRACK
                                    && targetLane.getDeviceChain()
                                    .getDeviceCount() == 0
                                    && targetLane
                                    .streamSections()
                                    .findAny()
                                    .isPresent()) {
                                    targetLane.setName(
                                        clipName);
                                }
                            } else {
                                if (targetLane.isNewlyCreated()) {
                                    targetLane.setName(clipName);
                                }
                            }
                        }
                        // The target track is validated after each placed clip.
                        targetLane.validate();
                        continue;
                    }
                    assert Assertions.check(
                            sourceSlot.getClip() == null);
                    // An empty slot changes the target only if it clears it. Its span is removed
                    // directly, or marked empty for the collector, which is then flushed once per
                    // owner.
                    if (!sourceSlot.clearsTarget()) {
                        continue;
                    }
                    if (notificationSink == null) {
                        startClips.removeRange(start, end,
                                (Flags2) masterLane);
                    } else {
                        startClips.markEmptyRange(
                            TimeSpan.of(start, end - start));
                        anyClip = true;
                    }
                }
                if (anyClip) {
                    assert Assertions.check(
                            notificationSink != null);
                    notificationSink.flush(startClips);
                }
            }
        }
    }

    /*
     Move Clips After
     */

    public static void moveClipsAfter(Document eventSink,
                                      List anchorSlots, ArrangerItem targetClip, SectionHolder targetTrack,
                                      double timeOffset, boolean copy, EventSink masterLane) throws EditException {
        // The clip provider comes from the first clip's document, so anchorSlots must not be
        // empty.
        moveClipsAfterWithOf(eventSink, anchorSlots, targetClip,
            firstNoteDocumentOf(anchorSlots), targetTrack,
            timeOffset, copy, masterLane);
    }

    public static void moveClipsAfterWithOf(Document eventSink,
                                            List sourceClips, ArrangerItem targetClip, ClipProvider targetDoc,
                                            SectionHolder targetTrack, double timeOffset, boolean copy,
                                            EventSink masterLane) throws EditException {
        // Runs as an operation through execute, so EditException propagates.
        eventSink.execute(new MoveClipsAfterOperation(eventSink, sourceClips,
                targetClip, targetDoc, targetTrack,
                timeOffset, copy, masterLane));
    }

    public static void moveClipsAfterAsync(Document eventSink,
                                           List sourceClips, ArrangerItem targetClip, SectionHolder targetTrack,
                                           double timeOffset, EditMode editInstance, boolean createScenes,
                                           EventSink masterLane, AsyncCallback editAsync) {
        // The clip provider comes from the first clip's document.
        moveClipsAfterAsyncWithOf(eventSink, sourceClips, targetClip,
            firstNoteDocumentOf(sourceClips), targetTrack,
            timeOffset, editInstance, createScenes, masterLane, editAsync);
    }

    public static void moveClipsAfterAsyncWithOf(Document eventSink,
                                                 List sourceClips, ArrangerItem targetClip, ClipProvider targetDoc,
                                                 SectionHolder targetTrack, double timeOffset, EditMode editInstance,
                                                 boolean createScenes, EventSink masterLane, AsyncCallback editAsync) {

        final AsyncCallback scopedAsync = wrapAsyncWithUndo(masterLane,
                editAsync);
        // The target clip's current start becomes the reference time, so timeOffset is the new
        // absolute start for that clip.
        moveClipsAfterNow(eventSink, sourceClips, targetClip,
            targetClip.getStart(), targetDoc, targetTrack,
            timeOffset, editInstance, createScenes, masterLane, scopedAsync);
    }

    public static void moveClipsAfterNow(Document eventSink,
                                         List sourceClips, ArrangerItem targetClip, double targetStartTime,
                                         ClipProvider targetDoc, SectionHolder targetTrack, double timeOffset,
                                         EditMode editInstance, boolean createScenes, EventSink masterLane,
                                         AsyncCallback editAsync) {

        // Nothing happens for an empty list or if any clip has left its track.
        if (sourceClips.isEmpty()) {
            return;
        }
        // Drop the operation if any of the clips is no longer on a track.
        for (ArrangerItem anchorClip : (List<ArrangerItem>) sourceClips) {
            if (anchorClip.getTrack() == null) {
                return;
            }
        }
        // On the same track, a new start equal to the current start is a zero shift and ends here.
        if (targetClip.getSectionHolder() == targetTrack
                && timeOffset - targetStartTime == 0.0) {
            return;
        }
        // Same-track edits run at once; others load the owners' tracks first and run in the
        // callback.
        if (targetClip.getSectionHolder() == targetTrack) {
            runMoveClipsAfter(eventSink, sourceClips, targetClip, targetStartTime, targetDoc, targetTrack,
                timeOffset, editInstance, createScenes, masterLane, editAsync);
        } else {
            TrackLoading.loadThen(eventSink, true,
                new ClipsByOwner(sourceClips).getTracks(), () -> {
                    runMoveClipsAfter(eventSink, sourceClips, targetClip, targetStartTime, targetDoc, targetTrack,
                        timeOffset, editInstance, createScenes, masterLane, editAsync);
                });
        }
    }

    private static void runMoveClipsAfter(Document eventSink,
        List sourceClips, ArrangerItem targetClip, double targetStartTime, ClipProvider targetDoc,
        SectionHolder targetTrack, double timeOffset, EditMode editInstance, boolean createScenes,
        EventSink masterLane, AsyncCallback editAsync) {

        // The track check is evaluated again when the undo step runs, so clips that left their
        // track while loading was pending stop the edit.
        eventSink.performUndoableIf(
            ArrangerClipHandler.getInstance()
                .labelFor(sourceClips, editInstance),
            () -> allHaveTrack(sourceClips), () -> {
                try {
                    moveClipsAfterWithTail(eventSink, sourceClips, targetClip, targetStartTime,
                        targetDoc, targetTrack, timeOffset, editInstance, createScenes,
                        masterLane, null, editAsync);
                } catch (EditException e) {
                    assert Assertions.check(false);
                }
            });
    }

    private static boolean allHaveTrack(List sourceClips) {
        // An empty list counts as all on a track.
        for (ArrangerItem nd : (List<ArrangerItem>) sourceClips) {
            if (nd.getTrack() == null) {
                return false;
            }
        }
        return true;
    }

    static void moveClipsAfterWithTail(Document eventSink,
                                       List anchorSlots, ArrangerItem targetClip, double targetStartTime,
                                       ClipProvider targetDoc, SectionHolder targetTrack, double timeOffset,
                                       EditMode editInstance, boolean createScenes, EventSink masterLane,
                                       MoveClipsAfterOperation tailOperation,
                                       AsyncCallback seletAsync) throws EditException {

        assert Assertions.check(tailOperation == null
                || editInstance != EditMode.MOVE);
        // The shift is bounded below: the target clip never lands before targetStartTime minus the
        // clips' leading span. With start 10, leading span 6 and requested timeOffset 2, max(2, 4)
        // gives a shift of -6.
        double targetMappedOffset =
                targetStartTime - EventIndex.leadingSpan((Collection) anchorSlots);
        if (tailOperation != null) {
            // A collecting operation is told the lowest allowed target start.
            tailOperation.setTargetOffset(targetMappedOffset);
        }
        final double targetCopyOffset =
                Math.max(timeOffset, targetMappedOffset) - targetStartTime;
        final ArrangerSelection list = ArrangerSelection.ofClips(anchorSlots);
        final SectionHolder sourceTrack = targetClip.getSectionHolder();
        assert Assertions.check(sourceTrack != null);
        // The anchor clip's bounds are read before moveClipsCore, because a direct move can change
        // that clip.
        final double originalAnchorEnd = targetClip.getEnd();
        final double originalAnchorStart = targetClip.getStart();
        final TrackMap trackMerger = TrackMerger.mergeTracks(list.getTrackSet(),
            sourceTrack, targetTrack,
            ScenePolicy.of(createScenes), tailOperation);
        // Abort a same track copy as its a no op
        if (trackMerger == TrackMap.IDENTITY
            && targetCopyOffset == 0.0 && tailOperation == null) {
            return;
        }
        // A pure shift mapper: each slot is placed once at its shifted position.
        final TimeMapper timespanOffset =
                new TimeOffsetMapper(targetCopyOffset);
        moveClipsCore(eventSink, list, targetDoc, trackMerger, timespanOffset,
            editInstance, masterLane, false, tailOperation);
        notifySelectionAfterMove(seletAsync, list, sourceTrack, originalAnchorStart, originalAnchorEnd, trackMerger,
                targetCopyOffset);
    }

    private static void notifySelection(AsyncCallback selectionAsync, LauncherClipSet list, LauncherSlot targetSlot,
                                        TrackMap trackMerger, double timeOffset) {
        // Without a callback nothing is looked up.
        if (selectionAsync == null) {
            return;
        }
        // re-create selection from migrated clips
        final Set selectedClips = new HashSet<>();
        // Clips are found again in each mapped holder at each slot's column span shifted by the
        // time offset. Only ArrangerClips that the set reports as source clips are kept.
        for (Track originTrack : (List<Track>) list.getSourceTracks()) {
            if (trackMerger.mapTrack(originTrack) != null) {
                for (SectionHolder originSectionHolder : (List<SectionHolder>) list.getSectionHolders(originTrack)) {
                    final SectionHolder targetSectionHolder = trackMerger.mapSectionHolder(originSectionHolder);
                    if (targetSectionHolder != null) {
                        Iterator iterator = list.getSlotsOf(originSectionHolder).iterator();
                        while (iterator.hasNext()) {
                            for (ArrangerItem clip : (List<ArrangerItem>) clipsAtColumn(targetSectionHolder,
                                    ((LauncherSlot) iterator.next()).getSlotIndex(), list, timeOffset)) {
                                if (clip instanceof ArrangerClip newClip && list.isSourceClip(newClip)) {
                                    selectedClips.add(newClip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Anchor clip that determines the editor to display.
        final Track anchorTrackRef = trackMerger
                .mapTrack(targetSlot.getTrack());
        // The anchor is the first clip in the anchor slot's column on its mapped holder. Failing
        // that, it is any one selected clip, since HashSet order is unspecified.
        ArrangerItem anchorClip = null;
        assert Assertions.check(anchorTrackRef != null);
        if (anchorTrackRef != null) {
            final SectionHolder anchorSectionHolder = trackMerger.mapSectionHolder(targetSlot.getSlotOwner());
            if (anchorSectionHolder != null) {
                final List anchorSlots = clipsAtColumn(
                        anchorSectionHolder, targetSlot.getSlotIndex(), list,
                        timeOffset);
                if (!anchorSlots.isEmpty()) {
                    anchorClip = (ArrangerItem) anchorSlots.get(0);
                }
            }
        }
        if (anchorClip == null && !selectedClips.isEmpty()) {
            anchorClip = (ArrangerItem) selectedClips.iterator()
                    .next();
        }
        selectionAsync.complete(new ClipSelectionResult(selectedClips, anchorClip));
    }

    private static List clipsAtColumn(SectionHolder originSectionHolder,
                                      int slotIndex, LauncherClipSet list, double timeOffset) {

        final Interval anchorSpan = list.getColumnSpan(slotIndex);
        // Column bounds are shifted and rounded the same way as when the clips were placed, so the
        // lookup finds them.
        final double slotStartTime = FixedPoint20.round(anchorSpan.getStart() + timeOffset);
        final double slotEndTime = FixedPoint20.round(anchorSpan.getEnd() + timeOffset);
        // Unloaded content is loaded first, so the lookup sees the clips.
        if (originSectionHolder.needsLoading()) {
            ((TrackSection) originSectionHolder).getContentLoader().ensureLoaded();
        }
        return originSectionHolder.getClipContainer()
                .getClipsInRange(slotStartTime, slotEndTime);
    }

    private static void notifySelectionAfterMove(AsyncCallback selectionAsync, ArrangerSelection list,
                                                 SectionHolder anchorSectionHolder, double originStartTime,
                                                 double originEndTime, TrackMap trackMerger,
                                                 double copyOffsetTime) {

        if (selectionAsync == null) {
            return;
        }
        // re-create selection from migrated clips
        final Set selectedClips = new HashSet<>();
        // Clips are found again on each mapped holder at every slot's times plus the copy offset;
        // unmapped holders are skipped.
        for (SectionHolder originSectionHolder : (List<SectionHolder>) list.getTrackSet()
                .getSectionHolders()) {
            final SectionHolder targetSectionHolder = trackMerger.mapSectionHolder(
                    originSectionHolder);
            if (targetSectionHolder == null) {
                continue;
            }
            for (TimeSlot slot : (List<TimeSlot>) list.getSlots(originSectionHolder)) {
                selectedClips.addAll(clipsInRange(targetSectionHolder,
                        copyOffsetTime, slot.getStart(),
                        slot.getEnd()));
            }
        }
        // Anchor clip that determines the editor to display.
        ArrangerItem anchorClip = null;
        trackMerger.mapTrack(anchorSectionHolder.getTrack());
        // The anchor is the first clip found at the anchor clip's original span after the shift. A
        // null mapped holder gives an empty list.
        final List anchorSlots = clipsInRange(trackMerger.mapSectionHolder(anchorSectionHolder),
                copyOffsetTime, originStartTime, originEndTime);
        assert Assertions.check(!anchorSlots.isEmpty());
        if (!anchorSlots.isEmpty()) {
            anchorClip = (ArrangerItem) anchorSlots.get(0);
        }
        assert Assertions.check(anchorClip != null);
        // Fallback anchor is any selected clip, since HashSet order is unspecified.
        if (anchorClip == null && !selectedClips.isEmpty()) {
            anchorClip = (ArrangerItem) selectedClips.iterator().next();
        }
        selectionAsync.complete(new ClipSelectionResult(selectedClips, anchorClip));
    }

    private static List clipsInRange(SectionHolder anchorSectionHolder,
                                     double timeOffset, double slotMinTime, double slotMaxTime) {

        if (anchorSectionHolder == null) {
            // A null holder yields an empty list, so callers can pass an unmapped holder.
            return Collections.emptyList();
        }
        // Bounds are shifted and rounded to fixed point the same way the clips were placed.
        final double minTimeDocTime = FixedPoint20.round(slotMinTime + timeOffset);
        final double maxTimeDocTime = FixedPoint20.round(slotMaxTime + timeOffset);
        if (anchorSectionHolder.needsLoading()) {
            ((LoadableContent) anchorSectionHolder.getClipContainer()).ensureLoaded();
        }
        return anchorSectionHolder.getClipContainer()
                .getClipsInRange(minTimeDocTime, maxTimeDocTime);
    }

    /*
     Insert tracks helper.
    */

    public static void insertTracksWithClips(Document eventSink,
        TrackGroup loc, int newTrackIndex, List anchorSlots,
        ArrangerItem anchorClip, double timeOffset, boolean createScenes, boolean copy,
        EventSink masterLane) throws EditException {
        // The clip provider comes from the first clip's document.
        insertTracksWithClipsOf(eventSink, loc, newTrackIndex,
            anchorSlots, anchorClip, firstNoteDocumentOf(anchorSlots),
            timeOffset, createScenes, copy, masterLane);
    }

    public static void insertTracksWithClipsOf(Document eventSink,
        TrackGroup loc, int newTrackIndex, List anchorSlots,
        ArrangerItem anchorClip, ClipProvider targetDoc, double timeOffset,
        boolean createScenes, boolean copy, EventSink masterLane) throws EditException {

        // Tracks may only be appended at the current end; any other index flushes pending edits
        // and returns.
        if (newTrackIndex != loc.getTrackCount()) {
            eventSink.flushPendingEdits();
            return;
        }
        eventSink.execute(new InsertTracksOperation(loc, anchorSlots, anchorClip,
                targetDoc, timeOffset, copy, masterLane));
    }

    public static void insertTracksAsync(Document eventSink,
        TrackGroup targetLoc, List sourceSlots, ArrangerItem targetClip,
        int targetIndex, double timeOffset, EditMode editInstance, boolean createScenes,
        EventSink masterLane, AsyncCallback editAsync) {
        // The callback is combined with an undo-selection callback before delegating.
        insertTracksAsyncWithOf(eventSink, targetLoc, sourceSlots,
            targetClip, firstNoteDocumentOf(sourceSlots),
            targetIndex, timeOffset, editInstance, createScenes, masterLane,
            wrapAsyncWithUndo(masterLane, editAsync));
    }

    private static AsyncCallback wrapAsyncWithUndo(EventSink masterLane,
                                                   AsyncCallback editAsync) {

        // asyncOrNull returns null when masterLane is null, and then only editAsync takes part in
        // the combination.
        return AsyncUtilities.combine(asyncOrNull(masterLane), editAsync);
    }

    private static AsyncCallback asyncOrNull(EventSink masterLane) {
        if (masterLane == null) {
            return null;
        }
        return new UndoSelectionCallback(masterLane);
    }

    public static AsyncCallback wrapAsync(EventSink masterLane,
                                          AsyncCallback editAsync) {

        // The selection callback is built with dispatchOnce set, then combined with the caller's.
        return AsyncUtilities.combine(asyncWithFlag(masterLane, true), editAsync);
    }

    public static AsyncCallback asyncWithFlag(EventSink masterLane,
                                              boolean dispatchOnce) {

        // No sink means no selection callback.
        if (masterLane == null) {
            return null;
        }
        return new SelectionCallback(masterLane, dispatchOnce);
    }

    public static void insertTracksAsyncWithOf(Document eventSink,
        TrackGroup targetLoc, List sourceSlots, ArrangerItem targetClip,
        ClipProvider targetDoc, int targetIndex, double timeOffset, EditMode editInstance,
        boolean createScenes, EventSink masterLane, AsyncCallback editAsync) {

        // An empty list returns; otherwise the tracks that own the clips are always loaded first.
        if (sourceSlots.isEmpty()) {
            return;
        }

        TrackLoading.loadThen(eventSink, true,
            new ClipsByOwner(sourceSlots).getTracks(), () -> {
                runInsertTracks(eventSink, targetLoc, sourceSlots, targetClip,
                    targetDoc, targetIndex, timeOffset, editInstance, createScenes, masterLane,
                    editAsync);
            });
    }

    private static void runInsertTracks(Document eventSink,
        TrackGroup targetLoc, List sourceSlots, ArrangerItem targetClip, ClipProvider targetDoc,
        int targetIndex, double timeOffset, EditMode editInstance, boolean createScenes,
        EventSink masterLane, AsyncCallback editAsync) {

        // One undo step with a localized label; an EditException only trips the assertion.
        eventSink.performUndoable(undoOperationFor("insert_tracks_with_arranger_clips"), (Runnable) () -> {
            try {
                insertTracksNow(eventSink, targetLoc, sourceSlots, targetClip, targetDoc,
                    targetIndex, timeOffset, editInstance, createScenes, masterLane, null, editAsync);
            } catch (EditException ignored) {
                assert Assertions.check(false);
            }
        });
    }

    public static void insertTracksNow(Document eventSink, TrackGroup targetLoc,
                                       List sourceSlots, ArrangerItem targetClip, ClipProvider targetDoc,
                                       int targetIndex, double timeOffset, EditMode editInstance, boolean createScenes,
                                       EventSink masterLane, InsertTracksOperation tailOperation,
                                       AsyncCallback selectAsync) throws EditException {

        final double anchorStartTime = targetClip.getStart();
        // Same lower bound on the shift as moveClipsAfterWithTail: the target clip lands no
        // earlier than its start minus the clips' leading span.
        double targetMappedOffset =
                anchorStartTime - EventIndex.leadingSpan((Collection) sourceSlots);
        if (tailOperation != null) {
            tailOperation.setTargetOffset(targetMappedOffset);
        }
        final double targetCopyOffset =
                Math.max(timeOffset, targetMappedOffset) - anchorStartTime;
        final ArrangerSelection list = ArrangerSelection.ofClips(sourceSlots);
        // Scenes are allowed when requested, or whenever the selection has automation holders.
        boolean modifiedCopy = createScenes || !list.getTrackSet()
                .getAutomationHolders().isEmpty();
        final TrackMap trackMerger = TrackMerger.insertTracks(list.getTrackSet(),
            targetLoc, targetIndex, ScenePolicy.of(modifiedCopy),
            tailOperation);
        // Abort a same track copy as its a no op
        if (trackMerger == TrackMap.IDENTITY
            && targetCopyOffset == 0.0 && tailOperation == null) {
            return;
        }
        // The anchor clip's holder and end are read before moveClipsCore may change them.
        final SectionHolder sourceTrack = targetClip.getSectionHolder();
        final double originalAnchorEnd = targetClip.getEnd();
        final TimeMapper timespanOffset =
                new TimeOffsetMapper(targetCopyOffset);
        moveClipsCore(eventSink, list, targetDoc, trackMerger, timespanOffset,
            editInstance, masterLane, false, tailOperation);
        notifySelectionAfterMove(selectAsync, list, sourceTrack, anchorStartTime, originalAnchorEnd, trackMerger,
                targetCopyOffset);
    }

    /*
    Insert Tracks and clips from Launcher
     */

    public static void insertLauncherClipsAt(Document eventSink,
                                             TrackGroup targetLoc, int insertPosition, List sourceSlots,
                                             LauncherSlot targetSlot, double lengthInBeats, boolean ensureWrappingLoop,
                                             EventSink masterLane) throws EditException {
        // The provider for the launcher clips is built from the same slots.
        insertLauncherClipsAtWithOf(eventSink, targetLoc, insertPosition,
            sourceSlots, targetSlot,
            LauncherClipProviders.forSlots(sourceSlots), lengthInBeats,
            ensureWrappingLoop, masterLane);
    }

    public static void insertLauncherClipsAtWithOf(Document eventSink,
                                                   TrackGroup targetLoc, int insertPosition, List sourceSlots,
                                                   LauncherSlot targetSlot, LauncherClipProvider uriHandler,
                                                   double lengthInBeats, boolean ensureWrappingLoop,
                                                   EventSink masterLane) throws EditException {
        // Tracks may only be appended at the current end; any other index flushes pending edits
        // and returns.
        if (insertPosition != targetLoc.getTrackCount()) {
            eventSink.flushPendingEdits();
            return;
        }
        eventSink.execute(new InsertLauncherClipsOperation(targetLoc, sourceSlots, targetSlot,
                uriHandler, lengthInBeats, ensureWrappingLoop,
                masterLane));
    }

    public static void insertLauncherClipsAsync(Document eventSink,
                                                TrackGroup targetLoc, List sourceSlots, LauncherSlot targetSlot,
                                                int targetIndex, double lengthInBeats,
                                                boolean ensureWrappingLoop, EventSink masterLane, AsyncCallback editAsync) {

        // The provider is built from the slots before delegating.
        insertLauncherClipsAsyncWithOf(eventSink, targetLoc, sourceSlots,
            targetSlot, LauncherClipProviders.forSlots(sourceSlots),
            targetIndex, lengthInBeats, ensureWrappingLoop, masterLane, editAsync);
    }

    public static void insertLauncherClipsAsyncWithOf(Document eventSink,
                                                      TrackGroup targetLoc, List sourceSlots, LauncherSlot targetSlot,
                                                      LauncherClipProvider uriHandler, int targetIndex, double lengthInBeats,
                                                      boolean ensureWrappingLoop, EventSink masterLane, AsyncCallback editAsync) {

        // Tracks holding the source slots are loaded before the insert runs, and the callback is
        // wrapped with undo-selection.
        final List movedParents =
                new LauncherClipsByTrack(sourceSlots, true).getTracks();
        final AsyncCallback editAsyncWithUndo = wrapAsyncWithUndo(masterLane,
                editAsync);
        TrackLoading.loadThen(eventSink, true, movedParents,
                () -> {
                    runInsertLauncherClips(eventSink, targetLoc, sourceSlots,
                        targetSlot, uriHandler, targetIndex, lengthInBeats, ensureWrappingLoop, masterLane,
                        editAsyncWithUndo);
                });
    }

    private static void runInsertLauncherClips(Document eventSink,
        TrackGroup targetLoc, List sourceSlots, LauncherSlot targetSlot,
        LauncherClipProvider uriHandler, int targetIndex, double lengthInBeats,
        boolean ensureWrappingLoop, EventSink masterLane, AsyncCallback editAsyncWithUndo) {

        // One undo step with a localized label; an EditException is swallowed.
        eventSink.performUndoable(undoOperationFor("insert_tracks_with_launcher_clips"), (Runnable) () -> {
            try {
                insertLauncherClipsNow(eventSink, sourceSlots, targetSlot, uriHandler,
                    targetLoc, targetIndex, lengthInBeats, ensureWrappingLoop, masterLane, null,
                    editAsyncWithUndo);
            } catch (EditException ignored) {
            }
        });
    }

    public static void insertLauncherClipsNow(Document eventSink,
                                              List anchorSlots, LauncherSlot targetSlot, LauncherClipProvider targetDoc,
                                              TrackGroup targetLoc, int targetIndex, double lengthInBeats,
                                              boolean ensureWrappingLoop, EventSink masterLane,
                                              NotificationCollector notificationSink, AsyncCallback selectAsync)
            throws EditException {

        final LauncherClipSet list = new LauncherClipSet(anchorSlots);
        // New tracks are inserted at targetIndex and always filled in COPY mode;
        // ensureWrappingLoop is passed as the scene policy flag.
        final TrackMap trackMerger = TrackMerger.insertTracks(list,
            targetLoc, targetIndex, ScenePolicy.of(ensureWrappingLoop),
            notificationSink);
        applyLauncherEdits(list, targetDoc, trackMerger, lengthInBeats, EditMode.COPY, masterLane, notificationSink);
        notifySelection(selectAsync, list, targetSlot, trackMerger, lengthInBeats);
    }


    /*
    Helper
     */

    private static void notifyAfterShiftTracks(AsyncCallback selectionAsync, TrackSet track,
                                               SectionHolder anchorSlot, TrackMap trackMerger, double startTime,
                                               double endTime, double anchorTime, double anchorEndTime) {

        double selectionEnd;
        // A zero-length target is a pure shift, so the selection end is the start plus the source
        // length; start 12 with anchor 4..8 gives 16.
        if (endTime == startTime) {
            selectionEnd = FixedPoint20.round(startTime + (anchorEndTime - anchorTime));
        } else {
            selectionEnd = endTime;
        }
        notifySelectionOfTracks(selectionAsync, track, anchorSlot,
                trackMerger, startTime, selectionEnd);
    }

    private static void notifySelectionOfTracks(AsyncCallback selectionnotifier,
                                                TrackSet track, SectionHolder anchorSlot, TrackMap trackMerger,
                                                double startTime, double endTime) {

        // Without a callback nothing is computed.
        if (selectionnotifier == null) {
            return;
        }
        final HashSet originTracks = new HashSet<>();
        final HashSet copiedTracks = new HashSet<>();
        // Only holders that map to a target go into the reported set.
        for (SectionHolder t : (List<SectionHolder>) track.getSectionHolders()) {
            SectionHolder t2 = trackMerger.mapSectionHolder(t);
            if (t2 != null) {
                copiedTracks.add(t2);
            }
        }
        // Anchor track and holder are mapped through the same map and can be null if they did not
        // map.
        final Track anchorTrackRef = trackMerger
                .mapTrack(anchorSlot.getTrack());
        final SectionHolder anchorSlotRef = trackMerger.mapSectionHolder(
                anchorSlot);
        selectionnotifier.complete(new TrackSelectionResult(copiedTracks, anchorSlotRef,
                originTracks, anchorTrackRef,
                startTime, endTime));
    }

    private static void applyTimeRangeToView(EventSink referencedDocument,
        double startTime, double endTime, Collection sourceSlots,
        SectionHolder anchorSlot, boolean mayReplace) {

        final TimeSelection timeRange = referencedDocument.getTimeSelection();
        // Tracks and anchor are replaced only with mayReplace; the range is always set.
        if (mayReplace) {
            timeRange.setTracks(sourceSlots);
            timeRange.setAnchor(anchorSlot);
        }
        timeRange.setRange(startTime, endTime);
    }

    private static void checkSameDocument(Document eventSink,
                                          Collection resultClips, ArrangerItem anchorClip) {

        // Clips are selected only when Msg.forModel finds something for this document.
        if (Msg.forModel((Model) eventSink) != null) {
            selectClipsInView(eventSink.getSession().getEventSink(), resultClips, anchorClip);
        }
    }

    private static void selectClipsInView(EventSink referencedNotificationOnly,
                                          Collection resultClips, ArrangerItem anchorClip) {

        final SelectionModel viewTimeRange = referencedNotificationOnly
                .getClipSelection();
        // The clip selection is replaced, not extended.
        viewTimeRange.clear();
        viewTimeRange.selectAll(resultClips);
        viewTimeRange.setAnchor(anchorClip);
        // The time range spans the earliest start to the latest end. With no clips the bounds stay
        // inverted and the range is left unchanged.
        double startTime = EventIndex.MAX_TIME;
        double endTime = EventIndex.MIN_TIME;
        for (final ArrangerItem targetClip : (Collection<ArrangerItem>) resultClips) {
            startTime = Math.min(startTime, targetClip.getStart());
            endTime = Math.max(endTime, targetClip.getEnd());
        }
        if (endTime > startTime) {
            referencedNotificationOnly.getClipSelection()
                    .setTimeRange(startTime, endTime);
        }
        // Groups are flattened into their clips so the detail editor receives single clips.
        final List resultFlattenedClips = resultClips.stream()
                .flatMap(targetClip -> {
                    if (targetClip instanceof ArrangerClip clip) {
                        return Stream.of(clip);
                    }
                    return ((ClipGroup) targetClip).streamClips();
                })
                .toList();
        // Select operation on the event lane.
        if (!resultFlattenedClips.isEmpty()) {
            final DetailEditor noteEditor = referencedNotificationOnly
                    .getEditors().getDetailEditor();
            // The first flattened clip becomes the detail editor's anchor, and the editor loses
            // focus.
            noteEditor.getSelection().select(resultFlattenedClips,
                (ClipItem) resultFlattenedClips.get(0), null);
            noteEditor.setFocused(false);
        }
    }

    /*
     Adjust Clip Start/End
     */
    public static void adjustClipStartEnd(EventSink eventSink,
        Collection targetClips, double timeOffset, double durationOffset, boolean moveInside) {
        final Document masterLaneMaybe = eventSink.getDocument();
        // Pending edits are flushed so they land before this change, not inside its undo step.
        masterLaneMaybe.flushPendingEdits();
        masterLaneMaybe.performUndoable(
            undoOperationFor("adjust_start_end_of_clips"),
            (Runnable) () -> adjustClipStartEndWith(eventSink, targetClips,
                timeOffset, durationOffset, moveInside, null));
    }

    public static void adjustClipStartEndNow(EventSink eventSink,
        Collection targetClips, double timeOffset, double durationOffset, boolean moveInside) {
        final Document maybeMaster = eventSink.getDocument();
        // An active resize operation is reused with the new offsets, so repeated calls reshape the
        // same edit copies.
        if (maybeMaster.getActiveOperation() instanceof ClipResizeOperation activeOperation) {
            adjustClipStartEndWith(eventSink, targetClips,
                timeOffset, durationOffset, moveInside,
                activeOperation);
            return;
        }
        final List duplicateClips = new ArrayList<>(
                targetClips.size());
        // Otherwise each clip gets an edit copy with its state, inserted into its source, and the
        // resize runs on those copies.
        for (final ArrangerClip clip : (Collection<ArrangerClip>) targetClips) {
            final SectionSource sourceHolder = clip.getSource();
            final ArrangerClip ic = clip.copyForEdit();
            ic.copyStateFrom((ClipState) clip);
            sourceHolder.insertEvent((TimedEvent) ic);
            duplicateClips.add(ic);
        }
        final ClipResizeOperation duplicateEvent = new ClipResizeOperation(
            maybeMaster, duplicateClips, moveInside);
        duplicateEvent.setStartOffset(timeOffset);
        duplicateEvent.setEndOffset(durationOffset);
        duplicateEvent.apply(
                new ResizeOptions(), eventSink);
        // Registering the operation makes the next call take the reuse branch above.
        maybeMaster.startOperation(duplicateEvent);
    }

    public static void adjustClipStartEndWith(EventSink eventSink,
        Collection targetClips, double timeOffset, double durationOffset, boolean moveInside,
        ClipResizeOperation collectors) {
        // The clips must not be empty; any clip not owned by this document ends the call with no
        // change.
        assert Assertions.check(
                !targetClips.isEmpty());

        final Document masterLaneMaybe = eventSink.getDocument();
        if (targetClips
                .stream()
                .filter(targetClip -> !((ArrangerClip) targetClip)
                        .isOwnedBy(masterLaneMaybe))
                .findFirst()
                .isPresent()) {
            return;
        }

        // A given resize operation gets the offsets and does the work itself.
        if (collectors != null) {
            collectors.setStartOffset(timeOffset);
            collectors.setEndOffset(durationOffset);
            collectors.apply(
                    new ResizeOptions(), eventSink);
        } else if (!targetClips.isEmpty()) {
            final ClipsByOwner clipsPerTrack = new ClipsByOwner(
                    targetClips);
            for (final SectionOwner track : (Set<SectionOwner>) clipsPerTrack
                    .getOwners()) {
                final List clips = clipsPerTrack
                        .getClips(track);
                final ArrayList originLoopBlocks = new ArrayList<>();
                for (final ArrangerClip clip : (List<ArrangerClip>) clips) {
                    // The new start is clamped to at least 0 and at most the old end minus
                    // MIN_DURATION; the new end to at least the old start plus MIN_DURATION. For a
                    // clip 4..8, offset -6 gives -2, clamped to 0.
                    final double clipStart0 =
                            clip.getStart() + timeOffset;
                    final double clipEnd0 = clip.getEnd()
                            + durationOffset;
                    final double clipStart1 = Math.max(
                            Math.min(clipStart0,
                                    clip.getEnd() - FixedPoint20.MIN_DURATION),
                            0.0);
                    final double clipEnd1 = Math
                            .max(clipEnd0, clip.getStart() + FixedPoint20.MIN_DURATION);
                    if (clipStart1 != clip.getStart()) {
                        clip.moveStart(clipStart1, moveInside);
                    }
                    if (clipEnd1 != clip.getEnd()) {
                        clip.setEnd(clipEnd1);
                    }
                    // An enabled loop is switched off once the clip is no longer longer than the
                    // loop region plus 0.001; loop length 4 with duration 4.0005 turns it off.
                    final ClipLoop loop = clip.getLoop();
                    if (loop.isEnabled()) {
                        final double loopEnd = loop.getRegion()
                                .getDuration();
                        if (clip.getDuration() < loopEnd + 0.001) {
                            loop.setEnabled(false);
                        }
                    }
                    track.getSource().add(clip);
                }
                if (track.getTrack() instanceof ChangeEvent laneE && laneE.getMainLane() == track) {
                    applyClipOperation(masterLaneMaybe, laneE, AutomationAdjustment.CLEAR, originLoopBlocks, false, 0.0,
                        eventSink);
                }
            }
            // The results are selected in the view with the first clip as anchor.
            checkSameDocument(masterLaneMaybe, (List) targetClips,
                (ArrangerItem) targetClips.iterator().next());
        }
    }

    public static void trimClipsStart(final EventSink eventSink,
                                      final Collection targetClips, final double timeOffset,
                                      final boolean moveInside, final StartTrimBatch batch) {

        // A zero offset changes nothing.
        if (timeOffset == 0.0) {
            return;
        }
        final Document masterDocument = eventSink.getDocument();
        final ClipsByOwner clipsPerLane;
        // A batch supplies its own grouping and clips; otherwise clips are grouped by owner here.
        if (batch == null) {
            clipsPerLane = new ClipsByOwner(targetClips);
        } else {
            clipsPerLane = batch.getClipsByOwner();
        }
        for (final SectionOwner track : (Set<SectionOwner>) clipsPerLane.getOwners()) {
            final SectionSource source = track.getSource();
            final Collection clips = batch != null
                ? batch.getClips(source)
                : clipsPerLane.getClips(track);
            final List restoreClips = new ArrayList<>();
            final List originLoopBlocks = new ArrayList<>();
            for (final ArrangerClip targetClip : (Collection<ArrangerClip>) clips) {
                // The start is measured from the batch's recorded original start, so the offset
                // counts from that start rather than adding to earlier calls. It is clamped
                // between 0 and end minus MIN_DURATION and rounded.
                final double clipStart1 = FixedPoint20
                    .round(Math
                        .max(
                            Math.min(
                                (batch != null
                                    ? batch.getOriginalStart(targetClip)
                                    : targetClip.getStart())
                                    + timeOffset,
                                targetClip.getEnd()
                                    - FixedPoint20.MIN_DURATION),
                            0.0));
                // Without a batch, a positive offset records the cut-away head, for example clip
                // at 4 with offset 2 gives span 4 of length 2, and every clip's old span is
                // recorded.
                if (batch == null) {
                    if (timeOffset > 0.0) {
                        restoreClips.add(TimeSpan.of(
                                targetClip.getStart(), timeOffset));
                    }
                    originLoopBlocks.add(TimeSpan.of(
                            targetClip.getStart(), targetClip.getDuration()));
                }
                source.setClipStart(targetClip, clipStart1, moveInside,
                    eventSink, batch != null);
            }
            // Without a batch on a track's main lane, automation under the cut heads is cleared,
            // then blocks starting at the old clip starts move by the offset.
            if (batch == null && track.getTrack() instanceof ChangeEvent laneE && laneE.getMainLane() == track) {
                applyClipOperation(masterDocument, laneE, AutomationAdjustment.CLEAR, restoreClips,
                    false, 0.0, eventSink);
                applyClipOperation(masterDocument, laneE,
                    AutomationAdjustment.ADJUST_START,
                    originLoopBlocks, false, timeOffset,
                    eventSink);
            }
        }
    }

    public static void trimClipsEnd(final EventSink eventSink,
                                    final Collection targetClips, final double timeOffset0,
                                    final boolean enableLoop, final EndTrimBatch batch) {

        // A zero offset changes nothing; all other work runs inside an offset scope for the
        // offset.
        if (timeOffset0 == 0.0) {
            return;
        }
        OffsetScope.of(timeOffset0).run(() -> {
            final Document masterDocument = eventSink.getDocument();
            final ClipsByOwner clipsPerLane;
            if (batch == null) {
                clipsPerLane = new ClipsByOwner(targetClips);
            } else {
                clipsPerLane = batch.getClipsByOwner();
            }
            for (final SectionOwner track : (Set<SectionOwner>) clipsPerLane.getOwners()) {
                final SectionSource source = track.getSource();
                final List clips;
                if (batch != null) {
                    clips = batch.getClips(source);
                } else {
                    clips = clipsPerLane.getClips(track);
                }
                final List repairClips = new ArrayList<>();
                final List repairEndLoopBlocks = new ArrayList<>();
                if (batch == null) {
                    for (final ArrangerClip clip : (List<ArrangerClip>) clips) {
                        // A negative offset records the cut tail: a clip ending at 12 with offset
                        // -3 gives a span at 9 of length 3.
                        if (timeOffset0 < 0.0) {
                            // the part that is cut away
                            repairClips
                                .add(
                                    TimeSpan.of(clip.getEnd()
                                                + timeOffset0,
                                            -timeOffset0));
                        }
                        repairEndLoopBlocks.add(
                                TimeSpan.of(
                                        clip.getStart(), clip.getDuration()));
                    }
                }
                // Clips are trimmed from last to first, and each earlier clip is capped to end no
                // later than the value taken from the clip after it. With clips at 0 and 8,
                // extending the one at 0 from 6 by 4 gives 10, capped to 8.
                double previousClipStart = Double.NaN;
                // Trim from the last clip to the first
                for (int index = clips.size() - 1; index >= 0; --index) {
                    final ArrangerClip clip = (ArrangerClip) clips.get(index);
                    final double originClipDuration = batch != null
                        ? batch.getOriginalDuration(clip)
                        : clip.getDuration();
                    // The new duration is the original plus the offset, never below MIN_DURATION.
                    double clipDuration = Math
                            .max(originClipDuration + timeOffset0, FixedPoint20
                                    .MIN_DURATION);
                    if (!Double.isNaN(previousClipStart)) {
                        clipDuration = Math.min(clipDuration,
                                previousClipStart
                                        - clip.getStart());
                    }
                    source.setClipDuration(clip, clipDuration, eventSink,
                        batch != null);
                    // adjust the loop
                    final ClipLoop clipLoop = clip.getLoop();
                    if (clipLoop.isEnabled()) {
                        // An enabled loop turns off when the duration falls below the loop end
                        // measured from the content offset, plus 0.001.
                        final double holeStart = clipLoop
                                .getRegion().getEnd()
                                - clip.getContentOffset();
                        if (clipDuration < holeStart + 0.001) {
                            clipLoop.setEnabled(false);
                        }
                    } else {
                        // With enableLoop, an unlooped clip gets a loop region from its clip
                        // region start with the original duration, open-ended for automation
                        // clips.
                        if (enableLoop && !clipLoop.isEnabled()) {
                            final LoopRegion loopBlock =
                                    clipLoop.getRegion();
                            loopBlock.setStart(
                                    clipLoop.getClipRegion()
                                            .getStart());
                            loopBlock.setDuration(originClipDuration);
                            if (clip instanceof TimeRange automationClip) {
                                automationClip.setOpenEnded(true);
                            }
                            clipLoop.setEnabled(true);
                        }
                    }
                    previousClipStart = clip
                            .getNext() != null
                                    ? clip.getNext().getStart()
                                    : clip.getStart();
                }
                if (batch == null
                    && track
                    .getTrack() instanceof ChangeEvent laneE
                    && laneE.getMainLane() == track) {

                    // Automation durations are adjusted on the old spans first, looped when
                    // enableLoop is set, then cut tails are cleared.
                    applyClipOperation(masterDocument, laneE,
                            enableLoop
                                    ? AutomationAdjustment.ADJUST_DURATION_LOOPED
                                    : AutomationAdjustment.ADJUST_DURATION,
                            repairEndLoopBlocks, false,
                            timeOffset0, eventSink);
                    applyClipOperation(masterDocument, laneE,
                            AutomationAdjustment.CLEAR, repairClips,
                            false, timeOffset0,
                            eventSink);
                }
            }
        });
    }

    public static void applyClipOperation(Document eventSink,
                                          ChangeEvent targetTrack, AutomationAdjustment operation,
                                          Collection timeRanges, boolean moveInside, double timeOffset,
                                          EventSink masterLane) {
        // Delegates to every automation lane of the track.
        applyOperationToTracks(targetTrack, operation, timeRanges,
            moveInside, timeOffset, masterLane);
    }

    /**
     * Applies the adjustment to all automation lanes of the track.
     */
    public static void applyOperationToTracks(ChangeEvent targetTrack,
        AutomationAdjustment operation, Collection ranges, boolean moveInside,
        double deltaOffset, EventSink masterLane) {
        for (final LaneEntry expLaneH : (List<LaneEntry>) targetTrack.getAutomationEntries()) {
            applyOperationToTrack(expLaneH, operation, ranges, moveInside,
                deltaOffset, masterLane);
        }
    }

    public static void applyOperationToTrack(LaneEntry expLaneH,
        AutomationAdjustment clearMode, Collection ranges, boolean alsoInText,
        double deltaOffset, EventSink masterLane) {

        // Returns without change for no ranges, no lane, no automation, or an event map whose
        // events and overlay are both empty.
        if (ranges.isEmpty()) {
            return;
        }
        if (expLaneH == null) {
            return;
        }
        if (!expLaneH.hasAutomation(true)) {
            return;
        }

        final EventMap driveMap = expLaneH.getEventMap();
        if (driveMap.size() <= 0
                && driveMap.getOverlay()
                .size() <= 0) {
            return;
        }
        for (TimeSpan timeRange : (Collection<TimeSpan>) ranges) {
            applyOperationToSpan(expLaneH, clearMode, timeRange, alsoInText,
                deltaOffset, masterLane);
        }
    }

    public static void applyOperationToSpan(LaneEntry expLaneH,
        AutomationAdjustment clearMode, TimeSpan timeRange, boolean alsoIntext,
        double deltaOffset, EventSink masterLane) {
        // All span work runs inside an offset scope for deltaOffset.
        OffsetScope.of(deltaOffset).run(() -> {
            final EventMap driveMap = expLaneH.getEventMap();
            if (clearMode == AutomationAdjustment.CLEAR) {
                // Clearing with alsoIntext erases a block shaped as a TimeRange over the span;
                // otherwise it erases all events in the range, with the last flag set for a
                // negative offset.
                if (alsoIntext) {
                    // erase block
                    driveMap.eraseBlock((TimedEvent) TimeRange.create(
                        expLaneH.getFormat(), timeRange.getStart(),
                        timeRange.getLength()));
                } else {
                    final double startTime = timeRange.getStart();
                    driveMap.eraseRange(startTime,
                        startTime + timeRange.getLength(), EventFilter.all(), null, true, deltaOffset < 0.0);
                }
            } else {
                if (clearMode == AutomationAdjustment.ADJUST_DURATION
                    || clearMode == AutomationAdjustment.ADJUST_DURATION_LOOPED) {
                    if (!alsoIntext) {
                        // A block ending at the span end has its duration changed by the offset:
                        // block 4..12, span at 4 length 8, delta -3 gives duration 5, so 4..9.
                        final double startTimePlusOffset =
                            timeRange.getStart();
                        final double origEndTimePlusOffset = startTimePlusOffset
                            + timeRange.getLength();
                        final TimeRange existingLoop =
                            (TimeRange) driveMap.clipEndingAt(
                                origEndTimePlusOffset);
                        if (existingLoop != null && FixedPoint20
                            .approxEquals(existingLoop.getEnd(),
                                origEndTimePlusOffset)) {
                            // found a block at the end to adjust
                            driveMap.setClipDuration(existingLoop,
                                Math.max(FixedPoint20.MIN_DURATION,
                                    startTimePlusOffset
                                        - existingLoop.getStart()
                                    + timeRange.getLength()
                                    + deltaOffset),
                                masterLane, alsoIntext);
                            // The looped variant makes an unlooped block looped with a loop length
                            // equal to the span length.
                            if (clearMode == AutomationAdjustment.ADJUST_DURATION_LOOPED
                                && !existingLoop.isLooped()) {
                                existingLoop.getLoop()
                                        .getLoopRegion()
                                        .setDuration(timeRange.getLength());
                                existingLoop.setLooped(true);
                            }
                        }
                    }
                } else {
                    // ADJUST_START moves a block starting exactly at the span start by the offset;
                    // with alsoIntext nothing happens.
                    if (clearMode == AutomationAdjustment.ADJUST_START
                            && !alsoIntext) {
                        final double startTimePlusOffset = timeRange.getStart();
                        final double origEndTimePlusOffset = startTimePlusOffset + timeRange.getLength();

                        final TimeRange existingLoop =
                            (TimeRange) driveMap.clipStartingAt(startTimePlusOffset);

                        if (existingLoop != null && FixedPoint20
                            .approxEquals(existingLoop.getStart(),
                                startTimePlusOffset)) {

                            driveMap.moveClipStart(existingLoop,
                                startTimePlusOffset + deltaOffset, true,
                                masterLane, alsoIntext);
                        }
                    }
                }
            }
        });
    }

    public static void copyClipsTo(Document eventSink,
                                   List selectedClips, double oldAnchorTimeOffset, double newAnchorTimeOffset,
                                   boolean asAlias, EventSink masterLane) {

        if (!selectedClips.isEmpty()) {
            // The first clip is the anchor; its new start moves by the difference of the two
            // offsets, so old 4, new 12 and start 6 give 14.
            final ArrangerItem anchor = (ArrangerItem) selectedClips.get(0);
            final SectionHolder anchorTrack = anchor.getSectionHolder();
            final EditMode editMode = asAlias ? EditMode.ALIAS
                    : EditMode.COPY;
            // The target is the anchor's own holder, so the edit runs at once without loading,
            // before the time range below is set.
            moveClipsAfterAsync(eventSink, selectedClips, anchor, anchorTrack,
                    newAnchorTimeOffset + anchor.getStart()
                            - oldAnchorTimeOffset,
                    editMode,
                    false, masterLane, null);
            // The clip selection range runs from the new offset for the length of the shift: old
            // 4, new 12 gives 12..20.
            masterLane.getClipSelection().setTimeRange(newAnchorTimeOffset,
                    newAnchorTimeOffset
                            + (newAnchorTimeOffset
                            - oldAnchorTimeOffset));
        }
    }

    public static void moveClipsBy(Document eventSink,
                                   List anchorSlot, double timeOffset, EventSink masterLane) {
        if (!anchorSlot.isEmpty()) {
            // A MOVE by timeOffset on the anchor's own track; zero is a no-op through the
            // zero-shift guard.
            final ArrangerItem anchor = (ArrangerItem) anchorSlot.getFirst();
            moveClipsAfterAsync(eventSink, anchorSlot, anchor,
                    anchor.getSectionHolder(),
                    anchor.getStart() + timeOffset,
                    EditMode.MOVE, false,
                    masterLane, null);
        }
    }

    public static void copyClipsWithKit(Document eventSink,
                                        Collection selectedSlots, ClipKit sourceKit,
                                        ClipboardTarget clipboardView) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // Kit data is written to the view's clipboard builder; an IOException is reported, not
            // rethrown.
            final KitClipboardData summary = new KitClipboardData(selectedSlots,
                sourceKit);
            summary.write(
                ClipboardBuilder.forView(clipboardView));
        } catch (IOException e) {
            Assertions.ERRORS.report(e);
        }
    }

    public static void cutClips(Document eventSink,
                                Collection selectedSlots, EventSink projectView) {

        final ConsolidateTransaction transaction = new ConsolidateTransaction(eventSink, selectedSlots);
        // When the transaction does not begin it is still committed, then the call returns.
        if (!transaction.begin(eventSink, ArrangerClipHandler.getInstance().consolidateLabel(selectedSlots))) {
            transaction.commit();
            return;
        }
        if (projectView != null) {
            projectView.getClipSelection().clearTimeRange();
        }
        // replace the selected range of each section by a single clip
        final ArrangerSelection list = ArrangerSelection.ofClips(selectedSlots);
        final TrackSet tracks = list.getTrackSet();
        final Iterator iterator = tracks.getTracks().iterator();
        while (iterator.hasNext()) {
            for (final SectionHolder originSection : (List<SectionHolder>) tracks
                    .getSectionHoldersOf((Track) iterator.next())) {
                final List clips = list
                        .getSlots(originSection);
                if (clips.isEmpty()) {
                    continue;
                }
                final SectionSource source = (SectionSource) originSection.getClipContainer();
                final double minTime = ((TimeSlot) clips.getFirst())
                        .getStart();
                final double maxTime = ((TimeSlot) clips.getLast())
                        .getEnd();
                assert Assertions.check(maxTime > minTime);
                // The clip is consolidated before the range is removed, so it is built from the
                // content still there.
                final ArrangerClip targetInstance = source.consolidate(minTime, maxTime,
                    new ConsolidateOptions(false, false, false, false, false, false));
                targetInstance.setStart(minTime);
                source.removeRange(minTime, maxTime, (Flags2) projectView);
                source.add(targetInstance);

                // With a view, the new clip is selected, anchored and revealed.
                if (projectView != null) {
                    final SelectionModel timeRange = projectView.getClipSelection();
                    final SelectionItem targetInstanceItem = SelectionItem
                            .of(targetInstance);
                    timeRange.select(targetInstance);
                    timeRange.setAnchor(targetInstanceItem);
                    timeRange.reveal(targetInstanceItem);
                }
                // Each consolidated clip is added to the session's recent clips.
                eventSink.getSession()
                        .getRecentClips()
                        .add((ClipItem) targetInstance);
            }
        }
        transaction.commit();
    }

    private static void checkSameDocumentClips(final EditCheck check,
        final Document masterLane, Collection resultClips) {
        // The first clip from another document rejects the check; otherwise each clip's container
        // lock node is required.
        for (ArrangerItem clip : (Collection<ArrangerItem>) resultClips) {
            if (clip.getDocument() != masterLane) {
                check.reject();
                return;
            }
            check.require(clip.getContainer().getLockNode());
        }
    }

    private static void verifyDocumentOwnership(
        final EditCheck check,
        final Document masterLane, Collection selectedClips,
        final boolean relativeTime) {

        final List targetClips = new ArrayList<>(
                selectedClips.size());
        // Nested groups and, when times are not relative, automation events inside track clips are
        // checked too.
        collectClips(selectedClips, targetClips, relativeTime);
        for (final ArrangerClip clip : (List<ArrangerClip>) targetClips) {
            if (clip.getDocument() != masterLane) {
                check.reject();
                return;
            }
            check.require(clip.getSource().getLockNode());
        }
    }

    public static void splitClips(final Document eventSink,
                                  final Collection selectedClips, final EventSink projectView) {

        // Structure-only view documents mark the split as time-relative, which stops automation
        // events from being collected.
        final boolean timeRelative = projectView.getDocument()
                .isStructureOnly(true);

        final SplitTransaction transaction = new SplitTransaction(eventSink, selectedClips,
                timeRelative);
        // If the transaction does not begin, the call returns with no edit.
        if (!transaction.begin(eventSink, ArrangerClipHandler.getInstance().splitLabel(selectedClips))) {
            return;
        }
        final List targetClips = new ArrayList<>(
                selectedClips.size());
        collectClips(selectedClips, targetClips, timeRelative);

        final List newTailClips = projectView != null
            ? new ArrayList<>(selectedClips.size())
            : null;

        // actually split the clips
        for (final ArrangerClip clip : (List<ArrangerClip>) targetClips) {
            // Clips without a source are skipped.
            final SectionSource source = clip.getSource();
            if (source == null) {
                continue;
            }
            final double clipDuration = clip.getDuration();
            final double sourceDuration = clip.getLoopSettings()
                    .getDuration();
            // A looped clip longer than its loop is split at the loop: the left part is one loop
            // length and the new part starts at the loop start.
            final boolean isLoopOpen = clip.isLooped()
                    && clipDuration > sourceDuration;
            final double leftDuration = isLoopOpen
                    ? Math.min(sourceDuration, clipDuration)
                    : clipDuration;
            // for a looped clip the new part starts at the loop start, which may wrap around
            double rightStart = clip.getStart();
            if (isLoopOpen) {
                // The loop start relative to the content wraps into range by adding one loop
                // length: clip at 10, loop start 1, content offset 3 gives -2, then 2, so
                // rightStart 12 and split at 16.
                double loopRightStart = clip.getLoopSettings()
                    .getStart() - clip.getContentOffset();
                if (loopRightStart < 0.0) {
                    loopRightStart += sourceDuration;
                }
                rightStart += loopRightStart;
            }
            final double splitTime = rightStart + leftDuration;

            // depending on type create empty clip for the left part
            final ArrangerClip newClip;
            final SplitHelper leftClip;
            final SplitHelper rightClip;

            // The new clip matches the original's type and spans twice the left length; both
            // splitters share it, at offsets 0 and leftDuration.
            if (clip instanceof TrackClip) {

                if (clip instanceof AudioClip) {
                    newClip = AudioClip.create(rightStart,
                            2.0 * leftDuration);
                } else {
                    newClip = NoteClip.create(rightStart,
                            2.0 * leftDuration);
                }

                leftClip = new ClipSplitter((ClipLane) source,
                    rightStart, (TrackClip) newClip, 0.0, true, SplitPolicy.DEFAULT,
                    projectView);
                rightClip = new ClipSplitter((ClipLane) source,
                    rightStart, (TrackClip) newClip, leftDuration,
                    true, SplitPolicy.DEFAULT, projectView);
            } else {
                final EventMap clipMap = (EventMap) source;
                newClip = TimeRange.create(clipMap.getOwner()
                        .getFormat(), rightStart,
                        2.0 * leftDuration);
                leftClip = new AutomationSplitter(clipMap,
                        rightStart, (TimeRange) newClip, 0.0, false);
                rightClip = new AutomationSplitter(clipMap,
                        rightStart, (TimeRange) newClip, leftDuration,
                        false);
            }
            // Both splitters cut at the same time.
            leftClip.setSplitTime(splitTime);

            rightClip.setSplitTime(splitTime);

            newClip.setColor(clip.getColor());
            newClip.setStart(rightStart);
            newClip.getLoopSettings()
                    .setDuration(leftDuration * 2.0);
            newClip.getLoopSettings()
                    .setEnabled(isLoopOpen);
            // After loop setup the new clip's start moves back to the original start, then it
            // takes name, color and attributes, and reaches at least to the original end.
            newClip.moveStart(clip.getStart(), true);
            newClip.setName(clip.getName());
            newClip.setColor(clip.getColor());
            newClip.getAttributes()
                    .assign(clip.getAttributes().snapshot());
            if (clip.getEnd() > newClip.getEnd()) {
                newClip.setEnd(clip.getEnd());
            }
            // The original clip is removed and replaced by the new one in the same source.
            source.remove((InsertEvent) clip, true);
            source.add(newClip);
            if (newTailClips != null) {
                newTailClips.add(newClip);
            }
        }
        // With a view, the new clips become the selection.
        if (projectView != null) {
            assert Assertions.check(
                    newTailClips != null);
            projectView.getClipSelection()
                    .selectAll((Collection) newTailClips);
        }
        transaction.commit();
    }

    public static void collectClips(Collection srcs,
                                    Collection dest, final boolean includeStructureOnly) {
        for (final ArrangerItem clip : (Collection<ArrangerItem>) srcs) {
            // Groups are expanded recursively; only ArrangerClips are added.
            if (clip instanceof ClipGroup) {
                collectClips(((ClipGroup) clip).getItems(), dest,
                    includeStructureOnly);
                continue;
            }
            if (clip instanceof ArrangerClip note) {
                dest.add(note);
                // Unless structure-only, each track clip also contributes the automation events
                // inside its own time span from lanes that have automation.
                if (!includeStructureOnly && note instanceof TrackClip trackClip) {
                    for (final LaneEntry expLaneH : (List<LaneEntry>) trackClip.getLanes().getEntries().list()) {
                        if (!expLaneH.hasAutomation(true)) {
                            continue;
                        }
                        final EventMap driveMap = expLaneH
                                .getEventMap();
                        EventIndex.eventsInRange(
                            driveMap.getEvents(), note.getStart(),
                            note.getEnd(), true
                        ).forEach(dest::add);
                    }
                }
            }
        }
    }

    public static void importClipTempoAutomation(Track track,
        ClipImportInfo clipProperties, double targetTime) {

        assert Assertions.check(track != null);
        assert Assertions.check(clipProperties != null);
        assert Assertions.check(targetTime >= 0.0);
        // Nothing is imported without timing info, or unless there is exactly one cue.
        if (!clipProperties.hasTimingInfo()) {
            return;
        }
        if (clipProperties.getCues().size() != 1) {
            return;
        }
        // Master and newly created tracks are skipped, as are tracks with no document or a
        // document without a tempo track.
        if (track.isMasterTrack() || track.isNewlyCreated()) {
            return;
        }
        final Document eventSink = track.getDocument();
        if (eventSink == null) {
            return;
        }

        if (eventSink.getTempoTrack() == null) {
            return;
        }

        final ClipCue clipCue = (ClipCue) clipProperties.getCues()
                .getFirst();
        // && binds tighter than ||, so the prompt appears for tempo or time signature automation,
        // or for a fixed tempo that is not -1.
        if (clipCue.hasTempoAutomation() || clipCue.hasTimeSignatureAutomation()
            || clipCue.getTempo() != -1.0 && clipCue.isTempoFixed()
        ) {
            final Object[] args = new Object[]{clipProperties.getFile().getName()};

            // The user is asked with the file name as argument; only on confirmation are tempo and
            // time signature imported at targetTime.
            UserInterface.confirm("should_import_tempo_and_ts_automation_from_clip", args,
                () -> {
                    clipCue.importTempo(eventSink, targetTime);
                    clipCue.importTimeSignature(eventSink, targetTime);
                }, null);
        }

    }
}
