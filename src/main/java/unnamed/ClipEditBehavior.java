/*
 * Adapts clip editing commands to slots. A ClipSlot is the item users select, and most edits turn
 * the chosen slots into the clips they hold through collectClips, then pass those clips to the
 * ClipContentBehavior singleton, which does the content work. Before acting, most commands look up
 * the document with eventSinkOf and do nothing when there is none. Delete and duplicate first test
 * whether the slots form a SceneSelection, and if so act on the scene list rather than on single
 * slots. The rest of the class answers keyboard focus and range selection queries by walking
 * lanes, tracks and scene indices.
 */
package unnamed;

import com.drarovan.flt.document.core.master.ClipOperations;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.MasterModel;
import com.drarovan.flt.document.core.master.SceneList;
import com.drarovan.flt.document.core.master.Track;
import com.drarovan.flt.document.core.master.TrackSet;
import com.drarovan.ramona.core.ActionRegistry;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.Transaction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Subclasses must supply createCommand. The behaviour below is shared by every subclass unless a
 * subclass overrides it.
 */
public abstract class ClipEditBehavior extends EditBehavior<ClipSlot, Clip> {
    protected ClipEditBehavior() {
    }

    public boolean isAvailableIn(final EditContext context) {
        return true;
    }

    /**
     * Only a FilledClipSlot carries a clip. Any other slot kind yields null, so callers must
     * handle a null result.
     */
    public Clip getClip(final ClipSlot slot, final EditContext context) {
        return slot instanceof FilledClipSlot ? ((FilledClipSlot)slot).getClip() : null;
    }

    /**
     * The slot itself decides which clips it contributes; the edit context is not consulted.
     */
    protected void collectClips(final ClipSlot slot, final EditContext context, final Collection clips) {
        slot.collectClips(clips);
    }

    public abstract EditCommand createCommand(final EditContext context, final EventSink document);

