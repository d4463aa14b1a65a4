/*
 * Static helpers that copy, move, alias, duplicate, clear and paste clips between clip launcher
 * slots, arranger content and new tracks, most of them wrapping their edits in an undo transaction
 * or handing an action to the document. Most public entry points pick a resolver (SlotClipResolver
 * or ArrangerClipResolver) and fold an optional SlotSelector and a caller listener into one
 * ResultListener. They then either edit at once between UndoTransaction.begin and commit, or pass
 * an action to ProjectDocument.perform, often deferring through TrackPreparation.runWhenReady
 * until the source tracks are ready. The core paths build a ShapeTransform with TrackMerger to map
 * source tracks and rows onto targets. insertArrangerContent or moveClipsCore then writes clips
 * into slots, or records them into a PendingSlotChanges instead when one is given, and results
 * return as SlotCopyResult.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.base.async.AsyncUtilities;
import com.drarovan.base.async.ResultListener;
import com.drarovan.ramona.core.ClipItemConversion;
import com.drarovan.ramona.core.ObjectCopier;
import com.drarovan.ramona.core.UndoScope;
import com.drarovan.ramona.core.UndoTransaction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ArrangerLane;
import unnamed.Assertions;
import unnamed.AudioAnalysis;
import unnamed.AudioClip;
import unnamed.AutomationLane;
import unnamed.Clip;
import unnamed.ClipDuplicator;
import unnamed.ClipExporter;
import unnamed.ClipItem;
import unnamed.ClipLaneRow;
import unnamed.ClipRow;
import unnamed.ClipSlot;
import unnamed.ClipTiming;
import unnamed.ClipboardBuilder;
import unnamed.ClipboardClip;
import unnamed.ClipboardContent;
import unnamed.ClipboardTarget;
import unnamed.ClipboardTrack;
import unnamed.ClipboardTree;
import unnamed.ColorValue;
import unnamed.ContentCopyOptions;
import unnamed.DefaultClip;
import unnamed.EventOrder;
import unnamed.EventSink;
import unnamed.Flags;
import unnamed.LaneEntry;
import unnamed.LauncherRow;
import unnamed.LauncherSlot;
import unnamed.Localizer;
import unnamed.MediaFile;
import unnamed.MoveOptions;
import unnamed.OperationFailedException;
import unnamed.ProjectDocument;
import unnamed.Prompts;
import unnamed.SlotCollection;
import unnamed.SlotList;
import unnamed.SlotName;
import unnamed.SlotSelection;
import unnamed.SlotSelector;
import unnamed.TimeRange;
import unnamed.TimeSelection;
import unnamed.TimeSetting;
import unnamed.TransferMode;
import unnamed.UndoAction;
import unnamed.UndoActionKind;
import unnamed.UndoActions;

/**
 * Holds only static methods and keeps no fields, so every piece of shared state lives in the
 * documents, rows and slots passed in.
 */
public final class ClipOperations
{
   /**
    * Returns the SlotClipResolver of the first slot's document, or null for an empty list or a
    * slot outside any document. The asserts flag those cases when assertions are on, and the null
    * checks keep going when they are off. Callers pass the result on as the registry; a null
    * registry makes moveClipsCore take each clip from the selection itself.
    */
   public static SlotClipResolver getFirstTrack(final List<? extends ClipSlot> clips)
   {
      assert Assertions.manualBpm(!clips.isEmpty());
      if (clips.isEmpty())
         return null;
      final ProjectDocument document = clips.get(0).findDocument();
      assert Assertions.manualBpm(document != null);
      if (document == null)
         return null;
      return document.getSlotClipResolver();
   }

   /**
    * Copies the clips, then clears their launcher slots as the follow-up command. The list must be
    * non-empty, because get(0) is called before any emptiness check, and nothing happens when the
    * first slot has no document.
    */
   public static void runWithClipUndo(final List<? extends ClipSlot> clips, final EventSink eventSink) {
      assert Assertions.manualBpm(!clips.isEmpty());
      final ProjectDocument document = clips.get(0).findDocument();
      assert Assertions.manualBpm(document != null);
      if(document != null) {
         // Clearing is handed on as the command for RunOnSuccessListener rather than run here.
         // copyClipsToSlot returns early without building that listener when a clip is recording
         // or the selection asks for removal, so in those cases nothing is cleared.
         copyClipsAndRun(clips, eventSink, () -> clearClipLauncherSlots(document, clips, eventSink));
      }
   }

   /**
    * Plain copy with no follow-up command; the null command travels down to RunOnSuccessListener.
    */
   public static void copyClips(final List<? extends ClipSlot> clips, final EventSink eventSink)
   {
      copyClipsAndRun(clips, eventSink, null);
   }

   /**
    * Finds the paste origin and delegates to copyClipsToSlot. It returns silently for an empty
    * list or a first slot outside any document, and only dismisses popups when the selection holds
    * no clip slots or has no first row.
    */
   public static void copyClipsAndRun(final List<? extends ClipSlot> clips, final EventSink eventSink, Runnable command)
   {
      if (clips.isEmpty())
         return;
      final ClipSlot firstSlot = clips.get(0);
      final ProjectDocument document = firstSlot.findDocument();
      if (document == null)
         return;
      final SlotSelection slots = new SlotSelection(clips, true);
      if (slots.getClipSlots().isEmpty())
         Prompts.dismissPopups();
      else
      {
         final LauncherRow firstSlotParent = slots.getFirstRow();
         if (firstSlotParent != null)
         {
            // The origin is the slot in the selection's first row at the selection's first slot
            // index, so the paste lines up with the top-left corner of the selection.
            final ClipSlot moveOriginSlot = firstSlotParent.getSlot(slots.getFirstSlotIndex());
            copyClipsToSlot(clips, moveOriginSlot, eventSink, command);
         }
         else
            Prompts.dismissPopups();
      }
   }

   /**
    * Refuses the whole copy if any selected clip is recording: it reports the error and returns
    * before popups are dismissed. Otherwise it dismisses popups and either removes the clips, when
    * the selection says so, or inserts them as a COPY at the target slot's column. targetSlot must
    * sit in a document, because the document is dereferenced at the insert call.
    */
   public static void copyClipsToSlot(final List<? extends ClipSlot> clips, final ClipSlot targetSlot,
      final EventSink eventSink, Runnable runOnSuccess)
   {
      assert Assertions.manualBpm(!clips.isEmpty());
      final ProjectDocument document = targetSlot.findDocument();
      assert Assertions.manualBpm(document != null);
      final SlotSelection slots = new SlotSelection(clips, false);
      List<Clip> allClips = slots.getClips();
      for(Clip clip : allClips) {
         if(clip.isRecording()) {
            Assertions.REPORTER.error("Cannot copy clips while they are being recorded");
            return;
         }
      }
      Prompts.dismissPopups();
      // The empty check comes after the recording scan and the popup dismissal, so an empty list
      // still closes popups.
      if (clips.isEmpty())
         return;
      if (slots.shouldRemoveClips())
      {
         removeClips(allClips);
         return;
      }
      // The document's root group stands in as the first new track, the registry is null,
      // insertPos is 0 and uniform is true. The target slot doubles as the source slot, so its own
      // index is both the anchor and the target column.
      insertTracksWithSlotClipsCore(document.getTrackStructure().getRootGroup(), clips, targetSlot, null, 0,
         targetSlot.getSlotIndex(), TransferMode.COPY, true,
         eventSink, new RunOnSuccessListener(eventSink, runOnSuccess));
   }

   /**
    * Builds a ClipboardTree from the clips and applies it; copyClipsToSlot uses this instead of
    * inserting when the selection reports shouldRemoveClips.
    */
   private static void removeClips(List<Clip> allClips)
   {
      ClipboardTree.fromClips(allClips).apply();
   }

   /**
    * Empties every launcher slot reached from the given slots, and each alias of those, inside one
    * undo transaction labelled "Clear Clip Launcher Slots". When begin returns false nothing is
    * touched and nothing is committed.
    */
   public static void clearClipLauncherSlots(final ProjectDocument document, final List<? extends ClipSlot> slots,
      final EventSink eventSink)
   {
      final UndoTransaction undoState = new ClearSlotsTransaction(slots);
      if (undoState.begin(document, "Clear Clip Launcher Slots"))
      {
         // Slots are gathered first through collectSlots, since one ClipSlot may contribute
         // several launcher slots, and only then cleared.
         final List<LauncherSlot> clipStates = new ArrayList<>();
         for (final ClipSlot slot : slots)
            slot.collectSlots(clipStates);
         for (final LauncherSlot clip : clipStates)
         {
            // The cast picks the setItem overload that takes a ClipItem for the null argument.
            clip.setItem((ClipItem)null);
            // Alias slots found through getAliasSlots(document, true) are emptied as well, in the
            // same transaction as the slot itself.
            clip.getAliasSlots(document, true).forEach(state -> state.setItem((ClipItem)null));
         }
         undoState.commit();
      }
   }

   private static void getInsertSlotClipsLabel(final UndoScope undoScope, final List<? extends ClipSlot> clips)
   {
   }

   /**
    * Writes the clips through ClipExporter into a builder made for the given clipboard target. It
    * returns early for an empty collection or when the document has export disabled. An
    * IOException from writing is only logged through Assertions.REPORTER, so callers get no
    * failure signal.
    */
   public static void exportClips(final ProjectDocument document, final Collection<? extends Clip> clips,
      final ClipboardTarget clipboard)
   {
      if (clips.isEmpty())
         return;
      if (!document.isExportEnabled())
         return;
      try
      {
         // makes the IOException handler compile
         if (false)
            throw (IOException) null;
         new ClipExporter(document, clips).writeTo(ClipboardBuilder.forClipboard(clipboard));
      }
      catch (final IOException e)
      {
         Assertions.REPORTER.log(e);
      }
   }

