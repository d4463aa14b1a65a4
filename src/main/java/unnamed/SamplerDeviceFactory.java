/*
 * Builds sampler devices from sample references, data streams, preset files and multi-stream clip
 * resources, and loads sample data into them. Every builder starts from createSamplerDevice, which
 * makes an empty device of the sampler type. The device's "SAMPLE" module is then filled either
 * with a range of a SampleReference2 through loadSample or with a whole resource through
 * assignSample. Stream input goes through createDeviceFromStream, which picks the preset path or
 * the plain sample path by the stream's format. The one-shot and spectral builders then set
 * stretch and playback modes on the "SAMPLE_PLAYER" module.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.core.master.device.ModuleParams;
import com.drarovan.flt.document.core.master.device.SamplerDevice;
import com.drarovan.flt.packaging.core.DeviceTypes;

import java.io.IOException;

public class SamplerDeviceFactory {
    
    /**
     * True when the device descriptor's id equals DeviceTypes.SAMPLER; the asserts in this class
     * use it to check that a device is of the sampler type.
     */
    public static boolean isSamplerDevice(SamplerDevice device){
        return device.getDescriptor().getId().equals(DeviceTypes.SAMPLER);
    }
    
    public static SamplerDevice createSamplerDevice(){
        // Checked creation failures (serialization, I/O, unknown device type) are rethrown as
        // IllegalStateException, so callers need no throws clause; the asserts below run only when
        // assertions are enabled and expect a new device with no slots.
        try {
            SamplerDevice device = SamplerDevice.create(DeviceTypes.SAMPLER);
            
            assert Assertions6.checkCondition(device.getSlotCount() == 0);
            assert Assertions6.checkValid(isSamplerDevice(device));
            return device;
        } catch (SerializationException|IOException|DeviceNotFoundException e) {
            throw new IllegalStateException(e);
        } 
    }
    
    /**
     * Makes a sampler device holding the range from..to of sampleRef; the reference's looped flag
     * is passed to loadSample as its last argument, which then turns looping on and sets CYCLES
     * stretch.
     */
    public static final SamplerDevice createSampleDevice(
        SampleReference2 sampleRef,
         double from,
         double to,
         boolean keepSettings) {
        assert Assertions6.checkValid(sampleRef != null);
        assert Assertions6.checkValid(from >= 0.);
        assert Assertions6.checkValid(to >= 0.);
        // A zero-length range is rejected here only when assertions are enabled; otherwise from ==
        // to is passed on to loadSampleRange unchanged.
        assert Assertions6.checkValid(from != to);
        var device = createSamplerDevice();
        loadSample(device, sampleRef, from, to, keepSettings, sampleRef.isLooped());
        return device;
     }
    
    public static final SamplerDevice createDeviceFromStream(DataStream stream, boolean keepSettings) throws IOException {
        // Preset-format streams are loaded as a sliced sample resource from the stream location;
        // any other stream is read as one sample and loaded over its full length, e.g. a sample of
        // length 4.5 gives the range 0.0 to 4.5.
        if (stream.getFormat() instanceof PresetFormat) {
           return createDeviceFromPreset(stream, keepSettings);
        } else {
           SampleReference2 sampleRef = (new SampleReader(stream)).read();
           return createSampleDevice(sampleRef, 0.0, sampleRef.getLength(), keepSettings);
        }
    }
    
    private static SamplerDevice createDeviceFromPreset(DataStream stream, boolean keepSettings) {
        SamplerDevice device = createSamplerDevice();

        // An IOException while loading the preset is swallowed, so the caller gets a sampler
        // device with no sample assigned instead of an exception.
        try {
           assignSample(device, SlicedSampleResource2.loadFromFile(stream.getLocation()));
        } catch (IOException ignored) {
        }

        return device;
     }

    public static final SamplerDevice createOneShotDevice(DataStream stream) throws IOException {
        // afterLoad is only called when the SAMPLE module exists and is a SamplerResourceEditor,
        // while a missing player module throws IllegalStateException out of this method.
        SamplerDevice device = createDeviceFromStream(stream, true);
        SamplerResourceEditor sampleModule = getSampleModule(device);
        if (sampleModule != null) {
            sampleModule.afterLoad();
        }

        SamplePlayerDevice2 player = getSamplePlayer(device);
        player.setStretchMode(StretchMode.REPITCH);
        player.setPlaybackMode(PlaybackMode.ONE_SHOT);
        return device;
     }

    public static final SamplerDevice createSpectralDevice(DataStream stream) throws IOException {
        SamplerDevice device = createDeviceFromStream(stream, true);
        SamplePlayerDevice2 player = getSamplePlayer(device);
        player.setStretchMode(StretchMode.SPECTRAL);
        return device;
     }
    
    /**
     * Loads the whole sample from 0.0 to its length; a sample of length 0 gives from == to, which
     * the assertion in createSampleDevice rejects when assertions are enabled.
     */
    public static final SamplerDevice createSampleDeviceFromFile(
         SampleReference2 sampleRef,
         boolean keepSettings) {
        return createSampleDevice(sampleRef, 0.0, sampleRef.getLength(), keepSettings);
     }
    
    /**
     * Unlike findSample, which yields null, a missing or wrongly typed player module is treated as
     * an error here.
     */
    private static SamplePlayerDevice2 getSamplePlayer(SamplerDevice device) {
        var module = device.getParameters().getModule("SAMPLE_PLAYER");
        if (module instanceof SamplePlayerDevice2) {
           return (SamplePlayerDevice2)module;
        } else {
           throw new IllegalStateException("Could not find SamplePlayerAtom in sampler module");
        }
     }
    
    public static final void loadSample(
            SamplerDevice device,
            SampleReference2 sampleRef,
            double from,
            double to,
            boolean keepSettings,
            boolean gain) {
            assert Assertions6.checkValid(isSamplerDevice(device));
            SamplerResourceEditor sampleModule = (SamplerResourceEditor)device.getParameters().getModule("SAMPLE");
            assert Assertions6.checkNotNull(sampleModule != null);
            // The player is looked up before the range is loaded, so when it is missing the
            // IllegalStateException is caught below and logged and no sample is loaded at all; the
            // same catch also covers IllegalStateException from loadSampleRange.
            if (sampleModule != null) {
                try {
                SamplePlayerDevice2 samplePlayer = getSamplePlayer(device);
                assert Assertions6.checkNotNull(samplePlayer != null);
                sampleModule.loadSampleRange(sampleRef, from, to, keepSettings);
                // When gain is true the player loops and uses CYCLES stretch; when false the
                // player's loop and stretch settings are left as they are.
                if (gain) {
                    samplePlayer.setLoopEnabled(true);
                    samplePlayer.setStretchMode(StretchMode.CYCLES);
                }
            } catch (IllegalStateException e) {
                Assertions6.logger.error("Could not load sample: " + sampleRef.getName(), e);
            }
        }
     }
    
    public static SamplerDevice createSamplerDeviceFrom(ResourceBase resource){
        SamplerDevice sampler = createSamplerDevice();
        assignSample(sampler, resource);
        return sampler;
    }
    
    private static void assignSample(SamplerDevice sampler, ResourceBase resource){
        // The resource is cast to Sample, so a resource of any other type throws
        // ClassCastException; with a missing module and assertions off, the device is left without
        // a sample.
        SamplerResourceEditor module = (SamplerResourceEditor)sampler.getParameters().getModule("SAMPLE");
        
        assert Assertions6.checkValid(module != null);
        if (module != null) {
            module.setSampleResource((Sample)resource);
        }
        
    }
    
    /**
     * The three stream builders differ only in which ClipInputs method turns the streams into one
     * resource before it is assigned to a new sampler.
     */
    public static SamplerDevice createDeviceFromStreams(DataStream [] streams) throws IOException{
        return createSamplerDeviceFrom(ClipInputs.createClipsLinked(streams));
    }
    
    public static SamplerDevice createSpectralDeviceFromStreams(DataStream [] streams) throws IOException{
        return createSamplerDeviceFrom(ClipInputs.createClips(streams));
    }
    
    public static SamplerDevice createDeviceFromFiles(DataStream [] streams) throws IOException{
        return createSamplerDeviceFrom(ClipInputs.createClipsAndFinish(streams));
    }
    
    private static SamplerResourceEditor getSampleModule(SamplerDevice device) {
        assert Assertions6.checkValid(isSamplerDevice(device));
        return findSample(device.getParameters());
     }
    
    /**
     * Returns null when the SAMPLE module is missing or is not a SamplerResourceEditor.
     */
    private static SamplerResourceEditor findSample(ModuleParams params) {
        var module = params.getModule("SAMPLE");
        return module instanceof SamplerResourceEditor ? (SamplerResourceEditor)module : null;
     }
}