    @Override
    public boolean canAddToSelection(final EditContext context, final MetadataHolder item) {
        // A slot may join the selection only if its track is unrelated to the track of every
        // selected slot. With an empty selection the loop never runs and the answer is true.
        final List selection = context.getSelection();
        final Track track = ((ClipSlot)item).getTrack();
        for (final ClipSlot selected : (List<ClipSlot>)selection) {
            final Track selectedTrack = selected.getTrack();
            // contains is tested in both directions, so the result does not depend on which of the
            // two tracks encloses the other or on the order in which the slots were picked.
            if (track.contains(selectedTrack) || selectedTrack.contains(track)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean supportsDelete() {
        return true;
    }

    @Override
    public boolean canDelete(final Collection slots) {
        return true;
    }

    @Override
    public void delete(final List slots, final ActionContext context) {
        // Without a document nothing is deleted, on either the scene path or the slot path.
        final EventSink document = this.eventSinkOf(slots);
        if (document != null) {
            final SceneSelection scenes = SceneSelection.from(slots);
            // Scenes are removed outright only when the slots map to a SceneSelection on this
            // document's own project scene list. If from returns null, or the selection belongs to
            // another scene list, only the slots are cleared.
            if (scenes != null && scenes.getSceneList() == document.getProject().getSceneList()) {
                this.applyPositions(scenes);
            }
            else {
                // A null context is accepted here and becomes a null source. cut and copy, by
                // contrast, read the source from the context directly.
                ClipOperations.deleteSlots(document, slots, (context != null) ? context.getSource() : null);
            }
        }
    }

    private void applyPositions(final SceneSelection scenes) {
        final int[] sceneIndices = scenes.getSceneIndices();
        // The cast relies on getSceneList returning a SceneList. The stored indices are handed
        // over unchanged, so the scene list decides how to remove several indices at once.
        final SceneList sceneList = (SceneList)scenes.getSceneList();
        sceneList.deleteScenes(sceneIndices);
    }

    @Override
    public boolean supportsCut() {
        return true;
    }

    @Override
    public void cut(final List slots, final ActionContext context) {
        // context must be non-null, because its source is read directly.
        ClipOperations.cutSlots(slots, context.getSource());
    }

    @Override
    public void copy(final List slots, final ActionContext context) {
        ClipOperations.copySlots(slots, context.getSource());
    }

    @Override
    public boolean supportsDuplicateAsAlias() {
        return true;
    }

    @Override
    public boolean canDuplicate(final Collection slots, final EditContext context) {
        return true;
    }

    @Override
    public void duplicate(final List slots, final EditContext context) {
        // An empty list is a no-op. Otherwise scene selections duplicate whole scenes and any
        // other selection duplicates individual slots.
        if (!slots.isEmpty()) {
            final SceneSelection scenes = SceneSelection.from(slots);
            if (scenes != null) {
                this.shiftPositions(scenes, false);
            }
            else {
                this.duplicateItems(slots, context, false);
            }
        }
    }

    @Override
    public boolean canDuplicateAsAlias(final Collection slots, final EditContext context) {
        return true;
    }

    @Override
    public void duplicateAsAlias(final List slots, final EditContext context) {
        // Follows the same path as duplicate, but with aliasing switched on for both the scene
        // route and the slot route.
        if (!slots.isEmpty()) {
            final SceneSelection scenes = SceneSelection.from(slots);
            if (scenes != null) {
                this.shiftPositions(scenes, true);
            }
            else {
                this.duplicateItems(slots, context, true);
            }
        }
    }

    private void shiftPositions(final SceneSelection scenes, final boolean asAlias) {
        // The copies start one past the last selected scene. For scenes 2 and 3, for example, the
        // copies are inserted at index 4.
        final int lastSceneIndex = scenes.getLastSceneIndex();
        final SceneList sceneList = (SceneList)scenes.getSceneList();
        sceneList.duplicateScenes(scenes.getSceneIndices(), lastSceneIndex + 1, asAlias);
    }

    private void duplicateItems(final List list, final EditContext context, final boolean asAlias) {
        // Without a document, no copies are made.
        if (this.eventSinkOf(list) != null) {
            final SlotRange range = new SlotRange(list, false);
            final int firstSceneIndex = range.getFirstSceneIndex();
            final int lastSceneIndex = range.getLastSceneIndex();
            // first is the list's first element, which need not be the slot at firstSceneIndex, so
            // the next line shifts by its distance from the range start. For a range over scenes 2
            // to 5 with first at scene 3, the copies go to 5 + 3 - 2 + 1 = 7. If first sits at
            // scene 2, they go to 6.
            final ClipSlot first = (ClipSlot)list.getFirst();
            // Insert the copies right after the duplicated block.
            final int insertIndex = lastSceneIndex + first.getSceneIndex() - firstSceneIndex + 1;
            // A launcher context is passed on only when the edit context is one; otherwise
            // ClipOperations receives null.
            LauncherContext launcherContext = null;
            if (context instanceof LauncherContext) {
                launcherContext = (LauncherContext)context;
            }
            // The copies land in the first slot's lane. The alias flag picks DuplicateMode.ALIAS,
            // and otherwise DuplicateMode.COPY is used.
            ClipOperations.duplicateSlots(list, first, null, first.getLane(), insertIndex, asAlias ? DuplicateMode.ALIAS : DuplicateMode.COPY, false, launcherContext, null);
        }
    }

    @Override
    public boolean supportsConsolidate() {
        return true;
    }

    @Override
    public boolean canConsolidate(final Collection c) {
        final List itemList = this.toItemList(c);
        // An empty clip list answers false without asking ClipContentBehavior, so slots holding no
        // clips never allow consolidation.
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canConsolidate(itemList);
    }

    @Override
    public final void consolidate(final Collection slots, final ActionContext context) {
        // The method is final, so every subclass routes consolidation the same way. Clips go into
        // a HashSet sized to the slot count, so a clip reported by more than one slot is
        // consolidated once.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().consolidate(clips, context);
        }
    }

    @Override
    public void destroy(final List list, final ActionContext context) {
    }

    @Override
    public boolean canHalveContent(final Collection c, final ActionContext context) {
        final List itemList = this.toItemList(c);
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canHalveContent(itemList, context);
    }

    @Override
    public boolean supportsLoopEdits() {
        return true;
    }

    @Override
    public void launch(final List slots, final ClipSlot target, final ActionContext context) {
        // With nothing selected, only the target is launched, and only when one is given.
        if (slots.size() == 0) {
            if (target != null) {
                target.launch(true, false);
            }
        }
        else {
            for (final ClipSlot slot : (List<ClipSlot>)slots) {
                // The target is never skipped. Example: for slots at scenes 1 and 4 of one track
                // with no target, scene 1 is shadowed by scene 4 and only scene 4 launches. If the
                // target is scene 1, scene 4 is shadowed by it and only scene 1 launches.
                if (slot != target && this.isShadowed(slot, slots, target)) {
                    continue;
                }
                slot.launch(true, false);
            }
        }
    }

    // Only one slot per track is launched: the target, or else the one furthest down.
    private boolean isShadowed(final ClipSlot slot, final Collection slots, final ClipSlot target) {
        // Tracks are compared by identity. Each call scans every selected slot, so launch does
        // work that grows with the square of the selection size.
        return ((Collection<ClipSlot>)slots).stream().anyMatch(other -> other != slot && other.getTrack() == slot.getTrack() && (other == target || other.getSceneIndex() > slot.getSceneIndex()));
    }

    @Override
    public EventSink getClipDocument(final ClipSlot slot) {
        // focusTop and focusBottom use this to reach the document that owns a focused slot.
        return slot.getDocument();
    }

    @Override
    public boolean accepts(final MetadataHolder item) {
        // Any ClipSlot is accepted, filled or not. Per-slot differences come later through
        // collectClips and getClip.
        return item instanceof ClipSlot;
    }

    @Override
    public boolean supportsToggleActive() {
        return true;
    }

    @Override
    public boolean canToggleActive(final Collection slots) {
        return true;
    }

    @Override
    public void toggleActive(final List slots, final EditContext context) {
        final EventSink document = this.eventSinkOf(slots);
        final Transaction transaction = new ToggleActiveTransaction(this);
        // The clips change only when begin succeeds. commit runs after every clip has been
        // flipped, so the whole loop sits inside one transaction.
        if (transaction.begin(document, this.transactionLabel(slots))) {
            for (final Clip clip : (List<Clip>)this.toItemList(slots)) {
                // Each clip is flipped on its own, so a mixed selection stays mixed with every
                // state inverted. One active and one inactive clip become inactive and active.
                clip.setActive(!clip.isActive());
            }
            transaction.commit();
        }
    }

    @Override
    public boolean supportsShowInEditor() {
        return true;
    }

    @Override
    public boolean canShowInEditor(final Collection c, final EditContext context) {
        final List itemList = this.toItemList(c);
        // Unlike the other checks, this one has no empty-list guard, so the answer for slots
        // without clips comes from ClipContentBehavior.
        return ClipContentBehavior.getInstance().canShowInEditor((Collection)itemList, context);
    }

    @Override
    public boolean canTranspose(final Collection slots, final UndoContext undoContext) {
        final List itemList = this.toItemList(slots);
        // The undo context goes to ClipContentBehavior unchanged. An empty clip list answers false
        // first.
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canTranspose(itemList, undoContext);
    }

    @Override
    public void showInEditor(final List slots, final ClipSlot target, final ActionContext context, final Consumer callback, final boolean flag) {
        final List itemList = this.toItemList(slots);
        // Slots without clips open nothing. Otherwise the clips go on together with the selection
        // that findSelection derives from the target and the context.
        if (!itemList.isEmpty()) {
            ClipContentBehavior.getInstance().showInEditor(itemList, this.findSelection(target, context), context, callback, flag);
        }
    }

    @Override
    public boolean canSplit(final Collection slots) {
        final List itemList = this.toItemList(slots);
        // Only clips are checked here. split itself works on the slots through SlotRange, not on
        // this clip list.
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canSplit(itemList);
    }

    @Override
    public boolean supportsDeactivate() {
        return true;
    }

    @Override
    public boolean canDeactivate(final Collection slots) {
        // Returns true as soon as one clip is active, and false for an empty list. canActivate
        // below mirrors this with inactive clips.
        for (final Clip clip : (List<Clip>)this.toItemList(slots)) {
            if (clip.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deactivate(final List slots, final EditContext context) {
        final EventSink document = this.eventSinkOf(slots);
        // The explicit null check below still stops the method when Java assertions are disabled.
        assert Assertions6.check(document != null);
        if (document == null) {
            return;
        }
        // Every clip is set inside a single performUndoable call, labelled by undoLabel with the
        // DEACTIVATE action. All clips end inactive, whatever state each had before.
        document.performUndoable(this.undoLabel(slots, UndoAction.DEACTIVATE), () -> {
            for (final Clip clip : (List<Clip>)this.toItemList(slots)) {
                clip.setActive(false);
            }
        });
    }

    @Override
    public boolean supportsActivate() {
        return true;
    }

    @Override
    public boolean canActivate(final Collection slots) {
        for (final Clip clip : (List<Clip>)this.toItemList(slots)) {
            // A single inactive clip is enough to allow activation. An empty list gives false.
            if (!clip.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void activate(final List slots, final EditContext context) {
        final EventSink document = this.eventSinkOf(slots);
        assert Assertions6.check(document != null);
        if (document == null) {
            return;
        }
        // Mirrors deactivate, except every clip ends active and the label uses the ACTIVATE
        // action.
        document.performUndoable(this.undoLabel(slots, UndoAction.ACTIVATE), () -> {
            for (final Clip clip : (List<Clip>)this.toItemList(slots)) {
                clip.setActive(true);
            }
        });
    }

    @Override
    public boolean supportsDuplicate() {
        return true;
    }

    @Override
    public boolean canCopy(final Collection slots) {
        return true;
    }

    @Override
    public boolean supportsBounce() {
        // Capability answers that depend on clip content come straight from ClipContentBehavior.
        // Structural ones such as delete, cut and launch are constant true in this class.
        return ClipContentBehavior.getInstance().supportsBounce();
    }

    @Override
    public boolean canBounce(final Collection slots) {
        final List itemList = this.toItemList(slots);
        // The clip list is built by toItemList, while bounce itself works on slot contents.
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canBounce((Collection)itemList);
    }

    @Override
    public void bounce(final Collection slots, final UndoContext undoContext) {
        final EventSink document = this.eventSinkOf(slots);
        if (document != null) {
            // Unlike most actions here, bounce streams each slot's contents rather than its
            // collected clips. The result is a List, so encounter order and any repeats are kept.
            ClipOperations.bounceContents(document, ((Collection<ClipSlot>)slots).stream().flatMap(ClipSlot::contents).collect(Collectors.toList()), undoContext);
        }
    }

    @Override
    public boolean supportsSplit() {
        return ClipContentBehavior.getInstance().supportsSplit();
    }

    @Override
    public boolean supportsLengthEdits() {
        return ClipContentBehavior.getInstance().supportsLengthEdits();
    }

    @Override
    public boolean canDoubleContent(final Collection slots, final ActionContext context) {
        final List itemList = this.toItemList(slots);
        // As in every can-check built on toItemList, an empty clip list answers false before
        // ClipContentBehavior is consulted.
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canDoubleContent((Collection)itemList, context);
    }

    @Override
    public boolean canDoubleLength(final Collection slots, final ActionContext context) {
        final List itemList = this.toItemList(slots);
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canDoubleLength((Collection)itemList, context);
    }

    @Override
    public boolean canHalveLength(final Collection slots, final ActionContext context) {
        final List itemList = this.toItemList(slots);
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canHalveLength((Collection)itemList, context);
    }

    @Override
    public void doubleContent(final Collection slots, final ActionContext context) {
        // Each length and content action gathers clips into a HashSet, so a clip shared by several
        // slots is changed once rather than once per slot.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().doubleContent(clips, context);
        }
    }

    @Override
    public void halveContent(final Collection slots, final ActionContext context) {
        // Same gathering as doubleContent. Only the ClipContentBehavior call differs.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().halveContent(clips, context);
        }
    }

    @Override
    public void doubleLength(final Collection slots, final ActionContext context) {
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().doubleLength(clips, context);
        }
    }

    @Override
    public void halveLength(final Collection slots, final ActionContext context) {
        // With no document for the slots, nothing is halved and nothing is reported.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().halveLength(clips, context);
        }
    }

    @Override
    public boolean canReverse(final Collection slots, final ActionContext context) {
        final List itemList = this.toItemList(slots);
        // The action context is forwarded together with the non-empty clip list.
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canReverse((Collection)itemList, context);
    }

    @Override
    public void reverse(final Collection slots, final UndoContext undoContext) {
        // reverse takes an undo context rather than an action context, and passes it to
        // ClipContentBehavior unchanged.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().reverse(clips, undoContext);
        }
    }

    @Override
    public void split(final List slots, final UndoContext undoContext) {
        final EventSink document = this.eventSinkOf(slots);
        if (document != null) {
            // The slots are first run through SlotRange with true as its second argument, and the
            // slots it returns are split, not the raw list. duplicateItems builds its SlotRange
            // with false.
            ClipOperations.splitSlots(document, new SlotRange(slots, true).getSlots(), undoContext);
        }
    }

    @Override
    public boolean supportsLaunch() {
        return true;
    }

    @Override
    public boolean canCut(final Collection slots) {
        return true;
    }

    @Override
    public boolean supportsQuantize() {
        return ClipContentBehavior.getInstance().supportsQuantize();
    }

    @Override
    public boolean canQuantize(final Collection slots, final UndoContext undoContext) {
        final List itemList = this.toItemList(slots);
        // As with the other content checks, ClipContentBehavior sees only the clips, never the
        // slots.
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canQuantize(itemList, undoContext);
    }

    @Override
    public void quantize(final Collection slots, final double amount, final double offset, final UndoContext undoContext) {
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().quantize(clips, amount, offset, undoContext);
        }
    }

    @Override
    public boolean supportsCommands() {
        return true;
    }

    @Override
    public boolean supportsTranspose() {
        return ClipContentBehavior.getInstance().supportsTranspose();
    }

    @Override
    public void transpose(final Collection slots, final double semitones, final double cents, final UndoContext undoContext) {
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().transpose(clips, semitones, cents, undoContext);
        }
    }

    @Override
    public boolean canShrinkLoop(final Collection slots, final ActionContext context) {
        // Answers true whatever slots are passed, including an empty collection.
        return true;
    }

    @Override
    public void expandLoop(final Collection slots, final ActionContext context) {
        // Nothing in this class limits how far the loop grows; the gathered clips and the context
        // decide.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().expandLoop(clips, context);
        }
    }