   /**
    * Turns the part of each clip covered by the time selection into a new launcher clip starting
    * at 0. The new clip goes into the first empty slot at or after the source clip's own slot in
    * the same row, and one scene is added when none is free. The whole loop runs inside one undo
    * transaction; nothing happens if begin fails.
    */
   public static void copyArrangerTimeSelection(final ProjectDocument document, final List<? extends Clip> clips,
      final TimeSelection timeSelection, final Flags ghostNoteCleanup)
   {
      final UndoTransaction undoState = new CopyTimeSelectionTransaction(document, clips);
      if (!undoState.begin(document, UndoActions.getInstance().copyTimeSelectionLabel(clips)))
         return;
      // MoveOptions is built from the selection's start and end and handed to every copyContentTo
      // call in the loop.
      final MoveOptions moveOptions = new MoveOptions(timeSelection.getStart(), true, false,
         false, timeSelection.getEnd(), true);
      for (final Clip clip : clips)
      {
         // clipTimeOffset is the clip timing's scaled length for the selection length. It serves
         // both as the new clip's length and as the trim point.
         final double clipTimeOffset = clip.getTiming().getScaledLength(timeSelection.getLength());
         final Clip before;
         // The empty target matches the source kind: a TimeRange keeps its format, an AudioClip
         // gets an AudioClip, and anything else gets a DefaultClip, all spanning 0 to
         // clipTimeOffset.
         if (clip instanceof TimeRange)
         {
            final TimeRange commonClip = (TimeRange)clip;
            before = TimeRange.create ( commonClip.getFormat(), 0.0, clipTimeOffset);
         }
         else if (clip instanceof AudioClip)
         {
            before = AudioClip.create(0.0, clipTimeOffset);
         }
         else
            before = DefaultClip.create(0.0, clipTimeOffset);
         // Content is copied and then trimmed to clipTimeOffset, ordering events by start time.
         clip.copyContentTo(before, 0.0,0.0, ghostNoteCleanup, moveOptions)
            .trimTo(clipTimeOffset, EventOrder.BY_START_TIME);
         // StateCopier.copy runs before the time setting and play start lines, so the values set
         // there win over anything copied here.
         StateCopier.copy(clip, before);
         final TimeSetting startOffset = clip.getTimeSetting();
         final TimeSetting endOffset = before.getTimeSetting();
         endOffset.setEnabled(startOffset.isEnabled());
         // The source value is scaled by the selection length; for example a value of 0.5 with a
         // selection length of 4.0 gives 2.0.
         endOffset.setValue(startOffset.getValue() * timeSelection.getLength());
         before.setPlayStart(0.0);
         // Each clip must sit in a LauncherSlot, because the parent is used without a null check.
         final LauncherSlot clipState = clip.getParent(LauncherSlot.class);
         boolean hasTarget = false;
         final SlotCollection slotClips = clipState.getRowSlots();
         // The search walks right from the source clip's own column, so the copy never lands to
         // the left of its source.
         for (int i = clipState.getSlotIndex(); i < slotClips.getCount(); ++i)
         {
            final LauncherSlot slotClip = slotClips.get(i);
            if (slotClip.isEmpty())
            {
               slotClip.setClip(before);
               hasTarget = true;
               break;
            }
         }
         if (!hasTarget)
         {
            // slotClips is read again after addScenes, so this relies on the row's SlotCollection
            // growing with the scene list; the new last slot is asserted to be empty.
            document.getSceneList().addScenes(1);
            final LauncherSlot slotClip = slotClips.get(slotClips.getCount() - 1);
            assert Assertions.verify(slotClip.isEmpty());
            slotClip.setClip(before);
         }
      }
      undoState.commit();
   }

   /**
    * Puts a full-length duplicate of each clip into the first empty slot at or after the clip's
    * own slot in its row, adding one scene when the row has no free slot. All clips are handled in
    * one undo transaction, and nothing happens if begin fails.
    */
   public static void duplicateClips(final ProjectDocument document, final Collection<? extends Clip> clips,
      final EventSink eventSink)
   {
      final UndoTransaction undoState = new DuplicateClipsTransaction(document, clips);
      if (!undoState.begin(document, UndoActions.getInstance().duplicateClipsLabel(clips)))
         return;
      for (final Clip clip : clips)
      {
         // A scale of 1 gives the clip's own scaled length, which becomes both the duplicate's
         // length and its trim point.
         final double clipTimeOffset = clip.getTiming().getScaledLength(1);
         // createEmpty yields an empty clip of the same kind as the source, spanning 0 to
         // clipTimeOffset.
         Clip before = clip.createEmpty(0.0, clipTimeOffset);
         StateCopier.copy(clip, before);
         // Lane mode, order and channel, plus the order index, are copied before the content so
         // the duplicate matches the source's lane setup.
         final LaneEntry clipLane = clip.getLaneEntry();
         final LaneEntry copyLane = before.getLaneEntry();
         copyLane.setMode(clipLane.getMode());
         copyLane.setOrder(clipLane.getOrder());
         copyLane.setChannel(clipLane.getChannel());
         before.setOrderIndex(clip.getOrderIndex());
         // Content is copied at offset 0 and trimmed to the clip length, ordering events by
         // channels and lanes.
         clip.copyContentTo(before, 0, 0, eventSink, ContentCopyOptions.DEFAULT)
            .trimTo(clipTimeOffset, EventOrder.BY_CHANNELS_AND_LANES);
         // Same placement rule as copyArrangerTimeSelection: the first empty slot to the right,
         // including the source column itself.
         final LauncherSlot clipAt = clip.getParent(LauncherSlot.class);
         boolean hasTarget = false;
         final SlotCollection slotClips = clipAt.getRowSlots();
         for (int i = clipAt.getSlotIndex(); i < slotClips.getCount(); ++i)
         {
            final LauncherSlot slotClip = slotClips.get(i);
            if (slotClip.isEmpty())
            {
               slotClip.setClip(before);
               hasTarget = true;
               break;
            }
         }
         if (!hasTarget)
         {
            // slotClips.getCount() is read after addScenes, so the last slot is the one belonging
            // to the scene just added.
            document.getSceneList().addScenes(1);
            final LauncherSlot slotClip = slotClips.get(slotClips.getCount() - 1);
            assert Assertions.verify(slotClip.isEmpty());
            slotClip.setClip(before);
         }
      }
      undoState.commit();
   }

   /**
    * Adds the undo target of each clip's LauncherSlot to the scope. It invalidates the scope and
    * stops at the first clip owned by another document or not held in a LauncherSlot.
    */
   private static void recordClipDuplicateUndo(final UndoScope undoScope, final ProjectDocument document,
      final Collection<? extends Clip> clips)
   {
      for (final Clip clip : clips)
      {
         if (clip.getOwnerDocument() != document)
         {
            undoScope.invalidate();
            return;
         }
         final LauncherSlot clipState = clip.getParent(LauncherSlot.class);
         if (clipState == null)
         {
            undoScope.invalidate();
            return;
         }
         undoScope.add(clipState.getUndoTarget());
      }
   }

   /**
    * Replaces each clip in its own slot with a clip twice as long that holds two back-to-back
    * copies of its content. Lane channel, name and color and the start, end and loop settings
    * carry over. Everything runs in one undo transaction and is skipped when begin fails.
    */
   public static void duplicateClipsInTimeSelection(final ProjectDocument document,
      final Collection<? extends Clip> clips, final EventSink eventSink)
   {
      final UndoTransaction undoState = new DoubleClipsTransaction(document, clips);
      if (!undoState.begin(document, UndoActions.getInstance().doubleClipsLabel(clips)))
         return;
      for (final Clip clip : clips)
      {
         final ClipTiming clockEvent = clip.getTiming();
         final double clipTimeOffset = clockEvent.getScaledLength(1);

         // Channel, name and color are read from the source lane up front and written onto the new
         // clip's lane after both content copies.
         final LaneEntry clipLane = clip.getLaneEntry();
         final int sourceChannel = clipLane.getChannel();
         final String laneName = clipLane.getName();
         final ColorValue laneColor = clipLane.getColor();
         // The new clip is twice the source length; for example a scaled length of 4.0 gives an
         // 8.0 clip, with copies placed at 0 and at 4.0.
         final Clip clip0 = clip.createEmpty(0.0, clipTimeOffset * 2.0);
         final ClipTiming clockEvent0 = clip0.getTiming();
         clip.copyContentTo(clip0, 0, 0, eventSink, ContentCopyOptions.DEFAULT).trimTo(clipTimeOffset,
            EventOrder.BY_CHANNELS_AND_LANES);
         // The second copy starts at clipTimeOffset, right where the first copy ends.
         clip.copyContentTo(clip0, clipTimeOffset, 0, eventSink, ContentCopyOptions.DEFAULT).trimTo(clipTimeOffset,
            EventOrder.BY_CHANNELS_AND_LANES);
         final LaneEntry clipLane0 = clip0.getLaneEntry();
         clipLane0.setChannel(sourceChannel);
         clipLane0.setName(laneName);
         clipLane0.setColor(laneColor);
         // StateCopier runs before the timing flags are set, so the enabled states and loop value
         // copied below override whatever it copied.
         StateCopier.copy(clip, clip0);
         clockEvent0.getStartSetting().setEnabled(clockEvent.getStartSetting().isEnabled());
         clockEvent0.getEndSetting().setEnabled(clockEvent.getEndSetting().isEnabled());
         clockEvent0.getLoopSetting().setEnabled(clockEvent.getLoopSetting().isEnabled());
         // The loop value is copied unscaled, while the clip length doubles.
         clockEvent0.getLoopSetting().setValue(clockEvent.getLoopSetting().getValue());
         // The duration is set last, after content and state copies, to exactly twice the source
         // length.
         clip0.setDuration(clipTimeOffset * 2.0);
         // The doubled clip replaces the source in the same slot instead of looking for an empty
         // one; the clip must have a LauncherSlot parent.
         clip.getParent(LauncherSlot.class).setClip(clip0);
      }
      undoState.commit();
   }

   /**
    * Same checks as recordClipDuplicateUndo: the first clip from another document or outside a
    * LauncherSlot invalidates the scope and ends the loop; otherwise each slot's undo target is
    * added.
    */
   private static void recordClipUndoState(final UndoScope undoScope, final ProjectDocument document,
      final Collection<? extends Clip> clips)
   {
      for (final Clip clip : clips)
      {
         if (clip.getOwnerDocument() != document)
         {
            undoScope.invalidate();
            return;
         }
         final LauncherSlot clipState = clip.getParent(LauncherSlot.class);
         if (clipState == null)
         {
            undoScope.invalidate();
            return;
         }
         undoScope.add(clipState.getUndoTarget());
      }
   }

   /**
    * Entry point for copying arranger clips into a launcher row. It builds a resolver from the
    * clips, sets the alias flag only for TransferMode.ALIAS, and merges the selector's callback
    * with completion. select must be non-null, because getEventSink is called on it
    * unconditionally.
    */
   public static void copyArrangerClips(final List<? extends Clip> clips, final ArrangerLane srcTrack,
      final ClipRow targetRow, final int firstTargetSlot, final TransferMode copyOp,
      final boolean isShiftDown, final SlotSelector select,
      final com.drarovan.base.async.CompletionListener completion)
   {
      final ArrangerClipResolver registry = ArrangerClipResolvers.forClips(clips);
      final boolean relinkAliases = copyOp == TransferMode.ALIAS;
      final EventSink sink = select.getEventSink();
      final ResultListener res = combineCallbacks(select, completion);
      // By position, the ALIAS flag travels down as the copyOp argument and ends up as
      // insertArrangerContent's isShiftDown, which picks ClipDuplicator.aliasing(). The caller's
      // isShiftDown travels as the next boolean and ends up in MergeMode.of inside
      // copyArrangerClipsCore.
      copyArrangerClipsToSlot(clips, srcTrack, registry, targetRow, firstTargetSlot, relinkAliases, isShiftDown, sink,
         res);
   }

