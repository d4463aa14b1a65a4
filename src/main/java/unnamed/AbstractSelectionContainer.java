/*
 * Keeps a list of automation entries for the items under the session's selection root, and decides
 * which entry has focus, which target and lane it owns, and which wrappers receive that lane.
 * Document and holder callbacks lead to refreshSelection or scheduleUpdate. These defer
 * updateSelection, which clears and rebuilds the entries through applyPendingChanges and
 * restoreSelection. restoreSelection then picks a focus with selectBestEntry or selectForWrapper,
 * using the wrappers' primary, secondary, tertiary and extra flags. The flags suspended,
 * refreshing and updating mark work in progress, so repeated requests coalesce and rebuilds do not
 * echo back to the session manager. Subclasses supply entries through createEntry, streamEntries
 * and applyPendingChanges.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.SelectionTarget;
import com.drarovan.flt.document.core.master.AutomationTrack;
import com.drarovan.flt.document.core.master.DocumentObject;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.Msg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public abstract class AbstractSelectionContainer extends SelectionBase implements NoteEditTarget
{
    /**
     * Marker objects that are compared only by identity and passed to notifyState; each is created
     * once in the static block.
     */
    public static final Object STATE_TOKEN_A;
    public static final Object STATE_TOKEN_B;
    public static final Object STATE_TOKEN_C;
    /**
     * Set through setListener and consumed once by onMessage, which passes it to scheduleSelection
     * and then nulls it.
     */
    private SelectionListener listener;
    private boolean refreshing;
    /**
     * Holds the result of runDeferred while an updateSelection is queued; while it is true,
     * refreshLater only queues callbacks and onItemAdded skips its batch work.
     */
    private boolean suspended;
    /**
     * Lazily created by refreshLater; updateSelection hands the list to runAfterUpdate and nulls
     * the field, so callbacks added afterwards go into a fresh list.
     */
    private List<Consumer> pendingCallbacks;
    /**
     * True only while updateSelection runs, so that selection changes made during a rebuild are
     * not reported to the session manager.
     */
    protected boolean updating;
    /**
     * Set by markSelectionDirty and passed as the last argument of matchesSelection in
     * selectBestEntry; updateSelection clears it at its start, and onSelectableChanged clears it
     * whenever an entry is focused.
     */
    private boolean dirty;
    static final boolean ASSERTIONS_DISABLED;

    static {
        // The assertion guards below throw only when this is false; most of them are followed by
        // ordinary if-checks, so the null case is still handled when assertions are off.
        ASSERTIONS_DISABLED = !AbstractSelectionContainer.class.desiredAssertionStatus();
        STATE_TOKEN_A = new Object();
        STATE_TOKEN_B = new Object();
        STATE_TOKEN_C = new Object();
    }

    protected AbstractSelectionContainer()
    {

    }

    protected final void rebuildSelection()
    {
        refreshEntries();
    }

    @Override
    protected void onAttach(final MetadataHolder holder)
    {
        super.onAttach(holder);
        if (holder instanceof EventSink) {
            // Only an EventSink holder triggers a refresh; any other holder is just attached
            // through super.
            refreshFromDocument((EventSink) holder);
        }
    }

    @Override
    protected void onHolderFlagChanged(final MetadataHolder jn, final boolean flag)
    {
        if (jn instanceof EventSink) {
            // The subclass hook runs before super handles the flag change.
            onDocumentFlagChanged((EventSink) jn, flag);
        }
        super.onHolderFlagChanged(jn, flag);
    }

    protected void refreshFromDocument(final EventSink doc)
    {
        // Nothing is rebuilt while the document is loading or after it has closed; the rebuild
        // waits for a later call.
        if (doc.isLoading() || doc.isClosed()) {
            return;
        }
        // Entries are built lazily the first time a usable document arrives.
        if (getInitCount() == 0) {
            initSelection();
        }
        this.hasPendingSelection();
        this.updateSelection();
    }

    protected void onDocumentFlagChanged(final EventSink doc, final boolean flag)
    {
    }

    @Override
    protected void onMessage(final Msg message)
    {
        super.onMessage(message);
        if (listener != null) {
            // The listener is handed over once with a 0.0 to 16.0 span and then dropped, so each
            // setListener call leads to at most one scheduling.
            final List tracks = Collections.singletonList(listener);
            scheduleSelection(listener, tracks, 0.0, 16.0, null);
            listener = null;
        }
    }

    @Override
    protected SelectionSettings createSettings()
    {
        return SelectionSettings.defaults();
    }

    @Override
    protected SelectionStorage createStorage()
    {
        return SelectionStorage.create();
    }

    @Override
    protected SelectionRules createRules()
    {
        return SelectionRules.create();
    }

    public void selectFromEditor(final DocumentTrack select, final List<SelectionNode> sources, final Consumer<List<Range>> rejections)
    {
        // With no editor track the owner node is null.
        final SelectionNode node = (select != null) ? select.getNode() : null;
        // Flattens every source's entries into one list, in source order; when that list is empty,
        // nothing is selected.
        final List<Range> ranges = sources.stream().flatMap(s -> s.streamEntries(false)).collect(Collectors.toList());
        if (!ranges.isEmpty()) {
            onSelectNodes(node, ranges, rejections);
        }
    }

    @Override
    public void onSelectNodes(final SelectionNode owner, final List sources, final Consumer rejections)
    {
        // The arguments are ignored here: any node selection just queues a deferred rebuild.
        refreshSelection();
    }

    public void scheduleSelection(final SelectionNode owner, final List<Range> regions, final double distance, final double duration, final Consumer<List<Range>> callback)
    {
    }

    public final SelectionHandle createHandle()
    {
        final EventSink document = this.getDocument();
        // A missing document fails the assertion when assertions are enabled; otherwise the method
        // returns null.
        if (!AbstractSelectionContainer.ASSERTIONS_DISABLED && !Assertions6.isTrue(document != null)) {
            throw new AssertionError();
        }
        if (document != null) {
            // Tracked containers get a DocumentSelectionHandle and untracked ones a
            // PlainSelectionHandle, both bound to the same document.
            return this.isTracked() ? new DocumentSelectionHandle(document) : new PlainSelectionHandle(document);
        }
        return null;
    }

    public abstract Stream<AutomationTarget> streamEntries();

    public void refreshSelection()
    {
        this.refreshLater(null);
    }

    public void refreshLater(final Consumer<SelectionBase> callback)
    {
        // A null callback only requests the rebuild, without queuing anything.
        if (callback != null) {
            if (pendingCallbacks == null) {
                pendingCallbacks = new ArrayList<>();
            }
            pendingCallbacks.add(callback);
        }
        if (!suspended) {
            // The deferred task resets suspended after it has run updateSelection, so the next
            // request can schedule again. Three calls made before it runs produce one rebuild with
            // all their callbacks queued.
            suspended = runDeferred(() -> {
                updateSelection();
                suspended = false;
            });
        }
        // When runDeferred returns false, no deferral is pending and notifications are turned back
        // on at once.
        if (!suspended) {
            setNotifying(true);
        }
    }

    protected void updateSelection()
    {
        updating = true;
        dirty = false;
        // The wrapper and the focused entry's match state are captured before the rebuild, so they
        // can be compared with the values after it.
        final TargetWrapper currentWrapper = this.getCurrentWrapper();
        final SelectionManager selectionManager = getSessionContext().getManager();

        final AutomationTarget selectedHandle = this.focusedEntry;
        final boolean selectionWasNull = this.focusedEntry != null && this.focusedEntry.matches(selectionManager);

        // Focus and entries are dropped before applyPendingChanges, and restoreSelection then
        // tries to focus the previously focused entry again.
        selectEntry((Selectable) null);
        this.clearEntries();
        this.applyPendingChanges();
        this.restoreSelection(selectedHandle);
        // hasFocusedEntry returns true when it clears or sets currentTarget; only when it changed
        // nothing is the owner lane recomputed here.
        if (!hasFocusedEntry()) {
            this.updateOwnerLane();
        }
        setNotifying(true);
        if (this.pendingCallbacks != null && !this.pendingCallbacks.isEmpty()) {
            // The list is captured locally because the field is nulled just below, before
            // runAfterUpdate invokes the callbacks.
            final List<Consumer> pendingCallbacks = this.pendingCallbacks;
            this.runAfterUpdate(() -> {
                for (Consumer callback : pendingCallbacks) {
                    callback.accept(this);
                }
                pendingCallbacks.clear();
            });
        }
        this.pendingCallbacks = null;
        final boolean selectionIsNull = this.focusedEntry != null && this.focusedEntry.matches(selectionManager);
        final TargetWrapper currentWrapper2 = this.getCurrentWrapper();
        // State C is sent when the current wrapper object changed, or when the focused entry
        // matched the manager before the rebuild but does not now.
        if (currentWrapper != currentWrapper2 || (selectionWasNull && !selectionIsNull)) {
            notifyStateB();
        }
        updating = false;
    }

    protected abstract void applyPendingChanges();

    @Override
    public void applySelection(final TargetWrapper wrapper, final int flag)
    {
        // After super applies the wrapper, every selected entry is told that its selection flag
        // may have changed.
        super.applySelection(wrapper, flag);
        onItemIndexChanged();
    }

    @Override
    protected void onItemUpdated(final TargetWrapper wrapper, final int version, final boolean flag)
    {
        if (flag) {
            // Only when flag is true does each entry receive the changed wrapper.
            for (AutomationTarget entry : getEntries()) {
                entry.onWrapperChanged(wrapper);
            }
        }
        if (wrapper == sampleAnalysisUpdated) {
            resetItems(null);
        }
        super.onItemUpdated(wrapper, version, flag);
        this.onItemIndexChanged();
    }

    @Override
    protected void onReset()
    {
        // Entry caches are cleared before the items are reset, so that no entry keeps data from
        // before the reset.
        for (AutomationTarget entry : getEntries()) {
            entry.clearCache();
        }
        resetItems(null);
        super.onReset();
    }

    @Override
    protected void onSelectableChanged(final Selectable c)
    {
        super.onSelectableChanged(c);
        // Changes made inside updateSelection are not reported to the manager; a null selectable
        // is never reported.
        if (!this.updating && c != null) {
            getSessionContext().getManager().notifyEntry((Item) c.getItemRef(), this);
        }
        if (this.focusedEntry != null) {
            this.dirty = false;
        }
    }

    @Override
    protected void onEventSelected(final Event item)
    {
        final AutomationTarget entry = (item != null) ? this.findEntry(item) : null;
        if (entry != null) {
            this.selectEntry((Selectable) entry);
        }
    }

    @Override
    protected void onEntryAdded(final AutomationTarget entry)
    {
        super.onEntryAdded(entry);
        // Re-selects the focused entry's item, which also marks the selection dirty; with no
        // focused entry, it selects by a null event.
        this.selectByKey(focusedEntry != null ? (Event) focusedEntry.getItem() : null);
        // When the focus target is unchanged, the lane is pushed to the wrappers again.
        if (!hasFocusedEntry()) {
            this.selectFirstAnchor();
        }
        final SessionContext context = this.getSessionContext();
        if (context != null) {
            context.refreshState();
        }
    }

    public void selectEntryAndMark(final Selectable entry)
    {
        selectEntry(entry);
        markSelectionDirty();
    }

    public void markSelectionDirty()
    {
        dirty = true;
    }

    protected boolean hasPendingSelection()
    {
        return false;
    }

    /**
     * Reconciles currentTarget with the focused entry and returns true if it cleared or set the
     * target. It returns false when nothing changed or no owner could be found.
     */
    protected boolean hasFocusedEntry()
    {
        boolean result = false;
        final AutomationTarget entry = getFocusedEntry();
        if (this.currentTarget != null) {
            final AutomationTrack track1 = this.currentTarget.getTrack();
            // The target is dropped if its track is gone, the track has no lane container, or
            // nothing is focused.
            if (track1 == null || track1.getLaneContainer() == null || entry == null) {
                this.setCurrentTarget(null);
                result = true;
            } else if (entry.getItems().stream().filter(this::isValidItem).map(TargetWrapper::getTrack)
                .distinct().filter(track -> track == track1 && track.getLaneContainer() != null).findAny()
                    .isEmpty()) {
                this.setCurrentTarget(null);
                result = true;
            }
        }
        // With no target left, one is derived from the focused entry's wrapper track. The owner
        // comes from the lane resolved for this selection, else from the track's first lane, else
        // from the track's owner node.
        if (this.currentTarget == null && entry != null) {
            final TargetWrapper wrapper = entry.getWrapper();
            final AutomationTrack track2 = (wrapper != null) ? wrapper.getTrack() : null;
            if (track2 != null && track2.getLaneContainer() != null) {
                DocumentObject owner = null;
                final AutomationLane currentTarget = ((MetadataTargetHolder) track2
                    .resolve(SelectionKeys.forSelection(this))).getLane();
                final ObjectContext ownerNode = track2.getOwnerNode();
                if (currentTarget != null) {
                    owner = currentTarget.getPrimary();
                } else if (track2.getLanes().size() > 0) {
                    owner = track2.getLanes().get(0).getPrimary();
                } else if (ownerNode != null) {
                    owner = ownerNode.getNodeRef();
                }
                if (owner != null) {
                    this.setCurrentTarget((SelectionTarget) owner.getOwnerHandle());
                    result = true;
                }
            }
        }
        return result;
    }

    public void scheduleUpdate()
    {
        // The refreshing guard allows only one posted task at a time; notifications stay off until
        // that task finishes.
        if (!refreshing) {
            refreshing = true;
            setNotifying(false);
            postRun(() -> {
                // With no pending selection, a full refresh happens only if some wrapper is
                // disabled; the owner lane is always recomputed in that branch.
                if (!hasPendingSelection()) {
                    for (TargetWrapper wrapper : getWrappers()) {
                        if (!wrapper.isEnabled()) {
                            refreshSelection();
                            break;
                        }
                    }
                    updateOwnerLane();
                    setNotifying(true);
                } else {
                    refreshSelection();
                }
                refreshing = false;
            });
        }
        // History is flushed on every call, even when a task is already posted.
        getHistory().flush();
    }

    public void requestRefresh()
    {
        scheduleUpdate();
    }

    public void validateOwner()
    {
        // The owner is cleared when it was removed, has lost its source, or its primary object is
        // no longer visible.
        if (this.currentOwner != null
            && (this.currentOwner.isRemoved() || this.currentOwner.getSource() == null || !this.currentOwner
                .getPrimary().isVisible())) {
            this.onOwnerChanged(null);
        }
    }

    public void requestUpdate()
    {
        scheduleUpdate();
    }

    @Override
    protected void selectCandidate(final Candidate wrapper)
    {
        // A null candidate passes through to super; a non-null one only does so if it is among the
        // item candidates.
        if (wrapper == null || this.indexOfItemCandidate(wrapper) != -1) {
            super.selectCandidate(wrapper);
        }
    }

    @Override
    protected void onItemAdded(final TargetWrapper item)
    {
        super.onItemAdded(item);
        // While a rebuild is pending, per-item work is skipped, since updateSelection rebuilds
        // everything anyway.
        if (!suspended) {
            onItemUpdatedBatch();
        }
    }

    public void onItemUpdatedBatch()
    {
        // Each root item that has a selected entry is told that this container owns it; afterwards
        // the focus is re-picked for the current wrapper.
        this.getRootNode().entries().forEach(item -> {
            final AutomationTarget entry = findEntry((Event) item);
            if (entry != null) {
                entry.onOwnerSet(this);
            }
        });
        final TargetWrapper currentWrapper = this.getCurrentWrapper();
        if (currentWrapper != null) {
            this.selectForWrapper(currentWrapper);
        }
    }

    public void initSelection()
    {
        // Builds the entries from scratch: one entry is added per allowed root item, and then each
        // item gets the selection check of onEventSelectedItem.
        this.clearEntries();
        this.clearInvalidSelection();
        final SelectionRoot root = getRootNode();
        root.entries().forEach(this::selectIfAllowed);
        root.entries().forEach(this::onEventSelectedItem);
        // Focus goes to the anchor event's entry, else to the first entry, else to nothing;
        // without an anchor event, focus is cleared.
        if (this.anchorEvent != null) {
            final AutomationTarget entry = findEntry((Event) this.anchorEvent);
            if (entry != null) {
                this.selectFocusedEntry(entry);
            } else if (this.entryCount() > 0) {
                this.selectFocusedEntry(this.getEntryAt(0));
            } else {
                this.selectFocusedEntry(null);
            }
        } else {
            this.selectFocusedEntry(null);
        }
    }

    private void selectIfAllowed(final Item item)
    {
        if (isSelectable(item)) {
            addItem(createEntry(item));
        }
    }

    protected boolean isSelectable(final Item item)
    {
        return true;
    }

    protected abstract AutomationTarget createEntry(final Item p0);

    public void restoreSelection(final AutomationTarget entry)
    {
        // The first call builds the entries through initSelection before it clears them again.
        if (getInitCount() == 0) {
            initSelection();
        }
        selectEntry((Selectable) null);
        this.clearEntries();
        getRootNode().entries().forEach(this::onEventSelectedItem);
        // The previous focus is kept when it is still valid; otherwise selectBestEntry falls back
        // by priority.
        this.selectBestEntry(getCurrentWrapper(), entry);
    }

    protected void onEventSelectedItem(final Item item)
    {
        final AutomationTarget entry = findRawEntry((Event) item);
        if (entry == null) {
            return;
        }
        // Each flag is true when at least one wrapper exists in that category.
        final boolean hasPrimary = this.primaryItems().findAny().isPresent();
        final boolean hasSecondary = this.secondaryItems().findAny().isPresent();
        final boolean hasTertiary = this.tertiaryItems().findAny().isPresent();
        final Item entryItem = entry.getItem();
        // An item is selected when it supports a category that has wrappers and it also matches
        // the current wrappers. Example: an item with only supportsSecondary, and one secondary
        // wrapper present, is selected if matches holds.
        if ((entryItem.analyzedBpm() && hasPrimary || entryItem.supportsSecondary() && hasSecondary || entryItem
                .supportsTertiary() && hasTertiary) && entryItem.matches(this.getWrappers())) {
            this.selectEntry(entry);
        }
    }

    @Override
    public void onEntryInserted(final AutomationTarget entry, final int index)
    {
        super.onEntryInserted(entry, index);
        entry.onInserted(this);
    }

    @Override
    protected void onEntryRemoved(final AutomationTarget entry, final int index)
    {
        // The entry is cleaned up before super removes it from the list.
        entry.cleanup();
        super.onEntryRemoved(entry, index);
    }

    @Override
    protected void onEntriesCleared()
    {
        // Only the selected entries are cleaned up, and this happens before super clears the list.
        for (AutomationTarget entry : getSelectedEntries()) {
            entry.cleanup();
        }
        super.onEntriesCleared();
    }

    public void selectBestEntry(final TargetWrapper wrapper, final AutomationTarget focus)
    {
        final boolean hasPrimarySelection = this.hasPrimarySelection();
        final boolean hasSecondarySelection = this.hasSecondarySelection();
        final boolean hasExtraSelection = this.hasExtraSelection();
        final boolean hasTertiarySelection = this.hasTertiarySelection();
        // The given focus is kept only if it is still listed and matches the current selection
        // flags plus the dirty flag.
        final boolean outdated = focus == null || this.indexOfEntry((Selectable) focus) == -1 || !focus
                .matchesSelection(hasPrimarySelection, hasSecondarySelection, hasExtraSelection, hasTertiarySelection, this.dirty);
        if (!outdated) {
            this.selectEntry((Selectable) focus);
        } else if (outdated) {
            final SelectionRoot root = getRootNode();
            final AutomationTarget primaryEntry = this.findEntry((Event) root.getMainEvent());
            final AutomationTarget tertiaryEntry = this.findEntry((Event) root.getAltEvent());
            final AutomationTarget activeEntry = this.findEntry((Event) root.getSecondaryEvent());
            final AutomationTarget lockedEntry = this.findEntry((Event) root.getTertiaryEvent());
            final AutomationTarget extraEntry = this.findEntry((Event) root.getExtraEvent());
            // Fallback order: alt entry, then main, extra, secondary and tertiary, each only with
            // its selection flag present. Example: only a primary selection, with the alt entry
            // not pinned, gives the main entry.
            if (tertiaryEntry != null && hasPrimarySelection && (tertiaryEntry.isPinned() || hasSecondarySelection)) {
                this.selectEntry((Selectable) tertiaryEntry);
                return;
            }
            if (primaryEntry != null && hasPrimarySelection) {
                this.selectEntry((Selectable) primaryEntry);
                return;
            }
            if (extraEntry != null && hasExtraSelection) {
                this.selectEntry((Selectable) extraEntry);
                return;
            }
            if (activeEntry != null && hasSecondarySelection) {
                this.selectEntry((Selectable) activeEntry);
                return;
            }
            if (lockedEntry != null && hasTertiarySelection) {
                this.selectEntry((Selectable) lockedEntry);
                return;
            }
            // A focused entry with a version above 0 is kept as it is; the activity-based
            // fallbacks below run only when none exists.
            if (this.focusedEntry != null && this.focusedEntry.getVersion() > 0) {
                return;
            }
            if (primaryEntry != null && primaryEntry.isActive()) {
                this.selectEntry((Selectable) primaryEntry);
                return;
            }
            if (activeEntry != null && activeEntry.isLocked()) {
                this.selectEntry((Selectable) activeEntry);
                return;
            }
            if (lockedEntry != null && lockedEntry.isHidden()) {
                this.selectEntry((Selectable) lockedEntry);
                return;
            }
            // With nothing else matching, the wrapper decides the focus, or the focus is cleared
            // when there is no wrapper.
            if (wrapper != null) {
                this.selectForWrapper(wrapper);
            } else {
                this.selectEntry((Selectable) null);
            }
        } else if (wrapper != null) {
            this.selectForWrapper(wrapper);
        } else {
            this.selectEntry((Selectable) null);
        }
    }

    public void selectForWrapper(final TargetWrapper wrapper)
    {
        final boolean hasPrimarySelection = this.hasPrimarySelection();
        final boolean hasSecondarySelection = this.hasSecondarySelection();
        final boolean hasExtraSelection = this.hasExtraSelection();
        final boolean hasTertiarySelection = this.hasTertiarySelection();
        final boolean wrapperPrimary = wrapper.isPrimary();
        final boolean wrapperSecondary = wrapper.ensureAnalyzedAmplitudeEnvelopeAvailable();
        final boolean wrapperTertiary = wrapper.sampleAnalysisUpdated();
        final boolean wrapperExtra = wrapper.reanalyzeSample();
        // This acts only when nothing is focused or the focused entry fails matchesSelection with
        // dirty passed as true.
        if (this.focusedEntry == null || !this.focusedEntry
                .matchesSelection(hasPrimarySelection, hasSecondarySelection, hasExtraSelection, hasTertiarySelection, true)) {
            final SelectionRoot root = getRootNode();
            // A wrapper that is tertiary only goes to the extra event if it is also extra, else to
            // the tertiary event; a secondary non-primary wrapper goes to the secondary event.
            if (wrapperTertiary && !wrapperPrimary && !wrapperSecondary) {
                if (wrapperExtra) {
                    this.selectByEvent((Event) root.getExtraEvent());
                } else {
                    this.selectByEvent((Event) root.getTertiaryEvent());
                }
            } else if (wrapperSecondary && !wrapperPrimary) {
                this.selectByEvent((Event) root.getSecondaryEvent());
            } else {
                if (!AbstractSelectionContainer.ASSERTIONS_DISABLED && !Assertions6.isTrue(wrapperPrimary)) {
                    throw new AssertionError();
                }
                final AutomationTarget tertiary = this.findEntry((Event) root.getAltEvent());
                // A primary wrapper prefers the alt entry when it is pinned, or both locked and
                // active; otherwise it takes the main event.
                if (tertiary != null && (tertiary.isPinned() || tertiary.isLocked() && tertiary.isActive())) {
                    this.selectEntry((Selectable) tertiary);
                } else {
                    this.selectByEvent((Event) root.getMainEvent());
                }
            }
        }
    }

    public void selectByKey(final Event item)
    {
        this.selectByEvent(item);
        markSelectionDirty();
    }

    @Override
    public void clearSelection()
    {
        // Steps focus backward with wrap-around. Example: with 3 entries and focus at index 0, the
        // entry at index 2 is selected; with nothing focused, index 0 is selected.
        if (this.entryCount() == 0) {
            return;
        }
        if (this.focusedEntry == null) {
            this.selectEntry((Selectable) this.getEntryAt(0));
            return;
        }
        final int index = this.indexOfEntry((Selectable) this.focusedEntry);
        if (index == 0) {
            this.selectEntry((Selectable) this.getEntryAt(entryCount() - 1));
        } else {
            this.selectEntry((Selectable) this.getEntryAt(index - 1));
        }
    }

    @Override
    public void quantizeSelection()
    {
        // Steps focus forward with wrap-around. Example: with 3 entries and focus at index 2,
        // index 0 is selected; a focused entry that is not found gives index -1, which also leads
        // to index 0.
        if (this.entryCount() == 0) {
            return;
        }
        if (this.focusedEntry == null) {
            this.selectEntry((Selectable) this.getEntryAt(0));
            return;
        }
        final int index = this.indexOfEntry((Selectable) this.focusedEntry);
        if (index == this.entryCount() - 1) {
            this.selectEntry((Selectable) this.getEntryAt(0));
        } else {
            this.selectEntry((Selectable) this.getEntryAt(index + 1));
        }
    }

    @Override
    public void beginEdit()
    {
        // Focuses the first selected entry whose item is editable; if there is none, the focus
        // stays unchanged. The five methods below follow the same pattern with other item flags.
        for (AutomationTarget entry : this.getSelectedEntries()) {
            if (entry.getItemRef().isEditable()) {
                this.selectEntry(entry);
                return;
            }
        }
    }

    @Override
    public void endEdit()
    {
        for (AutomationTarget entry : this.getSelectedEntries()) {
            if (entry.getItemRef().isOwned()) {
                this.selectEntry(entry);
                return;
            }
        }
    }

    @Override
    public void selectAll()
    {
        for (AutomationTarget entry : this.getSelectedEntries()) {
            if (entry.getItemRef().isSelected()) {
                this.selectEntry(entry);
                return;
            }
        }
    }

    @Override
    public void deleteSelected()
    {
        for (AutomationTarget entry : this.getSelectedEntries()) {
            if (entry.getItemRef().isVisible()) {
                this.selectEntry(entry);
                return;
            }
        }
    }

    @Override
    public void copySelected()
    {
        for (AutomationTarget entry : this.getSelectedEntries()) {
            if (entry.getItemRef().isAnchored()) {
                this.selectEntry(entry);
                return;
            }
        }
    }

    @Override
    public void selectPrimaryEvent()
    {
        for (AutomationTarget entry : this.getSelectedEntries()) {
            if (entry.getItemRef().isPrimaryEvent()) {
                this.selectEntry(entry);
                return;
            }
        }
    }

    public void transferSelection(final Event item, final AbstractSelectionContainer pool)
    {
        // Only a selection coming from another container is mirrored, and only if this container
        // has an entry for the event.
        if (pool != this) {
            final AutomationTarget entry = this.findEntry(item);
            if (entry != null) {
                this.selectFocusedEntry(entry);
            }
        }
    }

    @Override
    protected void onEntrySelected(final AutomationTarget entry)
    {
        final EventSink document = getSessionContext().getCurrentDocument();
        // An entry whose item fails the current document's filter is ignored; a null entry always
        // passes this check.
        if (entry != null && document != null && !entry.getItem().matches(document.getFilter())) {
            return;
        }
        // Re-selecting the already focused entry does nothing, so no focus-lost or attach calls
        // happen.
        if (this.focusedEntry == entry) {
            return;
        }
        if (this.focusedEntry != null) {
            this.focusedEntry.onFocusLost();
        }
        if (entry != null) {
            // attachTo receives the still-focused previous entry, before super records the new
            // one.
            entry.attachTo(this.focusedEntry, this);
        }
        super.onEntrySelected(entry);
    }

    @Override
    protected void onSelectionChangedFlag(final boolean flag)
    {
        super.onSelectionChangedFlag(flag);
        this.onItemIndexChanged();
    }

    public void onItemIndexChanged()
    {
        for (AutomationTarget entry : this.getSelectedEntries()) {
            entry.onSelectionFlagChanged();
        }
    }

    protected void updateOwnerLane()
    {
        // Finds or creates the lane for currentTarget on its track; a lane without a container is
        // treated as no lane. Without a target, the owner becomes null.
        AutomationLane owner = null;
        if (this.currentTarget != null) {
            final AutomationTrack track = this.currentTarget.getTrack();
            if (!AbstractSelectionContainer.ASSERTIONS_DISABLED && !Assertions6.isTrue(track != null)) {
                throw new AssertionError();
            }
            if (track != null) {
                if (!AbstractSelectionContainer.ASSERTIONS_DISABLED && !Assertions6.isTrue(track.getLaneContainer() != null)) {
                    throw new AssertionError();
                }
                if (track.getLaneContainer() != null) {
                    final LaneContainer lanes = track.getLanes();
                    owner = lanes.findLane(this.currentTarget);
                    if (owner == null) {
                        owner = lanes.createLane(this.currentTarget);
                    }
                    if (owner.getLaneContainer() == null) {
                        owner = null;
                    }
                }
            }
        }
        this.onOwnerChanged((LaneOwner) owner);
        this.selectFirstAnchor();
    }

    public void selectFirstAnchor()
    {
        // The focused lane is handed out only when the focused item uses lanes; otherwise null is
        // set on the wrappers.
        final AutomationLane lane = (this.focusedEntry != null
            && this.focusedEntry.getItem().usesLane()) ? this.getFocusedLane() : null;
        for (TargetWrapper wrapper : getWrappers()) {
            // Only primary or secondary wrappers receive the lane; all others are skipped.
            if (!wrapper.isPrimary() && !wrapper.ensureAnalyzedAmplitudeEnvelopeAvailable()) {
                continue;
            }
            wrapper.setLane(lane);
        }
    }

    @Override
    protected void onLaneChanged(final AutomationLane lane)
    {
        super.onLaneChanged(lane);
        // A newly set lane that is not visible makes its owning container reanalyze.
        if (lane != null && !lane.isVisible()) {
            final LaneContainer owner = lane.getOwner();
            if (owner != null) {
                owner.reanalyze();
            }
        }
    }

    @Override
    protected void onLaneRemoved(final AutomationLane lane)
    {
        super.onLaneRemoved(lane);
    }

    @Override
    protected void onHolderSet(final DocumentObject jn)
    {
        super.onHolderSet(jn);
        this.updateOwnerLane();
    }

    public boolean hasPrimarySelection()
    {
        // True when any primary wrapper has its selection flag set.
        return this.primaryItems().anyMatch(SelectionFlags::isSet);
    }

    public boolean hasSecondarySelection()
    {
        return this.secondaryItems().anyMatch(SelectionFlags::isSet);
    }

    public boolean hasTertiarySelection()
    {
        return this.tertiaryItems().anyMatch(SelectionFlags::isSet);
    }

    public boolean hasExtraSelection()
    {
        // Because extraItems already filters on reanalyzeSample, this is true as soon as any such
        // wrapper exists.
        return this.extraItems().anyMatch(Candidate::reanalyzeSample);
    }

    public Stream<TargetWrapper> primaryItems()
    {
        return this.getWrappers().stream().filter(Candidate::isPrimary);
    }

    public Stream<TargetWrapper> secondaryItems()
    {
        return this.getWrappers().stream().filter(Candidate::ensureAnalyzedAmplitudeEnvelopeAvailable);
    }

    public Stream<TargetWrapper> extraItems()
    {
        return getWrappers().stream().filter(Candidate::reanalyzeSample);
    }

    public Stream<TargetWrapper> tertiaryItems()
    {
        return getWrappers().stream().filter(Candidate::sampleAnalysisUpdated);
    }

    public TargetWrapper findWrapper(final MetadataTarget target)
    {
        for (TargetWrapper wrapper : this.getWrappers()) {
            if (wrapper.getTarget() == target) {
                return wrapper;
            }
        }
        return null;
    }

    public TargetWrapper findWrapperByTarget(final Range item)
    {
        // Outside a rebuild, the focused entry resolves the range; during updateSelection the
        // wrappers are scanned directly.
        if (!this.updating && this.focusedEntry != null) {
            return this.focusedEntry.findWrapper(item);
        }
        TargetWrapper parent = null;
        for (TargetWrapper wrapper : this.getWrappers()) {
            // An exact range match wins at once; otherwise the first wrapper whose parent has the
            // range supplies that parent. Ranges are compared by identity.
            if (wrapper.getRange() == item) {
                return wrapper;
            }
            final TargetWrapper parentWrapper = wrapper.getParent();
            if (parent == null && parentWrapper != null && parentWrapper.getRange() == item) {
                parent = parentWrapper;
            }
        }
        return parent;
    }

    public SelectionRoot getRootNode()
    {
        return this.getSessionContext().getRoot();
    }

    public AutomationTarget findEntry(final Event item)
    {
        // Searches only the selected entries, matching items by identity; findRawEntry searches
        // all entries.
        for (AutomationTarget entry : this.getSelectedEntries()) {
            if (entry.getItem() == item) {
                return entry;
            }
        }
        return null;
    }

    public AutomationTarget findRawEntry(final Event item)
    {
        for (AutomationTarget entry : this.getEntries()) {
            if (entry.getItem() == item) {
                return entry;
            }
        }
        return null;
    }

    protected void setStateTokenB()
    {
        notifyState(STATE_TOKEN_B);
    }

    protected void notifyStateB()
    {
        // Sends STATE_TOKEN_C; updateSelection calls this after the wrapper or the focused entry's
        // match state has changed.
        notifyState(STATE_TOKEN_C);
    }

    public void collectOwners(final HashSet<OwnerNode> owners)
    {
        final AutomationLane focusedLane = this.getFocusedLane();
        // A hidden focused lane is collected along with every entry that is an OwnerNode; the set
        // removes duplicates.
        if (focusedLane != null && !focusedLane.isVisible()) {
            owners.add((OwnerNode) focusedLane);
        }
        streamEntries().filter(f -> f instanceof OwnerNode).forEach(f -> owners.add((OwnerNode) f));
    }

    public boolean isValidItem(final Candidate item)
    {
        if (item == null) {
            return false;
        }
        final Selectable focusedEntry = this.getFocusedEntry();
        if (focusedEntry == null) {
            return false;
        }
        final Candidate parent = item.getParentCandidate();
        // A child candidate is checked through its parent. In multi mode the focused entry's
        // candidate list is searched, otherwise its own items.
        final Candidate finalWrapper = (parent != null) ? parent : item;
        if (!getSessionContext().getManager().isMultiMode()) {
            return focusedEntry.indexOfItem(finalWrapper) != -1;
        }
        return focusedEntry.getCandidateList().indexOfItem(finalWrapper) != -1;
    }

    public ItemBinding getHistory()
    {
        return this.getSessionContext().getManager().getHistory();
    }

    public SessionContext getSessionContext()
    {
        // The cast fails with ClassCastException if the holder is not a SessionContext.
        return (SessionContext) super.getHolder();
    }

    public void setListener(final SelectionListener listener)
    {
        this.listener = listener;
    }

    public EventSink getDocument()
    {
        return (EventSink) this.findAncestor (EventSink.class);
    }

    @Override
    public void validate() throws InvariantFailedException
    {
        super.validate();
        for (AutomationTarget entry : this.getEntries()) {
            // With assertions enabled, every entry except the focused one must have an owner that
            // is not hidden.
            if (entry != this.focusedEntry) {
                if (!AbstractSelectionContainer.ASSERTIONS_DISABLED
                    && !Assertions6.isTrue(!entry.getOwner().isHidden())) {
                    throw new AssertionError();
                }
            }
        }
    }

    @Override
    public MetadataHolder getHolder()
    {
        return this.getSessionContext();
    }

    @Override
    public Selectable findNote(final Event item)
    {
        // Notes are looked up among all entries, not just the selected ones.
        return this.findRawEntry(item);
    }
}
