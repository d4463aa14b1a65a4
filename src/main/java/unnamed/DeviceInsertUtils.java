/*
 * Creates a new track for a set of detached devices and fills its device chain in signal order.
 * Note-to-note devices go first, then note-to-audio ones, then audio-to-audio ones. Devices with
 * any other signal flow are not inserted.
 */
package unnamed;

import com.drarovan.flt.document.core.master.TrackCreator;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceNode;

import java.util.List;

public final class DeviceInsertUtils {
    /**
     * List.of rejects a null device with NullPointerException before any track is created.
     */
    public static ChangeEvent insertDevice(DeviceNode device, TrackCreator devices, boolean atEnd) {return insertDevices(List.of(device), devices, atEnd);
    }

    /**
     * AUDIO is chosen only when every device is AUDIO_TO_AUDIO, so an empty list also gives AUDIO,
     * and one NOTE_TO_NOTE device among audio effects makes it INSTRUMENT.
     */
    public static ChangeEvent insertDevices(List<DeviceNode> devices, TrackCreator device, boolean atEnd) {TrackKind kind = devices.stream().allMatch((node) -> {return node.getSignalFlow() == SignalFlow.AUDIO_TO_AUDIO;
        }) ? TrackKind.AUDIO : TrackKind.INSTRUMENT;
        ChangeEvent event;
        if (atEnd) {
            event = device.createTrackAtEnd(kind);
        } else {
            event = device.createTrack(kind);
        }

        // Runs only with assertions enabled: each device must have no container and no children
        // before insertion.
        assert DeviceChecks.check(devices.stream().allMatch((node) -> {return node.getContainer() == null;
        }));

        assert DeviceChecks.check(devices.stream().allMatch((node) -> {return node.getChildCount() == 0;
        }));

        DeviceChain chain = event.getDeviceChain();
        connectMatching(chain, devices, SignalFlow.NOTE_TO_NOTE);
        List noteToAudio = (List)devices.stream().filter((node) -> {return node.getSignalFlow() == SignalFlow.NOTE_TO_AUDIO;
        }).toList();
        // Several note-to-audio devices are wrapped in one container and appended as a single
        // entry after the note-to-note devices; one such device is appended directly.
        if (noteToAudio.size() == 1) {
            chain.insertDevice((DeviceNode)noteToAudio.getFirst(), chain.getDeviceCount(), false, null);
        } else if (noteToAudio.size() > 1) {
            chain.insertDevice(DeviceGroups.createContainer(noteToAudio), chain.getDeviceCount(), false, null);
        }

        connectMatching(chain, devices, SignalFlow.AUDIO_TO_AUDIO);

        assert DeviceChecks.check(event.getDeviceChain().getDeviceCount() == 1);

        return event;
    }

    /**
     * Appends matching devices in list order at the chain's end; no match leaves the chain
     * untouched.
     */
    private static void connectMatching(DeviceChain chain, List<DeviceNode> devices, SignalFlow port) {List matching = (List)devices.stream().filter((node) -> {return node.getSignalFlow() == port;
        }).toList();
        if (!matching.isEmpty()) {
            chain.insertDevices(matching, chain.getDeviceCount(), false, null);
        }

    }
}