   /**
    * Joins the selection callback with the caller's listener through AsyncUtilities.combine; the
    * selection callback is null when no selector is given.
    */
   private static ResultListener combineCallbacks(final SlotSelector select, final ResultListener completion)
   {
      return AsyncUtilities.combine(createCallback(select), completion);
   }

   /**
    * Returns null for a null selector, so callers that allow a missing selector still get a
    * listener from combineCallbacks.
    */
   private static ResultListener createCallback(final SlotSelector select)
   {
      if(select == null) {
         return null;
      }
      return new SelectionResultListener(select);
   }

   /**
    * Selects the new slots and then marks clipToEdit on the selector, which must be non-null.
    */
   private static void notifySkoSelection(final SlotSelector select, final Collection<LauncherSlot> newSlots,
      final ClipSlot clipToEdit)
   {
      assert Assertions.manualBpm(select != null);
      select.select(newSlots);
      select.setClipToEdit(clipToEdit);
   }

   /**
    * Returns without calling the listener when clips is empty. If the source lane's launcher row
    * is the target row, it copies right away. Otherwise it waits for TrackPreparation.runWhenReady
    * on the content's tracks, so the call may return before anything has changed.
    */
   public static void copyArrangerClipsToSlot(final List<? extends Clip> clips, final ArrangerLane srcTrack,
      final ArrangerClipResolver registry,
      final ClipRow targetRow, final int targetColumn, final boolean copyOp, final boolean relinkAliases,
      final EventSink eventSink, final ResultListener completion)
   {
      if (clips.isEmpty())
         return;
      if (srcTrack.getLauncherRow() == targetRow)
         copyArrangerClipsInUndo(clips, srcTrack, registry, targetRow, targetColumn, copyOp, relinkAliases,
            eventSink, completion);
      else
      {
         final ArrangerContent container = ArrangerContent.fromClips(clips);
         final ProjectDocument gui = container.getOriginDocument();
         TrackPreparation.runWhenReady(gui, true, container.getTrackSelection().getTracks(), () ->
         {
            copyArrangerClipsInUndo(clips, srcTrack, registry, targetRow, targetColumn, copyOp, relinkAliases,
               eventSink, completion);
         });
      }
   }

   /**
    * Runs copyArrangerClipsCore with no pending scope, so slots are written directly, inside a
    * transaction labelled for arranger copies. An OperationFailedException is swallowed and the
    * transaction is committed either way, so the listener gets no failure call from here.
    */
   private static void copyArrangerClipsInUndo(final List<? extends Clip> clips, final ArrangerLane srcTrack,
      final ArrangerClipResolver registry,
      final ClipRow targetRow, final int targetColumn, final boolean copyOp,
      final boolean isShiftDown, final EventSink select, final ResultListener completion)
   {
      final UndoTransaction undoState = new CopyArrangerClipsTransaction(clips, srcTrack, targetRow, targetColumn);
      final String undoLabel = getCopyArrangerClipsLabel(clips, srcTrack);
      if (undoState.begin(targetRow.getDocument(), undoLabel))
      {
         try
         {
            copyArrangerClipsCore(clips, srcTrack, registry, targetRow, targetColumn, copyOp, isShiftDown, select,
               completion, null);
         }
         catch (OperationFailedException ignored)
         {
         }
         undoState.commit();
      }
   }

   private static void prepareArrangerCopyUndo(UndoScope undoState, final List<? extends Clip> clips,
                                               final ArrangerLane srcTrack,
      final ClipRow targetRow, final int targetColumn)
   {
   }

   private static String getCopyArrangerClipsLabel(final List<? extends Clip> clips,
      final ArrangerLane srcTrack)
   {
      return Localizer.getString("clip_launcher.operations.copy_arranger_clips_to_clip_launcher");
   }

   /**
    * Builds a resolver from the clips and hands off to copyArrangerClipsWithOp; failures come back
    * as OperationFailedException.
    */
   public static void queueCopyArrangerClips(final List<? extends Clip> clips, final ArrangerLane srcTrack,
      final ClipRow targetRow, final int targetColumn, final boolean copyOp,
      final boolean isShiftDown, final EventSink select) throws OperationFailedException
   {
      final ArrangerClipResolver registry = ArrangerClipResolvers.forClips(clips);
      copyArrangerClipsWithOp(clips, srcTrack, registry, targetRow, targetColumn, copyOp, isShiftDown, select);
   }

   /**
    * Builds a CopyArrangerClipsAction and executes it at once, so any OperationFailedException
    * reaches the caller.
    */
   public static void copyArrangerClipsWithOp(final List<? extends Clip> clips, final ArrangerLane srcTrack,
      final ArrangerClipResolver registry,
      final ClipRow targetRow, final int targetColumn, final boolean copyOp,
      final boolean isShiftDown, final EventSink eventSink) throws OperationFailedException
   {
      final CopyArrangerClipsAction undoScope = new CopyArrangerClipsAction(clips, srcTrack, registry, targetRow,
         targetColumn, isShiftDown, eventSink);
      undoScope.execute();
   }

   /**
    * Builds ArrangerContent from the clips and maps the source lane's launcher row onto targetRow
    * with TrackMerger.mapArrangerRow, using MergeMode.of(isShiftDown) and the given action scope.
    * It then inserts at targetColumn. With a non-null undoScope the clips are recorded there
    * instead of written into slots.
    */
   public static void copyArrangerClipsCore(final List<? extends Clip> clips, final ArrangerLane srcTrack,
      final ArrangerClipResolver registry,
      final ClipRow targetRow, final int targetColumn, final boolean copyOp, final boolean isShiftDown,
      final EventSink eventSink, final ResultListener completion, final CopyArrangerClipsAction undoScope)
      throws OperationFailedException
   {
      assert Assertions.manualBpm(clips != null);
      assert Assertions.manualBpm(!clips.isEmpty());
      assert Assertions.manualBpm(targetRow != null);
      final ArrangerContent container = ArrangerContent.fromClips(clips);
      final ShapeTransform mapping = TrackMerger.mapArrangerRow(container.getTrackSelection(),
         srcTrack.getLauncherRow(), targetRow, MergeMode.of(isShiftDown),
         undoScope);
      insertArrangerContent(targetRow.getDocument(), targetColumn, container, srcTrack.getLauncherRow(),
         registry, mapping, completion, copyOp, eventSink, undoScope);
   }

   /**
    * Unlike copyArrangerClips, this path allows a null selector: the event sink is then null and
    * only the caller's listener is combined.
    */
   public static void insertTracksWithClips(final TrackGroup track, final List<? extends Clip> clips,
      final ArrangerLane srcTrack, final int trackPosition, final int targetColumn, final boolean copyOp,
      final SlotSelector select, final com.drarovan.base.async.CompletionListener completion)
   {
      final EventSink sink = select != null ? select.getEventSink() : null;
      final ResultListener res = combineCallbacks(select, completion);
      insertTracksWithArrangerClips(track, clips, srcTrack, trackPosition, targetColumn, copyOp, sink, res);
   }

   /**
    * Builds the arranger resolver from the clips and forwards every other argument unchanged.
    */
   public static void insertTracksWithArrangerClips(final TrackGroup firstNewTrack,
      final List<? extends Clip> clips, final ArrangerLane srcTrack, final int insertPos, final int targetColumn,
      final boolean uniform, final EventSink eventSink, final ResultListener completion)
   {
      final ArrangerClipResolver registry = ArrangerClipResolvers.forClips(clips);
      insertTracksWithClipsOf(firstNewTrack, clips, srcTrack, registry,
         insertPos, targetColumn, uniform, eventSink, completion);
   }

   /**
    * Returns without calling the listener for an empty list. Otherwise it defers the work until
    * the content's tracks are ready in the origin document.
    */
   public static void insertTracksWithClipsOf(final TrackGroup firstNewTrack,
      final List<? extends Clip> clips, final ArrangerLane srcTrack, final ArrangerClipResolver registry,
      final int insertPos, final int targetColumn, final boolean uniform, final EventSink eventSink,
      final ResultListener completion)
   {
      if (clips.isEmpty())
         return;
      final ArrangerContent container = ArrangerContent.fromClips(clips);
      final ProjectDocument gui = container.getOriginDocument();
      TrackPreparation.runWhenReady(gui, true, container.getTrackSelection().getTracks(), () ->
      {
         insertTracksWithClipsCore(firstNewTrack, clips, srcTrack, registry, insertPos, targetColumn, uniform,
            eventSink, completion);
      });
   }

   /**
    * Runs insertTracksWithClipsAt with no pending scope inside a transaction. An
    * OperationFailedException is swallowed and the transaction still commits.
    */
   private static void insertTracksWithClipsCore(final TrackGroup firstNewTrack,
      final List<? extends Clip> clips, final ArrangerLane srcTrack, final ArrangerClipResolver registry,
      final int insertPos, final int targetColumn, final boolean copyOp, final EventSink eventSink,
      final ResultListener completion)
   {
      final ProjectDocument document = firstNewTrack.getDocument();
      final UndoTransaction undoState = new InsertTracksWithArrangerClipsTransaction(firstNewTrack, clips, srcTrack,
         insertPos, targetColumn);
      final String undoLabel = insertTracksWithArrangerClipsLabel();
      if (undoState.begin(document, undoLabel))
      {
         try
         {
            insertTracksWithClipsAt(firstNewTrack, clips, srcTrack, registry,
               insertPos, targetColumn, copyOp, eventSink, completion, null);
         }
         catch (final OperationFailedException ignored)
         {
         }
         undoState.commit();
      }
   }

   private static String insertTracksWithArrangerClipsLabel()
   {
      return Localizer.getString("clip_launcher.operations.insert_tracks_with_arranger_clips");
   }

   /**
    * Records the track's structure undo target in the scope.
    */
   private static void recordInsertTracksUndo(UndoScope undoScope, final TrackGroup track,
                                              final List<? extends Clip> clips,
                                              final ArrangerLane srcTrack,
      final int insertPos, final int targetColumn)
   {
      undoScope.add(track.getStructureUndoTarget());
   }

   /**
    * Builds the arranger resolver and forwards to queueInsertTracksWithClipsOf.
    */
   public static void queueInsertTracksWithClips(final ProjectDocument document, final TrackGroup firstNewTrack,
      final int insertPos, final List<? extends Clip> clips, final ArrangerLane srcTrack,
      final int targetColumn, final boolean copyOp, final EventSink eventSink)
      throws OperationFailedException
   {
      final ArrangerClipResolver registry = ArrangerClipResolvers.forClips(clips);
      queueInsertTracksWithClipsOf(document, firstNewTrack, insertPos, clips, srcTrack, registry, targetColumn,
         copyOp, eventSink);
   }

