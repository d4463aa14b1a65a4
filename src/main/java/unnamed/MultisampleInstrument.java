/*
 * Models a multisample instrument: an ordered list of zones, each mapping one sample to a key,
 * velocity and select range, plus named zone groups. Instruments are built from snapshots, sample
 * lists, selections, zone copies, presets or a saved file, and are saved back by writing every
 * zone and group. Most edits open an undoable edit or an undo block, change zones through the zone
 * list and then call notifyChanged. notifyChanged recomputes the modified flag, except inside
 * beginBatch/endBatch, where it only sets a pending flag that endBatch flushes once. When attached
 * under an EventSink, the instrument's name is derived from the distinct sample assets its zones
 * reference.
 */
package unnamed;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.io.DataStream;
import com.drarovan.base.io.FileNames;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.iface.DocumentObject;
import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleZoneGroupInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.sample.MultisampleZoneInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.sample.ZoneAxis;
import com.drarovan.flt.document.core.iface.clipboard.sample.ZoneClipboardContent;
import com.drarovan.flt.document.core.iface.clipboard.sample.ZoneGroupClipboardData;
import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.flt.document.core.master.SampleAnalyzer;
import com.drarovan.flt.document.core.master.SampleAsset;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.ramona.core.DocumentLookup;
import com.drarovan.ramona.core.DocumentView;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.NodeUtil;
import com.drarovan.ramona.core.UndoContext;
import com.drarovan.ramona.core.UndoableEdit;
import unnamed.DocumentReader;
import com.drarovan.samplefile.NativeAudioDecoderMethod;
import com.drarovan.samplefile.SampleFileInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;

/**
 * Zone storage, selection and group bookkeeping come from the inherited zoneList() and group
 * methods. This class adds the mapping rules for inserting, moving, distributing and sorting
 * zones, and the conversions to and from snapshots and files.
 */