    @Override
    public void shrinkLoop(final Collection slots, final ActionContext context) {
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().shrinkLoop(clips, context);
        }
    }

    @Override
    public boolean supportsHumanize() {
        return ClipContentBehavior.getInstance().supportsHumanize();
    }

    @Override
    public void moveLoopStart(final Collection slots, final ActionContext context) {
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().moveLoopStart(clips, context);
        }
    }

    @Override
    public void moveLoopEnd(final Collection slots, final ActionContext context) {
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().moveLoopEnd(clips, context);
        }
    }

    @Override
    public boolean supportsRandomize() {
        return ClipContentBehavior.getInstance().supportsRandomize();
    }

    @Override
    public boolean supportsRender() {
        return ClipContentBehavior.getInstance().supportsRender();
    }

    @Override
    public boolean canRender(final Collection slots) {
        final List itemList = this.toItemList(slots);
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canRender(itemList);
    }

    @Override
    public void render(final List slots, final ActionContext context, final RenderCallback callback) {
        // With no document, nothing is rendered and the callback is never passed on.
        if (this.eventSinkOf(slots) == null) {
            return;
        }
        final List itemList = this.toItemList(slots);
        // An empty clip list also returns without rendering, so the callback may never be called.
        if (!itemList.isEmpty()) {
            ClipContentBehavior.getInstance().render(itemList, context, callback);
        }
    }

    @Override
    public boolean canRandomize(final Collection c, final UndoContext undoContext) {
        final List itemList = this.toItemList(c);
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canRandomize(itemList, undoContext);
    }

    @Override
    public void randomize(final Collection slots, final double amount, final boolean flag, final double minimum, final double maximum, final UndoContext undoContext) {
        // amount, flag, minimum and maximum reach ClipContentBehavior in the same order and
        // unchanged.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().randomize(clips, amount, flag, minimum, maximum, undoContext);
        }
    }

    @Override
    public boolean supportsLegato() {
        return ClipContentBehavior.getInstance().supportsLegato();
    }

    @Override
    public void legato(final Collection slots, final UndoContext undoContext) {
        // legato needs only the clips and the undo context.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().legato(clips, undoContext);
        }
    }

    @Override
    public ClipboardContent createClipboardContent(final List list, final ClipboardBuilder clipboardBuilder, final UndoContext undoContext) {
        // Returns null both when there is no document and when the slots hold no clips, so callers
        // must handle null.
        if (this.eventSinkOf(list) != null) {
            final List itemList = this.toItemList(list);
            if (!itemList.isEmpty()) {
                return ClipContentBehavior.getInstance().createClipboardContent(itemList, clipboardBuilder, undoContext);
            }
        }
        return null;
    }

    @Override
    public boolean supportsExport() {
        return ClipContentBehavior.getInstance().supportsExport();
    }

    @Override
    public boolean supportsClear() {
        return ClipContentBehavior.getInstance().supportsClear();
    }

    @Override
    public ExportResult export(final List slots, final ExportSettings settings) {
        // Like createClipboardContent, returns null when there is no document or no clips to
        // export.
        if (this.eventSinkOf(slots) == null) {
            return null;
        }
        final List itemList = this.toItemList(slots);
        if (!itemList.isEmpty()) {
            return ClipContentBehavior.getInstance().export(itemList, settings);
        }
        return null;
    }

    @Override
    public boolean canExpandLoop(final Collection c, final ActionContext context) {
        return true;
    }

    @Override
    public boolean supportsConvert() {
        return ClipContentBehavior.getInstance().supportsConvert();
    }

    @Override
    public boolean canExport(final Collection c) {
        final List itemList = this.toItemList(c);
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canExport(itemList);
    }

    @Override
    public boolean canConvert(final Collection c) {
        final List itemList = this.toItemList(c);
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canConvert(itemList);
    }

    @Override
    public ConversionResult convert(final Collection c, final ConversionTarget target, final ConversionOptions options) {
        // Unlike export, this checks for clips only, not for a document.
        final List itemList = this.toItemList(c);
        if (!itemList.isEmpty()) {
            return ClipContentBehavior.getInstance().convert(itemList, target, options);
        }
        return null;
    }

    @Override
    public boolean canClear(final Collection c) {
        final List itemList = this.toItemList(c);
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canClear(itemList);
    }

    /**
     * The ArrayList is sized to the slot count, keeps collection order, and keeps every clip the
     * slots add, repeats included. Empty input gives an empty list, which is why the can-checks
     * test isEmpty.
     */
    private List toItemList(final Collection c) {
        final ArrayList list = new ArrayList(c.size());
        for (final ClipSlot slot : (Collection<ClipSlot>)c) {
            slot.collectClips(list);
        }
        return list;
    }

    public void clear(final Collection slots, final UndoContext undoContext) {
        // Clearing follows the same HashSet gathering as the other content actions, so each
        // distinct clip is cleared once.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().clear(clips, undoContext);
        }
    }

    public boolean canNudge(final Collection slots) {
        final List itemList = this.toItemList(slots);
        // Nudging needs at least one clip, and ClipContentBehavior decides the rest.
        return !itemList.isEmpty() && ClipContentBehavior.getInstance().canNudge(itemList);
    }

    public boolean supportsNudge() {
        return true;
    }

    @Override
    public SlotTransfer createTransfer(final ActionContext context) {
        final List items = context.getItems();
        // Any clip that is recording vetoes the whole transfer, and the method returns null.
        for (final Clip clip : (List<Clip>)this.toItemList(items)) {
            if (clip.isRecording()) {
                return null;
            }
        }
        // The target must be a ClipSlot or null, because it is cast before the transfer is built.
        return new SlotTransfer(items, (ClipSlot)context.getTarget(), context.getSource());
    }

    public void nudgeLater(final Collection slots, final double amount, final Flags2 flags, final ActionContext context) {
        // The flags object and the amount are passed through unchanged. nudgeEarlier below differs
        // only in direction.
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().nudgeLater(clips, amount, flags, context);
        }
    }

    public void nudgeEarlier(final Collection slots, final double amount, final Flags2 flags, final ActionContext context) {
        if (this.eventSinkOf(slots) != null) {
            final HashSet clips = new HashSet(slots.size());
            for (final ClipSlot slot : (Collection<ClipSlot>)slots) {
                slot.collectClips(clips);
            }
            ClipContentBehavior.getInstance().nudgeEarlier(clips, amount, flags, context);
        }
    }

    public FocusTarget firstInLane(final EditContext context, final FocusTarget focus) {
        // The focus must be an ItemFocus, or the cast throws. A focus without an item gives null.
        final ClipSlot slot = (ClipSlot)((ItemFocus)focus).getItem();
        if (slot == null) {
            return null;
        }
        // Assumes the lane has at least one slot, since get(0) is read without a size check.
        return ItemFocus.of(slot.getLane().getSlots().get(0));
    }

    public FocusTarget lastInLane(final EditContext context, final FocusTarget focus, final boolean extend) {
        final ClipSlot slot = (ClipSlot)((ItemFocus)focus).getItem();
        if (slot == null) {
            return null;
        }
        final SlotArray slots = slot.getLane().getSlots();
        // Picks index size - 1. For a lane of 8 slots that is slot 7.
        return ItemFocus.of(slots.get(slots.size() - 1));
    }

    public FocusTarget previousInLane(final EditContext context, final FocusTarget focus, final boolean extend, final boolean wrap) {
        final ClipSlot slot = (ClipSlot)((ItemFocus)focus).getItem();
        if (slot == null) {
            return null;
        }
        final SlotArray slots = slot.getLane().getSlots();
        final int sceneIndex = slot.getSceneIndex();
        // Relies on a slot's scene index matching its position in the lane's slot array. At scene
        // 0 it returns null rather than moving.
        if (sceneIndex > 0) {
            return ItemFocus.of(slots.get(sceneIndex - 1));
        }
        return null;
    }

    public FocusTarget nextInLane(final EditContext context, final FocusTarget focus, final boolean extend, final boolean wrap) {
        final ClipSlot slot = (ClipSlot)((ItemFocus)focus).getItem();
        if (slot == null) {
            return null;
        }
        final SlotArray slots = slot.getLane().getSlots();
        final int sceneIndex = slot.getSceneIndex();
        // For a lane of 8 slots, scene 7 is last and gives null, while scene 6 moves to 7.
        if (sceneIndex < slots.size() - 1) {
            return ItemFocus.of(slots.get(sceneIndex + 1));
        }
        return null;
    }

    public boolean canSelectRange(final ActionContext context, final FocusTarget from, final FocusTarget to) {
        // Both ends must be ItemFocus holding a ClipSlot. A null item fails the instanceof test,
        // so it answers false.
        if (!(from instanceof ItemFocus)) {
            return false;
        }
        if (!(to instanceof ItemFocus)) {
            return false;
        }
        final MetadataHolder fromItem = ((ItemFocus)from).getItem();
        final MetadataHolder toItem = ((ItemFocus)to).getItem();
        if (!(fromItem instanceof ClipSlot)) {
            return false;
        }
        if (!(toItem instanceof ClipSlot)) {
            return false;
        }
        return true;
    }

    public void collectRange(final EditContext context, final FocusTarget from, final FocusTarget to, final Collection result) {
        final ClipSlot fromSlot = (ClipSlot)((ItemFocus)from).getItem();
        final ClipSlot toSlot = (ClipSlot)((ItemFocus)to).getItem();
        // Either end lacking a slot leaves result untouched.
        if (fromSlot == null || toSlot == null) {
            return;
        }
        final SlotLane fromLane = fromSlot.getLane();
        final Track fromTrack = fromLane.getTrack();
        final int fromIndex = fromSlot.getSceneIndex();
        final SlotLane toLane = toSlot.getLane();
        final Track toTrack = toLane.getTrack();
        final int toIndex = toSlot.getSceneIndex();
        // Track order comes from the document's track list, so a track missing from it aborts the
        // range.
        final List tracks = context.getDocument().getTracks(true);
        final int fromTrackIndex = tracks.indexOf(fromTrack);
        final int toTrackIndex = tracks.indexOf(toTrack);
        if (fromTrackIndex < 0 || toTrackIndex < 0) {
            return;
        }
        final TrackSet trackSet = new TrackSet();
        // Track indices are ordered with min and max, so dragging upward works too. From index 4
        // to index 1 adds tracks 1, 2, 3 and 4.
        for (int trackIndex = Math.min(fromTrackIndex, toTrackIndex); trackIndex <= Math.max(fromTrackIndex, toTrackIndex); ++trackIndex) {
            trackSet.add((Track)tracks.get(trackIndex));
        }
        // removeNested is applied to the set before iteration, so the walk covers only the tracks
        // it leaves.
        trackSet.removeNested();
        for (final Track track : (List<Track>)trackSet.toList()) {
            final List lanes = track.getLanes(true, true, true, false);
            List list;
            // When both ends share a track, the lanes between them are taken inclusively,
            // whichever lane comes first.
            if (track == fromTrack && track == toTrack) {
                final int fromLaneIndex = lanes.indexOf(fromLane);
                // The assertion flags a lane missing from its own track. With assertions off, the
                // guard below falls back to an empty list instead of calling subList with -1.
                assert Assertions6.verify(fromLaneIndex != -1);
                final int toLaneIndex = lanes.indexOf(toLane);
                assert Assertions6.verify(toLaneIndex != -1);
                if (fromLaneIndex != -1 && toLaneIndex != -1) {
                    if (toLaneIndex >= fromLaneIndex) {
                        list = lanes.subList(fromLaneIndex, toLaneIndex + 1);
                    }
                    else {
                        list = lanes.subList(toLaneIndex, fromLaneIndex + 1);
                    }
                }
                else {
                    list = Collections.emptyList();
                }
            }
            else if (track == fromTrack) {
                // On the from track, the lanes run from the from lane to the last lane.
                final int fromLaneIndex = lanes.indexOf(fromLane);
                assert Assertions6.verify(fromLaneIndex != -1);
                if (fromLaneIndex != -1) {
                    list = lanes.subList(fromLaneIndex, lanes.size());
                }
                else {
                    list = Collections.emptyList();
                }
            }
            else if (track == toTrack) {
                // On the to track, the lanes run from the first lane through the to lane.
                final int toLaneIndex = lanes.indexOf(toLane);
                assert Assertions6.verify(toLaneIndex != -1);
                if (toLaneIndex != -1) {
                    list = lanes.subList(0, toLaneIndex + 1);
                }
                else {
                    list = Collections.emptyList();
                }
            }
            else {
                // Tracks strictly between the two ends contribute every lane.
                list = lanes;
            }
            for (final SlotLane lane : (List<SlotLane>)list) {
                // Scene indices are also ordered with min and max. From scene 5 to scene 2 adds
                // scenes 2 through 5, so four slots per lane.
                for (int i = Math.min(fromIndex, toIndex); i <= Math.max(fromIndex, toIndex); ++i) {
                    result.add(lane.getSlot(i));
                }
            }
        }
    }

    public boolean supportsGridNavigation() {
        return true;
    }

    public FocusTarget focusFirst(final ActionContext context, final FocusTarget focus) {
        final Track track = TrackNavigation.firstTrack(context.getDocument(), false);
        // The lane count is checked before getLane, so a first track without lanes gives null.
        if (track != null && track.getLaneCount() > 0) {
            final SlotLane lane = track.getLane(false, true);
            if (lane != null) {
                return ItemFocus.of(lane.getSlot(0));
            }
        }
        return null;
    }

    public FocusTarget focusTop(final ActionContext context, final FocusTarget focus) {
        // The grid focus moves assume grid navigation is on, which this class always reports.
        assert Assertions6.check(this.supportsGridNavigation());
        final ClipSlot slot = (ClipSlot)((ItemFocus)focus).getItem();
        if (slot == null) {
            return null;
        }
        final EventSink clipDocument = this.getClipDocument(slot);
        final Track track = TrackNavigation.firstTrack(clipDocument, false);
        if (track != null) {
            // Keeps the scene index and jumps to that slot on the first track.
            return ItemFocus.of(track.getSlot(slot.getSceneIndex()));
        }
        return null;
    }

    public FocusTarget focusBottom(final ActionContext context, final FocusTarget focus) {
        assert Assertions6.check(this.supportsGridNavigation());
        final ClipSlot slot = (ClipSlot)((ItemFocus)focus).getItem();
        if (slot == null) {
            return null;
        }
        final EventSink clipDocument = this.getClipDocument(slot);
        final Track track = TrackNavigation.lastTrack(clipDocument, false);
        if (track != null) {
            // The expanded flag is the inverse of the project's compact layout, and it is passed
            // to lastLane.
            final SlotLane lane = LaneNavigation.lastLane(track, true, !clipDocument.getProject().getLayout().isCompact());
            if (lane != null) {
                return ItemFocus.of(lane.getSlots().get(slot.getSceneIndex()));
            }
        }
        return null;
    }

    public FocusTarget focusLast(final ActionContext context, final FocusTarget focus) {
        assert Assertions6.check(this.supportsGridNavigation());
        final EventSink document = context.getDocument();
        final Track track = TrackNavigation.lastTrack(document, false);
        if (track != null && track.getLaneCount() > 0) {
            // Ends on the last slot of the last lane of the last track.
            final SlotLane lane = LaneNavigation.lastLane(track, true, !document.getProject().getLayout().isCompact());
            if (lane != null) {
                final SlotArray slots = lane.getSlots();
                return ItemFocus.of(slots.get(slots.size() - 1));
            }
        }
        return null;
    }

    public FocusTarget focusDown(final ActionContext context, final FocusTarget focus) {
        assert Assertions6.check(this.supportsGridNavigation());
        final ClipSlot slot = (ClipSlot)((ItemFocus)focus).getItem();
        if (slot == null) {
            return null;
        }
        final int sceneIndex = slot.getSceneIndex();
        final SlotLane lane = slot.getLane();
        // Non-compact layouts count as expanded, which affects which lanes the lane navigation
        // yields.
        final boolean expanded = !lane.getDocument().getProject().getLayout().isCompact();
        // LaneNavigation.nextLane is tried first. Only when it yields null does the focus move to
        // the first lane of the next track, keeping the scene index.
        final SlotLane nextLane = LaneNavigation.nextLane(lane, true, expanded, true);
        if (nextLane != null) {
            return ItemFocus.of(nextLane.getSlots().get(sceneIndex));
        }
        final Track nextTrack = TrackNavigation.nextTrack(slot.getTrack(), true);
        if (nextTrack != null) {
            final SlotLane firstLane = LaneNavigation.firstLane(nextTrack, expanded, true);
            if (firstLane != null) {
                return ItemFocus.of(firstLane.getSlots().get(sceneIndex));
            }
        }
        return null;
    }

    public FocusTarget focusUp(final ActionContext context, final FocusTarget focus) {
        assert Assertions6.check(this.supportsGridNavigation());
        final ClipSlot slot = (ClipSlot)((ItemFocus)focus).getItem();
        if (slot == null) {
            return null;
        }
        final int sceneIndex = slot.getSceneIndex();
        final SlotLane lane = slot.getLane();
        final boolean expanded = !lane.getDocument().getProject().getLayout().isCompact();
        // Mirrors focusDown. A null previous lane falls back to the last lane of the previous
        // track, at the same scene index.
        final SlotLane previousLane = LaneNavigation.previousLane(lane, true, expanded, true);
        if (previousLane != null) {
            return ItemFocus.of(previousLane.getSlots().get(sceneIndex));
        }
        final Track previousTrack = TrackNavigation.previousTrack(slot.getTrack(), true);
        if (previousTrack != null) {
            final SlotLane lastLane = LaneNavigation.lastLane(previousTrack, true, expanded);
            if (lastLane != null) {
                return ItemFocus.of(lastLane.getSlots().get(sceneIndex));
            }
        }
        return null;
    }

    public boolean supportsRangeSelection() {
        return true;
    }
    
    protected void registerAtomActions(final ActionRegistry registry, final AtomDocument atomDocument) {
        // The base registrations run first, then the content behaviour's, so one registry receives
        // both sets. The bind call follows with its numeric arguments as given.
        super.registerAtomActions(registry, atomDocument);
        ClipContentBehavior.getInstance().registerAtomActions(registry, atomDocument);
        registry.bind(atomDocument, 269, 659);
    }
    
    protected void registerMasterActions(final ActionRegistry registry, final MasterModel masterModel) {
        // As with atom actions, the base registrations run before those of ClipContentBehavior.
        super.registerMasterActions(registry, masterModel);
        ClipContentBehavior.getInstance().registerMasterActions(registry, masterModel);
    }
}
