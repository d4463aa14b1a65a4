/*
 * Presents one track to the UI by forwarding its queries, selection changes, edits and transport
 * toggles to a TrackModel fixed at construction. The static findOwningTrack walks a window chain
 * upward to find the presenter that owns a window. Menu building has two paths. populateMenu fills
 * an entry collection with actions, each gated by a model "supports" check and bound to a private
 * or task method. The populateMenuItems overloads pass a consumer to the model, and each value it
 * reports becomes a selection context that the viewer is asked to make visible. Object-typed
 * interface methods at the end cast their arguments to selection items and reuse the typed
 * methods.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.widget.core.timeline.ContentCopyPopup;
import com.drarovan.flt.widget.core.timeline.ContentDuplicatePopup;
import com.drarovan.flt.widget.core.timeline.EventPopup;
import com.drarovan.flt.widget.core.timeline.TimelinePopup;

/**
 * Implements several UI interfaces at once, so one presenter instance serves as a selectable,
 * editable and deletable child with a pending queue. Subclasses supply the panel, read-only status
 * and focusability by overriding getPanel, isReadOnly and isTrackFocusable.
 */
public abstract class AbstractTrackPresenter extends BaseTrackPresenter implements ActivatableChild, PendingQueue, Selectable, Editable, Deletable
{
    /**
     * Holds the state and behaviour behind every delegating method below; it is assigned once in
     * the constructor and never replaced.
     */
    private final TrackModel model;

    /** Walks up from the given window until the root window and returns the first track presenter found. */
    public static AbstractTrackPresenter findOwningTrack(final ChildWindow wnd, final ChildWindow root)
    {
        // The assertion only fires with assertions enabled, so the explicit null check below still
        // guards production runs.
        assert AssertUtil.isTrue(wnd != null);
        if (wnd == null)
        {
            return null;
        }

        // A root window is rejected because the upward walk stops at the root, so there would be
        // nothing to search.
        assert AssertUtil.isTrue(!wnd.isRoot());
        if (wnd.isRoot())
        {
            return null;
        }

        ChildWindow current = wnd;
        // The walk stops at a null parent or at the root, and the root itself is never inspected.
        while (current != null && current != root)
        {
            if (current instanceof FocusableChild)
            {
                final FocusableChild c = (FocusableChild) current;
                // Only focusable windows are asked for their selected object, and the first match
                // in the order presenter, wrapper, track owner decides the result.
                final Object o = c.copySelected();
                if (o instanceof AbstractTrackPresenter)
                {
                    final AbstractTrackPresenter u = (AbstractTrackPresenter) o;
                    return u;
                }
                else if (o instanceof PresenterWrapper)
                {
                    final PresenterWrapper w = (PresenterWrapper) o;
                    // A wrapper ends the search at once, even if asPresenter gives null, so no
                    // higher window is tried after a wrapper is found.
                    return w.asPresenter();
                }
                
                if (o instanceof TrackOwner)
                {
                    final TrackOwner owner = (TrackOwner) o;
                    return owner.getTrack();
                }
            }
            final ChildWindow p = current.getParent();
            current = p;
        }

        return null;
    }

    /**
     * The model is stored as given and no null check is made, so a null model fails only when a
     * delegating method is first called.
     */
    protected AbstractTrackPresenter(final TrackModel model)
    {
        this.model = model;
    }

    /**
     * Returns null here; openEditor dereferences the panel, so subclasses that offer the timeline
     * editor must override this.
     */
    public PresenterWrapper getPanel()
    {
        return null;
    }

    public void onDetached()
    {

    }

    @Override
    public ShortcutContext getShortcutContext()
    {
        // The editor selection kind takes precedence, and the track kind is consulted only when no
        // editor kind exists. If an editor kind exists but its shortcut context is null, null is
        // returned without falling back.
        final SelectionKind p = getSelectionKindForEditor();
        if (p != null)
        {
            return p.getShortcutContext();
        }
        else
        {
            final SelectionKind p2 = getSelectionKindForTrack();
            return p2 != null ? p2.getShortcutContext() : null;
        }
    }

    @Override
    public ClipSource getClipSource()
    {
        return model.getClipSource();
    }

    /**
     * The content target is the model's lane, which the final populateMenuItems overload passes to
     * the model as the selection item.
     */
    public com.drarovan.ramona.core.SelectionItem getContentTarget()
    {
        return model.getLane();
    }

    @Override
    public TrackPosition getPosition()
    {
        return model.getPosition();
    }