   /**
    * Performs the insert action only when insertPos equals the first new track's index; for
    * example insertPos 3 with index 3 performs, while index 4 cancels the document's current
    * action instead.
    */
   public static void queueInsertTracksWithClipsOf(final ProjectDocument document, final TrackGroup firstNewTrack,
      final int insertPos, final List<? extends Clip> clips, final ArrangerLane srcTrack,
      final ArrangerClipResolver registry, final int targetColumn, final boolean copyOp,
      final EventSink eventSink) throws OperationFailedException
   {
      final boolean inPlace = insertPos == firstNewTrack.getIndex();
      if (!inPlace)
      {
         document.cancelAction();
         return;
      }
      document.perform(new InsertTracksWithArrangerClipsAction(firstNewTrack, clips, srcTrack, registry,
         targetColumn, copyOp, eventSink));
   }

   /**
    * Maps the arranger content's tracks onto new tracks starting at firstNewTrack and insertPos,
    * with MergeMode taken from copyOp. It passes false as the aliasing flag, so clips on this path
    * are always duplicated with ClipDuplicator.copying().
    */
   public static void insertTracksWithClipsAt(final TrackGroup firstNewTrack,
      final List<? extends Clip> clips, final ArrangerLane srcTrack, final ArrangerClipResolver registry,
      final int insertPos, final int targetColumn, final boolean copyOp,
      final EventSink eventSink, final ResultListener completion,
      final InsertTracksWithArrangerClipsAction undoScope) throws OperationFailedException
   {
      final ArrangerContent container = ArrangerContent.fromClips(clips);
      final ShapeTransform mapping = TrackMerger.mapArrangerToNewTracks(container.getTrackSelection(),
         firstNewTrack, insertPos, MergeMode.of(copyOp),
         undoScope);
      final ProjectDocument gui = firstNewTrack.getDocument();
      insertArrangerContent(gui, targetColumn, container, srcTrack.getLauncherRow(), registry, mapping, completion,
         false, eventSink, undoScope);
   }

   /**
    * Same as insertTracksWithClipsOfSp, but builds the resolver from the clips' time selection
    * first.
    */
   public static void insertLauncherClipsAtWithOf(final ProjectDocument document,
      final ClipRow targetTrack, final int targetColumn,
      final List<? extends Clip> clips, final ClipRow srcTrack, final double targetStartTime,
      final double targetEndTime, final boolean copyOp, final EventSink eventSink) throws OperationFailedException
   {
      final ArrangerClipResolver registry = ArrangerClipResolvers.forTimeSelection(clips);
      insertTracksWithClipsOfSp(document, targetTrack, targetColumn, clips, srcTrack, targetStartTime,
         targetEndTime, registry, copyOp, eventSink);
   }

   /**
    * Queues a CopyTimeSelectionAction on the document; the time range and target column travel
    * inside the action.
    */
   public static void insertTracksWithClipsOfSp(final ProjectDocument document,
      final ClipRow targetTrack, final int targetColumn, final List<? extends Clip> clips,
      final ClipRow srcTrack, final double targetStartTime, final double targetEndTime,
      final ArrangerClipResolver registry,
      final boolean copyOp, final EventSink eventSink) throws OperationFailedException
   {
      document.perform(new CopyTimeSelectionAction(targetTrack, targetColumn, clips, srcTrack, targetStartTime,
         targetEndTime, registry, copyOp, eventSink));
   }

   /**
    * Builds a time-selection resolver and forwards to insertTracksWithTimeSelectionOp.
    */
   public static void insertTracksWithTimeSelection(final ProjectDocument document,
      final ClipRow targetTrack, final int targetColumn, final List<? extends Clip> clips,
      final ClipRow srcTrack, final double targetStartTime, final double targetEndTime,
      final boolean copyOp, final SlotSelector select,
      final ResultListener completion)
   {
      final ArrangerClipResolver registry = ArrangerClipResolvers.forTimeSelection(clips);
      insertTracksWithTimeSelectionOp(document, targetTrack, targetColumn, clips, srcTrack, targetStartTime,
         targetEndTime, registry, copyOp, select, completion);
   }

   /**
    * Copies the time-selected part of the clips into targetTrack at targetColumn inside one
    * transaction. select must be non-null, because getEventSink is called on it. Failures are
    * swallowed and the transaction still commits.
    */
   public static void insertTracksWithTimeSelectionOp(final ProjectDocument document,
      final ClipRow targetTrack, final int targetColumn, final List<? extends Clip> clips,
      final ClipRow srcTrack, final double targetStartTime, final double targetEndTime,
      final ArrangerClipResolver registry,
      final boolean copyOp, final SlotSelector select, final ResultListener completion)
   {
      final UndoTransaction undoState = new CopyTimeSelectionToLauncherTransaction(targetTrack, targetColumn, clips,
         srcTrack);
      if (undoState.begin(document, copyArrangerTimeSelectionLabel(targetTrack, targetColumn, clips, srcTrack)))
      {
         try
         {
            final EventSink eventSink = select.getEventSink();
            final ResultListener res = combineCallbacks(select, completion);
            copyArrangerTimeSelectionCore(document, targetTrack, targetColumn, clips, srcTrack, targetStartTime,
               targetEndTime, registry,
               copyOp, eventSink, res, null);
         }
         catch (final OperationFailedException ignored)
         {
         }
         undoState.commit();
      }
   }

   /**
    * Cuts the arranger content between startTime and endTime, maps srcTrack onto targetTrack with
    * MergeMode.of(copyOp), and inserts it. The aliasing flag is always false here, so clips are
    * always copied.
    */
   public static void copyArrangerTimeSelectionCore(final ProjectDocument document,
                                                    final ClipRow targetTrack, final int targetColumn,
                                                    final List<? extends Clip> clips,
                                                    final ClipRow srcTrack, final double startTime,
      final double endTime, final ArrangerClipResolver registry,
      final boolean copyOp, final EventSink eventSink, final ResultListener completion,
      final PendingSlotChanges undoScope) throws OperationFailedException
   {
      final ArrangerContent container = ArrangerContent.fromTimeSelection(clips, startTime, endTime);
      final ShapeTransform trackMapping = TrackMerger.mapArrangerRow(container.getTrackSelection(), srcTrack,
         targetTrack, MergeMode.of(copyOp),
         undoScope);
      insertArrangerContent(document, targetColumn, container, srcTrack, registry, trackMapping, completion,
         false, eventSink, undoScope);
   }

   /**
    * Builds the SlotCopyResult for a direct move. msgSlots holds every target slot hit by a
    * selected column, and modifiedSlots holds those whose source slot is in the selection. The
    * first selection slot is the mapped row's slot at the top-left column. Tracks or rows that do
    * not map are skipped.
    */
   private static SlotCopyResult collectInsertedClips(final ProjectDocument document,
      final int targetColumn, final SlotSelection selection, final ClipSlot topLeftSlot,
      final ShapeTransform trackMapping)
   {
      final Set<ClipSlot> msgSlots = new HashSet<>();
      final Set<ClipSlot> modifiedSlots = new HashSet<>();
      for (final Track selectionTrack : selection.getTracks())
      {
         if (trackMapping.mapTrack(selectionTrack) == null)
            continue;
         for (final ClipRow selectionRow : selection.getRows(selectionTrack))
         {
            final ClipRow targetRow = trackMapping.mapRow(selectionRow);
            if (targetRow == null)
               continue;
            for (final Integer columnIndex : selection.getSlotIndices())
            {
               final ClipSlot selectionSlot = selectionRow.getSlot(columnIndex.intValue());
               if (selectionSlot == null)
                  continue;
               // Target columns are source columns plus the offset; for example source column 2
               // with offset 3 gives column 5, and a row of 5 slots skips it as out of range.
               final int targetColumnIndex = columnIndex.intValue() + targetColumn;
               final SlotList targetRowSlots = targetRow.getSlotList();
               final int targetSlotSize = targetRowSlots.size();
               assert Assertions.manualBpm(targetColumnIndex >= 0);
               assert Assertions.manualBpm(targetColumnIndex < targetSlotSize);
               if (targetColumnIndex < 0 || targetColumnIndex >= targetSlotSize)
                  continue;
               final ClipSlot targetSlot = targetRowSlots.get(targetColumnIndex);
               msgSlots.add(targetSlot);
               if (selection.containsSlot(selectionSlot))
                  modifiedSlots.add(targetSlot);
            }
         }
      }
      // The top-left column is computed before refresh(), so it uses the slot index as it stood
      // before refreshing.
      final int topLeftColumn = topLeftSlot.getSlotIndex() + targetColumn;
      topLeftSlot.refresh();

      final ClipRow topLeftRow = topLeftSlot.getRow();
      assert Assertions.manualBpm(topLeftRow != null);
      assert Assertions.manualBpm(topLeftColumn >= 0);
      final ClipRow selectedRow = trackMapping.mapRow(topLeftRow);
      assert Assertions.manualBpm(selectedRow != null);
      // The first selection slot is null when the top-left row does not map, although the assert
      // expects it to map.
      final ClipSlot firstSelectionSlot = selectedRow != null ? selectedRow.getSlot(topLeftColumn) : null;
      return new SlotCopyResult(msgSlots, modifiedSlots, firstSelectionSlot);
   }

   /**
    * Does nothing without a listener. Otherwise it collects, for every mapped source track and
    * row, the run of slots starting at firstTargetSlot with one slot per clip in that row; for
    * example firstTargetSlot 2 with 3 clips adds slots 2, 3 and 4. The same set is reported as
    * both the message and modified sets.
    */
   private static void notifyInsertedClips(final ResultListener completion, final ProjectDocument document,
                                           final int firstTargetSlot, final ArrangerContent container,
                                           final ClipRow firstSourceSlotRow,
                                           final ShapeTransform trackMapping)
   {
      if (completion != null)
      {
         final Set<ClipSlot> newSlots = new HashSet<>();
         final ArrangerTrackSelection clipMapping = container.getTrackSelection();
         for (final Track sourceTrack : clipMapping.getTracks())
         {
            final Track selectedTrack = trackMapping.mapTrack(sourceTrack);
            if (selectedTrack != null)
            {
               for (final ClipRow sourceRow : clipMapping.getRows(sourceTrack))
               {
                  final List<? extends ArrangerClipSource> clips = container.getClipsOfRow(sourceRow);
                  for (int slot = firstTargetSlot; slot < firstTargetSlot + clips.size(); ++slot)
                     newSlots.add(selectedTrack.getSlotAt(slot));
               }
            }
         }
         trackMapping.mapTrack(firstSourceSlotRow.getTrack());
         final ClipRow selectedRow = trackMapping.mapRow(firstSourceSlotRow);
         // The first slot is null when the first source row does not map to a target row.
         final ClipSlot firstSlot = selectedRow != null ? selectedRow.getSlot(firstTargetSlot) : null;
         completion.onSuccess(new SlotCopyResult(newSlots, newSlots, firstSlot));
      }
   }

