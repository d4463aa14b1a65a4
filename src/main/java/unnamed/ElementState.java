/*
 * Keeps one view object per note and per clip of a layer surface while a layer entry is active.
 * enter registers the state's note and clip listeners with the owner surface and turns on its
 * filter, and exit undoes both. The listeners are built with a reference to this state. addNote,
 * removeNote, addClip and removeClip keep viewMap and the two view lists in step, and call enter
 * or exit on each view. The lookup methods first resolve an ItemKey through the owner surface to a
 * model object, then look that object up in viewMap.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Stream;

public abstract class ElementState {

    protected ElementState(final LayerSurface surface, final LayerBinding binding, final LayerEntry entry) {
        this.owner = surface;
        this.layer = binding;
        this.element = entry;
    }

    /**
     * enter expects no note views to be left over. applyFilter(replaying, true) runs only when the
     * surface is not already filtered, so a filter already in place is kept as it is.
     */
    public void enter(final LayerEntry entry, final boolean replaying) {
        assert AssertUtil.verify(noteViews.isEmpty());
        owner.getNoteListenerRegistry().addListener(this.noteListener);
        owner.getClipListenerRegistry().addListener(this.clipListener);
        if(!owner.isFiltered()) {
            this.owner.applyFilter(replaying, true);
        }
    }

    /**
     * exit reverses the listener registration in enter, and clears the filter only when one is
     * active.
     */
    public void exit() {
        owner.getNoteListenerRegistry().removeListener(this.noteListener);
        owner.getClipListenerRegistry().removeListener(this.clipListener);
        if(owner.isFiltered()){
            owner.clearFilter();
        }
    }

    public boolean hasNoContent() {
        return getElement().isEmpty();
    }

    public void applySelection(boolean replacePrimary, boolean togglePrimary) {
        owner.applySelection(replacePrimary, togglePrimary);
    }

    public void setSize(int width, int height) {
        getOwnerSurface().setSize(width, height);
    }

    protected NoteView createNoteView(final Note note) {
        return new NoteView(note, this, this.element);
    }

    protected ClipItemView createClipView(final Clip clip) {
        return new ClipItemView(clip, this, this.element);
    }

    /**
     * A note that already has a view fails the assertion when assertions are on; when they are off
     * it is skipped. The view is put in viewMap and noteViews before its enter is called.
     */
    void addNote(final Note note) {
        assert AssertSupport.check(note != null);
        assert AssertSupport.check(!this.viewMap.containsKey(note));
        if (!this.viewMap.containsKey(note)) {
            final NoteView view = createNoteView(note);
            assert AssertSupport.check(view != null);
            this.viewMap.put(note, view);
            this.noteViews.add(view);
            view.enter();
        }
    }

    /**
     * The view's exit runs before it is dropped from the list and map. With assertions off, an
     * unknown note does nothing.
     */
    void removeNote(final Note note) {
        assert AssertSupport.check(note != null);
        final ViewBase view = (ViewBase) this.viewMap.get(note);
        assert AssertSupport.check(view != null);
        if (view != null) {
            view.exit();
            this.noteViews.remove(view);
            this.viewMap.remove(note);
        }
    }

    /**
     * Mirrors addNote for clips: one view per clip, stored in the same viewMap but in the separate
     * clipViews list.
     */
    void addClip(final Clip clip) {
        assert AssertSupport.check(clip != null);
        assert AssertSupport.check(!this.viewMap.containsKey(clip));
        if (!this.viewMap.containsKey(clip)) {
            final ClipItemView view = createClipView(clip);
            assert AssertSupport.check(view != null);
            this.viewMap.put(clip, view);
            this.clipViews.add(view);
            view.enter();
        }
    }

    /**
     * Mirrors removeNote for clips: exit, then removal from clipViews and viewMap.
     */
    void removeClip(final Clip clip) {
        assert AssertSupport.check(clip != null);
        final ViewBase view = (ViewBase) this.viewMap.get(clip);
        assert AssertSupport.check(view != null);
        if (view != null) {
            view.exit();
            this.clipViews.remove(view);
            this.viewMap.remove(clip);
        }
    }

    /**
     * Returns null when the owner surface has no note for the key. When it has one, a view for
     * that note is expected in viewMap (asserted), because addNote stores one per note.
     */
    public NoteView findNoteView(final NoteRef ref) {
        final ItemKey key = ref.getKey();
        assert AssertSupport.check(key != null);
        final Note note = owner.findNote(key);
        if (note != null) {
            final NoteView view = (NoteView) this.viewMap.get(note);
            assert AssertSupport.check(view != null);
            return view;
        }
        return null;
    }

    /**
     * Same lookup as findNoteView, going through owner.findClip and returning the stored
     * ClipItemView.
     */
    public ClipItemView findClipView(final NoteRef ref) {
        final ItemKey key = ref.getKey();
        assert AssertSupport.check(key != null);
        final Clip clip = owner.findClip(key);
        if (clip != null) {
            final ClipItemView view = (ClipItemView) this.viewMap.get(clip);
            assert AssertSupport.check(view != null);
            return view;
        }
        return null;
    }

    /**
     * When strict is true, ref is not read at all and the owner's default target comes back.
     * Otherwise the key is resolved to a target view.
     */
    public Target getTarget(final TargetRef ref, final boolean strict) {
        if(strict) {
            return this.owner.getDefaultTarget();
        }
        final ItemKey key = ref.getKey();
        assert AssertSupport.check(key != null);
        return this.owner.findTargetView(key);
    }

    /**
     * A single query gives zero or one target views. Any other query is cast to NoteRef, and a
     * ClassCastException follows if it is not one. The note and clip found by key are then
     * streamed, note first, with missing ones dropped. Example: hasNote true, hasClip false and
     * the note found gives a one-element stream.
     */
    public Stream streamViews(final ViewQuery query) {
        final ItemKey key = query.getKey();
        assert AssertSupport.check(key != null);
        if(query.isSingle()) {
            return Stream.ofNullable(owner.findTargetView(key));
        }
        else {
            final NoteRef ref = (NoteRef)query;
            final Note note = ref.hasNote() ? this.owner.findNote(key) : null;
            final Clip clip = ref.hasClip() ? this.owner.findClip(key) : null;
            if(note == null) {
                return Stream.ofNullable(clip);
            }
            else if(clip == null) {
                return Stream.of(note);
            }
            return Stream.of(note, clip);
        }
    }

    /**
     * Matching is by identity (==), not equals. A null view always gives false.
     */
    public boolean containsView(final ViewQuery query, final View view) {
        if(view == null) {
            return false;
        }
        final ItemKey key = query.getKey();
        assert AssertSupport.check(key != null);
        if(query.isSingle()) {
            return view == owner.findTargetView(key);
        }
        else {
            final NoteRef ref = (NoteRef)query;
            if(ref.hasNote() && view == owner.findNote(key)) {
                return true;
            }
            else if(ref.hasClip() && view == owner.findClip(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The event's flags choose the collection whose parent surface is streamed, and note selection
     * is checked before clip selection. All three branches pass the same predicate, v == 1.
     */
    public SelectionList findSelectable() {
        if(this.element.getEvent().isNoteSelection()) {
            return getParentSurface().getParentSurface().streamSelection((Function<Integer, Boolean>) v -> v == 1);
        }
        else if(this.element.getEvent().isClipSelection()) {
            return getChildren().getParentSurface().streamSelection((Function<Integer, Boolean>) v -> v == 1);
        }
        return getEntries().getParentSurface().streamSelection((Function<Integer, Boolean>) v -> v == 1);
    }

    public ViewCollection getChildren() {
        return noteViews;
    }

    public ViewCollection getEntries() {
        return clipViews;
    }

    public ViewCollection getParentSurface() {
        return owner.getLayerSet();
    }

    public ViewBase getView(final View view) {
        return (ViewBase) viewMap.get(view);
    }

    public LayerSurface getOwnerSurface() {
        return owner;
    }

    public LayerBinding getOwnerLayer() {
        return layer;
    }

    public LayerEntry getElement() {
        return element;
    }

    /**
     * These listener instances are the ones added in enter and removed in exit, so removal matches
     * registration.
     */
    private ListChangeListener noteListener = new NoteViewListener(this);
    private ListChangeListener clipListener = new ClipViewListener(this);
    private ViewList noteViews = new ViewList();
    private ViewList clipViews = new ViewList();
    /**
     * One map holds the views for notes and for clips, keyed by the model object. Callers cast the
     * value to the view type they expect.
     */
    private Map viewMap = new HashMap<>();
    private final LayerSurface owner;
    private final LayerBinding layer;
    private final LayerEntry element;
}