    @Override
    public String getName()
    {
        return model.getName();
    }

    @Override
    public void deleteSelected()
    {
        model.deleteTrack();
    }

    public void select(final com.drarovan.ramona.core.SelectionItem item)
    {
        model.select(item);
    }

    @Override
    public void cut()
    {
        model.cut();
    }

    @Override
    public void copy(final ChildWindow pcx, final SelectionViewer feature)
    {
        model.copy();
    }

    public com.drarovan.flt.document.core.iface.TrackContext getTrackContext()
    {
        return model.getTrackContext();
    }

    @Override
    public void paste()
    {
        model.paste();
    }

    @Override
    public void duplicate()
    {
        model.duplicate();
    }

    @Override
    public void mute()
    {
        model.mute();
    }

    public SelectionKind getSelectionKindForTrack()
    {
        final SelectionMode kind = model.getTrackSelectionKind();
        // A null mode from the model maps to a null kind, and callers such as getShortcutContext
        // and populateMenu treat that as "no track selection".
        return kind != null ? SelectionKind.selectionKindFor(kind) : null;
    }

    public SelectionKind getSelectionKindForEditor()
    {
        final SelectionMode kind = model.getEditorSelectionKind();
        return kind != null ? SelectionKind.selectionKindFor(kind) : null;
    }

    /** Returns the state shared by all items, or NOT_SELECTED if they differ or any is not selected. */
    public SelectionState getCommonSelectionState(final Collection items)
    {
        // The result starts as null and stays null only when the collection is empty; the final
        // line turns that case into NOT_SELECTED.
        SelectionState result = null;
        for (final Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            // The collection is raw, so each element is cast; a non-selection-item element throws
            // ClassCastException.
            final com.drarovan.ramona.core.SelectionItem item = (com.drarovan.ramona.core.SelectionItem) iterator.next();
            final SelectionState selectionState = getSelectionState(item);
            // Example: for states [PARTIAL, PARTIAL] the first fills result and the second
            // matches, giving PARTIAL. For [PARTIAL, FULL] the second differs and NOT_SELECTED is
            // returned at once.
            if (selectionState == SelectionState.NOT_SELECTED)
            {
                return SelectionState.NOT_SELECTED;
            }

            if (result == null)
            {
                result = selectionState;
                continue;
            }
            if (selectionState != result)
            {
                return SelectionState.NOT_SELECTED;
            }
        }

        return result == null ? SelectionState.NOT_SELECTED : result;
    }

    public SelectionState getSelectionState(final com.drarovan.ramona.core.SelectionItem item)
    {
        return model.getSelectionState(item);
    }

    public TrackModel getModel()
    {
        return model;
    }

    @Override
    public void replaceSelection(final Collection toBeSelected)
    {
        model.replaceSelection(toBeSelected);
    }

    public boolean isSelected(final com.drarovan.ramona.core.SelectionItem item)
    {
        return model.isSelected(item);
    }

    /**
     * Checks with assertions enabled that the call is on the event dispatch thread, then adds the
     * item to the model's selection; the body is the same as selectSingle.
     */
    public void selectExclusive(final com.drarovan.ramona.core.SelectionItem item)
    {
        assert AssertUtil.checkThread(UiToolkit.getInstance().isEventDispatchThread());
        model.addToSelection(item);
    }

    @Override
    public void setValue(final Object value)
    {
        // The value must be a ChangeContext; any other type throws ClassCastException before the
        // model is touched.
        final ChangeContext changeContext = (ChangeContext) value;
        model.setValue(changeContext);
    }

    @Override
    public void clearSelection()
    {
        assert AssertUtil.checkThread(UiToolkit.getInstance().isEventDispatchThread());
        model.clearSelection();
    }

    public void selectAll(final Collection items)
    {
        // Each item goes through selectSingle, so the thread assertion runs once per item and the
        // model receives one add call per element.
        for (final Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            final com.drarovan.ramona.core.SelectionItem item = (com.drarovan.ramona.core.SelectionItem) iterator.next();
            selectSingle(item);
        }

    }

    public void selectSingle(final com.drarovan.ramona.core.SelectionItem item)
    {
        assert AssertUtil.checkThread(UiToolkit.getInstance().isEventDispatchThread());
        model.addToSelection(item);
    }

    public void deselectAll(final Collection items)
    {
        // Mirrors selectAll: each element is cast and removed one at a time through deselect.
        for (final Iterator iterator = items.iterator(); iterator.hasNext();)
        {
            final com.drarovan.ramona.core.SelectionItem item = (com.drarovan.ramona.core.SelectionItem) iterator.next();

            deselect(item);
        }
    }

