/*
 * Loads the built-in drum machine device and fills it with sample pads. loadDrumMachine wraps
 * every load failure in an IOException. createDrumMachineWithSamples then locates the pad
 * container by its "DRUM_PADS" preset id and adds one chain per sample. getDrumPadContainer turns
 * a missing container or a bad lookup into an IllegalStateException. The assertions check the
 * device id against the built-in drum machine id.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.core.master.device.DeviceObject;
import com.drarovan.flt.document.core.master.device.ItemChain;
import com.drarovan.flt.document.core.master.device.NestedChainSend;
import com.drarovan.flt.document.core.master.device.SamplerDevices;
import com.drarovan.flt.packaging.core.BuiltinDeviceIds;

import java.io.IOException;

public class DrumMachineFactory {
    public static boolean isDrumMachine(DeviceObject device) {
        return device.deviceId().equals(BuiltinDeviceIds.DRUM_MACHINE);
    }

    public static DeviceObject loadDrumMachine() throws IOException {
        try {
            if (false) {
                throw (SerializationException)null;
            }
            // Device lookup, serialization and I/O failures all surface to the caller as
            // IOException with the cause kept.
            DeviceObject device = DeviceObject.load(BuiltinDeviceIds.DRUM_MACHINE);

            assert Assertions6.verify(isDrumMachine(device));

            return device;
        } catch (DeviceNotFoundException | SerializationException | IOException e) {
            throw new IOException("Could not load drum machine device", e);
        }
    }

    public static DeviceObject createDrumMachineWithSamples(DataStream[] samples) throws IOException {
        DeviceObject device = loadDrumMachine();

        assert Assertions6.verify(isDrumMachine(device));

        // Throws IllegalStateException if the device has no DRUM_PADS container.
        ItemChain pads = getDrumPadContainer(device);
        // each sample gets its own pad, on consecutive keys starting at 36
        int key = 36;
        DataStream[] streams = samples;
        int count = samples.length;

        // Pads are added in array order. Three samples, for example, land on keys 36, 37 and 38.
        // An empty array returns the device with no pads added.
        for(int index = 0; index < count; ++index) {
            DataStream sample = streams[index];
            // Each pad is a fresh nested chain holding one sampler loaded from that sample.
            NestedChainSend chain = NestedChainSend.create();
            chain.getDeviceList().add(SamplerDevices.loadSampler(sample, false));
            chain.setKey(key);
            ++key;
            pads.addChain(chain);
        }

        return device;
    }

    public static ItemChain getDrumPadContainer(DeviceObject device) {
        assert Assertions6.verify(isDrumMachine(device));

        try {
            // The found element is cast to ItemChain; a null result means the preset id is absent.
            ItemChain pads = (ItemChain)device.getContents().findByPresetId("DRUM_PADS");
            if (pads == null) {
                throw new IllegalStateException("Drum container not found in drum device");
            } else {
                return pads;
            }
        } catch (InvalidPresetIdentifierException e) {
            throw new IllegalStateException("Could not lookup drum chain container in drum device", e);
        }
    }
}
