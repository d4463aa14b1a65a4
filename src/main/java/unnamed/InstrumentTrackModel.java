/*
 * Offers device definitions and categories gated by the application license's feature flags, and
 * picks an editor for a device slot from what its event holds. It also turns the project's clip
 * selection into a track selection. The model is never foldable or locked, accepts note input, and
 * its render methods write nothing.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.RenderTarget;
import com.drarovan.flt.document.core.master.monitoringAspectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

public class InstrumentTrackModel extends AbstractTrackModel implements DeviceHost {
    static final boolean assertionsDisabled = !InstrumentTrackModel.class.desiredAssertionStatus();

    /**
     * Setup runs init, then completeInit, then an invariant check that only runs with assertions
     * enabled.
     */
    public static InstrumentTrackModel create() {InstrumentTrackModel model = new InstrumentTrackModel();
        model.init();
        model.completeInit();
        if (!assertionsDisabled && !monitoringAspectFactory.check(model.checkInvariants())) {
            throw new AssertionError();
        } else {
            return model;
        }
    }

    protected InstrumentTrackModel() {}

    protected final void init() {super.initTrackModel();
        finishTrackModelInit();
    }

    @Override
    public boolean isFoldable() {return false;
    }

    /**
     * Without a license the array is empty. With one, the common definition always comes first,
     * followed in fixed order by the standard, note-expression, extended and special groups, each
     * only when its feature flag is set.
     */
    @Override
    public DeviceDefinition[] getAvailableDevices(DevicePosition devicePosition) {List devices = new ArrayList();
        License license = getApplication().getLicense();
        if (license != null) {
            FeatureSet features = license.getFeatures();
            devices.add(CommonDeviceDefinition.getInstance());
            if (features.hasStandardDevices()) {
                devices.add(InstrumentDeviceDefinition.getInstance());
                devices.add(EffectDeviceDefinition.getInstance());
                devices.add(UtilityDeviceHelper.getInstance());
                devices.add(JavaWrapperUtil.getInstance());
            }

            if (features.hasNoteExpressionDevices()) {
                devices.add(NoteExpressions.getInstance());
                devices.add(LauncherNoteExpression.getInstance());
            }

            if (features.hasExtendedDevices()) {
                devices.add(ExtendedDeviceDefinition.getInstance());
            }

            if (features.hasSpecialDevices()) {
                devices.add(SpecialDeviceDefinition.getInstance());
            }
        }

        return (DeviceDefinition[])devices.toArray(new DeviceDefinition[devices.size()]);
    }

    /**
     * The standard category appears when either standard or extended devices are licensed, so
     * extended-only licenses still get it. No license gives an empty array.
     */
    @Override
    public DeviceCategory[] getDeviceClasses() {List categories = new ArrayList();
        License license = getApplication().getLicense();
        if (license != null) {
            FeatureSet features = license.getFeatures();
            if (features.hasStandardDevices() || features.hasExtendedDevices()) {
                categories.add(StandardDeviceCategory.getInstance());
            }

            if (features.hasNoteExpressionDevices()) {
                categories.add(NoteExpressionCategory.getInstance());
            }

            if (features.hasSpecialDevices()) {
                categories.add(SpecialDeviceCategory.getInstance());
            }
        }

        return (DeviceCategory[])categories.toArray(new DeviceCategory[categories.size()]);
    }

    /**
     * Checks notes before audio before automation: notes with audio pick the note-audio editor,
     * notes alone the note editor, and audio alone the audio editor. A null slot, or an event with
     * none of these, falls back to the note editor.
     */
    @Override
    public DeviceDefinition getEditorFor(DeviceSlot device) {
        if (device != null) {
            Event event = device.getEvent();
            if (event.hasNotes()) {
                return (DeviceDefinition)(event.hasAudio() ? NoteAudioDeviceDefinition.getInstance() : NoteDeviceDefinition.getInstance());
            }

            if (event.hasAudio()) {
                return AudioDeviceDefinition.getInstance();
            }

            if (event.hasAutomation()) {
                return AutomationDeviceDefinition.getInstance();
            }
        }

        return NoteDeviceDefinition.getInstance();
    }

    @Override
    public boolean supportsNoteInput() {return true;
    }

    @Override
    public TrackController createController(ClipAccessor clipAccessor) {return new InstrumentTrackController(this, clipAccessor);
    }

    /**
     * Does nothing when no clips are selected. Otherwise the focused clip is kept only if it is
     * among the selected clips, else the first clip is used; for example, a focus outside a
     * selection of A and B becomes A. The distinct tracks of all selected clips are then selected,
     * with the focused clip's container passed as a TrackNode.
     */
    @Override
    protected void applySelection() {ClipSelection selection = getProject().getClipSelection();
        ClipHandle focusedClip = selection.getFocusedClip();
        List<ClipItem> clips = selection.getClips();
        if (!clips.isEmpty()) {
            if (focusedClip == null || !clips.contains(focusedClip)) {
                focusedClip = (ClipHandle)clips.get(0);
            }

            List<? extends TrackNode> tracks = (List)clips.stream().map(ClipItem::getTrack).distinct().collect(Collectors.toUnmodifiableList());
            ClipContainer container = focusedClip.getContainer();
            this.getApplication().selectTracks((TrackNode)container, tracks, (Consumer)null);
        }

    }

    @Override
    protected void onActivate() {}

    @Override
    public boolean isLocked() {return false;
    }

    /**
     * The render methods below emit nothing to the listener or sink, so this model contributes no
     * rendered audio or notes.
     */
    @Override
    public void renderAudio(RenderListener listener, double t0, double t1, double clipStart, boolean applyChannelShift, boolean applyGain, GainRange gainRange, NoteTransformation noteTransformation) {}

    @Override
    public void renderNotes(RenderListener listener, RenderTarget target, double t0, double t1, Segment boundary, WriteSink sink, NoteTransformation noteTransformation) {}

    @Override
    public void renderNotesExtended(RenderListener listener, RenderTarget target, double t0, double t1, Segment boundary, WriteSink sink, boolean allowSoftClamp, boolean applyBoundary, boolean preserveMetadata, NoteTransformation noteTransformation) {}

    @Override
    public void renderBlock(double i0, double i1, Segment boundary, WriteSink sink, boolean emitNoteOff, boolean releaseSustained, boolean applyChannelShift, NoteTransformation noteTransformation) {}
}