    public void deselect(final com.drarovan.ramona.core.SelectionItem item)
    {
        assert AssertUtil.checkThread(UiToolkit.getInstance().isEventDispatchThread());
        model.removeFromSelection(item);
    }

    @Override
    public boolean isSnapEnabled()
    {
        return model.isSnapEnabled();
    }

    @Override
    public ActionState getBounceAction()
    {
        // The action is enabled only as the combination of the model's bounce target and the
        // bounce state held in the track context's settings.
        return new CombinedActionState(model.getBounceTarget(), model.getTrackContext().getSettings().getBounceState());
    }

    @Override
    public void stretchToTempo()
    {
        // Stretching requires tempo information, which is checked only with assertions on. The
        // feature check below makes the call a silent no-op when the application reports the
        // feature disabled for a null window.
        assert AssertUtil.checkState(model.isTempoAvailable());
        if (!AppContext.getInstance().isFeatureEnabled((ChildWindow) null))
        {
            return;
        }

        model.stretchToTempo();
    }

    @Override
    public boolean isAnalyzedTempoAvailable()
    {
        return model.isAnalyzedTempoAvailable();
    }

    @Override
    public void stretchToAnalyzedTempo()
    {
        model.stretchToAnalyzedTempo();
    }

    @Override
    public boolean isEditable()
    {
        return model.isEditable();
    }

    @Override
    protected void beginEdit()
    {
        model.beginEdit();
    }

    @Override
    public boolean canEdit()
    {
        return model.isEditable();
    }

    @Override
    protected void endEdit()
    {
        model.endEdit();
    }

    private void copySelected()
    {
        model.copySelected();
    }

    private void deleteSelectedEvents()
    {
        model.deleteSelectedEvents();
    }

    /**
     * Doubles the time scale; the second argument is true for this stretch pair and false for the
     * scale pair below.
     */
    private void stretchToDoubleTempo()
    {
        model.scaleTime(2.0D, true);
    }

    private void stretchToHalfTempo()
    {
        // Halves the time scale with the same true flag as stretchToDoubleTempo.
        model.scaleTime(0.5D, true);
    }

    private void scaleTimeDoubleNoRatio()
    {
        // Same factor as stretchToDoubleTempo but with the flag false, so the model receives
        // scaleTime(2.0, false).
        model.scaleTime(2.0D, false);
    }

    private void scaleTimeHalfNoRatio()
    {
        model.scaleTime(0.5D, false);
    }

    /**
     * Builds the timeline popup from the model, the panel's content and the track context's view,
     * then shows it relative to the given window.
     */
    private void openEditor(final ChildWindow pcx)
    {
        TimelinePopup.create(getModel(), getPanel().getContent(),
                getTrackContext().getView()).show(pcx);
    }

    @Override
    public boolean isFocused()
    {
        return model.isFocused();
    }

    @Override
    protected void focusChild()
    {
        model.focusChild();
    }

    @Override
    public boolean isPlayable()
    {
        return model.isPlayable();
    }

    @Override
    protected void toggleMonitor()
    {
        model.toggleMonitor();
    }

    @Override
    public boolean isArmed()
    {
        return model.isArmed();
    }

    @Override
    protected void toggleArm()
    {
        model.toggleArm();
    }

    @Override
    public boolean isRecording()
    {
        return model.isRecording();
    }

    @Override
    protected void toggleRecord()
    {
        model.toggleRecord();
    }

    @Override
    public boolean isSoloable()
    {
        return model.isSoloable();
    }

    @Override
    public void toggleSolo()
    {
        model.toggleSolo();
    }

    @Override
    public void toggleMute()
    {
        model.toggleMute();
    }

    @Override
    public void increaseVolume()
    {
        model.increaseVolume();
    }

    @Override
    public void decreaseVolume()
    {
        model.decreaseVolume();
    }

    @Override
    public boolean isPanEnabled()
    {
        return model.isPanEnabled();
    }

    @Override
    public boolean isPanned()
    {
        return model.isPanned();
    }

    @Override
    protected void resetPan()
    {
        model.resetPan();
    }