   /**
    * Writes each arranger clip row into consecutive launcher slots starting at firstTargetSlot in
    * the mapped row. It uses resolved or freshly duplicated clips, clearing the slot when neither
    * yields one. With a PendingSlotChanges, scenes and clips are recorded there instead of being
    * applied.
    */
   private static void insertArrangerContent(final ProjectDocument document,
      final int firstTargetSlot, final ArrangerContent container, final ClipRow firstSourceSlotRow,
      final ArrangerClipResolver registry,
      final ShapeTransform mapping, final ResultListener completion, final boolean isShiftDown,
      final EventSink eventSink, final PendingSlotChanges undoScope)
   {
      // Aliasing (isShiftDown) is only expected on the direct path, never together with a pending
      // scope.
      assert Assertions.expect(undoScope == null || !isShiftDown);
      final int firstSlotIndex = document.getSceneList().getLayout().getSceneCount().get();
      final int newSlotCount = firstTargetSlot + container.getSlotCount();
      // Extra scenes are the shortfall beyond the current scene count; for example 8 scenes,
      // firstTargetSlot 6 and 4 content slots need 10, so 2 scenes are added.
      final int extraSlots = newSlotCount - firstSlotIndex;
      if (extraSlots > 0 && undoScope == null)
         document.getSceneList().addScenes(extraSlots);
      if (undoScope != null)
      {
         // With a pending scope, growth is recorded as a required slot count with offset 0 instead
         // of adding scenes now.
         undoScope.setSlotOffset(0);
         undoScope.setRequiredSlotCount(newSlotCount);
      }
      final ProjectDocument gui = container.getOriginDocument();
      assert Assertions.manualBpm(gui != null);
      if (gui == null)
         throw new IllegalStateException(
            "Cannot insert arranger content in clip launcher for content that is not in a document");

      // The duplicator choice applies to clips that the registry does not resolve.
      final ClipDuplicator resolver = isShiftDown ? ClipDuplicator.aliasing() : ClipDuplicator.copying();
      // One map is shared by every remap call in this insertion.
      final Map insertedDevices = new HashMap<>();
      final ArrangerTrackSelection clipMapping = container.getTrackSelection();
      for (final AutomationTrack sourceTrack : clipMapping.getTracks())
      {
         final AutomationTrack targetTrack = mapping.mapAutomationTrack(sourceTrack);
         assert Assertions.manualBpm(targetTrack != null);
         if (targetTrack == null)
            continue;
         for (final ClipRow sourceRow : clipMapping.getRowsOf(sourceTrack))
         {
            final LauncherRow targetRow = (LauncherRow) mapping.mapRow(sourceRow);
            if (targetRow == null)
               continue;
            final List<? extends ArrangerClipSource> clips = container.getClipsOfRow(sourceRow);
            int targetSlotColumn = firstTargetSlot;
            for (final ArrangerClipSource container2 : clips)
            {
               Clip newClip = null;
               if(registry != null) {
                  // The registry is asked first, with false as its second argument; createClip is
                  // the fallback when it returns null or there is no registry.
                  newClip = registry.resolveArrangerClip(container2,false);
               }
               if(newClip == null) {
                  newClip = container2.createClip(resolver);
               }
               if (newClip != null)
                  newClip.remap((LauncherRow) sourceRow, targetRow, mapping,
                     undoScope == null || targetTrack.isTemporary(), insertedDevices, isShiftDown);
               if (undoScope != null)
                  undoScope.putClip(targetRow, targetSlotColumn, newClip);
               else
               {
                  // Direct writes rely on the scenes added above, so targetSlotColumn stays within
                  // the row.
                  final LauncherSlot slot = targetRow.getSlots().get(targetSlotColumn);
                  if (newClip != null)
                  {
                     slot.setItem((ClipItem) newClip.toItem(ClipItemConversion.LAUNCHER));
                  }
                  else
                  {
                     // A clip that neither the registry nor createClip produced empties the slot
                     // and marks it cleared.
                     slot.setItem((ClipItem)null);
                     slot.setCleared(true);
                  }
               }
               // The column advances for every source entry, including null ones, so clips keep
               // their relative spacing.
               ++targetSlotColumn;
            }
         }
      }
      notifyInsertedClips(completion, gui, firstTargetSlot, container, firstSourceSlotRow, mapping);
   }

   private static String copyArrangerTimeSelectionLabel(final ClipRow targetTrack,
      final int targetColumn, final List<? extends Clip> clips, final ClipRow srcTrack)
   {
      return Localizer.getString("clip_launcher.operations.copy_arranger_time_selection_to_clip_launcher");
   }

   private static void prepareArrangerTimeSelectionUndo(UndoScope undoState, final ClipRow targetTrack,
      final int targetColumn, final List<? extends Clip> clips, final ClipRow srcTrack)
   {
   }

   /**
    * Builds the resolver from the target track list and forwards to
    * queueInsertTracksWithTimeSelectionOf.
    */
   public static void queueInsertTracksWithTimeSelection(final ProjectDocument document,
      final List<Track> targetTracks, final ClipRow srcTrack, final double startTime,
      final double endTime, final TrackGroup firstNewTrack, final int insertPos,
      final int targetColumn, final boolean copyOp, final EventSink eventSink) throws OperationFailedException
   {
      final ArrangerClipResolver registry = ArrangerClipResolvers.forTimeSelection(targetTracks);
      queueInsertTracksWithTimeSelectionOf(document, targetTracks, srcTrack, startTime, endTime,
         registry, firstNewTrack, insertPos, targetColumn, copyOp, eventSink);
   }

   /**
    * Queues an InsertTracksWithTimeSelectionAction on the document carrying all placement and
    * range arguments.
    */
   public static void queueInsertTracksWithTimeSelectionOf(final ProjectDocument document,
      final List<Track> targetTracks, final ClipRow srcTrack, final double startTime,
      final double endTime, final ArrangerClipResolver registry,
      final TrackGroup firstNewTrack, final int insertPos, final int targetColumn,
      final boolean copyOp, final EventSink eventSink) throws OperationFailedException
   {
      document.perform(new InsertTracksWithTimeSelectionAction(firstNewTrack, insertPos, targetColumn, targetTracks,
         srcTrack, startTime, endTime, registry,
         copyOp, eventSink));
   }

   /**
    * Builds a time-selection resolver and runs the core path; select must be non-null, because
    * getEventSink is called on it.
    */
   public static void insertTracksWithTimeSelectionCheck(final List<? extends Clip> clips,
      final ClipRow srcTrack, final double startTime, final double endTime,
      final TrackGroup firstNewTrack, final int insertPos, final int targetColumn,
      final boolean copyOp, final SlotSelector select,
      final ResultListener completion)
   {
      final ArrangerClipResolver registry = ArrangerClipResolvers.forTimeSelection(clips);
      insertTracksWithTimeSelectionCore(clips, srcTrack, startTime, endTime, registry, firstNewTrack, insertPos,
         targetColumn, copyOp, select.getEventSink(), combineCallbacks(select, completion));
   }

   /**
    * Runs insertTracksWithTimeSelectionAt directly inside a transaction with a fixed label. An
    * OperationFailedException is swallowed and the transaction still commits.
    */
   public static void insertTracksWithTimeSelectionCore(final List<? extends Clip> clips, final ClipRow srcTrack,
                                                        final double startTime,
      final double endTime, final ArrangerClipResolver registry, final TrackGroup firstNewTrack,
      final int insertPos, final int targetColumn, final boolean copyOp,
      final EventSink eventSink, final ResultListener completion)
   {
      final UndoTransaction undoState = new InsertTracksWithTimeSelectionTransaction();
      final ProjectDocument gui = firstNewTrack.getDocument();
      final String undoLabel = "Insert Tracks with Arranger Time Selection on Clip Lanuncher";
      if (undoState.begin(gui, undoLabel))
      {
         try
         {
            insertTracksWithTimeSelectionAt(clips, srcTrack, startTime, endTime, registry, firstNewTrack, insertPos,
               targetColumn, copyOp, eventSink, completion, null);
         }
         catch (final OperationFailedException ignored)
         {
         }
         undoState.commit();
      }
   }

   /**
    * Cuts content between startTime and endTime and maps its tracks onto new tracks starting at
    * firstNewTrack and insertPos. It then inserts with aliasing off, recording into undoScope when
    * one is given.
    */
   public static void insertTracksWithTimeSelectionAt(final List<? extends Clip> clips, final ClipRow srcTrack,
                                                      final double startTime,
      final double endTime, final ArrangerClipResolver registry, final TrackGroup firstNewTrack,
      final int insertPos, final int targetColumn, final boolean copyOp,
      final EventSink eventSink, final ResultListener completion, final PendingSlotChanges undoScope)
      throws OperationFailedException
   {
      final ArrangerContent container = ArrangerContent.fromTimeSelection(clips, startTime, endTime);
      final ShapeTransform trackMapping = TrackMerger.mapArrangerToNewTracks(container.getTrackSelection(),
         firstNewTrack, insertPos, MergeMode.of(copyOp),
         undoScope);
      final ProjectDocument gui = firstNewTrack.getDocument();
      insertArrangerContent(gui, targetColumn, container, srcTrack, registry, trackMapping, completion, false,
         eventSink, undoScope);
   }

   /**
    * Resolves the first slot's SlotClipResolver and forwards to queueInsertTracksWithSlotClipsOf.
    */
   public static void queueInsertTracksWithSlotClips(final ProjectDocument document, final TrackGroup firstNewTrack,
                                                     final int insertPos,
                                                     final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
                                                     final int targetColumn,
                                                     final boolean uniform, final boolean copyOp,
                                                     final EventSink eventSink)
      throws OperationFailedException
   {
      final SlotClipResolver registry = getFirstTrack(clips);
      queueInsertTracksWithSlotClipsOf(document, firstNewTrack, insertPos, clips, srcTrack, registry, targetColumn,
         uniform, copyOp, eventSink);
   }

   /**
    * As with the arranger variant, the action is performed only when insertPos equals the first
    * new track's index; otherwise the document's current action is cancelled.
    */
   public static void queueInsertTracksWithSlotClipsOf(final ProjectDocument document,
                                                       final TrackGroup firstNewTrack, final int insertPos,
                                                       final List<? extends ClipSlot> clips,
                                                       final ClipSlot srcTrack,
                                                       final SlotClipResolver registry,
                                                       final int targetColumn, final boolean uniform,
                                                       final boolean copyOp, final EventSink eventSink)
      throws OperationFailedException
   {
      final boolean inPlace = insertPos == firstNewTrack.getIndex();
      if (!inPlace)
         document.cancelAction();
      else
      {
         document.perform(new InsertTracksWithSlotClipsAction(document, clips, srcTrack,
            registry, firstNewTrack, targetColumn, copyOp, eventSink));
      }
   }