public class MultisampleInstrument extends SampleResourceBase
        implements ZoneGroupDropTarget, ZoneContainer, ZoneInsertionTarget, SnapshotDocument {
    // Event key that triggers a refresh of the zone state.
    public static Object SENTINEL = new Object();
    /**
     * Passed to ZoneGroup.create for every group made here; loaded groups use their stored color
     * instead.
     */
    private final GroupColor zoneGroupList = new GroupColor(GroupColor.DEFAULT);
    /**
     * Added to the zone list by registerListener and removed by unregisterListener, so zone list
     * changes reach this instrument.
     */
    private final ZoneListListener changeListener = new MultisampleZoneListener(this);
    /**
     * Nesting count of open batches; notifyChanged only records a pending refresh while it is
     * above zero.
     */
    private int batchDepth = 0;
    /**
     * Set by notifyChanged during a batch and consumed by the endBatch that brings batchDepth back
     * to zero, so a batch yields at most one real refresh.
     */
    private boolean refreshPending = false;
    /**
     * One-shot action run by onMasterChanged when the master's load state is complete;
     * armDeferredAction sets it to sortDeferredZones.
     */
    private Runnable deferredAction;

    protected MultisampleInstrument() {
    }

    /**
     * Creates an empty, fully initialized instrument first, so loadSnapshot always starts from a
     * registered listener and cleared state.
     */
    public static MultisampleInstrument fromDocument(
            final MultisampleSnapshot snapshot, final LoadContext base) throws InvalidDocumentException {
        final MultisampleInstrument result = create();
        result.loadSnapshot(snapshot, base);
        return result;
    }

    /**
     * All three flags are false, so insertZonesInternal first tries to resolve each sample to an
     * existing zone and re-splits the keyboard between their root keys. Samples that do not
     * resolve are laid out one key wide from key 36 upward: 36, 37, 38, and so on. Index -1
     * appends each zone at the end.
     */
    public static MultisampleInstrument fromSamples(final List<SampleSource> samples) {
        final MultisampleInstrument result = create();
        final boolean separateKeys = false;
        final boolean times = false;
        final boolean append = false;
        result.insertZones(samples, null, -1, 36, 1, times, separateKeys,
                           ZoneAxis.VELOCITY, append, null);
        return result;
    }

    /**
     * Order matters: initialize installs the base and properties, then reset registers the zone
     * list listener and triggers the first notifyChanged before the consistency check runs.
     */
    public static MultisampleInstrument create() {
        final MultisampleInstrument result = new MultisampleInstrument();
        result.initialize();
        result.reset();
        assert AppContext.check(result.isConsistent());
        return result;
    }

    /**
     * The copied sample gets the whole key range 0–127, velocity 1–127 and select 0–127, so it
     * plays for every note.
     */
    public static MultisampleInstrument fromZone(final SampleSettings sample) {
        final MultisampleInstrument multi = create();
        multi.addZone(MultisampleZone
                              .create(ZoneSampleSettings.copyOf(sample),
                                   null,
                                   0,
                                   127,
                                   1,
                                   127,
                                   0,
                                   127, 0, 0, 0, 0, 0, 0, ZonePlayMode.ALWAYS_PLAY, 0.0, 0.0, 0.0));
        multi.notifyChanged();
        return multi;
    }

    /**
     * Key-mapped selections place each sample on the single key the selection reports for it.
     * Other modes split the 0–127 range evenly across the selected items, either by velocity or by
     * select value.
     */
    public static MultisampleInstrument fromSampleSelection(
            final SampleSelection selection) {
        final MultisampleInstrument result = create();
        final List<SampleSlot> items = selection.getItems();
        final SelectionMode mode = selection.getMode();
        if (SelectionModes.isKeyMapped(mode)) {
            int a0 = selection.getFirstIndex();
            int a1 = selection.getLastIndex();
            // Items whose key falls outside 0–127 are skipped rather than clamped, so the
            // instrument can hold fewer zones than the selection has items.
            if (!items.isEmpty()) {
                for (int i = a0; i <= a1; i++) {
                    final SampleSlot sample = items.get(i);
                    final int key = selection.keyOf(sample);
                    if (key >= 0 && key < 128) {
                        result.addZone(MultisampleZone.create(ZoneSampleSettings.copyOf(sample.getSample()),
                                               null, key, key, 1, 127, 0, 127,
                                               0, 0, 0, 0, 0, 0,
                                               ZonePlayMode.ALWAYS_PLAY,
                                               sample.getFirstParameter(),
                                               sample.getSecondParameter(),
                                               sample.getThirdParameter()));
                    }
                }
            }
        }
        else {
            final int first = selection.getFirstIndex();
            final int last = selection.getLastIndex();
            // Width of each slice. With four items it is 31.75. Velocity mode then gives 1–31,
            // 32–63, 64–95 and 96–127. Select mode uses floor(vel) as the start, which gives 0–31,
            // 31–63, 63–95 and 95–127, with neighbours sharing a boundary value.
            final double size = 127.0 / (last - first + 1);

            double vel = 0;
            double velEnd = size;
            if (!items.isEmpty()) {
                for (int i = first; i <= last; i++) {
                    final SampleSlot sample = items.get(i);
                    int velStart = 1;
                    int velStop = 127;
                    int selectStart = 0;
                    int selectStop = 127;
                    // Only one axis is split. The other axis keeps its full default range:
                    // velocity 1–127 or select 0–127.
                    if (mode == SelectionMode.SELECT_KNOB) {
                        selectStart = (int) Math.floor(vel);
                        selectStop = (int) Math.floor(velEnd);
                    }
                    else {
                        velStart = (int) Math.floor(vel + 1);
                        velStop = (int) Math.floor(velEnd);
                    }
                    result.addZone(MultisampleZone.create(ZoneSampleSettings.copyOf(sample.getSample()),
                                           null, 0, 127, velStart, velStop,
                                           selectStart, selectStop,
                                           0, 0, 0, 0, 0, 0,
                                           ZonePlayMode.ALWAYS_PLAY,
                                           sample.getFirstParameter(),
                                           sample.getSecondParameter(),
                                           sample.getThirdParameter()));
                    vel += size;
                    velEnd += size;
                }
            }
        }
        result.notifyChanged();
        return result;
    }

    public static MultisampleInstrument fromPreset(
            final PresetBank container,
            final DataStream stream) throws IOException {
        // The preset is located by the index derived from the stream's entry name, and
        // out-of-range indices are reported as an IOException before any instrument is created.
        final int count = PresetFormat.instance().indexOfPreset(stream.getEntryName());
        if (count < 0 || count >= container.getPresets().size()) {
            throw new IOException("Invalid preset index");
        }
        final Preset preset = container.getPresets().get(count);

        final MultisampleInstrument multi = MultisampleInstrument.create();
        final File file = stream.getFile();
        // The batch turns the notifyChanged calls made while adding every preset zone into a
        // single refresh at endBatch.
        multi.beginBatch();
        for (final PresetZoneList blockD : preset.getZoneLists()) {
            for (final PresetZone blockE : blockD.getZones()) {
                final PresetSample wznRef = blockE.getSample();
                final String path = PresetFormat.instance().getSamplePath(wznRef);
                // Each zone's sample is addressed as a path inside the same file as the preset,
                // resolved through the preset format.
                final SampleReference2 ref =
                        SampleReference2.of(new DataStream(file, path));
                multi.addSampleZone(blockE.getName(), ref, blockE.getRootKey(), blockE.getKeyLow(),
                          blockE.getKeyHigh(), blockE.getVelocityLow(), blockE.getVelocityHigh(),
                          wznRef.isLooped() ? LoopMode.LOOP : LoopMode.OFF,
                          wznRef.getSampleStart(), wznRef.getSampleEnd(),
                          wznRef.getLoopStart(), wznRef.getLoopEnd());
            }
        }
        multi.endBatch();

        return multi;
    }

    /**
     * Null when the instrument is not under an EventSink. Callers that schedule tasks on it assume
     * it is attached.
     */
    public EventSink getMasterDocument() {
        return findAncestor(EventSink.class);
    }

    protected final void initialize() {
        super.initBase();
        installProperties();
    }

    @Override
    protected StateHolder createStateHolder() {
        return StateHolder.forMultisample();
    }

    /**
     * Recomputes the name from the referenced samples, then runs the armed deferred action if the
     * master's load state is complete. The action is cleared in every case, so it runs at most
     * once per arming.
     */
    private void onMasterChanged(final EventSink s) {
        applySampleSummary();

        if (deferredAction != null) {
            final ObjectUtil group = s.getLoadState();
            if (group != null && group.isComplete()) {
                deferredAction.run();
            }
            deferredAction = null;
        }
    }

    /**
     * Every path that replaces the zone list content (reset, readFrom, copyFrom) re-registers the
     * change listener and refreshes the modified state afterwards.
     */
    @Override
    public void reset() {
        super.reset();
        registerListener();
    }

    @Override
    public void readFrom(final DocumentReader in) throws InvalidDocumentException {
        super.readFrom(in);
        registerListener();
    }

    @Override
    public void copyFrom(final DocumentNode object) {
        super.copyFrom(object);
        registerListener();
        // Copies the name after the base copy, because the base copy and the following
        // registerListener do not bring it across here.
        setName(((MultisampleInstrument) object).getName());
    }

    protected final void registerListener() {
        zoneList().addListener(changeListener);
        notifyChanged();
    }

    @Override
    public void unregisterListener() {
        zoneList().removeListener(changeListener);
        super.unregisterListener();
    }

    @Override
    protected void onAttached(final DocumentNode parent) {
        super.onAttached(parent);
        // Only an EventSink parent triggers the name recomputation and the deferred action; other
        // parents leave both untouched.
        if (parent instanceof EventSink) {
            onMasterChanged((EventSink) parent);
        }
    }

    public List<MultisampleZone> getZonesInRange(
            int lowerKey, int upperKey,
            int lowerVel, int upperVel) {
        return zoneList().findZones(lowerKey, upperKey, lowerVel, upperVel);
    }

    /**
     * The removal is wrapped in a Runnable and handed to runAfterUsageCheck with a full usage
     * summary of the zones. The zone selection is cleared with it, so no deleted zone stays
     * selected.
     */
    public void deleteZones(final Collection<MultisampleZone> zones) {
        final Runnable delete = () -> {
            zoneList().removeAll(zones);
            getEditorState().getZoneSelection()
                    .clear();
            notifyChanged();
        };

        runAfterUsageCheck(SampleUsage.instance().summarize(zones, UsageScope.FULL), delete);
    }

    @Override
    public List<MultisampleZone> getZones() {
        return zoneList().getZones();
    }

    @Override
    public int getZoneCount() {
        return zoneList().size();
    }

    public MultisampleZone getZone(final int index) {
        return zoneList().get(index);
    }

    /**
     * The index is passed as is; callers clamp it to 0..getZoneCount() first.
     */
    private void addZoneAt(final MultisampleZone zone, final int index) {
        zoneList().insert(zone, index);
    }

    public void refreshUi() {
        notifyChanged();
    }

    /**
     * Appends, because the current zone count is the index just past the last zone.
     */
    public void addZone(final MultisampleZone zone) {
        addZoneAt(zone, getZoneCount());
    }

    public void removeZone(MultisampleZone zone,
                           final boolean clearSelection) {
        zoneList().remove(zone, clearSelection);
    }

    /**
     * Takes both the zone and its current index. insertZonesAt uses it to take a zone out before
     * re-adding it at the target position.
     */
    private void placeZone(MultisampleZone zone, int index,
                           final boolean clearSelection) {
        zoneList().removeAt(zone, index, clearSelection);
    }

    @Override
    public int indexOfZone(SampleZone zone) {
        return zoneList().indexOf(zone);
    }

    @Override
    public List<MultisampleZone> getSelectedZones() {
        return zoneList().getSelection();
    }

    public void clearSelectionState() {
        zoneList().clearSelection();
    }

    public int getNextZoneIndex() {
        return zoneList().nextIndex();
    }

    /**
     * Inserts at the zone list's next index and ties the zone to the selection. Task-driven
     * inserts (merge, insertZonesInternal with a task) use this instead of addZone.
     */
    public void insertNext(final MultisampleZone zone) {
        zoneList().insertAtSelection(zone, getNextZoneIndex());
    }

    /**
     * Does no mapping itself. It packages all options into an InsertSamplesTask and schedules it
     * on the master document, so it requires the instrument to be attached.
     */
    public void addZonesFrom(
            final SampleDropData items,
            final ZoneGroup outGroup,
            final int keyLow,
            final int keyHigh,
            final int keySpread,
            final boolean velSplit,
            final boolean insertHere,
            final ZoneAxis velMap,
            final boolean snapshot) {
        final InsertSamplesTask selection = new InsertSamplesTask(this,
                                                                  items,
                                                                  outGroup,
                                                                  keyLow,
                                                                  keyHigh,
                                                                  keySpread,
                                                                  velSplit,
                                                                  insertHere,
                                                                  velMap,
                                                                  snapshot);
        getMasterDocument().schedule(selection);
    }

    /**
     * Synchronous variant: runs the whole insert inside one undoable edit. The callback fires only
     * when the edit could begin and was committed; if begin fails, nothing is inserted and the
     * callback is not called.
     */
    public void insertZones(
            final List<SampleSource> samples,
            final ZoneGroup outGroup,
            final int index,
            final int rootKey,
            final int keySpan,
            final boolean insertVelSplit,
            final boolean velSplit,
            final ZoneAxis velMap,
            final boolean snapshot,
            final CompletionListener callback) {
        final UndoableEdit action = new InsertSamplesEdit(this, rootKey);
        if (action.begin(this, getInsertSamplesLabel())) {
            insertZonesInternal(samples, outGroup, index, rootKey,
                                keySpan,
                                insertVelSplit,
                                velSplit, velMap, snapshot, null);
            action.commit();

            if (callback != null) {
                callback.taskCompleted();
            }
        }
    }

    /**
     * Maps samples to zones by one of three strategies: resolve each sample to an existing zone
     * and re-split the keyboard between their root keys; spread the samples across the velocity
     * axis; or lay them out key by key from the start key. The selection argument is the running
     * task. When present, zones go through insertNext and the editor selection is left alone.
     */
    void insertZonesInternal(
            List<SampleSource> samples,
            final ZoneGroup outGroup,
            final int index,
            final int rootKey,
            final int keySpan,
            final boolean insertVelSplit,
            final boolean velSplit,
            final ZoneAxis velMap,
            boolean snapshot,
            final InsertSamplesTask selection) {
        assert AppContext.check(rootKey == -1 || (0 <= rootKey && rootKey <= 127));
        assert AppContext.check(keySpan == 0 || (1 <= keySpan && keySpan <= 128));

        // A single sample is never treated as a round-robin set.
        if (samples.size() == 1) {
            snapshot = false;
        }
        boolean split = insertVelSplit;
        boolean velSplitSafe = velSplit;
        // Snapshot mode forces the plain per-sample path and disables velocity splitting. All
        // zones then share the start key and play round-robin.
        if (snapshot) {
            velSplitSafe = false;
            split = true;
        }
        // -1 means no root key was given, and layout starts at key 60.
        int currentKey = rootKey != -1 ? rootKey : 60;
        final DocumentView selGroup = DocumentLookup.findView(this);
        ZoneSelection s;
        if (selection != null || selGroup == null) {
            s = null;
        }
        else {
            s = getEditorState().getZoneSelection();
            s.clear();
        }
        boolean single = true;
        // Half the key span sets how far the zone extends below its root key. With keySpan 5 and
        // key 60, split2 is 2, giving keys 58–62.
        final int split2 = keySpan / 2;

        final int velCur = velMap.getMinimum();
        final int velMax = velMap.getMaximum();
        double velStep = 0.0;
        // Velocity slices are at least one step wide. With an axis from 1 to 127 and four samples,
        // velStep is 31.5, giving 1–31, 32–63, 64–94 and 95–127, because the last sample is
        // stretched to the axis maximum.
        if (velSplitSafe) {
            velStep = Math.max((velMax - velCur) / (double) samples.size(), 1.0);
        }
        double velDouble = velCur;

        final ArrayList<MultisampleZone> list = new ArrayList<>();
        final SortedSet<Integer> splits = new TreeSet<>();
        // Resolution to existing zones is tried only when neither snapshot mode nor either split
        // option is on.
        final boolean multizone = !split && !velSplitSafe;
        // Stays true only while every sample resolved to an existing zone.
        boolean allFound = multizone;
        for (int i = 0; i < samples.size(); i++) {
            final SampleSource item = samples.get(i);
            MultisampleZone zone1 = null;
            if (multizone) {
                zone1 = MultisampleConversions.zoneFromReference(item.getReference());
                if (zone1 == null) {
                    allFound = false;
                }
                else {
                    splits.add(zone1.getSampleSettings().getRootKey());
                }
            }

            // Fallback for every sample in the other modes, and for samples that did not resolve
            // to a zone.
            if (zone1 == null) {
                final SampleReference2 ref =
                        item.getReference();

                final ZoneSampleSettings region =
                        ZoneSampleSettings.create(SampleAnalyzer.analyze(ref));
                // The sample end and loop end are both set to the reference's end position, so by
                // default the whole sample plays and loops.
                region.setSampleEnd(ref.getEndPosition());
                region.setLoopEnd(ref.getEndPosition());
                region.setRootKey(currentKey);
                region.setGain(1.0);
                if (ref.hasLoop()) {
                    region.fileLoopStart = ref.getLoopStart();
                    region.fileLoopEnd = ref.getLoopEnd();
                    region.fileLoopMode = LoopMode.LOOP;
                }

                // The start is clamped before the end is derived, so zones near the edges are cut,
                // not shifted. Key 1 with span 5 gives keyStart 0 and keyEnd 4. A span of 128
                // always covers 0–127.
                int keyStart = currentKey - split2;
                keyStart = ClampUtil.clamp(keyStart, 0, 127);
                int keyEnd = keyStart + Math.max(keySpan - 1, 0);
                keyEnd = ClampUtil.clamp(keyEnd, 0, 127);
                if (keySpan == 128) {
                    keyStart = 0;
                    keyEnd = 127;
                }

                zone1 = MultisampleZone
                        .create(region, null, keyStart, keyEnd, 1, 127, 0, 127,
                                 0, 0, 0, 0, 0, 0,
                                 snapshot ? ZonePlayMode.ROUND_ROBIN
                                          : ZonePlayMode.ALWAYS_PLAY,
                                 0.0, 0.0, 0.0);

                if (velSplitSafe) {
                    int velStart = (int) Math.floor(velDouble);
                    final boolean last = (i >= samples.size() - 1);
                    // The slice end is one below the next slice's start. It is clamped so it never
                    // falls below its own start or exceeds the axis maximum.
                    final int lowVel = (int) Math.floor(velDouble + velStep - 1);
                    int velEnd =
                            last ? velMax : ClampUtil.clamp(lowVel, velStart, velMap.getMaximum());

                    velMap.setLow(zone1, velStart);
                    velMap.setHigh(zone1, velEnd);
                }
                else if (!snapshot && keySpan != 128) {
                    currentKey += keySpan;
                }
            }

            if (zone1 != null) {
                list.add(zone1);
            }

            single = false;
            if (velSplitSafe) {
                velDouble += velStep;
            }
        }

        // Sorting by root key makes both the re-split below and the insertion order follow the
        // keyboard from low to high.
        Collections.sort(list,
                         Comparator.comparingInt(o -> o.getSampleSettings().getRootKey()));

        // Re-splitting runs only when every sample resolved to a zone. Each zone then gets the
        // keys between its root and halfway to the neighbouring roots in splits.
        if (allFound && !splits.isEmpty()) {
            for (MultisampleZone zone : list) {
                final int center = zone.getSampleSettings().getRootKey();
                final SortedSet<Integer> lowSplit = splits.headSet(center);

                if (!lowSplit.isEmpty()) {
                    final int lastSplit = lowSplit.last();
                    // The gap below is split with the upper zone taking the extra key of an odd
                    // gap. Roots 40 and 48 leave 7 free keys, so start is 4 and the zone at 48
                    // begins at 44.
                    final int size = center - lastSplit - 1;
                    final int range = Math.max(0, size);
                    final int halfSpan = range / 2;
                    final int remainder = range % 2;
                    final int start = halfSpan + remainder;
                    final int low = center - start;
                    zone.setKeyLow(low);
                }
                else {
                    // The lowest root gets everything down to key 0.
                    zone.setKeyLow(0);
                }

                final SortedSet<Integer> highSplit = splits.tailSet(center);

                if (!highSplit.isEmpty()) {
                    int range = 127;
                    try {
                        final Iterator<Integer> splitIt =
                                highSplit.iterator();

                        // Skip ourselves. We are in the set too.
                        splitIt.next();

                        // With roots 40 and 48, the zone at 40 gets a high key of 40 + 7/2 = 43,
                        // meeting the 44 chosen above. For the highest root there is no second
                        // element; next throws, and the catch leaves range at 127.
                        final int lastSplit = splitIt.next();
                        final int size = lastSplit - center - 1;
                        final int halfSpan = Math.max(0, size);
                        range = center + halfSpan / 2;
                    }
                    catch (final NoSuchElementException e) {
                        e.printStackTrace();
                    }
                    zone.setKeyHigh(range);
                }
            }
        }

        // Explicit indices place the zones as a consecutive run starting at the clamped index. A
        // negative index appends each zone at the end instead.
        int place = ClampUtil.clamp(index, 0, getZoneCount());
        for (final MultisampleZone zone : list) {
            if (outGroup != null) {
                outGroup.add(zone);
            }

            // Without a task the zones are added directly and selected in the editor; with a task
            // they go through insertNext.
            if (selection == null) {
                if (index >= 0) {
                    addZoneAt(zone, Math.min(place++, getZoneCount()));
                }
                else {
                    addZone(zone);
                }
            }
            else {
                insertNext(zone);
            }
            if (s != null) {
                s.add(zone);

                if (single) {
                    s.focus(zone);
                }
            }
        }

        // Marked modified explicitly after the notifyChanged refresh.
        notifyChanged();
        setModified(true);
    }

    private String getInsertSamplesLabel() {
        final String l =
                Localizer.get("multisample_resource.operations.insert_samples_from_file");
        return l;
    }

    private void onUnusedBinding(final UndoContext bm, final int i) {
    }

    /**
     * Schedules an InsertMultisampleTask on the master document; the merge itself happens in
     * mergeMultisample.
     */
    public void insertMultisample(final MultisampleDropData multisample,
                                  final ZoneGroup outGroup,
                                  final boolean withGroups) {
        final InsertMultisampleTask selection = new InsertMultisampleTask(this, multisample, outGroup, withGroups);
        getMasterDocument().schedule(selection);
    }

    /**
     * Runs the merge immediately inside a single undo block, and calls the callback afterwards
     * when one is given.
     */
    public void insertMultisampleAsync(
            final MultisampleDropData ms, final ZoneGroup groupObj,
            final CompletionListener callback, boolean withGroups) {
        beginUndo("Insert Multisample");

        mergeMultisample(ms, groupObj, null, withGroups);
        endUndo();
        if (callback != null) {
            callback.taskCompleted();
        }
    }

    /**
     * Copies every zone of each dropped instrument into this one. Source groups are matched to
     * local groups by name, ignoring case. Zones with no group go to outGroup.
     */
    void mergeMultisample(
            final MultisampleDropData multisample,
            final ZoneGroup outGroup,
            final InsertMultisampleTask selection,
            final boolean withGroups) {
        for (final MultisampleInstrument t : multisample.getMultisamples()) {
            MultisampleInstrument multi = t;
            if (withGroups) {
                // With groups requested, each source instrument is replaced by its flattened form.
                // A null result skips that instrument, but notifyChanged is still called for it.
                multi = multi.flattened();
            }
            if (multi != null) {
                for (final MultisampleZone zone : multi.getZones()) {
                    final ZoneGroup sourceGroup = zone.getGroup();
                    ZoneGroup group;
                    if (sourceGroup == null) {
                        group = outGroup;
                    }
                    else {
                        final String name = sourceGroup.getName();
                        group = findZoneGroupByName(name);

                        // No same-named local group: when run from a task the zone is skipped.
                        // Otherwise a copy of the source group is added and used, so later zones
                        // of that group find it by name.
                        if (group == null) {
                            if (selection != null) {
                                continue;
                            }

                            group = sourceGroup.copy();
                            addZoneGroup(group);
                        }
                    }
                    // Zones are copied, so the source instrument keeps its own zones and group
                    // links.
                    final MultisampleZone newZone = zone.copy();
                    newZone.setGroup(group);
                    if (selection == null) {
                        addZone(newZone);
                    }
                    else {
                        insertNext(newZone);
                    }
                }
            }
            notifyChanged();
        }
        setModified(true);
    }

    /**
     * Returns the first match in group order, so duplicate names resolve to the earliest group.
     * Null when none matches.
     */
    public ZoneGroup findZoneGroupByName(final String name) {
        for (final ZoneGroup group : getZoneGroups()) {
            if (group.getName().equalsIgnoreCase(name)) {
                return group;
            }
        }
        return null;
    }

    @Override
    public DropAction createZoneGroupDropAction(
            final ZoneGroupClipboardData target,
            final MultisampleZoneGroupInsertionPoint point,
            final ModifierSet modifier) {
        // The clipboard source must belong to a multisample instrument; a null owner means no drop
        // action is offered.
        final MultisampleInstrument source =
                (MultisampleInstrument) ZoneContainer.ownerOf(target.getSource());
        if (source == null) {
            return null;
        }

        final BaseZoneGroup targetGroup = point.getTargetGroup();
        int targetIdx;
        // Without a target group the drop lands after the last group.
        targetIdx = targetGroup == null ? getZoneGroupCount() : indexOfZoneGroup(targetGroup);

        // Dropping groups from this same instrument moves them; groups from another instrument are
        // copied.
        if (source == this) {
            return new MoveZoneGroupsDrop(this,
                    target,
                    point,
                    target, targetIdx);
        }
        else {
            return new CopyZoneGroupsDrop(this,
                    target,
                    point,
                    Modifier.DEFAULT.toSet(), source,
                    target, targetIdx);
        }
    }

    /**
     * Moves the given groups, in their current order, to a block starting at targetIdx. Each group
     * already in front of the target lowers the index by one, because removing it shifts the
     * target down. Groups at 1 and 3 dropped at 4 among five groups end up at positions 2 and 3.
     */
    private void reorderZoneGroups(
            final List<ZoneGroup> groups,
            final int targetIdx) {
        final List<ZoneGroup> sorted = new ArrayList<>(groups);
        Collections.sort(sorted, Comparator.comparingInt(this::indexOfZoneGroup));

        final UndoableEdit action = new ReorderZoneGroupsEdit(this);
        final int base =
                ClampUtil.clamp(targetIdx, 0, getZoneGroupCount());
        if (action.begin(this, "Reorder Zone Groups")) {

            int newIdx = base;
            for (final ZoneGroup group : sorted) {
                if (indexOfZoneGroup(group) < newIdx) {
                    newIdx--;
                }
                // The false argument is passed to removeZoneGroup here, while the delete methods
                // pass true.
                removeZoneGroup(group, false);
            }
            for (final ZoneGroup group : sorted) {
                insertZoneGroup(group, newIdx);
                newIdx++;
            }
            action.commit();
        }
    }

    /**
     * Copies groups from another instrument in their source order, inserting each new group at
     * consecutive positions from the clamped target index. Every zone of a source group is copied,
     * linked to the new group and appended to the zone list.
     */
    private void copyZoneGroups(
            final MultisampleInstrument source,
            final List<ZoneGroup> groups,
            final int targetIdx) {
        final List<ZoneGroup> sorted = new ArrayList<>(groups);

        Collections.sort(sorted, Comparator
                .comparingInt(source::indexOfZoneGroup));

        final UndoableEdit action = new CopyZoneGroupsEdit(this);
        final int base = ClampUtil.clamp(targetIdx, 0, getZoneGroupCount());
        if (action.begin(this, "Copy Zone Groups")) {
            int newIdx = base;
            for (final ZoneGroup group : sorted) {
                final ZoneGroup newGroup = group.copy();
                insertZoneGroup(newGroup, newIdx);

                for (final MultisampleZone zone : group.getZones()) {
                    final MultisampleZone newZone = zone.copy();
                    newZone.setGroup(newGroup);
                    addZone(newZone);
                }
                newIdx++;
            }

            notifyChanged();
            action.commit();
        }
    }

    /**
     * Schedules an InsertZonesTask on the master document, which needs the instrument to be
     * attached, then refreshes.
     */
    @Override
    protected void scheduleInsertZones(final List<SampleZone> zones,
                                       final ZoneGroup newGroup,
                                       final int targetIdx, final int viewStart,
                                       final int viewEndExcl, final int modifier,
                                       final boolean noResize, final boolean toCursor) {
        getMasterDocument().schedule(new InsertZonesTask(this, zones, newGroup, targetIdx,
                                                           viewStart, viewEndExcl, modifier,
                                                           noResize, toCursor));
        notifyChanged();
    }

    /**
     * Inserts zones from a single owning instrument. The view offsets are applied to key, velocity
     * and select. Zones from another instrument, or when toCursor is set, are inserted as clones;
     * otherwise this instrument's own zones are moved to targetIdx. A null common owner means a
     * mixed or unowned set and nothing happens.
     */
    @Override
    public void insertZonesAt(
            final List<SampleZone> zones,
            final ZoneGroup newGroup,
            final int targetIdx, final int viewStart,
            final int viewEndExcl, final int modifier,
            final boolean noResize, final boolean toCursor,
            final ZoneSelection selectionHandle) {
        final MultisampleInstrument source =
                (MultisampleInstrument) ZoneContainer.commonOwner(zones);
        if (source == null) {
            return;
        }
        final UndoableEdit action = new InsertZonesEdit(this, zones);

        // Zones coming from another instrument, or copied explicitly, are inserted as clones.
        final boolean needsCopy = toCursor || source != this;
        final List clonedMultisampleZones = new ArrayList<>(zones);

        // Sorted by their index in the source instrument, so inserted or moved zones keep their
        // relative order.
        Collections.sort(clonedMultisampleZones,
                         Comparator
                                 .comparingInt(o -> source.indexOfZone((SampleZone) o)));

        if (needsCopy) {
            for (int i = 0; i < clonedMultisampleZones.size(); i++) {
                final SampleZone zone = (SampleZone) clonedMultisampleZones.get(i);
                // Clones are prepared as new nodes and stripped of their group, so they never
                // point at a group of the source instrument. A new group is set just below when
                // one is given.
                final MultisampleZone clonedZone = (MultisampleZone) zone.cloneNode();
                NodeUtil.prepareCopy(clonedZone);
                clonedZone.setGroup((BaseZoneGroup) null);
                clonedMultisampleZones.set(i, clonedZone);
            }
        }

        if (action.begin(this, "Insert Zones")) {
            // The batch defers every notifyChanged in the shifts and inserts until endBatch,
            // including the nested batch inside shiftZones. The finally block closes the batch
            // even if an insert throws.
            beginBatch();
            try {
                // The view start, view end and modifier arrive as the key, velocity and select
                // offsets. The null task means each zone's own current values are the base of the
                // shift.
                shiftZones(clonedMultisampleZones,
                                                         viewStart,
                                                         viewEndExcl,
                                                         modifier,
                                                         noResize,
                                                         null);

                if (newGroup != null) {
                    clonedMultisampleZones.forEach(
                            (Consumer<MultisampleZone>) z -> newGroup.add(z));
                }

                if (needsCopy) {
                    // A negative target appends the clones; other targets are clamped to the
                    // current zone count.
                    int tIdx = targetIdx;
                    if (tIdx < 0) {
                        tIdx = getZoneCount();
                    }
                    else {
                        tIdx = ClampUtil.clamp(tIdx, 0, getZoneCount());
                    }
                    for (final MultisampleZone zone : (List<MultisampleZone>) clonedMultisampleZones) {
                        assert AppContext.check(zone.getParent() == null);
                        addZoneAt(zone, tIdx);
                        tIdx++;
                    }
                }
                else {
                    assert AppContext.check(source == this);

                    // Moving within the same instrument: -1 leaves the zones where they are, with
                    // only the shift applied.
                    if (targetIdx != -1) {
                        int tIdx = targetIdx;
                        tIdx = ClampUtil.clamp(tIdx, 0, getZoneCount());
                        for (final MultisampleZone zone : (List<MultisampleZone>) clonedMultisampleZones) {
                            assert AppContext.check(zone.getOwner() == this);
                            final int idx = indexOfZone(zone);
                            // Taking out a zone that sits before the target moves the target down
                            // by one. Zones at 2 and 5 moved to 7 therefore land at positions 5
                            // and 6, preserving their order.
                            if (idx < tIdx) {
                                tIdx--;
                            }
                            placeZone(zone, idx, false);
                            addZoneAt(zone, tIdx);
                            tIdx++;
                        }
                    }
                }
                notifyChanged();
            }
            finally {
                endBatch();
            }
            action.commit();
        }
    }

    /**
     * Offsets the key, velocity and select ranges of each zone, clamping keys and select to 0–127
     * and velocity to 1–127. With a task, the values are read from the task's original copy of
     * each zone and written to the zone itself. Repeated calls during a drag are then measured
     * from the originals instead of piling up.
     */
    void shiftZones(
            final List<MultisampleZone> zones,
            final int deltaKey,
            final int deltaVel,
            final int deltaSel,
            final boolean withCenter,
            final InsertZonesTask sel) {
        beginBatch();
        try {
            for (final MultisampleZone region0 : zones) {
                MultisampleZone region = region0;
                if (sel != null) {
                    region = sel.originalOf(region0);
                }
                int low = region.getKeyLow();
                int high = region.getKeyHigh();
                region0.assignKeyLow(ClampUtil
                        .clamp(low + deltaKey, 0, 127));
                region0.assignKeyHigh(
                        ClampUtil.clamp(high + deltaKey, 0, 127));

                final int keyCenter = region.getSampleSettings().getRootKey();
                int center = keyCenter;
                // With withCenter set, the root key is left at the base zone's value instead of
                // following the key shift.
                if (!withCenter) {
                    center += deltaKey;
                    center = ClampUtil.clamp(center, 0, 127);
                }
                region0.getSampleSettings().setRootKey(center);

                low = region.getVelocityLow();
                high = region.getVelocityHigh();
                region0.assignVelocityLow(
                        ClampUtil.clamp(low + deltaVel, 1, 127));
                region0.assignVelocityHigh(
                        ClampUtil.clamp(high + deltaVel, 1, 127));

                low = region.getSelectLow();
                high = region.getSelectHigh();
                region0.assignSelectLow(
                        ClampUtil.clamp(low + deltaSel, 0, 127));
                region0.assignSelectHigh(
                        ClampUtil.clamp(high + deltaSel, 0, 127));
            }

            notifyChanged();
        }
        finally {
            endBatch();
        }
    }

    private void onUnusedList(final UndoContext bm,
                              final List<BaseZoneGroup> groups) {
    }

    /**
     * Scheduled on the master document, so the group task needs the instrument to be attached.
     */
    @Override
    protected void runGroupTask(final int groupIndex) {
        getMasterDocument().schedule(new GroupIndexTask(this, groupIndex));
    }

    /**
     * Frame positions from the caller are stored as fractions of the sample length. With 48000
     * frames, a sampleEnd of 24000 becomes 0.5. saveToFile multiplies them back.
     */
    @Override
    protected void addSample(final String n,
                                       final SampleReference2 sampleRef,
                                       final int rootKey, final int keyLow,
                                       final int keyHigh, final int velLow,
                                       final int velHigh, final LoopMode loopMode,
                                       final int sampleStart, final int sampleEnd,
                                       final int loopStart, final int loopEnd) {

        // Nothing is added when the undo block cannot be opened. endUndo is reached only on the
        // path where it was opened.
        if (beginUndoChecked("Add Sample", new HashSet<>())) {

            final ZoneSampleSettings region =
                    ZoneSampleSettings.create(SampleAnalyzer.analyze(sampleRef));
            region.setLoopMode(loopMode);
            region.setSampleStart(
                    sampleStart / (double) sampleRef.getFrameCount());
            region.setSampleEnd(
                    sampleEnd / (double) sampleRef.getFrameCount());
            region.setLoopStart(
                    loopStart / (double) sampleRef.getFrameCount());
            region.setLoopEnd(
                    loopEnd / (double) sampleRef.getFrameCount());
            region.setRootKey(rootKey);
            region.setGain(1.0);
            if (sampleRef.hasLoop()) {
                region.fileLoopStart = sampleRef.getLoopStart();
                region.fileLoopEnd = sampleRef.getLoopEnd();
            }

            final MultisampleZone zone =
                    MultisampleZone
                            .create(region,
                                    null, keyLow, keyHigh, velLow, velHigh, 0,
                                                        127, 0, 0, 0, 0, 0, 0,
                                                        ZonePlayMode.ALWAYS_PLAY, 0.0, 0.0, 0.0);

            addZone(zone);
            notifyChanged();
            endUndo();
        }
    }

    /**
     * The assertion requires every zone to belong to this instrument. The clipboard is written
     * only when content could be built.
     */
    public void copyZones(final List<MultisampleZone> zones) {
        assert AppContext.checkArgument(containsAllZones(zones));
        final ZoneClipboardContent content = toClipboardContent(zones);
        if (content != null) {
            AppServices.copyToClipboard(content);
        }
    }

    /**
     * Copies first, while the zones are still in the list, because copyZones checks membership and
     * deletion may remove them.
     */
    public void cutZones(final List<MultisampleZone> zones) {
        copyZones(zones);
        deleteZones(zones);
    }

    private ZoneClipboardContent toClipboardContent(
            final List<MultisampleZone> items) {
        return ZoneClipboardContent.of(items);
    }

    /**
     * Builds a default insertion point on the velocity axis, with -1 for every position value and
     * the insert-here flag off.
     */
    @Override
    public InsertionPoint createInsertionPoint(final InsertionSource source) {
        final int velLow = -1;
        final int keyCenter = -1;
        final int vSplit = -1;
        final int velStart = -1;
        final int velEnd = -1;
        final boolean insertHere = false;
        return new MultisampleZoneInsertionPoint(
                this, null, velLow, keyCenter,
                vSplit, velStart, 1.0, ZoneAxis.VELOCITY, null,
                                                        source, insertHere);
    }

    @Override
    protected EditorFeatures createFeatures() {
        return EditorFeatures.multisample();
    }

    @Override
    protected void addNewZoneGroup(final String name) {
        beginUndo("Insert Zone Group");
        addZoneGroup(
                ZoneGroup.create(name, zoneGroupList));
        endUndo();
    }

    @Override
    protected void deleteZoneGroup(final ZoneGroup group) {
        beginUndo("Delete Zone Group");
        removeZoneGroup(group, true);
        endUndo();
    }

    @Override
    protected void deleteZoneGroups(final List<BaseZoneGroup> groups) {
        beginUndo("Delete Zone Group");
        for (final BaseZoneGroup group : groups) {
            removeZoneGroup((ZoneGroup) group, true);
        }
        endUndo();
    }

    /**
     * All given zones join one new group named "New Group". The group is added after the zones are
     * linked, inside a single undo block.
     */
    @Override
    protected void groupZones(final List<SampleZone> zones) {
        beginUndo("Delete Zone Group");
        final ZoneGroup group =
                ZoneGroup.create("New Group", zoneGroupList);
        for (final SampleZone z : zones) {
            z.setGroup(group);
        }
        addZoneGroup(group);
        endUndo();
    }

    /**
     * Unlinks every zone that pointed at the group before the base class detaches it, so no zone
     * keeps a reference to a removed group.
     */
    @Override
    protected void detachZoneGroup(final ZoneGroup group, final int idx,
                                       final boolean notify) {
        for (final MultisampleZone zone : getZones()) {
            if (zone.getGroup() == group) {
                zone.setGroup((BaseZoneGroup) null);
            }
        }
        super.detachZoneGroup(group, idx, notify);
    }

    @Override
    protected void clearZoneGroups() {
        for (final MultisampleZone zone : getZones()) {
            zone.setGroup((BaseZoneGroup) null);
        }
        super.clearZoneGroups();
    }

    /**
     * Groups are written before zones, and in list order, so the group indices stored in zone
     * snapshots match the positions loadSnapshot recreates.
     */
    public MultisampleSnapshot toSnapshot(final SnapshotContext context) {
        final MultisampleSnapshot ds = MultisampleSnapshot
                .create(getTypeId(), getCreator(),
                        getCategory(), getDescription(),
                        getKeywords());
        for (final ZoneGroup group : getZoneGroups()) {
            ds.addGroup(group.toSnapshot(context));
        }
        for (final MultisampleZone region : getZones()) {
            ds.addZone(region.toSnapshot(context, this));
        }
        ds.setAutoMapped(isAutoMapped());
        return ds;
    }

    /**
     * Clears zones and groups, then rebuilds groups first so each zone's stored group index can be
     * resolved with getZoneGroup. A negative index means the zone has no group.
     */
    @Override
    public void loadSnapshot(final DocumentSnapshot snapshot, final LoadContext base)
            throws InvalidDocumentException {
        zoneList().clear();
        removeAllZoneGroups();

        final MultisampleSnapshot ds = (MultisampleSnapshot) snapshot.requirePart(MultisampleSnapshot.class);
        for (final GroupSnapshot group : ds.getGroups()) {
            final ZoneGroup zoneGroup =
                    ZoneGroup.create(group.getName(), group.getColor());
            zoneGroup.setColor(group.getColor());
            addZoneGroup(zoneGroup);
        }

        for (final ZoneSnapshot region : ds.getZones()) {
            final int idx = region.getGroupIndex();
            addZone(MultisampleZone
                            .fromSnapshot(region, base,
                                    idx >= 0 ? getZoneGroup(idx) : null));
        }

        setCreator(ds.getCreator());
        setCategory(ds.getCategory());
        setDescription(ds.getDescription());
        setKeywords(ds.getKeywords());

        // An optional sample part only fills metadata that the multisample part left empty; the
        // name falls back to the load context's name.
        final SampleSnapshot sample = (SampleSnapshot) snapshot.findPart(SampleSnapshot.class);
        if (sample != null) {
            if (getName().isEmpty()) {
                setName(base.getName());
            }
            if (getCreator().isEmpty()) {
                setCreator(sample.getCreator());
            }
            if (getCategory().isEmpty()) {
                setCategory(sample.getCategory());
            }
        }

        setAutoMapped(ds.isAutoMapped());
        // finishLoading runs after all zones are added and before the refresh, as in fromFile.
        zoneList().finishLoading();
        notifyChanged();
    }

    @Override
    public void afterLoadSnapshot(final DocumentSnapshot snapshot, final LoadContext base) {
    }

    @Override
    public void releaseZones() {
        zoneList().clear();
    }

    @Override
    public String getTypeId() {
        return "MUTLISAMPLE";
    }

    /**
     * Picks the mapping view mode from the zones themselves, so an instrument that uses select
     * ranges opens in select mode.
     */
    protected MappingViewState createKeyRangeState() {
        final MappingViewState state = MappingViewState.create();
        final MappingMode mapping = detectMappingMode();
        state.setMode(mapping);
        return state;
    }

    /**
     * Zones are checked in list order, with velocity before select on each zone. The first zone
     * with a narrowed velocity range decides VELOCITY, even if a later zone narrows select. With
     * all ranges full, or no zones, the result is VELOCITY.
     */
    private MappingMode detectMappingMode() {
        for (final MultisampleZone zone : zoneList().getZones()) {
            if (zone.getVelocityLow() != 1 || zone.getVelocityHigh() != 127) {
                return MappingMode.VELOCITY;
            }
            if (zone.getSelectLow() != 0 || zone.getSelectHigh() != 127) {
                return MappingMode.SELECT;
            }
        }
        return MappingMode.VELOCITY;
    }

    @Override
    public DocumentObject findById(String id) {
        // Ids are compared as strings, so the given id must match the decimal text of the zone id.
        // Null when none matches.
        for (MultisampleZone zone : getZones()) {
            if (String.valueOf(zone.getId())
                        .equals(id)) {
                return zone;
            }
        }
        return null;
    }

    @Override
    public void registerObjects(boolean state, Map<String,
                                               DocumentObject> parents) {
    }

    /**
     * Writes the instrument to a multisample file, one entry per zone plus one named entry per
     * group. IOExceptions are logged and shown to the user rather than thrown, so callers cannot
     * tell whether the save succeeded.
     */
    @Override
    protected void saveToFile(final String path) {
        try {
            final SampleMetadata metadata = new SampleMetadata(getName(),
                                                               getCreator(),
                                                               getCategory(),
                                                               getDescription(),
                                                               AppServices
                                                                       .getApplicationName(),
                                                               getKeywords());
            final MultisampleData file = new MultisampleData(metadata);
            for (final MultisampleZone w : getZones()) {
                final SampleSettings sample = w.getSampleSettings();
                final SampleReference2 ref = sample.getSampleSource().getReference();
                // The frame count converts the stored fractional positions back to frames, e.g.
                // 0.5 of 48000 frames is 24000.
                final double tempo = ref.getFrameCount();

                SampleFileInfo
                        resolved = ref.getFileInfo();
                // A zone whose sample has no resolved file info aborts the whole save.
                if (resolved == null) {
                    throw new IOException("Sample " + ref.getPath() +
                                                  " is not ready to be played back by the engine");
                }

                String type = resolved.getDecoderMethod().getExtension();
                DataStream input;
                // An offset of zero means the sample is its own file; otherwise it is read as the
                // named entry inside the container file.
                input = resolved.getOffset() == 0L ?
                         new DataStream(resolved.getFile()) :
                         new DataStream(resolved.getFile(), ref.getEntryName());
                assert AppContext.checkArgument(input.getSource() instanceof FileBackedSource);
                String name = ref.getPath();
                // The entry name is the sample's base name with the extension of its decoder,
                // which the assertion checks maps back to the same decoder.
                name = FileNames.baseName(name) + "." + type;
                assert AppContext.check(NativeAudioDecoderMethod
                                                                                        .forFileName(name) ==
                                                    resolved.getDecoderMethod());

                final SampleEntry se = new SampleEntry(name, CursorData.of(input), (byte) sample.getRootKey());
                file.getFiles()
                        .add(se);

                // The group is stored as its index in the group list, and -1 when the zone has
                // none. fromFile reads it back against the groups written below.
                se.setGroup((byte) (w.getGroup() != null ? indexOfZoneGroup(w.getGroup()) : -1));

                // The byte casts keep key, velocity, select and fade values as single bytes, which
                // holds for values in 0–127.
                se.setLowKey((byte) w.getKeyLow());
                se.setHighKey((byte) w.getKeyHigh());
                se.setLowFade((byte) w.getKeyFadeLow());
                se.setHighFade((byte) w.getKeyFadeHigh());
                se.setVelocityLow((byte) w.getVelocityLow());
                se.setVelocityHigh((byte) w.getVelocityHigh());
                se.setVelocityLowFade((byte) w.getVelocityFadeLow());
                se.setVelocityHighFade((byte) w.getVelocityFadeHigh());
                se.setSelectLow((byte) w.getSelectLow());
                se.setSelectHigh((byte) w.getSelectHigh());
                se.setSelectLowFade((byte) w.getSelectFadeLow());
                se.setSelectHighFade((byte) w.getSelectFadeHigh());
                se.setTune(sample.getTune());
                se.setTrack(sample.getKeyTrack());
                se.setGain(sample.getGain());
                se.setLoopMode(
                        MultisampleConversions.toFileLoopMode(sample.getLoopMode()));
                se.setSampleStart(sample.getSampleStart() * tempo);
                se.setSampleStop(sample.getSampleEnd() * tempo);
                se.setLoopFade(sample.getLoopFade());
                se.setReverse(sample.isReversed());
                se.setLoopStart(
                        sample.getLoopStart() * tempo);
                se.setLoopStop(
                        sample.getLoopEnd() * tempo);
                se.setZoneLogic(MultisampleConversions
                        .toFileZoneLogic(w.getZoneLogic()));

                se.setParameter(0, w.getFirstParameter());
                se.setParameter(1, w.getSecondParameter());
                se.setParameter(2, w.getThirdParameter());
            }
            for (final ZoneGroup g : getZoneGroups()) {
                final NamedResource grp = new NamedResource(g.getName(), g.getColor());
                file.getSlices()
                        .add(grp);
            }
            MultisampleWriter.saveFile(file, new File(path));
        }
        catch (final IOException e) {
            AppContext.LOG.error(e);
            AppServices.showError("error_saving_multisample",
                    new Object[] {
                            path,
                            Errors.describe(e)});
        }
    }

    /**
     * Reads the multisample file and builds an instrument from it: metadata, then groups in file
     * order, then one zone per sample entry. splitGroups picks which entries load: only entries
     * flagged as variants when true, and only the others when false.
     */
    public static MultisampleInstrument fromFile(
            final DataStream stream, final boolean splitGroups) throws IOException {
        final File file = stream.getFile();
        final MultisampleData multisample =
                MultisampleReader2.readMultisample(file, FileMetadata.forFile(file));
        final SampleMetadata tags = multisample.getMetadata();
        final MultisampleInstrument multi = MultisampleInstrument.create();
        multi.setName(tags.getTitle());
        multi.setCreator(tags.getCreator());
        multi.setCategory(tags.getCategory());
        multi.setDescription(tags.getDescription());
        multi.setKeywords(tags.getKeywords());
        multi.setFilePath(file.getPath());

        for (final NamedResource group : (List<NamedResource>) multisample.getSlices()) {
            multi.addZoneGroup(
                    ZoneGroup.create(group.getName(),
                                                                   group.getResource()));
        }
        for (final SampleEntry region : (List<SampleEntry>) multisample.getFiles()) {
            final String refString = region.getFileName();
            final DataStream refStream =
                    refString.isEmpty() ?
                     new DataStream(region.getArchive().getPath(), "") :
                     new DataStream(file, refString);
            final SampleReference2 ref = SampleReference2.of(refStream);
            final ZoneSampleSettings rg = ZoneSampleSettings.create(SampleAnalyzer.analyze(ref));
            final double tempo = ref.getFrameCount();
            // The root key is the stored key minus the entry's root offset.
            rg.setRootKey(region.getRootKey() - region.getRootOffset());
            rg.setTune(region.getTune());
            rg.setKeyTrack(region.getTrack());
            rg.setGain(region.getGain());
            rg.setLoopMode(MultisampleConversions.fromFileLoopMode(region.getLoopMode()));
            rg.setReversed(region.isReverse());
            // -1 in the file means no start or stop was stored: start falls back to 0 and end to
            // the reference's end position. Loop points have no such fallback and are always
            // divided by the frame count.
            if (region.getSampleStart() != -1.0) {
                rg.setSampleStart(region.getSampleStart() / tempo);
            }
            else {
                rg.setSampleStart(0.0);
            }

            if (region.getSampleStop() != -1.0) {
                rg.setSampleEnd(region.getSampleStop() / tempo);
            }
            else {
                rg.setSampleEnd(ref.getEndPosition());
            }
            rg.setLoopStart(region.getLoopStart() / tempo);
            rg.setLoopEnd(region.getLoopStop() / tempo);

            // A relative loop fade is rescaled to the played length and clamped to 0–1. A fade of
            // 0.1 over a length of 0.5 becomes 0.2. A zero or negative length leaves the fade
            // unset.
            if (region.isLoopFadeRelative()) {
                final double lengthD = rg.getSampleEnd() - rg.getSampleStart();
                if (lengthD > 0) {
                    final double crossD =
                            region.getLoopFade() / lengthD;
                    final double safeCross =
                            ClampUtil.clampDouble(crossD, 0, 1);
                    rg.setLoopFade(safeCross);
                }
            }
            else {
                rg.setLoopFade(region.getLoopFade());
            }
            if (splitGroups == region.isVariant()) {
                // Group indices outside the loaded groups yield no group. Velocity is clamped to
                // 1–127, while keys and select are taken as stored.
                final MultisampleZone zone =
                        MultisampleZone.create(rg, region.getGroup() >= 0 &&
                                             region.getGroup() < multi.getZoneGroupCount() ?
                         multi.getZoneGroup(region.getGroup()) : null,
                                region.getLowKey(),
                                                    region.getHighKey(),
                                            ClampUtil
                                                                                                   .clamp(
                                                    region.getVelocityLow(), 1, 127),
                            ClampUtil.clamp(region.getVelocityHigh(),
                                                                                                   1, 127),
                                        region.getSelectLow(),
                            region.getSelectHigh(), region.getLowFade(),
                            region.getHighFade(),
                            region.getVelocityLowFade(),
                                        region.getVelocityHighFade(),
                            region.getSelectLowFade(), region.getSelectHighFade(),
                            MultisampleConversions.fromFileZoneLogic(region.getZoneLogic()),
                            region.getParameter(0),
                            region.getParameter(1),
                            region.getParameter(2));

                if (region.getMetadata() != null) {
                }

                multi.addZone(zone);
            }
        }

        multi.zoneList().finishLoading();
        return multi;
    }

    private String getSortZonesLabel() {
        return "Sort Zones";
    }

    /**
     * All sort methods follow one pattern: remove every zone, sort the copy and re-add it, inside
     * one undo block. Collections.sort is stable, so zones equal on all four criteria keep their
     * previous relative order.
     */
    @Override
    protected void sortByKeyRootVelocity() {
        beginUndo(getSortZonesLabel());
        final List<MultisampleZone> regions = new ArrayList<>(getZones());

        for (final MultisampleZone zone : regions) {
            removeZone(zone, false);
        }

        Collections.sort(regions, (o1, o2) -> {
            // 1st: key
            int result = Integer.compare(o1.getKeyLow(), o2.getKeyLow());
            if (result != 0) {
                return result;
            }

            // 2nd: root key
            result = Integer.compare(o1.getSampleSettings().getRootKey(),
                                     o2.getSampleSettings().getRootKey());
            if (result != 0) {
                return result;
            }

            // 3rd: velocity
            result = Integer.compare(o1.getVelocityLow(), o2.getVelocityLow());
            if (result != 0) {
                return result;
            }

            // 4th: select
            return Integer.compare(o1.getSelectLow(), o2.getSelectLow());
        });

        for (final MultisampleZone zone : regions) {
            addZone(zone);
        }

        notifyChanged();
        endUndo();
    }

    /**
     * Same as the velocity variant, but select outranks velocity after key and root key.
     */
    @Override
    protected void sortByKeyRootSelect() {
        beginUndo(getSortZonesLabel());
        final List<MultisampleZone> regions = new ArrayList<>(getZones());

        for (final MultisampleZone zone : regions) {
            removeZone(zone, false);
        }

        Collections.sort(regions, (o1, o2) -> {
            // 1st: key
            int result = Integer.compare(o1.getKeyLow(), o2.getKeyLow());
            if (result != 0) {
                return result;
            }

            // 2nd: root key
            result = Integer.compare(o1.getSampleSettings().getRootKey(),
                                     o2.getSampleSettings().getRootKey());
            if (result != 0) {
                return result;
            }

            // 3rd: select
            result = Integer.compare(o1.getSelectLow(), o2.getSelectLow());
            if (result != 0) {
                return result;
            }

            // 4th: velocity
            return Integer.compare(o1.getVelocityLow(), o2.getVelocityLow());
        });

        for (final MultisampleZone zone : regions) {
            addZone(zone);
        }

        notifyChanged();
        endUndo();
    }

    /**
     * Velocity first, so zones layered by velocity come out grouped by layer, then by key.
     */
    @Override
    protected void sortByVelocityKey() {
        beginUndo(getSortZonesLabel());
        final List<MultisampleZone> regions = new ArrayList<>(getZones());

        for (final MultisampleZone zone : regions) {
            removeZone(zone, false);
        }

        Collections.sort(regions, (o1, o2) -> {
            // 1st: velocity
            int result = Integer.compare(o1.getVelocityLow(), o2.getVelocityLow());
            if (result != 0) {
                return result;
            }

            // 2nd: key
            result = Integer.compare(o1.getKeyLow(), o2.getKeyLow());
            if (result != 0) {
                return result;
            }

            // 3rd: root key
            result = Integer.compare(o1.getSampleSettings().getRootKey(),
                                     o2.getSampleSettings().getRootKey());
            if (result != 0) {
                return result;
            }

            // 4th: select
            return Integer.compare(o1.getSelectLow(), o2.getSelectLow());
        });

        for (final MultisampleZone zone : regions) {
            addZone(zone);
        }

        notifyChanged();
        endUndo();
    }

    /**
     * Velocity, then select, then key, then root key.
     */
    @Override
    protected void sortByVelocitySelect() {
        beginUndo(getSortZonesLabel());
        final List<MultisampleZone> regions = new ArrayList<>(getZones());

        for (final MultisampleZone zone : regions) {
            removeZone(zone, false);
        }

        Collections.sort(regions, (o1, o2) -> {
            // 1st: velocity
            int result = Integer.compare(o1.getVelocityLow(), o2.getVelocityLow());
            if (result != 0) {
                return result;
            }

            // 2nd: select
            result = Integer.compare(o1.getSelectLow(), o2.getSelectLow());
            if (result != 0) {
                return result;
            }

            // 3rd: key
            result = Integer.compare(o1.getKeyLow(), o2.getKeyLow());
            if (result != 0) {
                return result;
            }

            // 4th: root key
            return Integer.compare(o1.getSampleSettings().getRootKey(),
                                   o2.getSampleSettings().getRootKey());
        });

        for (final MultisampleZone zone : regions) {
            addZone(zone);
        }

        notifyChanged();
        endUndo();
    }

    /**
     * Select first, then key, root key and velocity.
     */
    @Override
    protected void sortBySelectKey() {
        beginUndo(getSortZonesLabel());
        final List<MultisampleZone> regions = new ArrayList<>(getZones());

        for (final MultisampleZone zone : regions) {
            removeZone(zone, false);
        }

        Collections.sort(regions, (o1, o2) -> {
            // 1st: select
            int result = Integer.compare(o1.getSelectLow(), o2.getSelectLow());
            if (result != 0) {
                return result;
            }

            // 2nd: key
            result = Integer.compare(o1.getKeyLow(), o2.getKeyLow());
            if (result != 0) {
                return result;
            }

            // 3rd: root key
            result = Integer.compare(o1.getSampleSettings().getRootKey(),
                                     o2.getSampleSettings().getRootKey());
            if (result != 0) {
                return result;
            }

            // 4th: velocity
            return Integer.compare(o1.getVelocityLow(), o2.getVelocityLow());
        });

        for (final MultisampleZone zone : regions) {
            addZone(zone);
        }

        notifyChanged();
        endUndo();
    }

    /**
     * Select, then velocity, then key, then root key.
     */
    @Override
    protected void sortBySelectVelocity() {
        beginUndo(getSortZonesLabel());
        final List<MultisampleZone> regions = new ArrayList<>(getZones());

        for (final MultisampleZone zone : regions) {
            removeZone(zone, false);
        }

        Collections.sort(regions, (o1, o2) -> {
            // 1st: select
            int result = Integer.compare(o1.getSelectLow(), o2.getSelectLow());
            if (result != 0) {
                return result;
            }

            // 2nd: velocity
            result = Integer.compare(o1.getVelocityLow(), o2.getVelocityLow());
            if (result != 0) {
                return result;
            }

            // 3rd: key
            result = Integer.compare(o1.getKeyLow(), o2.getKeyLow());
            if (result != 0) {
                return result;
            }

            // 4th: root key
            return Integer.compare(o1.getSampleSettings().getRootKey(),
                                   o2.getSampleSettings().getRootKey());
        });

        for (final MultisampleZone zone : regions) {
            addZone(zone);
        }

        notifyChanged();
        endUndo();
    }

    /**
     * Orders by sample name with String.compareTo, which is case-sensitive.
     */
    @Override
    protected void sortByName() {
        beginUndo(getSortZonesLabel());
        final List<MultisampleZone> regions = new ArrayList<>(getZones());

        for (final MultisampleZone zone : regions) {
            removeZone(zone, false);
        }

        // Sort by sample name
        Collections.sort(regions, (o1, o2) -> o1.getSampleSettings().getName()
                .compareTo(o2.getSampleSettings().getName()));

        for (final MultisampleZone zone : regions) {
            addZone(zone);
        }

        notifyChanged();
        endUndo();
    }

    /**
     * Delegates straight to the inherited applyZoneSettings.
     */
    public void applySettings(
            final MultisampleZone zone,
            final ZoneSampleSettings data) {
        applyZoneSettings(zone, data);
    }

    @Override
    protected void onZoneEdited(final MultisampleZone zone) {
    }

    /**
     * Moves each zone's key range by delta, keeping its width and stopping at the edge. A high of
     * 120 shifted by 10 stops at 127, and the low moves by the same 7. Zones already at the edge
     * stay put. A zero delta returns before any edit is opened.
     */
    @Override
    protected void shiftKeyRange(final List<SampleZone> zones, final int delta) {
        if (delta == 0) {
            return;
        }

        final UndoableEdit action = new ShiftKeyRangeEdit(this);
        if (action.begin(this, "Shift Key Range")) {
            if (delta > 0) {
                for (final SampleZone mapped : zones) {
                    final int vel = mapped.getKeyHigh();
                    final int max = Math.min(vel + delta, 127);
                    final int clipped = max - vel;
                    if (clipped > 0) {
                        // The bound in the direction of travel is set first, so the range never
                        // shrinks to low above high between the two setter calls.
                        mapped.setKeyHigh(max);
                        mapped.setKeyLow(mapped.getKeyLow() + clipped);
                    }
                }
            }
            else {
                for (final SampleZone mapped : zones) {
                    final int vel = mapped.getKeyLow();
                    final int min = Math.max(vel + delta, 0);
                    final int clipped = min - vel;
                    if (clipped < 0) {
                        mapped.setKeyLow(min);
                        mapped.setKeyHigh(mapped.getKeyHigh() + clipped);
                    }
                }
            }
            notifyChanged();
            action.commit();
        }
    }

    /**
     * Same clipped shift as for keys, but on the velocity range, whose lower edge is 1 instead of
     * 0.
     */
    @Override
    protected void shiftVelocityRange(final List<SampleZone> zones, final int delta) {
        if (delta == 0) {
            return;
        }

        final UndoableEdit action = new ShiftVelocityRangeEdit(this);
        if (action.begin(this, "Shift Velocity Range")) {
            if (delta > 0) {
                for (final SampleZone mapped : zones) {
                    final int vel = mapped.getVelocityHigh();
                    final int max = Math.min(vel + delta, 127);
                    final int clipped = max - vel;
                    if (clipped > 0) {
                        mapped.setVelocityHigh(max);
                        mapped.setVelocityLow(mapped.getVelocityLow() + clipped);
                    }
                }
            }
            else {
                for (final SampleZone mapped : zones) {
                    final int vel = mapped.getVelocityLow();
                    final int min = Math.max(vel + delta, 1);
                    final int clipped = min - vel;
                    if (clipped < 0) {
                        mapped.setVelocityLow(min);
                        mapped.setVelocityHigh(mapped.getVelocityHigh() + clipped);
                    }
                }
            }
            notifyChanged();
            action.commit();
        }
    }

    /**
     * Same clipped shift on the select range, bounded by 0 and 127.
     */
    @Override
    protected void shiftSelectRange(final List<SampleZone> zones, final int delta) {
        if (delta == 0) {
            return;
        }

        final UndoableEdit action = new ShiftSelectRangeEdit(this);
        if (action.begin(this, "Shift Select Range")) {
            if (delta > 0) {
                for (final SampleZone mapped : zones) {
                    final int vel = mapped.getSelectHigh();
                    final int max = Math.min(vel + delta, 127);
                    final int clipped = max - vel;
                    if (clipped > 0) {
                        mapped.setSelectHigh(max);
                        mapped.setSelectLow(mapped.getSelectLow() + clipped);
                    }
                }
            }
            else {
                for (final SampleZone mapped : zones) {
                    final int vel = mapped.getSelectLow();
                    final int min = Math.max(vel + delta, 0);
                    final int clipped = min - vel;
                    if (clipped < 0) {
                        mapped.setSelectLow(min);
                        mapped.setSelectHigh(mapped.getSelectHigh() + clipped);
                    }
                }
            }
            notifyChanged();
            action.commit();
        }
    }

    /**
     * Splits 0–127 into equal key slices in zone list order, each at least one key wide, and puts
     * each root key in the middle of its slice. With four zones the spread is 31.75: 0–30, 31–62,
     * 63–94 and 95–127, with roots 15, 46, 78 and 110. The caller's list is sorted in place.
     */
    @Override
    protected void distributeKeysEqually(final List<SampleZone> zones) {
        Collections.sort(zones, Comparator.comparingInt(this::indexOfZone));
        final UndoableEdit action = new DistributeKeysEdit(this);
        if (action.begin(this, "Distribute Keys Equally")) {

            final int count = zones.size();
            double spread = 127.0 / count;
            spread = Math.max(spread, 1.0);

            double nextKey = 0;
            for (int i = 0; i < count; i++) {
                final SampleZone zone = zones.get(i);
                final int start = (int) Math.floor(nextKey);
                int stop = (int) Math.floor(nextKey + spread - 1);
                stop = i < count - 1 ?
                        ClampUtil.clamp(stop, start, 127) :
                        127;
                // The setter order keeps low at or below high at every step. When the new slice
                // lies wholly below the old low, low is set first; otherwise high is set first.
                if (stop < zone.getKeyLow()) {
                    zone.setKeyLow(start);
                    zone.setKeyHigh(stop);
                }
                else {
                    zone.setKeyHigh(stop);
                    zone.setKeyLow(start);
                }
                // The root is start + floor(spread/2), clamped into the slice; narrow slices can
                // push it to the slice end.
                int center = (int) Math.floor(spread / 2);
                center += start;
                center = (int) ClampUtil.clampDouble(center, start, stop);
                zone.getRootKeyParameter().set(center);
                nextKey += spread;
            }
            notifyChanged();
            action.commit();
        }
    }

    /**
     * Splits velocity 1–127 into equal slices in zone list order, each at least one step wide,
     * with the last slice always ending at 127. Two zones get 1–63 and 64–127. The caller's list
     * is sorted in place.
     */
    @Override
    protected void distributeVelocityEqually(final List<SampleZone> zones) {
        Collections.sort(zones, Comparator.comparingInt(this::indexOfZone));
        final UndoableEdit action = new DistributeVelocityEdit(this);
        if (action.begin(this, "Distribute Velocity Equally")) {

            final int count = zones.size();
            final double spread = Math.max((127.0 - 1) / count, 1.0);
            double nextVel = 1.0;
            for (int i = 0; i < count; i++) {
                final SampleZone zone = zones.get(i);
                final int start = (int) Math.floor(nextVel);
                int stop = (int) Math.floor(nextVel + spread - 1);
                stop = i < count - 1 ?
                        ClampUtil.clamp(stop, start, 127) :
                        127;
                if (stop < zone.getVelocityLow()) {
                    zone.setVelocityLow(start);
                    zone.setVelocityHigh(stop);
                }
                else {
                    zone.setVelocityHigh(stop);
                    zone.setVelocityLow(start);
                }
                nextVel += spread;
            }
            notifyChanged();
            action.commit();
        }
    }

    /**
     * Splits select 0–127 exactly as keys are split, including the 127.0/count spread and the last
     * slice ending at 127, but leaves root keys untouched.
     */
    @Override
    protected void distributeSelectEqually(final List<SampleZone> zones) {
        zones.sort(Comparator.comparingInt(this::indexOfZone));
        final UndoableEdit action = new DistributeSelectEdit(this);
        if (action.begin(this, "Distribute Select Equally")) {

            final int count = zones.size();
            double spread = 127.0 / count;
            spread = Math.max(spread, 1.0);

            double nextVel = 0;
            for (int i = 0; i < count; i++) {
                final SampleZone zone = zones.get(i);
                final int start = (int) Math.floor(nextVel);
                int stop = (int) Math.floor(nextVel + spread - 1);
                stop = i < count - 1 ?
                        ClampUtil.clamp(stop, start, 127) :
                        127;
                if (stop < zone.getSelectLow()) {
                    zone.setSelectLow(start);
                    zone.setSelectHigh(stop);
                }
                else {
                    zone.setSelectHigh(stop);
                    zone.setSelectLow(start);
                }
                nextVel += spread;
            }
            notifyChanged();
            action.commit();
        }
    }

    /**
     * Gives each distinct root key the keys between the midpoints to its neighbouring roots. Zones
     * sharing a root get the same range. Roots 40, 48 and 60 give cuts 0, 44, 54 and 128, so the
     * ranges are 0–43, 44–53 and 54–127.
     */
    @Override
    protected void distributeKeysByRootKey(final List<SampleZone> zones) {
        final SortedMap<Integer, List<SampleZone>> rootToZones =
                new TreeMap<>();
        for (final SampleZone zone : zones) {
            final int root = zone.getRootKeyParameter().get();
            if (!rootToZones.containsKey(root)) {
                final List<SampleZone> zz =
                        new ArrayList<>();
                rootToZones.put(root, zz);
            }
            rootToZones.get(root)
                    .add(zone);
        }

        final List<Integer> roots =
                new ArrayList<>(rootToZones.keySet());

        // cuts[0] stays 0 from array initialization and the last cut is 128, so the lowest root
        // reaches key 0 and the highest reaches 127. A midpoint of 43.5 rounds up, so the range
        // below it ends at 43.
        final double[] cuts = new double[roots.size() + 1];
        for (int r = 1; r < roots.size(); r++) {
            cuts[r] =
                    (roots.get(r) + roots.get(r - 1)) /
                            2.0;
        }
        cuts[cuts.length - 1] = 128;

        final UndoableEdit action = new DistributeByRootKeyEdit(this);
        if (action.begin(this, "Distribute Keys based on Root Key")) {
            int i = 0;
            // The TreeMap iterates roots in ascending order, matching the order in which the cuts
            // were computed.
            for (final Map.Entry<Integer, List<SampleZone>> e : rootToZones
                    .entrySet()) {
                final int low = (int) Math.ceil(cuts[i]);
                final int high = (int) Math.ceil(cuts[i + 1]) - 1;

                for (final SampleZone zone : e.getValue()) {
                    zone.setKeyLow(low);
                    zone.setKeyHigh(high);
                }
                i++;
            }
            notifyChanged();
            action.commit();
        }
    }

    /**
     * Armed here and consumed by onMasterChanged on the next attach to an EventSink.
     */
    public final void armDeferredAction() {
        deferredAction = this::sortDeferredZones;
    }

    public final void sortDeferredZones() {
        processZones(new ArrayList<>(getZones()));
    }

    /**
     * Zones without a root key parameter are dropped. The rest are ordered by list index and
     * re-analyzed through runTask under the task label.
     */
    @Override
    protected void updateZoneSamples(final List<SampleZone> selectedRefs) {
        final List<SampleZone> sorted =
                selectedRefs.stream().filter(z1 ->
                                                     z1.getRootKeyParameter() != null)
                        .sorted(Comparator.comparingInt(this::indexOfZone))
                        .toList();
        final Runnable applyOrder = () -> applyZoneOrder(sorted);
        runTask(getTaskLabel(), applyOrder);
    }

    private void applyZoneOrder(final List zones) {
        final int count = zones.size();

        // Each zone must belong to this instrument and have sample settings. Each is re-analyzed
        // in the given order.
        for (final MultisampleZone zone : (List<MultisampleZone>) zones) {
            assert AppContext.check(zone.belongsTo(this));
            final ZoneSampleSettings ref = zone.getSampleSettings();
            assert AppContext.check(ref != null);
            ref.analyze();
        }
    }

    @Override
    protected void onEvent(final Object event, final Object payload,
                                       final DocumentNode source) {
        super.onEvent(event, payload, source);

        // A group change event updates only the zones whose group is the event's source node.
        if (event == ZoneGroup.CHANGED_EVENT) {
            final List<MultisampleZone> zones =
                    CollectionUtils.filterAccepted(getZones(), zone -> ((MultisampleZone) zone)
                            .getGroup() == source);

            for (final MultisampleZone zone : zones) {
                zone.updateGroupState();
            }
        }
        else if (event == SENTINEL) {
            notifyChanged();
            requestRefresh();
        }
    }

    @Override
    protected void onRestored() {
        super.onRestored();
        notifyChanged();
    }

    @Override
    protected void onAutoModeChanged(final boolean auto) {
        super.onAutoModeChanged(auto);
        notifyChanged();
    }

    /**
     * Linear lookup per zone; the assertion in copyZones relies on this.
     */
    private boolean containsAllZones(final List<MultisampleZone> items) {
        for (final MultisampleZone zone : items) {
            if (indexOfZone(zone) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires the instrument to be attached, and renames only when there is an EventSink above
     * it.
     */
    final void updateSampleSummary() {
        assert AppContext.check(isAttached());

        if (getMasterDocument() != null) {
            applySampleSummary();
        }
    }

    private void applySampleSummary() {
        setName(computeSampleSummary());
    }

    /**
     * Derives the display name from the distinct sample assets: a localized text when there are
     * none, the base file name when there is one, and the shared prefix of all base names when
     * there are several. The prefix is cut back while its last character matches the tested code,
     * then trimmed. If nothing is left, a localized text with the zone count is used.
     */
    private String computeSampleSummary() {
        assert AppContext.check(isAttached());

        if (getMasterDocument() == null) {
            return "";
        }

        assert AppContext.check(getMasterDocument() != null);

        final Set<SampleAsset> referencedModSamples =
                new HashSet<>(5);

        // Zones without settings, references or assets are skipped. The HashSet counts a sample
        // used by several zones once.
        for (final MultisampleZone zone : getZones()) {
            final SampleSettings masterSample = zone.getSampleSettings();
            if (masterSample == null) {
                continue;
            }

            final SampleReference2 ref =
                    masterSample.getSampleSource().getReference();
            assert AppContext.check(ref != null);
            if (ref != null) {
                SampleAsset
                        asset = ref.getAsset();
                assert AppContext.check(asset != null);
                if (asset != null) {
                    referencedModSamples.add(asset);
                }
            }
        }

        if (referencedModSamples.isEmpty()) {
            return AppContext
                    .STRINGS
                                             .get("multisample_resource.no_samples");
        }
        else if (referencedModSamples.size() == 1) {
            return FileNames.baseName(referencedModSamples.iterator().next().getPath());
        }
        else {
            final String batchPrefix =
                    StringUtils.commonPrefix(referencedModSamples.stream()
                                                        .map(s -> FileNames
                                                                .baseName(s.getPath()))
                                                        .toList());
            if (!batchPrefix.isEmpty()) {
                int prefixEnd = batchPrefix.length();
                while (prefixEnd > 0 &&
                       batchPrefix.charAt(prefixEnd - 1) == 48) {
                    prefixEnd--;
                }
                final String clipped =
                        batchPrefix.substring(0, prefixEnd).trim();
                if (!clipped.isEmpty()) {
                    return clipped;
                }
            }
            return AppContext
                    .STRINGS
                                             .format("multisample_resource.various_samples",
                                              Integer.valueOf(getZoneCount()));
        }
    }

    /**
     * Only turning the option on is pushed down to every zone's settings; turning it off leaves
     * the zones' own flags as they are.
     */
    @Override
    protected void setFollowKey(final boolean auto) {
        super.setFollowKey(auto);

        if (auto) {
            for (final MultisampleZone d : getZones()) {
                d.getSampleSettings().setFollowKey(auto);
            }
        }
    }

    @Override
    protected void setFollowVelocity(final boolean auto) {
        super.setFollowVelocity(auto);

        if (auto) {
            for (final MultisampleZone d : getZones()) {
                d.getSampleSettings().setFollowVelocity(auto);
            }
        }
    }

    @Override
    protected void setFollowSelect(final boolean auto) {
        super.setFollowSelect(auto);

        if (auto) {
            for (final MultisampleZone d : getZones()) {
                d.getSampleSettings().setFollowSelect(auto);
            }
        }
    }

    /**
     * When attached under a master, the inherited sampleReferenceHandle must equal the freshly
     * computed summary. Any zone change that alters the referenced samples must therefore be
     * followed by a summary update.
     */
    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
        assert AppContext.check(getMasterDocument() == null ||
                                            sampleReferenceHandle.equals(
                                                    computeSampleSummary()));
    }

    /**
     * Batches nest; only the outermost endBatch can fire the deferred refresh.
     */
    private void beginBatch() {
        ++batchDepth;
    }

    private void endBatch() {
        // Calling endBatch without a matching beginBatch fails the state check; the refresh fires
        // only when the depth returns to zero with a refresh pending.
        assert AppContext.checkState(batchDepth > 0);
        if (--batchDepth == 0 && refreshPending) {
            refreshPending = false;
            notifyChanged();
        }
    }

    /**
     * Outside a batch, the modified flag is recomputed from the zone list, taking the auto-mapped
     * mode into account. Inside a batch, only the pending flag is set and the work waits for
     * endBatch.
     */
    private void notifyChanged() {
        if (batchDepth > 0) {
            refreshPending = true;
            return;
        }

        boolean auto = isAutoMapped();
        setModified(zoneList().computeModified(auto));
    }

    /**
     * The serialized form and the document snapshot are both the same MultisampleSnapshot that
     * toSnapshot builds.
     */
    @Override
    public SerializedForm toSerializedForm(final SnapshotContext context) {
        return toSnapshot(context);
    }

    /**
     * The view state is the key range state, whose mode comes from detectMappingMode.
     */
    @Override
    protected ViewState createViewState() {
        return createKeyRangeState();
    }

    @Override
    public DocumentSnapshot toDocumentSnapshot(final SnapshotContext context) {
        return toSnapshot(context);
    }
}
