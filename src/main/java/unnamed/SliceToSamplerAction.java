/*
 * Track action built around one sample clip, whose clips go to the clipboard as audio-file
 * content. When executed, it prepares the selection and then creates and adds an instrument track
 * inside one named undo step. On completion with pasteIntoExisting, it imports the clip's file if
 * exactly one clip is held, and then runs the base completion.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.Track;
import com.drarovan.flt.document.core.master.TrackStore;
import com.drarovan.flt.document.core.master.device.DeviceModel;
import com.drarovan.flt.document.core.master.device.SamplerDevices;

import java.io.File;
import java.io.IOException;

public class SliceToSamplerAction extends TrackAction
{
    /**
     * Store that both creates the new instrument track and receives it.
     */
    private final com.drarovan.flt.document.core.master.TrackStore sampleTrackStore;
    /**
     * Set during execute to the newly created track, which is then cast to Track when it is added.
     */
    ChangeEvent instrumentTrack;
    DeviceModel sliceDevice;

    public SliceToSamplerAction(final EventSink eventSink,
        final SampleClip clip, final TrackStore sampleTrackStore)
    {
        super(eventSink);
        this.sampleTrackStore = sampleTrackStore;
        addItem(clip);
    }

    @Override
    public String getName()
    {
        return Localizer.translate("action.slice_to_sliced_sampler_track.name");
    }

    @Override
    protected void copyToClipboard(final ClipboardBuilder clipboard)
    {
        clipboard.addAll(getItems().stream().map(SampleClip::toClipboardItem).toList());
    }

    @Override
    protected ContentKind getContentKind()
    {
        return ContentKind.AUDIO_FILE;
    }

    @Override
    protected void execute()
    {
        final UndoStep undoStep = new UndoStep(getName());
        // Selection preparation and track creation run inside runUndoable under the single step
        // named after this action.
        getUndoManager().runUndoable(undoStep, () -> {
            prepareSelection();
            // Create an instrument track
            instrumentTrack = sampleTrackStore.createTrack(TrackKind.INSTRUMENT);
            sampleTrackStore.addTrack((Track) instrumentTrack);
        });
    }

    @Override
    protected void complete(final boolean pasteIntoExisting,
        final String newTrackName)
    {
        if (pasteIntoExisting) {
            // The assert only fires when assertions are enabled, so the if below is what keeps a
            // run from importing when the count is not exactly one.
            assert (Diagnostics.check(getItemCount() == 1));
            if (getItemCount() == 1) {
                importFile(((SampleClip) getItems().get(0)).getFile());
            }
        }
        super.complete(pasteIntoExisting, newTrackName);
    }

    private void importFile(final File file)
    {
        new FileImporter(this, Localizer.getInstance(), file).run();
    }

    /**
     * Logs the IOException and returns null when the sample cannot be read, so callers must handle
     * a null device.
     */
    private DeviceModel loadDevice(final File file)
    {
        try {
            return SamplerDevices.createSamplerForSample(
                SampleReference2.read(new DataStream(file)),
                false);
        } catch (final IOException e) {
            Diagnostics.logger.error(e);
        }
        return null;
    }
}
