/*
 * Static predicates that classify a clipboard insertion point by its concrete type. They tell
 * whether it carries audio, whether it targets drum pads, or whether it inserts a new track or
 * chain instead of targeting an existing item. Each predicate tests types in a fixed order and
 * returns false for any type it does not handle.
 */
package unnamed;

import com.drarovan.extension.api.project.component.DrumPads;
import com.drarovan.flt.document.core.iface.clipboard.device.ChainListInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.DeviceChainInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.DeviceInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.DrumMixerChannelInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.DrumPadInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.IntelligentDeviceInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackHeaderInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.TrackInsertionPoint;
import com.drarovan.flt.document.core.master.device.ChainDevice;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.ramona.core.MetadataHolder;

final class InsertionPointFilters {

    public static final boolean isAudioInsertionPoint(final InsertionPoint insertionPoint) {
        // A device point on an audio track is audio at once; if the track is not audio, the point
        // still goes through the later type checks.
        if (insertionPoint instanceof final IntelligentDeviceInsertionPoint dip
                && ((ChangeEvent)((DeviceChain) dip.getDeviceChain()).getTrack())
                        .getTrackKind() == TrackKind.AUDIO) {
            return true;
        }
        if (insertionPoint instanceof final DeviceChainInsertionPoint dcip) {
            // With a target item, only the target device's I/O type decides: audio-to-audio
            // counts, and anything else does not.
            if (insertionPoint.hasTargetItem()) {
                return ((ChainDevice) dcip.getTargetItem()).getIoType() == SignalFlow.AUDIO_TO_AUDIO;
            }
            final DeviceChain chain = (DeviceChain) dcip.getDeviceChain();
            final ChainDevice dev = chain.getSourceDevice();
            // Without a target, a chain with a source device is audio only after that device. With
            // the source at index 0, clamped index 1 gives true and clamped index 0 gives false. A
            // chain without a source device uses its signal type.
            if (dev != null) {
                return dcip.getClampedIndex() > chain.indexOf((ChainItem) dev);
            } else {
                return chain.getSignalType() == SignalType.AUDIO;
            }
        }
        if (insertionPoint instanceof final ChainListInsertionPoint chainListIP) {
            return chainListIP.getChain().isAudioChain();
        }
        if (insertionPoint instanceof final TrackHeaderInsertionPoint thip) {
            // Targeting an existing header follows that track's kind; without a target, only the
            // effect track role counts as audio.
            if (thip.hasTargetItem()) {
                return ((ChangeEvent)thip.getTrackHeader().getTrack())
                        .getTrackKind() == TrackKind.AUDIO;
            }
            return thip.getTrackRole() == TrackRole.EFFECT_TRACK;
        }
        return false;
    }

    public static boolean isDrumPadInsertionPoint(final InsertionPoint insertionPoint) {
        if (insertionPoint instanceof DrumPadInsertionPoint) {
            return true;
        } else if (insertionPoint instanceof DrumMixerChannelInsertionPoint) {
            return true;
        } else if (insertionPoint instanceof DeviceInsertionPoint) {
            final DeviceInsertionPoint dip = (DeviceInsertionPoint) insertionPoint;
            final MetadataHolder holder = dip.getTargetChain();
            // A missing target chain trips the assertion when assertions are enabled; otherwise it
            // simply yields false.
            assert Assertions6.expect(holder != null);
            if (holder == null) {
                return false;
            }
            // Matches a chain that is itself DrumPads or carries a DrumPads component.
            if ((holder instanceof DrumPads) || holder.hasComponent(DrumPads.class)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isTrackInsertionTarget(final InsertionPoint insertionPoint) {
        if (insertionPoint instanceof TrackInsertionPoint) {
            // Only a point with no target item counts, so a track point that targets an existing
            // item returns false.
            return !((TrackInsertionPoint) insertionPoint).hasTargetItem();
        }
        return false;
    }

    public static boolean isChainListInsertionPoint(final InsertionPoint insertionPoint) {
        if (insertionPoint instanceof ChainListInsertionPoint) {
            // As with tracks, a chain list point counts only when it has no target item.
            return !insertionPoint.hasTargetItem();
        }
        return false;
    }
}