    @Override
    protected ParamSource createParamSource(final ParamDefinition def, final ParamContext trackContext)
    {
        // Definitions are matched by identity, in order; the first five map to track parameter
        // kinds and crossfade maps to an extra kind.
        if (def == TrackParamDefinitions.VOLUME)
        {
            return model.createParamSource(TrackParamKind.VOLUME, trackContext);
        }
        else if (def == TrackParamDefinitions.PAN)
        {
            return model.createParamSource(TrackParamKind.PAN, trackContext);
        }
        else if (def == TrackParamDefinitions.MUTE)
        {
            return model.createParamSource(TrackParamKind.MUTE, trackContext);
        }
        else if (def == TrackParamDefinitions.SOLO)
        {
            return model.createParamSource(TrackParamKind.SOLO, trackContext);
        }
        else if (def == TrackParamDefinitions.ARM)
        {
            return model.createParamSource(TrackParamKind.ARM, trackContext);
        }
        else if (def == ExtraParamDefinitions.CROSSFADE)
        {
            return model.createParamSource(ExtraParamKind.CROSSFADE, trackContext);
        }
        // Any definition not matched above goes to the base class, which decides the source for
        // it.
        return super.createParamSource(def, trackContext);
    }

    @Override
    public ActionState getAction1()
    {
        return model.getAction1();
    }

    @Override
    public ActionState getAction2()
    {
        return model.getAction2();
    }

    @Override
    public ActionState getAction3()
    {
        return model.getAction3();
    }

    @Override
    public ActionState getAction4()
    {
        return model.getAction4();
    }

    @Override
    public ActionState getAction5()
    {
        return model.getAction5();
    }

    @Override
    public ActionState getAction6()
    {
        return model.getAction6();
    }

    @Override
    public ActionState getAction7()
    {
        return model.getAction7();
    }

    @Override
    public ActionState getAction8()
    {
        return model.getAction8();
    }

    @Override
    public ActionState getAction9()
    {
        return model.getAction9();
    }

    @Override
    public void onFocus()
    {
        model.onFocus();
    }

    @Override
    public void onBlur()
    {
        model.onBlur();
    }

    @Override
    public void onActivate()
    {
        model.onActivate();
    }

    public void populateMenuItems(final SelectionViewer pcx)
    {
        // The model prepares its menu first, so its state is ready before the track selection
        // context, inactive and with default options, is built and passed on.
        getModel().prepareMenu();
        populateMenuItems(pcx, false, new TrackSelectionContext(this, false, TrackContextOptions.defaults()));
    }

    public void editSelectedEvent(final ChildWindow pcx)
    {
        // Returns quietly when the track context has no audio pool or the lane editor has no
        // selection list.
        final AudioPool audioPool = AppContext.getInstance().findAudioPool(getTrackContext());
        if (audioPool == null)
        {
            return;
        }
        
        final AudioLane lane = audioPool.getLane();
        final EventList selection = lane.getEditor().getSelectionModel().getSelectedEvents();
        if (selection == null)
        {
            return;
        }
        // The popup opens only for exactly one selected audio event; two selected audio events, or
        // one non-audio event, leave it closed.
        if (!(selection.getContentType().isAudio() && selection.size() == 1))
        {
            return;
        }
        // The single selection element is cast to an input event, and its target becomes the
        // popup's edit target on the pool's lane.
        final InputEvent event = (InputEvent) selection.get(0);
        EventPopup.create((EventTarget) event.getTarget(), null,
                lane).show(pcx);
    }

    public void onPreparedSelection()
    {
        getModel().onPrepared();
    }

    public void setSelectionOnCollection(final SendPosition event, final SelectionViewer pcx)
    {
        // Each of these task methods asserts the model's matching "can" check before running, so
        // with assertions disabled the model method runs unchecked.
        assert AssertUtil.checkState(getModel().canSetSendPosition());
        getModel().setSendPosition(event);
    }

    public void selectTrackContent(final SelectionViewer pcx)
    {
        assert AssertUtil.checkState(getModel().canSelectTrackContent());
        getModel().selectTrackContent();
    }

    public void getSelectionKindForEditorTask()
    {
        assert AssertUtil.checkState(getModel().canRunEditorSelectionTask());
        getModel().runEditorSelectionTask();
    }

    public void toggleRecordTask()
    {
        assert AssertUtil.isTrue(getModel().canToggleRecordTask());
        getModel().toggleRecordTask();
    }

    public void toggleArmTask()
    {
        assert AssertUtil.isTrue(getModel().canToggleArmTask());
        getModel().toggleArmTask();
    }

    public void toggleMonitorTask()
    {
        assert AssertUtil.isTrue(getModel().canToggleMonitorTask());
        getModel().toggleMonitorTask();
    }

