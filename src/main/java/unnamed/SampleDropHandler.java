/*
 * Decides how dropped sample files become devices at a document insertion point. insert casts the
 * target and picks a query from the insertion point and the item count. It then asks the modifier
 * set for a Match, whose handler prepares a value from the insertion point; handler and value are
 * packed into a SampleConversion inside the InsertionResult. The overridden convert, supplier and
 * localization hooks cast that value back to SampleConversion, and the first two run the stored
 * handler's convert on the target's device chain.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.device.DrumPadInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.ArrangerTrackInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.ClipLauncherTrackInsertionPoint;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;

import java.io.IOException;
import java.util.function.Supplier;

class SampleDropHandler extends DropHandlerBase {
    /**
     * Each query lists candidate conversion handlers; createInsertionResult picks one query per
     * drop, and modifierSet.findFirst turns it into the Match whose handler is used.
     */
    private static final Query sampleFileToDrum = Query.create("sample_file_to_drum", new ConversionHandler[]{DrumSampleHandlers.SAMPLER, DrumSampleHandlers.DRUM_PAD});
    private static final Query sampleFilesToNewTracks = Query.create("sample_files_to_new_tracks", new ConversionHandler[]{TrackSampleHandlers.NEW_TRACK, TrackSampleHandlers.AUDIO_TRACK, TrackSampleHandlers.INSTRUMENT_TRACK, DrumPadSampleHandlers.DRUM_PAD_ROOT});
    private static final Query sampleFileToAudioEffect = Query.create("sample_file_to_audio_effect", new ConversionHandler[]{AudioEffectSampleHandlers.AUDIO_EFFECT});
    private static final Query sampleFileToInstrument = Query.create("sample_file_to_instrument", new ConversionHandler[]{DrumSampleHandlers.INSTRUMENT, DrumSampleHandlers.SIMPLER, DrumSampleHandlers.DEVICE});
    private static final Query sampleFilesToDevice = Query.create("sample_files_to_device", new ConversionHandler[]{TrackSampleHandlers.NEW_TRACK, TrackSampleHandlers.AUDIO_TRACK, TrackSampleHandlers.INSTRUMENT_TRACK, TrackSampleHandlers.DEVICE_CHAIN, TrackSampleHandlers.DEVICE_FALLBACK});
    private static final Query sampleFilesToDrumPad = Query.create("sample_files_to_drum_pad", new ConversionHandler[]{DrumPadSampleHandlers.DRUM_PAD_ROOT, TrackSampleHandlers.DEVICE_CHAIN, TrackSampleHandlers.NEW_TRACK});
    /**
     * Package-visible, unlike the other queries, so other classes in the package can reference it.
     */
    static final Query sampleFilesToDeviceInsideDrumMachine = Query.create("sample_files_to_device_inside_drum_machine", new ConversionHandler[]{TrackSampleHandlers.NEW_TRACK, TrackSampleHandlers.DEVICE_CHAIN});

    SampleDropHandler() {
        super(DeviceKinds.class, Device.class);
    }

    @Override
    protected DefaultSetup getDefaultSetup() {
        return DefaultSetups.create();
    }

    /**
     * Reports the same key for every drop; the device kinds and conversion are ignored.
     */
    protected void addLocalizationKey(LocalizationVisitor localizationVisitor, DeviceKinds deviceKinds, SampleConversion sampleConversion) {
        localizationVisitor.visitLocalizationKey(Assertions6.LOCALIZATION_CATEGORY, "convert_samples_to_devices");
    }

    /**
     * Runs the handler chosen at insertion time on the target's device chain, passing the value
     * its prepare step produced.
     */
    protected Device convertSample(DeviceKinds deviceKinds, SampleConversion sampleConversion) throws DeviceNotFoundException, IOException {
        ConversionHandler handler = sampleConversion.getHandler();
        Object value = sampleConversion.getValue();
        return handler.convert(deviceKinds.getDeviceChain(), value);
    }

    public InsertionResult createInsertionResult(DeviceKinds deviceKinds, DocumentInsertionPoint insertionPoint, ModifierSet modifierSet) {
        boolean multipleItems;
        boolean useAudioEffect;
        // Drops onto clips or onto arranger or clip launcher tracks are refused with null.
        if ((insertionPoint instanceof ClipInsertionPoint) || (insertionPoint instanceof ArrangerTrackInsertionPoint) || (insertionPoint instanceof ClipLauncherTrackInsertionPoint)) {
            return null;
        }
        if (deviceKinds.getItems().size() > 1) {
            multipleItems = true;
        } else {
            multipleItems = false;
        }
        // Items must be all containers or none. A mix returns null, and more than one container
        // also returns null, so containers only go through as a single item.
        boolean allMatch = deviceKinds.getItems().stream().allMatch(deviceKind -> {
            return deviceKind.getKind() instanceof ContainerItem;
        });
        if (deviceKinds.getItems().stream().anyMatch(deviceKind2 -> {
            return deviceKind2.getKind() instanceof ContainerItem;
        }) && !allMatch) {
            return null;
        }
        if (allMatch && multipleItems) {
            return null;
        }
        // A single container item, or any audio insertion point whatever the item count, always
        // uses the audio-effect query.
        if (allMatch || InsertionPointFilters.isAudioInsertionPoint(insertionPoint)) {
            useAudioEffect = true;
        } else {
            useAudioEffect = false;
        }
        if (useAudioEffect) {
            return createResultFor(sampleFileToAudioEffect, insertionPoint, modifierSet);
        }
        // Checks run in order and the first true test wins: track target, chain list,
        // DrumPadInsertionPoint instance, drum pad position, then any other point. Every branch
        // except chain list picks a multi-file query when more than one item is dropped; for
        // example, two samples on a track target use sampleFilesToNewTracks, while one sample
        // there uses sampleFileToInstrument.
        Match findFirst = (InsertionPointFilters.isTrackInsertionTarget(insertionPoint) ? multipleItems ? modifierSet.findFirst(sampleFilesToNewTracks) : modifierSet.findFirst(sampleFileToInstrument) : InsertionPointFilters.isChainListInsertionPoint(insertionPoint) ? modifierSet.findFirst(sampleFileToInstrument) : insertionPoint instanceof DrumPadInsertionPoint ? multipleItems ? modifierSet.findFirst(sampleFilesToDrumPad) : modifierSet.findFirst(sampleFileToDrum) : InsertionPointFilters.isDrumPadInsertionPoint(insertionPoint) ? multipleItems ? modifierSet.findFirst(sampleFilesToDeviceInsideDrumMachine) : modifierSet.findFirst(sampleFileToDrum) : multipleItems ? modifierSet.findFirst(sampleFilesToDevice) : modifierSet.findFirst(sampleFileToInstrument));
        return createResult(findFirst, insertionPoint);
    }

    private InsertionResult createResultFor(Query query, DocumentInsertionPoint insertionPoint, ModifierSet modifierSet) {
        return createResult(modifierSet.findFirst(query), insertionPoint);
    }

    /**
     * prepare is called now, at insertion time, and its result travels with the handler in the
     * SampleConversion, so the later convert calls get it back through getValue.
     */
    private InsertionResult createResult(Match match, DocumentInsertionPoint documentInsertionPoint) {
        ConversionHandler handler = (ConversionHandler) match.getConverter();
        Object prepare = handler.prepare(documentInsertionPoint);
        return new InsertionResult(match.getDescriptor(), new SampleConversion(handler, prepare));
    }

    @Override
    protected boolean supportsInsertion() {
        return true;
    }

    /**
     * Converts immediately, so any DeviceNotFoundException or IOException surfaces here; the
     * returned supplier then hands back that same Device on every call.
     */
    protected Supplier createSupplier(DeviceKinds deviceKinds, SampleConversion sampleConversion) throws DeviceNotFoundException, IOException {
        Device convert = sampleConversion.getHandler().convert(deviceKinds.getDeviceChain(), sampleConversion.getValue());
        return () -> {
            return convert;
        };
    }

    @Override
    protected Supplier createSupplierFor(DocumentTarget target, Object val) throws DeviceNotFoundException, IOException {
        // target must be a DeviceKinds and val a SampleConversion, otherwise these casts throw
        // ClassCastException; the same holds for the overrides below.
        return createSupplier((DeviceKinds) target, (SampleConversion) val);
    }

    @Override
    protected DocumentTarget convert(DocumentTarget target, Object val) throws DeviceNotFoundException, IOException {
        return convertSample((DeviceKinds) target, (SampleConversion) val);
    }

    @Override
    protected void visitLocalization(LocalizationVisitor localizationVisitor, DocumentTarget target, Object val) {
        addLocalizationKey(localizationVisitor, (DeviceKinds) target, (SampleConversion) val);
    }

    @Override
    public InsertionResult insert(DocumentTarget target, DocumentInsertionPoint insertionPoint, ModifierSet modifierSet) {
        return createInsertionResult((DeviceKinds) target, insertionPoint, modifierSet);
    }
}
