/*
 * Hosts a detail editor that can show a track, clip, scene or device editor and forwards note
 * edits, scrolling and flags to whichever editor matches a note target. setup wires three nested
 * PendingResult layers: a top level keyed by a Boolean flag picks an operations set and a pair of
 * targets, a second level picks one target as the detail, and a third builds the concrete editor
 * for a Target. Edit requests run through the document's undoable track or clip operations, whose
 * callbacks hand work to the UI dispatcher, where findEditorFor looks up the matching editor.
 * session, assigned in setup, backs every document and context accessor, so setup must run before
 * any of them.
 */
package unnamed;

import com.drarovan.flt.app.UiDispatcher;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.ramona.core.NoteStore;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public class TrackEditorPanel extends ViewPanelBase implements Selectable2 {
    private final ChangeHub notifier = new ChangeHub();
    /**
     * Owner passed to setup; every document, track context and panel context lookup goes through
     * it.
     */
    private MenuFactory session;
    private HashMap targets;
    /**
     * Top-level result whose Boolean factory chooses between the track-target branch and the
     * clip/device branch.
     */
    private PendingResult pending;

    /**
     * The protected constructor leaves the panel unwired, so callers go through create, which runs
     * setup before onInit; the root-node invariant check runs only when assertions are enabled.
     */
    public static TrackEditorPanel create(MenuFactory owner, Settings settings) {
        TrackEditorPanel panel = new TrackEditorPanel();
        panel.setup(owner, settings);
        panel.onInit();
        assert Invariants.check(panel.getRootNode());

        return panel;
    }

    protected TrackEditorPanel() {
    }

    protected final void setup(MenuFactory owner, Settings settings) {
        // super.init and initialize run before session is assigned, so anything they call that
        // reaches getDocument or another session-based accessor would find session still null.
        super.init(settings, true);
        this.initialize();
        this.session = owner;
        Document2 document = this.getDocument();
        assert AssertUtil.check(document != null);

        Undoable undoable = document.getUndoable();
        PanelContext context = owner.getPanelContext();
        // Maps each document key to its target from the panel context; if two keys are equal, the
        // later put replaces the earlier target and the map holds fewer than three entries.
        this.targets = new HashMap(3);
        ClipTarget clipTarget = context.getClipTarget();
        this.targets.put(document.getClipKey(), clipTarget);
        TrackTarget trackTarget = context.getTrackTarget();
        this.targets.put(document.getTrackKey(), trackTarget);
        DeviceTarget deviceTarget = context.getDeviceTarget();
        this.targets.put(document.getDeviceKey(), deviceTarget);
        // sceneTarget stays null, so the true branch below passes no preferred detail and
        // createPending always falls back to trackTarget there.
        SceneTarget sceneTarget = null;
        this.pending = PendingResult.create();
        // The flag picks which pair of operations and targets backs the view
        this.pending.setFactory((flag) -> {
            return (Boolean)flag ? this.createPending(undoable.getClipOps(), trackTarget, sceneTarget) : this.createPending(undoable.getTrackOps(), clipTarget, deviceTarget);
        });
        // refresh receives the top-level result and the default operations before focus and scope
        // are set; applyPending runs last, once the panel is fully configured.
        this.refresh(this.pending.getResult(), undoable.getDefaultOps());
        this.setFocusIndex(0);
        this.applyScope((Scope)this.getScopeHolder().getScope());
        this.applyPending(this.pending);
    }

    @Override
    public void onInit() {
        super.onInit();
    }

    @Override
    public void onDispose() {
        super.onDispose();
    }

    /**
     * Second level. Example: the false branch of setup passes clipTarget as fallback and
     * deviceTarget as preferred, so flag false builds the device view and flag true the clip view.
     */
    private PendingResult createPending(Context context, Fallback fallback, Preferred preferred) {
        PendingResult result = PendingResult.create();
        // Uses the preferred detail unless the flag is set or none is given
        result.setFactory((flag) -> {
            return !(Boolean)flag && preferred != null ? this.buildDetailView(preferred) : this.buildDetailView(fallback);
        });
        this.attach(result.getResult(), context.getSource());
        return result;
    }

    /**
     * Third level: the view reads from the store of the detail host's note target and the detail
     * layout, and its SourceRef starts with a null Target. The factory builds an editor for
     * whatever Target it later receives, and the no-clip message view is set as the result's
     * parent.
     */
    private ChildWindow buildDetailView(Detail detail) {
        NoteStore store = detail.getHost().getNoteTarget().getStore();
        Layout layout = detail.getLayout();
        SourceRef source = new SourceRef(store, (Target)null, layout);
        PendingResult result = PendingResult.create();
        result.setParent((ChildRef)this.createMessageView(this.noClipMessage()));
        result.setFactory((target) -> {
            return this.createEditor(detail, (Target)target);
        });
        this.attach(result.getResult(), source);
        return result;
    }

    protected Editor createEditor(Detail detail, Target target) {
        // Cases are tried by runtime type in order; anything that is not a track, clip or scene
        // target, null included, is cast to DeviceTarget.
        return (Editor)(switch (detail) {
            case TrackTarget t -> this.createTrackEditor(t, target);
            case ClipTarget t -> this.createClipEditor(t, target);
            case SceneTarget t -> this.createSceneEditor(t, target);
            case null, default -> this.createDeviceEditor((DeviceTarget)detail, target);
        });
    }

    /**
     * All four editor factories bind the editor header to keys and the body to values. They differ
     * only in editor class and in whether the keys come from getState or getBindings.
     */
    protected Editor createTrackEditor(TrackTarget trackTarget, Target target) {
        TrackEditor editor = TrackEditor.create(target, trackTarget, this);
        PluginStateSource state = trackTarget.getState();
        this.bind(editor.getHeader(), state.getKeys());
        this.bind(editor.getBody(), state.getValues());
        return editor;
    }

    protected Editor createClipEditor(ClipTarget clipTarget, Target target) {
        ClipEditor editor = ClipEditor.create(target, clipTarget, this);
        PluginStateSource state = clipTarget.getState();
        this.bind(editor.getHeader(), state.getKeys());
        this.bind(editor.getBody(), state.getValues());
        return editor;
    }

    protected Editor createSceneEditor(SceneTarget sceneTarget, Target target) {
        SceneEditor editor = SceneEditor.create(target, sceneTarget, this);
        Bindings bindings = sceneTarget.getBindings();
        this.bind(editor.getHeader(), bindings.getKeys());
        this.bind(editor.getBody(), bindings.getValues());
        return editor;
    }

    protected Editor createDeviceEditor(DeviceTarget deviceTarget, Target target) {
        DeviceEditor editor = DeviceEditor.create(target, deviceTarget, this);
        Bindings bindings = deviceTarget.getBindings();
        this.bind(editor.getHeader(), bindings.getKeys());
        this.bind(editor.getBody(), bindings.getValues());
        return editor;
    }

    protected ChildWindow createMessageView(String message) {
        return MessageView.create(message);
    }

    protected String noClipMessage() {
        return ActionRegistry.getString("detail_editor.no_clip_selected");
    }

    public Editor getEditor() {
        return (Editor)GeometryUtil.findAncestor(this, Editor.class);
    }

    /**
     * Wraps the single item in a one-element list; track items take the track path with the item's
     * own time and a flush request, and all other items take the clip path.
     */
    public void addSelection(ClipItem item, Flags flags) {
        assert AssertUtil.check(item != null);

        if (item.isTrack()) {
            this.addToTrack(Collections.singletonList(item), item, item.getTime(), flags, true);
        } else {
            this.addToClip(Collections.singletonList(item), item, flags);
        }

    }

    public void addToTrack(List items, ClipItem item, double time, Handler handler, boolean flush) {
        // The callback receives a NoteEditTarget from the track operations and passes it to
        // applyToEditor, which defers the editor lookup to the UI dispatcher.
        Consumer callback = (target) -> {
            this.applyToEditor(items, item, handler, (NoteEditTarget)target);
        };
        Undoable undoable = this.getDocument().getUndoable();
        undoable.getTrackOps().apply(items, item, callback);
        // Batching is switched off once apply returns. The owner is flushed only when the handler
        // is enabled and flush was requested, so addSelection flushes track items exactly when its
        // flags are enabled.
        undoable.setBatching(false);
        if (handler.isEnabled() && flush) {
            this.getOwner().flush();
        }

    }

    public void addToClip(List items, ClipItem item, Flags flags) {
        assert AssertUtil.check(item != null);

        Consumer callback = (target) -> {
            this.applyToClipEditor(items, item, flags, (NoteEditTarget)target);
        };
        Undoable undoable = this.getDocument().getUndoable();
        undoable.getClipOps().apply(items, item, callback);
        undoable.setBatching(false);
        // Unlike addToTrack there is no caller-side flush switch; enabled flags alone trigger the
        // flush.
        if (flags.isEnabled()) {
            this.getOwner().flush();
        }

    }

    public void addRange(List items, Range range, Handler handler, double start, double end, boolean flush) {
        // Preconditions, checked only with assertions on: start is nonnegative and, when flushing,
        // end exceeds start. Example: start 2.0 and end 2.0 fail with flush true but pass with
        // flush false.
        assert AssertUtil.checkCondition(start >= 0.0);

        assert AssertUtil.checkCondition(end > start || !flush);

        // A disposed panel ignores the request entirely, with no change to batching and no flush.
        if (!this.isDisposed()) {
            Undoable undoable = this.getDocument().getUndoable();
            undoable.setBatching(false);
            undoable.getTrackOps().apply(items, range, start, end, (Consumer<NoteEditTarget>)(target) -> {
                this.applyHandler(handler, target);
            });
            undoable.setBatching(false);
            if (flush) {
                this.getOwner().flush();
            }

        }
    }

    /**
     * The lookup runs on the UI dispatcher, so findEditorFor sees the editors present when the
     * task runs; if none matches target, the items are dropped silently.
     */
    public void applyToEditor(List items, ClipItem item, Handler handler, NoteEditTarget target) {
        UiDispatcher.getInstance().dispatch(() -> {
            Editor editor = this.findEditorFor(target);
            if (editor != null) {
                editor.addItems(items, item, handler);
            }

        });
    }

    public void applyToClipEditor(List items, ClipItem item, Flags flags, NoteEditTarget target) {
        UiDispatcher.getInstance().dispatch(() -> {
            Editor editor = this.findEditorFor(target);
            if (editor != null) {
                editor.setSelection(items, item, flags);
            }

        });
    }

    /**
     * Skips the call both when no editor matches target and when handler is null.
     */
    public void applyHandler(Handler handler, NoteEditTarget target) {
        UiDispatcher.getInstance().dispatch(() -> {
            Editor editor = this.findEditorFor(target);
            if (editor != null && handler != null) {
                editor.applyHandler(handler);
            }

        });
    }

    /**
     * Scrolls every Editor child by one step; stepDown uses -1. The disposed check sits inside the
     * task because the panel can be disposed between dispatch and execution.
     */
    public void stepUp() {
        UiDispatcher.getInstance().dispatch(() -> {
            if (!this.isDisposed()) {
                Iterator iterator = this.findAllChildren(Editor.class).iterator();

                while(iterator.hasNext()) {
                    Editor editor = (Editor)iterator.next();
                    editor.scroll(1);
                }

            }
        });
    }

    public void stepDown() {
        UiDispatcher.getInstance().dispatch(() -> {
            if (!this.isDisposed()) {
                Iterator iterator = this.findAllChildren(Editor.class).iterator();

                while(iterator.hasNext()) {
                    Editor editor = (Editor)iterator.next();
                    editor.scroll(-1);
                }

            }
        });
    }

    /**
     * Same pattern as the step methods: on the UI dispatcher, and only if not disposed by then,
     * every Editor child receives the same flag set.
     */
    public void applyFlags(EnumSet flags) {
        UiDispatcher.getInstance().dispatch(() -> {
            if (!this.isDisposed()) {
                Iterator iterator = this.findAllChildren(Editor.class).iterator();

                while(iterator.hasNext()) {
                    Editor editor = (Editor)iterator.next();
                    editor.applyFlags(flags);
                }

            }
        });
    }

    /**
     * Clears the detail and sets the event on its host's note target right away, but applies flags
     * later via runLater. The marker's active state is read before setEvent, so the deferred task
     * can compare against it.
     */
    public void selectDetail(Event event, Detail detail, EnumSet flags) {
        detail.clear();
        NoteEditTarget target = detail.getHost().getNoteTarget();
        Link link = detail.getLink();
        Marker marker = link != null ? link.getMarker() : null;
        boolean wasActive = marker != null ? marker.isActive() : false;
        target.setEvent(event);
        this.runLater(() -> {
            // Only refresh when the marker state did not change in between
            if (marker == null || marker.isActive() != wasActive) {
                Editor editor = this.findEditorFor(target);
                if (editor != null) {
                    editor.applyFlags(flags);
                }

            }
        });
    }

    @Override
    public void refresh(ChildWindow window, AbstractMenuBase menu) {
        super.refresh(window, menu);
        Iterator iterator = this.findAllChildren(Editor.class, true).iterator();

        while(iterator.hasNext()) {
            Editor editor = (Editor)iterator.next();
            editor.refresh(window, menu);
        }

    }

    /**
     * Reads through session on each call, so it returns the panel context's current track target
     * rather than one captured in setup.
     */
    public TrackTarget getSelectedTrack() {
        return this.session.getPanelContext().getTrackTarget();
    }

    public final Document2 getDocument() {
        return this.getDocumentModel().getDocument();
    }

    /**
     * getDocument depends on this, and this depends on session, so neither gives a usable result
     * before setup assigns session.
     */
    public final TrackContext getDocumentModel() {
        return this.session.getTrackContext();
    }

    public PanelContext getPanelContext() {
        return this.session.getPanelContext();
    }

    @Override
    public MenuFactory getOwner() {
        return this.session;
    }

    public Settings getSettings() {
        return (Settings)super.getBaseSettings();
    }

    /**
     * Track events map to the default handle and clip events to the secondary handle; any other
     * event yields null.
     */
    public ViewHandle resolveView(Event event) {
        if (event.isTrack()) {
            return this.getDefaultHandle();
        } else {
            return event.isClip() ? this.getSecondaryHandle() : null;
        }
    }

    /**
     * Checks the track, clip and device editors in that order and returns the first whose handle's
     * note target is the same object as target; the match is by reference, so an equal but
     * distinct target matches nothing.
     */
    public Editor findEditorFor(NoteEditTarget target) {
        TrackEditor trackEditor = this.findTrackEditor();
        if (trackEditor != null && trackEditor.getHandle().getNoteTarget() == target) {
            return trackEditor;
        } else {
            ClipEditor clipEditor = this.findClipEditor();
            if (clipEditor != null && clipEditor.getHandle().getNoteTarget() == target) {
                return clipEditor;
            } else {
                DeviceEditorBase deviceEditor = this.findDeviceEditor();
                return deviceEditor != null && deviceEditor.getHandle().getNoteTarget() == target ? deviceEditor : null;
            }
        }
    }

    public TrackEditor findTrackEditor() {
        // findAny leaves the choice open when several TrackEditor children exist, and orElse gives
        // null when there are none.
        return (TrackEditor)this.findChildren(TrackEditor.class, false, false).findAny().orElse((Object)null);
    }

    public ClipEditor findClipEditor() {
        return (ClipEditor)this.findChildren(ClipEditor.class, false, false).findAny().orElse((Object)null);
    }

    public DeviceEditorBase findDeviceEditor() {
        // Searches for DeviceEditor children but returns the match typed as DeviceEditorBase.
        return (DeviceEditorBase)this.findChildren(DeviceEditor.class, false, false).findAny().orElse((Object)null);
    }

    /**
     * Clip events get a ViewWrapper over the primary handle, carrying the event index and the
     * current view flags; other non-track events yield null.
     */
    public ViewHandle buildView(Event event) {
        if (event.isTrack()) {
            return this.getPrimaryHandle();
        } else {
            return event.isClip() ? new ViewWrapper(event.getIndex(), this.getPrimaryHandle(), this.getViewFlags()) : null;
        }
    }

    /**
     * Mirrors buildView but uses the default handle for track events and wraps the secondary
     * handle for clip events.
     */
    public ViewHandle buildOverviewView(Event event) {
        if (event.isTrack()) {
            return this.getDefaultHandle();
        } else {
            return event.isClip() ? new ViewWrapper(event.getIndex(), this.getSecondaryHandle(), this.getViewFlags()) : null;
        }
    }

    @Override
    public BaseSettings getBaseSettings() {
        return this.getSettings();
    }
}
