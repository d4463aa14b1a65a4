/*
 * Maps track items to MetadataHolder objects by overriding the per-kind hooks of TrackMapperBase,
 * each delegating to a protected helper. Regular tracks yield their header, group tracks their
 * TrackMetadata feature, master tracks their TrackMetadata extension, and clip slots their content
 * cast to ClipLauncher. Items reaching getUnmapped yield null.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

public class TrackMapper extends TrackMapperBase {

    public TrackMapper(final ProjectRoot root) {
        super(root);
    }

    protected TrackHeader getHeaderOf(final Track track) {
        return track.getHeader();
    }

    protected TrackMetadata asGroupTrack(final GroupTrack track) {
        return (TrackMetadata) track.getFeature(TrackMetadata.class);
    }

    protected TrackMetadata asMasterTrack(final MasterTrack track) {
        return (TrackMetadata) track.getExtension(TrackMetadata.class);
    }

    @Override
    protected MetadataHolder getUnmapped(final TrackItem track) {
        return null;
    }

    protected ClipLauncher asClipLauncher(final ClipSlot slot) {
        // The cast throws ClassCastException if the slot's content is some other type.
        return (ClipLauncher) slot.getContent();
    }

    @Override
    protected MetadataHolder mapClipSlot(final ClipSlot slot) {
        return asClipLauncher(slot);
    }

    @Override
    protected MetadataHolder mapMasterTrack(final MasterTrack track) {
        return asMasterTrack(track);
    }

    @Override
    protected MetadataHolder mapGroupTrack(final GroupTrack track) {
        return asGroupTrack(track);
    }

    @Override
    protected MetadataHolder mapHeader(final Track header) {
        return getHeaderOf(header);
    }
}