   /**
    * Resolves the slot resolver from the clips and forwards to insertTracksWithSlotClipsOp.
    */
   public static void insertTracksWithSlotClips(final TrackGroup firstNewTrack,
                                                final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
                                                final int insertPos,
                                                final int targetColumn, final TransferMode copyOp,
                                                final boolean uniform,
                                                final SlotSelector select, final ResultListener completion)
   {
      final SlotClipResolver registry = getFirstTrack(clips);
      insertTracksWithSlotClipsOp(firstNewTrack, clips, srcTrack, registry, insertPos, targetColumn, copyOp, uniform,
         select, completion);
   }

   /**
    * Merges the optional selector with the listener, taking a null event sink when there is no
    * selector, and starts the core path.
    */
   public static void insertTracksWithSlotClipsOp(final TrackGroup firstNewTrack,
                                                  final List<? extends ClipSlot> clips,
                                                  final ClipSlot srcTrack,
                                                  final SlotClipResolver registry,
                                                  final int insertPos,
                                                  final int targetColumn,
                                                  final TransferMode copyOp,
                                                  final boolean uniform,
                                                  final SlotSelector select,
                                                  final ResultListener completion)
   {
      final ResultListener res = combineCallbacks(select, completion);
      final EventSink eventSink = select != null ? select.getEventSink() : null;
      insertTracksWithSlotClipsCore(firstNewTrack, clips, srcTrack, registry, insertPos, targetColumn, copyOp,
         uniform, eventSink, res);
   }

   /**
    * Waits until the tracks of the selected slots are ready in the target document, then runs the
    * undoable insert.
    */
   public static void insertTracksWithSlotClipsCore(final TrackGroup firstNewTrack,
                                                    final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
                                                    final SlotClipResolver registry,
                                 final int insertPos,
                                                    final int targetColumn, final TransferMode copyOp,
                                                    final boolean uniform,
                                                    final EventSink eventSink, final ResultListener completion)
   {
      final SlotSelection container = new SlotSelection(clips, false);
      final List<AutomationTrack> tracks = container.getTracks();
      final ProjectDocument gui = firstNewTrack.getDocument();
      TrackPreparation.runWhenReady(gui, true, tracks, () ->
      {
         insertTracksWithSlotClipsLater(firstNewTrack, clips, srcTrack, registry, insertPos, targetColumn, copyOp,
            uniform, eventSink, completion);
      });
   }

   /**
    * Runs insertSlotClipsCore with no pending scope inside a transaction. Unlike the arranger
    * paths, a failure goes to completion.onFailure, and success is reported only after commit, so
    * the listener sees the committed state.
    */
   private static void insertTracksWithSlotClipsLater(final TrackGroup firstNewTrack,
      final List<? extends ClipSlot> clips, final ClipSlot srcTrack, final SlotClipResolver registry,
      final int insertPos, final int targetColumn,
      final TransferMode copyOp, final boolean uniform, final EventSink eventSink,
      final ResultListener completion)
   {
      final ProjectDocument document = firstNewTrack.getDocument();
      final UndoTransaction undoState = new InsertTracksWithSlotClipsTransaction(firstNewTrack, clips, srcTrack,
         insertPos, targetColumn, copyOp);
      final String undoLabel = insertTracksWithSlotClipsLabel();
      SlotCopyResult insertInfo = null;
      if (undoState.begin(document, undoLabel))
      {
         try
         {
            insertInfo = insertSlotClipsCore(clips, srcTrack, registry, firstNewTrack, insertPos,
               targetColumn, copyOp, uniform, eventSink, completion, null);
         }
         catch (final OperationFailedException e)
         {
            if(completion != null) {
               completion.onFailure(e);
            }
         }
         undoState.commit();
      }
      if(completion != null && insertInfo != null) {
         completion.onSuccess(insertInfo);
      }
   }

   private static String insertTracksWithSlotClipsLabel()
   {
      return Localizer.getString("clip_launcher.operations.insert_tracks_with_arranger_clips");
   }

   /**
    * Records the first new track's structure undo target in the scope.
    */
   private static void prepareSlowClipsUndo(UndoScope undoState, final TrackGroup firstNewTrack,
      final List<? extends ClipSlot> clips,
      final ClipSlot srcTrack, final int insertPos, final int targetColumn, final TransferMode copyOp)
   {
      undoState.add(firstNewTrack.getStructureUndoTarget());
   }

   /**
    * Maps the selected slots onto new tracks starting at firstNewTrack and insertPos, with
    * MergeMode.of(uniform), then filters and moves them. It returns the result of
    * prepareSlotClipsUndo, which is null when a pending scope is given.
    */
   public static SlotCopyResult insertSlotClipsCore(final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
      final SlotClipResolver registry, final TrackGroup firstNewTrack, final int insertPos,
      final int targetColumn, final TransferMode copyOp, final boolean uniform,
      final EventSink eventSink, final ResultListener completion,
      final PendingSlotChanges undoScope) throws OperationFailedException
   {
      final SlotSelection slots = new SlotSelection(clips, false);
      final ShapeTransform mapping = TrackMerger.mapSlotsToNewTracks(slots, firstNewTrack, insertPos,
         MergeMode.of(uniform), undoScope);
      return prepareSlotClipsUndo(slots, srcTrack, registry, firstNewTrack.getDocument(), mapping, targetColumn,
         copyOp, undoScope);
   }

   /**
    * Resolves the slot resolver and forwards; select must be non-null, because getEventSink is
    * called on it.
    */
   public static void copyLauncherClips(final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
      final ClipRow targetTrack, final int targetColumn, final boolean copyOp, final SlotSelector select)
      throws OperationFailedException
   {
      final SlotClipResolver registry = getFirstTrack(clips);
      copyLauncherClipsWithOf(clips, srcTrack, registry, targetTrack, targetColumn, copyOp, select.getEventSink());
   }

   /**
    * Cancels the document's action when the list is empty or the source slot already sits at
    * targetColumn in targetTrack; otherwise it performs a MoveSlotClipsAction.
    */
   public static void copyLauncherClipsWithOf(final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
      final SlotClipResolver registry,
      final ClipRow targetTrack, final int targetColumn, final boolean copyOp, final EventSink select)
      throws OperationFailedException
   {
      final ProjectDocument document = targetTrack.getDocument();
      final boolean inPlace = srcTrack.getSlotIndex() == targetColumn && srcTrack.getRow() == targetTrack;
      if (inPlace || clips.isEmpty())
      {
         document.cancelAction();
         return;
      }
      document.perform(new MoveSlotClipsAction(document, clips, srcTrack,
         registry, targetTrack, targetColumn, copyOp, select));
   }

   public static void copyLauncherClipsAsync(final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
      final ClipRow targetTrack, final int targetColumn, final TransferMode copyOp,
      final boolean relinkAliases, final SlotSelector select,
      final ResultListener completion)
   {
      final SlotClipResolver registry = getFirstTrack(clips);
      copyLauncherClipsAsyncWithOf(clips, srcTrack, registry, targetTrack, targetColumn, copyOp, relinkAliases, select,
         completion);
   }

   public static void copyLauncherClipsAsyncWithOf(final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
                                                   final SlotClipResolver registry,
      final ClipRow targetTrack, final int targetColumn, final TransferMode copyOp,
      final boolean relinkAliases, final SlotSelector select,
      final ResultListener completion)
   {
      final EventSink eventSink = select != null ? select.getEventSink() : null;
      final ResultListener res = combineCallbacks(select, completion);
      copyLauncherClipsNow(clips, srcTrack, registry, targetTrack, targetColumn, copyOp, relinkAliases, eventSink,
         res);
   }

   /**
    * Copies or moves launcher clips to targetTrack. When nothing would change, it reports success
    * at once with the unchanged clips. Moves to a row outside the source track first wait for
    * TrackPreparation, and moves within it run immediately.
    */
   public static void copyLauncherClipsNow(final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
      final SlotClipResolver registry,
      final ClipRow targetTrack, final int targetColumn, final TransferMode copyOp,
      final boolean relinkAliases, final EventSink eventSink,
      final ResultListener completion)
   {
      assert Assertions.expect(srcTrack != null);
      final ClipRow srcTrackRow = srcTrack != null ? srcTrack.getRow() : null;
      // samePosition also holds when the source slot has no row, which lets the check below treat
      // it as a same-place move.
      final boolean samePosition = srcTrackRow == null || srcTrackRow == targetTrack;
      // srcTrackRow.getTrack() runs only when samePosition is false, so srcTrackRow is non-null
      // there.
      final boolean sameRow = samePosition || targetTrack.belongsTo(srcTrackRow.getTrack());
      // srcTrack is dereferenced here even though it is only asserted non-null; for example source
      // column 3 in the target row with targetColumn 3 returns success without any undo entry.
      if (clips.isEmpty() || srcTrack.getSlotIndex() == targetColumn && samePosition)
      {
         if (completion != null)
            completion.onSuccess(new SlotCopyResult(clips, clips, srcTrack));
         return;
      }
      final ProjectDocument gui = srcTrack.findDocument();
      if (!sameRow)
      {
         final SlotSelection selection = new SlotSelection(clips, false);
         final List<AutomationTrack> automationTracks = selection.getTracks();
         TrackPreparation.runWhenReady(gui, true, automationTracks, () ->
         {
            copyLauncherClipsLater(clips, srcTrack, registry, targetTrack, targetColumn, copyOp, relinkAliases,
               eventSink, completion);
         });
      }
      else
         copyLauncherClipsLater(clips, srcTrack, registry, targetTrack, targetColumn, copyOp, relinkAliases, eventSink,
            completion);
   }

   /**
    * Runs the insert inside a slot-transfer undo action, passing the result out through a
    * one-element array the lambda can assign. Failures go to onFailure inside the action. Success
    * is reported only if a result was stored by the time runUndoable returns.
    */
   private static void copyLauncherClipsLater(final List<? extends ClipSlot> clips, final ClipSlot srcTrack,
      final SlotClipResolver registry,
      final ClipRow targetTrack, final int targetColumn, final TransferMode copyOp,
      final boolean relinkAliases, final EventSink eventSink,
      final ResultListener completion)
   {
      final SlotCopyResult[] undoInfo = new SlotCopyResult[1];
      final UndoAction undoScope = UndoActions.getInstance()
                                                        .createSlotTransferAction(clips, copyOp);
      targetTrack.getDocument().runUndoable(undoScope, () ->
      {
         try
         {
            undoInfo[0] = insertLauncherClipsPrepare(clips, srcTrack, registry, targetTrack, targetColumn, copyOp,
               relinkAliases, eventSink, null);
         }
         catch (final OperationFailedException e)
         {
            if(completion != null)
               completion.onFailure(e);
         }
      });
      if(completion != null && undoInfo[0] != null) {
         completion.onSuccess(undoInfo[0]);
      }
   }

