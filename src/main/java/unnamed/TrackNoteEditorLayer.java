/*
 * Note editor layer bound to a Track: it adds one extra layer name, creates insertion points that
 * carry the track, reports no focused child while locked, and narrows the track model to Track.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.note.TrackAudioLaneInsertionPoint;

import java.util.List;

public abstract class TrackNoteEditorLayer extends NoteLayerBase {

    public TrackNoteEditorLayer(PanelContext context, LayerOwner owner, LayerConfig config) {
        super(context, owner, config);
        // This is checked only with assertions enabled; getTrack later casts the track model to
        // Track.
        assert AssertUtil.check(owner.getTrackRef() instanceof Track);
    }

    @Override
    protected void addLayerNames(List list) {
        super.addLayerNames(list);
        list.add("float_core.track_note_editor_layer/automation_layer");
    }

    @Override
    public InsertionPoint createInsertionPoint(DragTarget id, int evt, boolean context) {
        final Track track = getTrack();
        return new TrackAudioLaneInsertionPoint(this, getRenderer(), evt, context, track);
    }

    @Override
    public com.drarovan.ramona.core.Node getFocusedChild() {
        // While the layer is locked, no child reports focus.
        if(isLocked()) {
            return null;
        }
        return super.getFocusedChild();
    }

    public Track getTrack() {
        return (Track) super.getTrackModel();
    }

    @Override
    public TrackModel getTrackModel() {
        return getTrack();
    }
}