    public void toggleSoloTask()
    {
        assert AssertUtil.isTrue(getModel().canToggleSoloTask());
        getModel().toggleSoloTask();
    }

    public void resetPanTask()
    {
        assert AssertUtil.checkEnabled(getModel().canPanLeft());
        getModel().resetPanTask();
    }

    public void panLeftTask()
    {
        assert AssertUtil.checkEnabled(getModel().canPanLeft());
        getModel().panLeftTask();
    }

    public void panRightTask()
    {
        assert AssertUtil.checkEnabled(getModel().canPanRight());
        getModel().panRightTask();
    }

    public void panCenterTask()
    {
        assert AssertUtil.checkEnabled(getModel().canPanRight());
        getModel().panCenterTask();
    }

    public void volumeUpTask()
    {
        assert AssertUtil.checkEnabled(getModel().canVolumeUp());
        getModel().volumeUpTask();
    }

    public void volumeDownTask()
    {
        assert AssertUtil.checkEnabled(getModel().canVolumeDown());
        getModel().volumeDownTask();
    }

    public void muteTask()
    {
        assert AssertUtil.isTrue(getModel().canMuteTask());
        getModel().muteTask();
    }

    /**
     * Looks up the document through the model, then opens the copy popup for the document's copy
     * target, parented to the nearest menu-factory ancestor of the given window.
     */
    public void copyContentTask(final ChildWindow pcx)
    {
        final TrackModel model = getModel();
        // The lookup result is used without a null check, so the model must be able to supply a
        // Document2.
        final Document2 doc = ((Document2)model.lookup(Document2.class));
        ContentCopyPopup.create(doc.getCopyTarget(), model, (ChildWindow)pcx.findAncestor(MenuFactory.class)).show(pcx);
    }

    public void pasteTask()
    {
        getModel().pasteTask();
    }

    /**
     * Same pattern as copyContentTask but with the document's duplicate target and the duplicate
     * popup.
     */
    public void duplicateTask(final ChildWindow pcx)
    {
        final TrackModel model = getModel();
        final Document2 doc = ((Document2) model.lookup(Document2.class));
        
        ContentDuplicatePopup.create(doc.getDuplicateTarget(), model, (ChildWindow) pcx.findAncestor(MenuFactory.class)).show(pcx);
    }

    public void toggleMuteTask()
    {
        getModel().toggleMuteTask();
    }

    public void deleteTask()
    {
        getModel().deleteTask();
    }

    public void renameTask()
    {
        getModel().renameTask();
    }

    public void cutTask()
    {
        getModel().cutTask();
    }

    public void copyTask()
    {
        getModel().copyTask();
    }

    public void pasteTask2()
    {
        getModel().pasteTask2();
    }

    public void duplicateTask2()
    {
        getModel().duplicateTask2();
    }

    public void undoTask()
    {
        getModel().undoTask();
    }

    public void redoTask()
    {
        getModel().redoTask();
    }

    public void selectAllTask()
    {
        getModel().selectAllTask();
    }

    /**
     * Always false here, so the OPEN_EDITOR entry in populateMenu appears only for subclasses that
     * return true.
     */
    public boolean isReadOnly()
    {
        return false;
    }

    /**
     * Passes the field directly rather than getModel(), so a subclass override of getModel does
     * not affect which model the editor opens.
     */
    public void openEditorTask(final ChildWindow pcx)
    {
        EditorOpener.open(pcx, model);
    }

    public void closeTask()
    {
        getModel().closeTask();
    }

    /**
     * Final so the selection values always come from the track position, cast to a List, and the
     * item always comes from the lane returned by getContentTarget.
     */
    public final void populateMenuItems(final SelectionViewer pcx, final SelectionContext trackContext,
            final boolean sendsSelected)
    {
        populateMenuItems((List) getPosition().getValue(), getContentTarget(), pcx, trackContext, sendsSelected);
    }

    public void populateMenuItems(final List selectionValues, final com.drarovan.ramona.core.SelectionItem zj, final SelectionViewer pcx, final SelectionContext trackContext,
            final boolean sendsSelected)
    {
        // The consumer exists only when a viewer is given; each value the model reports is turned
        // into a menu context by createMenuContext and then handed to the viewer. With no viewer
        // the model receives null.
        final Consumer managed = pcx != null ? (info) -> populateMenuItems(pcx, createMenuContext(info,
                trackContext)) : null;
        getModel().populateMenuItems(selectionValues, zj, managed, sendsSelected);
    }