   /**
    * Requires a non-empty list that contains srcTrack, and a pending scope only with COPY. It maps
    * the source slot's row onto targetTrack with MergeMode.of(relinkAliases), then filters and
    * moves.
    */
   public static SlotCopyResult insertLauncherClipsPrepare(final List<? extends ClipSlot> clips,
      final ClipSlot srcTrack,
      final SlotClipResolver registry,
      final ClipRow targetTrack, final int targetColumn, final TransferMode copyOp,
      final boolean relinkAliases, final EventSink eventSink,
      final PendingSlotChanges undoScope) throws OperationFailedException
   {
      assert Assertions.manualBpm(clips != null);
      assert Assertions.manualBpm(!clips.isEmpty());
      assert Assertions.manualBpm(srcTrack != null);
      assert Assertions.manualBpm(clips.contains(srcTrack));
      assert Assertions.manualBpm(targetTrack != null);
      assert Assertions.manualBpm(undoScope == null || copyOp == TransferMode.COPY);
      final ClipRow srcTrackRow = srcTrack.getRow();
      final SlotSelection slots = new SlotSelection(clips, false);
      final ShapeTransform mapping = TrackMerger.mapSlotRow(slots, srcTrackRow, targetTrack,
         MergeMode.of(relinkAliases),
         undoScope);
      final ProjectDocument document = targetTrack.getDocument();

      return prepareSlotClipsUndo(slots, srcTrack, registry, document, mapping, targetColumn, copyOp, undoScope);
   }

   /**
    * Passes the full selection along for result building, and passes the movable subset for the
    * actual transfer.
    */
   private static SlotCopyResult prepareSlotClipsUndo(
      final SlotSelection clips, final ClipSlot srcTrack, final SlotClipResolver registry,
      final ProjectDocument document,
      final ShapeTransform mapping, final int targetColumn,
      final TransferMode copyOp, final PendingSlotChanges undoScope) throws OperationFailedException
   {
      return moveClipsCore(clips, filterMovableClips(clips, mapping), srcTrack,
         registry, document,
         mapping, targetColumn, copyOp, undoScope);
   }

   /**
    * Collects each movable slot together with its movable linked slots, which may lie outside the
    * original selection, skipping slots already taken. It throws OperationFailedException when
    * nothing is movable, which aborts the whole transfer.
    */
   private static SlotSelection filterMovableClips(final SlotSelection clips,
      final ShapeTransform mapping) throws OperationFailedException
   {
      final Set<LauncherSlot> clipsToMove = new HashSet<>();
      for (final LauncherSlot clip : clips.getAllSlots())
      {
         if (clipsToMove.contains(clip))
            continue;
         if (!isClipMovable(clip, mapping, clips))
            continue;
         clipsToMove.add(clip);
         clip.getLinkedSlots(true).filter(
            linked -> isClipMovable(linked, mapping, clips)).forEach(
               clipsToMove::add);
      }
      if (clipsToMove.isEmpty())
         throw new OperationFailedException();
      return new SlotSelection(clipsToMove, false);
   }

   /**
    * A slot is movable only if its launcher row maps to a target row. A ClipLaneRow target must
    * also accept clips, unless the slot itself is part of the moved selection.
    */
   private static boolean isClipMovable(final LauncherSlot clip, final ShapeTransform mapping,
      final SlotSelection movedClips)
   {
      final LauncherRow srcTrack = clip.getLauncherRow();
      assert Assertions.manualBpm(srcTrack != null);
      if (srcTrack == null)
         return false;
      final ClipRow srcTrackRow = mapping.mapRow(srcTrack);
      if (srcTrackRow == null)
         return false;
      if (srcTrackRow instanceof ClipLaneRow)
      {
         final ClipLaneRow targetClipTrack = (ClipLaneRow) srcTrackRow;
         final boolean targetAcceptsClips = targetClipTrack.acceptsClips(false);
         final boolean targetWillBeCleared = movedClips.containsSlot((ClipSlot) clip);
         if (!targetAcceptsClips && !targetWillBeCleared)
            return false;
      }
      return true;
   }

   /**
    * Moves, copies or aliases the movable slots by a column offset into the mapped rows. It grows
    * the scene list, shifts slot names and writes clips, or with a pending scope records the
    * offset, size and clips there. It returns the inserted-slot result on the direct path and null
    * with a pending scope.
    */
   private static SlotCopyResult moveClipsCore(final SlotSelection clips,
      final SlotSelection movableClips, final ClipSlot srcTrack, final SlotClipResolver registry,
      final ProjectDocument document,
      final ShapeTransform mapping, final int targetColumn,
      final TransferMode copyOp, final PendingSlotChanges undoScope)
   {
      assert Assertions.manualBpm(movableClips != null);
      assert Assertions.manualBpm(srcTrack != null);
      assert Assertions.manualBpm(mapping != null);
      assert Assertions.manualBpm(undoScope == null || copyOp == TransferMode.COPY);
      final ProjectDocument srcDocument = movableClips.getSourceDocument();
      // A MOVE stays a MOVE only within one document and without a registry; otherwise it becomes
      // a COPY, while COPY and ALIAS pass through unchanged.
      final TransferMode clipCopyOp = srcDocument == document && registry == null ? copyOp
         : copyOp == TransferMode.MOVE ? TransferMode.COPY : copyOp;
      final int gridSize = document.getSceneList().size();
      final int targetSlotIndex = srcTrack.getSlotIndex();
      final int firstTargetSlot = targetColumn - targetSlotIndex;
      // The offset is clamped so the leftmost moved slot never goes below column 0; for example
      // source column 5 to target 1 gives -4, but a first selected index of 2 clamps it to -2.
      final int columnOffset = Math.max(firstTargetSlot, -movableClips.getFirstSlotIndex());
      final boolean inPlace = mapping.isInPlace();
      // A zero offset into the same place changes nothing, so the movable slots are returned as
      // the result without touching the document.
      if (columnOffset == 0 && inPlace)
         return undoScope == null ? new SlotCopyResult(movableClips.getSlotSet(), movableClips.getSlotSet(),
            srcTrack) : null;
      if (clipCopyOp == TransferMode.MOVE)
      {
         // In-place moves bracket the work with beginSlotMove and endSlotMove on each track; every
         // moved clip slot is prepared before any slot is written.
         if (inPlace)
         {
            for (final Track track : movableClips.getTracks())
               track.beginSlotMove();
         }
         for (final LauncherSlot clip : movableClips.getClipSlots())
            clip.prepareMove();
      }
      // The required size covers both the last moved slot and the source slot after the offset;
      // for example last index 6 and offset 3 need 10 slots, so a grid of 8 lacks 2.
      final int srcNeededSize = Math.max(movableClips.getLastSlotIndex() + 1 + columnOffset,
         targetSlotIndex + 1 + columnOffset);
      final int missingSlots = srcNeededSize - gridSize;
      if (undoScope != null)
      {
         // With a pending scope, the offset recorded is the source slot's distance from the first
         // selected slot, not columnOffset.
         undoScope.setSlotOffset(targetSlotIndex - movableClips.getFirstSlotIndex());
         undoScope.setRequiredSlotCount(srcNeededSize);
      }
      if (missingSlots > 0 && undoScope == null)
         document.getSceneList().addScenes(missingSlots);
      // Slot names are shifted only on the direct path, using the effective mode, so a MOVE clears
      // the old names.
      if (undoScope == null)
         shiftTracks(movableClips, mapping, clipCopyOp, columnOffset);
      // Aliasing needs both an in-place mapping and the requested ALIAS mode; anything else
      // duplicates by copying.
      final ClipDuplicator resolver = inPlace && copyOp == TransferMode.ALIAS ? ClipDuplicator.aliasing()
         : ClipDuplicator.copying();
      final Map insertedDevices = new HashMap<>();
      for (final AutomationTrack track : movableClips.getTracks())
      {
         final AutomationTrack targetTrack = mapping.mapAutomationTrack(track);
         if (targetTrack == null)
            continue;
         for (final LauncherRow row : movableClips.getLauncherRows(track))
         {
            final ClipRow targetRow = mapping.mapRow(row);
            if (targetRow == null)
               continue;
            for (final LauncherSlot sourceSlot : movableClips.getSlotsOfRow(row))
            {
               // Each clip keeps its own column plus the shared offset, so the selection's shape
               // is preserved.
               final int targetSlotColumn = sourceSlot.getCell().getColumn() + columnOffset;
               Clip newClip = null;
               if(registry != null) {
                  newClip = registry.resolveSlotClip(sourceSlot);
               }
               if(newClip == null) {
                  newClip = movableClips.getClip(sourceSlot);
               }
               moveClipToSlot(srcDocument, track, sourceSlot, newClip,
                  movableClips, document, targetRow.getTrack(),
                 targetSlotColumn, copyOp, mapping, undoScope, insertedDevices, resolver);
            }
         }
      }
      if (clipCopyOp == TransferMode.MOVE && inPlace)
      {
         for (final Track track : movableClips.getTracks())
            track.endSlotMove();
      }
      // The result is built from the full original selection, not just the movable subset.
      return undoScope == null ? collectInsertedClips(document, columnOffset,
         clips, srcTrack, mapping) : null;
   }

   /**
    * Shifts slot names column by column in an order that never overwrites a name before it is
    * read. For a positive offset it walks from the last index down; for example indices 0 and 1
    * with offset +1 move 1 to 2 first, then 0 to 1.
    */
   private static void shiftTracks(
      final SlotSelection clips, final ShapeTransform mapping,
      final TransferMode clipCopyOp, final int columnOffset)
   {
      final List<Integer> slotIndices = clips.getSlotIndices();
      if (columnOffset > 0)
         for (int index = slotIndices.size() - 1; index >= 0; --index)
            shiftTrackAt(clips, mapping, clipCopyOp, columnOffset, slotIndices.get(
               index).intValue());
      else
         for (int index = 0; index < slotIndices.size(); ++index)
            shiftTrackAt(clips, mapping, clipCopyOp, columnOffset, slotIndices.get(
               index).intValue());
   }

   /**
    * Applies one column's shift to every root track that is a TrackGroup; other root tracks are
    * skipped.
    */
   private static void shiftTrackAt(SlotSelection clips, ShapeTransform mapping, TransferMode copyOp,
      int columnOffset, int srcIndex)
   {
      int targetIndex = srcIndex + columnOffset;
      for (Track sourceRoot : clips.getRootTracks())
      {
         if (sourceRoot instanceof TrackGroup)
            shiftTrackTree((TrackGroup) sourceRoot, mapping, srcIndex, targetIndex, copyOp);
      }
   }

   /**
    * Moves the name on this group when it maps to an output group, then recurses into child
    * groups. An unmapped group still has its children visited.
    */
   private static void shiftTrackTree(final TrackGroup parent, final ShapeTransform mapping,
      final int srcIndex,
      final int targetIndex, final TransferMode copyOp)
   {
      final TrackGroup outputParent = mapping.mapGroup(parent);
      assert Assertions.manualBpm(outputParent != null);
      if (outputParent != null)
         moveTrackName(parent, outputParent, srcIndex, targetIndex, copyOp);
      for (final Track child : parent.getChildTracks())
         if (child instanceof TrackGroup)
            shiftTrackTree((TrackGroup) child, mapping, srcIndex, targetIndex, copyOp);
   }

   /**
    * Copies the slot name text from srcIndex on the source group to targetIndex on the mapped
    * group, and empties the source text only for MOVE; for example srcIndex 2 and targetIndex 4
    * copy name 2 into slot 4.
    */
   private static void moveTrackName(final TrackGroup parent, final TrackGroup targetParent,
      final int srcIndex, final int targetIndex,
      final TransferMode copyOp)
   {
      assert Assertions.manualBpm(parent != null);
      assert Assertions.manualBpm(targetParent != null);
      assert Assertions.manualBpm(srcIndex >= 0);
      assert Assertions.manualBpm(targetIndex >= 0);
      final SlotName targetStringTarget = parent.getSlotName(srcIndex);
      final String oldName = targetStringTarget.getText();
      targetParent.getSlotName(targetIndex).setText(oldName);
      if (copyOp == TransferMode.MOVE)
         targetStringTarget.setText("");
   }

   /**
    * Writes one clip into the mapped row's slot at targetSlotColumn, either directly or into the
    * pending scope. A MOVE within one document on the direct path reuses the clip object, while
    * every other case duplicates it through the resolver.
    */
   private static void moveClipToSlot(ProjectDocument srcDocument, Track srcTrack, LauncherSlot sourceSlot,
                                      Clip newClip,
                                      SlotSelection clips,
                                      ProjectDocument document, Track targetTrack, int targetSlotColumn,
      TransferMode copyOp, ShapeTransform mapping, PendingSlotChanges undoScope,
      Map insertedDevices, ClipDuplicator resolver)
   {
      assert Assertions.manualBpm(srcDocument != null);
      assert Assertions.manualBpm(srcTrack != null);
      assert Assertions.manualBpm(sourceSlot != null);
      assert Assertions.manualBpm(document != null);
      assert Assertions.manualBpm(targetTrack != null);
      assert Assertions.manualBpm(undoScope == null || copyOp == TransferMode.COPY);
      assert Assertions.manualBpm(srcDocument == document || copyOp != TransferMode.MOVE);
      // Despite its name, targetRow is the source slot's own row; outputRow is where it maps.
      final LauncherRow targetRow = sourceSlot.getLauncherRow();
      assert Assertions.expect(targetRow != null);
      final LauncherRow outputRow = (LauncherRow) mapping.mapRow(targetRow);
      assert Assertions.expect(outputRow != null);
      final SlotCollection targetSlots = outputRow.getSlots();
      final int slotCount = targetSlots.getCount();
      final LauncherSlot targetSlot;
      // Columns past the existing slots occur only with a pending scope and index its pending
      // slots; for example 8 slots and column 9 select pending slot 1.
      if (targetSlotColumn >= slotCount)
      {
         assert Assertions.manualBpm(undoScope != null);
         final int undoSlotIndex = targetSlotColumn - slotCount;
         assert Assertions.expect(targetSlots.getPendingCount() > undoSlotIndex);
         targetSlot = targetSlots.getPendingCount() > undoSlotIndex ? targetSlots.getPending(undoSlotIndex)
            : null;
      }
      else
         targetSlot = targetSlots.get(targetSlotColumn);
       // Nothing is written when there is no target slot or the source and target slot are the
       // same.
       if (targetSlot == null || sourceSlot == targetSlot)
         return;
       Clip mappedClip = null;
       if(copyOp == TransferMode.MOVE && srcDocument == document && undoScope == null) {
         mappedClip = newClip;
       } else if (newClip != null) {
         mappedClip = resolver.duplicate(newClip);
       }
       if (mappedClip != null)
       {
          // automation lanes only take clips from lanes with a compatible target
          if(targetRow.isAutomationLane() && outputRow.isAutomationLane()) {
            final AutomationLane  srcRow = (AutomationLane) targetRow;
            final AutomationLane outputRow2 = (AutomationLane) outputRow;
            if(!srcRow.getTargetType().isCompatibleWith(outputRow2.getTargetType())) {
               // An incompatible automation target leaves the target slot untouched, even if the
               // source slot was occupied.
               return;
            }
          }

          // The fourth remap argument is true when the target track is temporary or on the direct
          // path; aliasing follows from TransferMode.ALIAS.
          mappedClip.remap(targetRow, outputRow, mapping, targetTrack.isTemporary() || undoScope == null,
             insertedDevices, copyOp == TransferMode.ALIAS);
       }

     // An occupied source slot with no resulting clip still clears the target; an empty source
     // with no clip writes nothing.
     if (mappedClip != null || sourceSlot.isOccupied())
         if (undoScope != null)
            undoScope.putClip(outputRow, targetSlotColumn, mappedClip);
         else
         {
            // The cleared flag is set before setClip(null), so an emptied target is marked
            // cleared.
            if(mappedClip == null) {
               targetSlot.setCleared(true);
            }
            targetSlot.setClip(mappedClip);
         }
   }

   /**
    * Offers to import tempo from a clip's audio analysis into the document's tempo track at the
    * given time. It bails out silently unless the file is loaded with exactly one analysis, the
    * track is writable and not temporary, and the document has a tempo track.
    */
   public static void importTempoAutomation(Track targetTrack, MediaFile mediaFile, int time) {
      assert Assertions.manualBpm(targetTrack != null);
      assert Assertions.manualBpm(mediaFile != null);
      assert Assertions.manualBpm(time >= 0);
      if(!mediaFile.isLoaded()) {
         return;
      }
      if(mediaFile.getAudioAnalyses().size() != 1) {
         return;
      }

      if(targetTrack.isReadOnly() || targetTrack.isTemporary()) {
         return;
      }

      ProjectDocument document = targetTrack.getDocument();
      if(document == null) {
         return;
      }

      if(document.getTempoTrack() == null) {
         return;
      }

      final AudioAnalysis audioTrack = mediaFile.getAudioAnalyses().getFirst();
      // Because && binds tighter than ||, this reads hasTempo or hasBeatGrid or (tempo other than
      // -1 and tempo detected).
      if(audioTrack.hasTempo() || audioTrack.hasBeatGrid() || audioTrack.getTempo() != -1 && audioTrack.isTempoDetected()) {
         String fileName = mediaFile.getPath().getFileName();
         // The import runs only from the confirmation callback, so nothing changes until the user
         // accepts.
         Prompts.confirm("should_import_tempo_automation_from_clip", new Object[]{fileName}, () -> {
               audioTrack.importTempo(document, time);
         }, null);
      }
   }

   /**
    * Pastes the first clipboard entry for the lane's clipboard type into the lane's document at
    * the given time. A lookup failure goes to onFailure, and a lane outside a project goes to
    * onError. The paste itself runs inside one undoable PASTE action.
    */
   public static void pasteTrackData(final ClipboardContent clipboardContent,
                                     final AutomationLane targetLane, final int time, boolean checkRange,
                                     com.drarovan.base.async.CompletionListener completion)
   {
      final ClipboardTree track;
      try {
         track = clipboardContent.getEntries(targetLane.getClipboardType()).get(0);
      } catch (OperationFailedException e) {
         if(completion != null) {
            completion.onFailure(e);
         }
         return;
      }
      assert Assertions.manualBpm(track != null);
      // With checkRange false the tree is told to ignore its range before pasting.
      if (!checkRange)
         track.ignoreRange();
      final ProjectDocument document = targetLane.getDocument();
      assert Assertions.manualBpm(document != null);
      if (document == null) {
         if(completion != null) {
            completion.onError("Target is not in a project");
         }
         return;
      }

      UndoAction undoCore = UndoAction.create(clipboardContent, UndoActionKind.PASTE, true);
      document.runUndoable(undoCore, () -> {
         pasteTrackTree(track, document, time, null);
         if(completion != null) {
            // taskCompleted is called inside the undoable block, right after the paste.
            completion.taskCompleted();
         }
      });

   }

   /**
    * Queues a PasteClipsAction on the lane's document; the lane must belong to a document.
    */
   public static void queueTrackPaste(final ClipboardContent clipboardContent,
      final AutomationLane targetLane, final int time) throws OperationFailedException
   {
      final ProjectDocument document = targetLane.getDocument();
      document.perform(new PasteClipsAction(clipboardContent, targetLane, time));
   }

   /**
    * Shifts a clipboard tree that starts at offset 0 to the given time and writes each clip into
    * its slot index on the resolved lane. With a pending action, the size and clips are recorded
    * there instead.
    */
   static void pasteTrackTree(final ClipboardTree clipboardContent,
      final ProjectDocument document, final int time, final PasteClipsAction currentUndoState)
   {
      assert Assertions.manualBpm(time >= 0);
      assert Assertions.manualBpm(clipboardContent.getOffset() == 0);

      final ClipboardTree trackTree = clipboardContent.shiftTo(time);
      // The size needed is one past the last index after shifting; for example time 4 with a last
      // index of 6 needs 7 slots.
      int newLength = trackTree.getLastIndex() + 1;
      if (currentUndoState != null)
         currentUndoState.setRequiredSlotCount(newLength);
      else
         document.getSceneList().ensureSize(newLength);
      assert Assertions.manualBpm(trackTree.getOffset() == time);
      // One ObjectCopier copies every clip of this paste.
      final ObjectCopier clipCopier = ObjectCopier.create();
      for (final ClipboardTrack trackOutput : trackTree.getTracks())
      {
         final AutomationLane targetLane = trackOutput.getTarget().resolve(
            currentUndoState != null);
         for (final ClipboardClip clipOutput : trackOutput.getClips())
         {
            // Each clip is bound to the target lane, built, copied and then cast to TimeRange, so
            // content of any other kind would fail here.
            final TimeRange clip = (TimeRange) clipCopier.copy(clipOutput.getContent().bindTo(targetLane).build());
            final int slotIndex = clipOutput.getSlotIndex();
            if (currentUndoState != null)
               currentUndoState.putClip(targetLane, slotIndex, clip);
            else
               targetLane.getLaneSlots().get(slotIndex).setClip(clip);
         }
      }
   }
}