    @Override
    protected void populateMenu(final ChildWindow pcx, final ContentSelection trackContent, final ContentSelection trackSelection,
            final SelectionViewer feature, final Collection entries)
    {
        // The base class adds its entries first, so the track entries below follow them in the
        // collection.
        super.populateMenu(pcx, trackContent, trackSelection, feature, entries);

        final TrackModel model = getModel();
        if (model.supportsPreparedSelection())
        {
            // Each block adds entries only when the model reports support, and pairs each action
            // with the model state that enables it.
            entries.add(ActionInstance.create(SelectionKind.PREPARED_SELECTION,
                    this::onPreparedSelection, model.getPreparedSelectionState()));
        }
        if (model.supportsSelectionMenu())
        {
            entries.add(ActionInstance.create(SelectionKind.SELECTION_MENU, () -> populateMenuItems(feature),
                    model.getSelectionMenuState()));
        }

        if (model.supportsEventEditing())
        {
            // Editing an event needs both the model's event-editing state and the application-wide
            // clip-editing state.
            entries.add(ActionInstance.create(SelectionKind.EDIT_EVENT, () -> editSelectedEvent(pcx),
                    new CombinedActionState(model.getEventEditingState(), AppContext.getInstance().getActionStates().getClipEditingState())));
        }
        if (model.supportsCopySelected())
        {
            entries.add(ActionInstance.create(SelectionKind.COPY_SELECTED, this::copySelected,
                    model.getCopySelectedState()));
        }
        if (model.supportsDeleteSelectedEvents())
        {
            entries.add(ActionInstance.create(SelectionKind.DELETE_SELECTED_EVENTS, this::deleteSelectedEvents,
                    model.getDeleteSelectedEventsState()));
        }
        if (model.supportsTempoStretch())
        {
            // Both tempo stretch entries share the model's time-scale state, so they enable and
            // disable together.
            entries.add(ActionInstance.create(SelectionKind.STRETCH_DOUBLE, this::stretchToDoubleTempo,
                    model.getTimeScaleState()));
            entries.add(ActionInstance.create(SelectionKind.STRETCH_HALF, this::stretchToHalfTempo,
                    model.getTimeScaleState()));
        }
        if (model.supportsTimeScale())
        {
            entries.add(ActionInstance.create(SelectionKind.SCALE_DOUBLE, this::scaleTimeDoubleNoRatio,
                    model.getTimeScaleState()));
            entries.add(ActionInstance.create(SelectionKind.SCALE_HALF, this::scaleTimeHalfNoRatio,
                    model.getTimeScaleState()));
            // Opening the timeline editor is grouped with time scaling and shares its state; it
            // relies on getPanel returning a panel.
            entries.add(ActionInstance.create(SelectionKind.OPEN_TIMELINE_EDITOR, () -> openEditor(pcx),
                    model.getTimeScaleState()));
        }
        if (model.supportsContentAction())
        {
            entries.add(ActionInstance.create(ContentActions.CONTENT_ACTION, model::performContentAction,
                    model.getContentActionState()));
        }
        if (model.supportsSendPosition())
        {
            // The three send entries differ only in the send position passed on, and all share one
            // enabling state.
            entries.add(ActionInstance.create(SelectionKind.SEND_PRE_FX,
                    () -> setSelectionOnCollection(SendPosition.PRE_FX, feature), model.getSendPositionState()));
            entries.add(ActionInstance.create(SelectionKind.SEND_PRE_FADER,
                    () -> setSelectionOnCollection(SendPosition.PRE_FADER, feature), model
                    .getSendPositionState()));
            entries.add(ActionInstance.create(SelectionKind.SEND_POST_FADER,
                    () -> setSelectionOnCollection(SendPosition.POST_FADER, feature), model
                    .getSendPositionState()));

        }
        if (model.supportsSelectTrackContent())
        {
            entries.add(ActionInstance.create(SelectionKind.SELECT_TRACK_CONTENT,
                    () -> selectTrackContent(feature), model.getSelectTrackContentState()));
        }
        if (model.supportsEditorSelectionTask())
        {
            entries.add(ActionInstance.create(SelectionKind.EDITOR_SELECTION,
                    this::getSelectionKindForEditorTask, model.getEditorSelectionTaskState()));
        }
        if (model.supportsTrackTasks())
        {
            // CUT is added with the track tasks, separate from the content and history groups.
            entries.add(ActionInstance.create(SelectionKind.CUT, this::cutTask,
                    model.getCutState()));
            entries.add(ActionInstance.create(SelectionKind.TOGGLE_RECORD, this::toggleRecordTask,
                    model.getRecordArmState()));
            entries.add(ActionInstance.create(SelectionKind.TOGGLE_ARM, this::toggleArmTask,
                    model.getRecordArmState()));
            entries.add(ActionInstance.create(SelectionKind.TOGGLE_MONITOR, this::toggleMonitorTask,
                    model.getMonitorState()));
            entries.add(ActionInstance.create(SelectionKind.TOGGLE_SOLO, this::toggleSoloTask,
                    model.getSoloState()));
        }
        if (model.supportsPanTasks())
        {
            entries.add(ActionInstance.create(SelectionKind.PAN_LEFT, this::panLeftTask,
                    model.getPanLeftState()));
            entries.add(ActionInstance.create(SelectionKind.RESET_PAN, this::resetPanTask,
                    model.getPanLeftState()));
            entries.add(ActionInstance.create(SelectionKind.PAN_RIGHT, this::panRightTask,
                    model.getPanRightState()));
            entries.add(ActionInstance.create(SelectionKind.PAN_CENTER, this::panCenterTask,
                    model.getPanRightState()));
        }
        if (model.supportsVolumeTasks())
        {
            entries.add(ActionInstance.create(SelectionKind.VOLUME_UP, this::volumeUpTask,
                    model.getVolumeUpState()));
            entries.add(ActionInstance.create(SelectionKind.VOLUME_DOWN, this::volumeDownTask,
                    model.getVolumeDownState()));
        }
        if (model.supportsMuteTask())
        {
            entries.add(ActionInstance.create(SelectionKind.MUTE, this::muteTask,
                    model.getMuteState()));

        }
        if (model.supportsContentTasks())
        {
            entries.add(ActionInstance.create(ContentActions.COPY_CONTENT,
                    () -> copyContentTask(pcx), model.getContentCopyState()));
            entries.add(ActionInstance.create(ContentActions.PASTE_CONTENT,
                    this::pasteTask, model.getContentCopyState()));
            entries.add(ActionInstance.create(ContentActions.DUPLICATE_CONTENT,
                    () -> duplicateTask(pcx), model.getContentDuplicateState()));
            entries.add(ActionInstance.create(ContentActions.TOGGLE_CONTENT_MUTE, this::toggleMuteTask,
                    model.getContentDuplicateState()));
            entries.add(ActionInstance.create(ContentActions.DELETE_CONTENT, this::deleteTask,
                    model.getContentDeleteState()));
            entries.add(ActionInstance.create(ContentActions.RENAME_CONTENT, this::renameTask,
                    model.getContentCopyState()));
        }
        if (model.supportsCloseTask())
        {
            // The close entry is created without an action state.
            entries.add(ActionInstance.create(MenuFactory.CLOSE, this::closeTask));
        }

        // PASTE and DUPLICATE are added for every track, whatever the model supports.
        entries.add(ActionInstance.create(SelectionKind.PASTE, this::pasteTask2,
                model.getPasteState()));
        entries.add(ActionInstance.create(SelectionKind.DUPLICATE, this::duplicateTask2,
                model.getDuplicateState()));
        if (model.supportsHistoryTasks())
        {
            // Undo, redo and select-all each combine a model state with the same application-wide
            // history state fetched here.
            final ActionState bounceAction=AppContext.getInstance().getActionStates().getHistoryState();
            entries.add(ActionInstance.create(SelectionKind.UNDO, this::undoTask,
                    new CombinedActionState(model.getUndoRedoState(), bounceAction)));
            entries.add(ActionInstance.create(SelectionKind.REDO, this::redoTask,
                    new CombinedActionState(model.getUndoRedoState(), bounceAction)));
            entries.add(ActionInstance.create(SelectionKind.SELECT_ALL, this::selectAllTask,
                    new CombinedActionState(model.getSelectAllState(), bounceAction)));
        }
        if (isReadOnly())
        {
            entries.add(ActionInstance.create(EditorActions.OPEN_EDITOR,
                    () -> this.openEditorTask(pcx)));
        }
    }

    @Override
    public void populateMenu(final MenuPopulator iMenuPopulator, final ChildWindow pcx)
    {
        // A track selection kind builds the menu itself from this presenter and the model's
        // selection owner; without one, the window fills the menu.
        final SelectionKind kind = getSelectionKindForTrack();
        if (kind != null)
        {
            kind.populateMenu(iMenuPopulator, pcx, this, model.getSelectionOwner());
        }
        else
        {
            pcx.populateMenu(iMenuPopulator);
        }
    }

    public SelectionOwner getSelectionOwner(final com.drarovan.ramona.core.SelectionItem item)
    {
        return getModel().getOwnerOf(item);
    }

    @Override
    public SelectionOwner getSelectionOwnerTrack()
    {
        return getModel().getTrackSelectionOwner();
    }

   
    @Override
    public SelectionOwner getSelectionOwner(final OwnerHandle item)
    {
        return getModel().getOwnerFor(item);
    }

    public boolean isTrackFocusable()
    {
        return false;
    }

    protected SelectionContext createMenuContext(final Object info,
            final SelectionContext trackContext)
    {
        // The info object must be a NoteEditTarget when the context is a track or lane context; it
        // is wrapped into the matching note context.
        if (trackContext instanceof TrackSelectionContext)
        {
            return new TrackNoteSelectionContext((TrackSelectionContext) trackContext,
                    (NoteEditTarget) info);
        }
        else if (trackContext instanceof LaneSelectionContext)
        {
            return new LaneNoteSelectionContext((LaneSelectionContext) trackContext,
                    (NoteEditTarget) info);

        }

        // Contexts of any other type pass through unchanged and the info object is not used.
        return trackContext;
    }

    protected SelectionContext createActiveContext()
    {
        // Active contexts are created with true and the active default options, which separates
        // them from the menu context below.
        final PresenterSelectionContext context = new PresenterSelectionContext(this, true, ActiveContextOptions.defaults());
        return context;
    }

    protected SelectionContext createMenuContext(final boolean sendsSelected)
    {
        // The boolean argument has no effect on the context built; it is always inactive with the
        // inactive default options.
        final PresenterSelectionContext context = new PresenterSelectionContext(this, false, InactiveContextOptions.defaults());
        return context;
    }

    public void populateMenuItems(final List values, final com.drarovan.ramona.core.SelectionItem zj,
            final SelectionViewer pcx, final boolean didSelectionChange, final SelectionContext menuContext)
    {
        final SelectionKind kindForTrack = getSelectionKindForTrack();
        // Menu items are filled only when a track selection kind exists, a viewer is present and
        // the kind supports this presenter. The final overload then re-reads the values from the
        // position and the item from the lane.
        if (kindForTrack != null && pcx != null && kindForTrack.isSupported(this))
        {
            populateMenuItems(pcx, menuContext, false);
        }
    }

    protected void populateMenuItems(final SelectionViewer pcx, final boolean sendsSelected)
    {
        // Builds an inactive presenter context and goes through the final overload with
        // sendsSelected false.
        populateMenuItems(pcx, createMenuContext(sendsSelected), false);
    }

    protected void populateMenuItems(final SelectionViewer pcx, final SelectionContext trackContext)
    {
        // A null viewer is ignored; this is the call the consumer built in the five-argument
        // overload reaches.
        if (pcx != null)
        {
            pcx.makeSelectionVisible(this, trackContext);
        }
    }

    @Override
    public void toggleLoop()
    {
        this.model.toggleLoop();
    }

	@Override
	public void populateMenuItems(List selectionValues, Object selectionOwner, SelectionViewer pcx, boolean didSelectionChange,
			SelectionContext menuContext) {
		// These Object-typed methods cast the argument to a selection item and call the typed
		// versions, so any other type throws ClassCastException.
		populateMenuItems(selectionValues, (com.drarovan.ramona.core.SelectionItem) selectionOwner, pcx, didSelectionChange, menuContext);
	}

	@Override
	public SelectionOwner getSelectionOwner(Object item) {
		return getSelectionOwner((com.drarovan.ramona.core.SelectionItem) item);
	}

	@Override
	public void selectItem(Object item) {
		selectExclusive((com.drarovan.ramona.core.SelectionItem) item);		
	}

	@Override
	public void deselectItem(Object item) {
		deselect((com.drarovan.ramona.core.SelectionItem) item);
	}

	@Override
	public void deselectAllItems(Object item) {
		// Despite its parameter being a single item, this passes that item to selectSingle, which
		// adds it to the model's selection.
		selectSingle((com.drarovan.ramona.core.SelectionItem) item);		
	}

	@Override
	public Object getSelection() {
		// The reported selection is the model's lane, the same object as getContentTarget returns.
		return getContentTarget();
	}

	@Override
	public boolean isSelected(Object item) {
		return isSelected((com.drarovan.ramona.core.SelectionItem) item);
	}
}
