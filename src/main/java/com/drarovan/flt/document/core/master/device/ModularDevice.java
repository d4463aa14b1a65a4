/*
 * Implements a container device that holds sub-devices, audio slots and note slots, wired by a
 * connection list kept in each child's state. Each connection sits at the index of its owner's
 * input slot, and getTarget/getTargetSlot name the device and output slot feeding that input.
 * After a load, deserialization, refresh or panel change, refreshState initializes clusters,
 * copies each connection's upstream item into the matching slot value, adds a default panel if
 * none exists and relabels slots. Editing operations (connect, place, remove, wrap into a group,
 * auto-create values for unconnected inputs) rewrite these lists and then call notifyChanged.
 * Parameter serialization matches child keys against stored component names.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.geom.LongPoint;
import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.flt.document.core.iface.NamedComponent;
import com.drarovan.flt.document.core.master.MasterEntry;
import com.drarovan.ramona.core.ComponentQuery;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.SerialStream;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Stream;

import unnamed.ChoiceItem;
import unnamed.ExternalDevice;
import unnamed.ComponentHost;
import unnamed.DeviceData;
import unnamed.DeviceType;
import unnamed.CollectionUtils;
import unnamed.StyleSpec;
import unnamed.ValueFormatter;
import unnamed.LookupContext;
import unnamed.RangeValue;
import unnamed.PanelDescriptor;
import unnamed.RevisionValue;
import unnamed.LoadFlag;
import unnamed.ParameterScale;
import unnamed.NamedItem;
import unnamed.RangeParameter;
import unnamed.ControlOwner;
import unnamed.Updatable;
import unnamed.ContainerNode;
import unnamed.ChoiceParameter;
import unnamed.Trigger;
import unnamed.ReadyListener;
import unnamed.ParameterOwner;
import unnamed.ConnectableItem;
import unnamed.Event;
import unnamed.Linkable;
import unnamed.ResolvedItem;
import unnamed.AttachListener;
import unnamed.IntRange;
import unnamed.ComponentKey;
import unnamed.ParamConfig;
import unnamed.ObjectContext;
import unnamed.Assertions6;
import unnamed.ComponentFactory;
import unnamed.NameParam;
import unnamed.DocumentReader;
import unnamed.EventHandler;
import unnamed.LabelFormatter;
import unnamed.Phase;
import unnamed.IntParam;
import unnamed.SilenceParam;
import unnamed.ParameterFactory;
import unnamed.NoteFactory;
import unnamed.IntParameter;
import unnamed.NitroAtomLoader;
import unnamed.SlotDevice;
import unnamed.DefaultStyle;
import unnamed.PathResolver2;
import unnamed.SignalValue;
import unnamed.RootNode;
import unnamed.ClusterDevice;
import unnamed.ChangeEvent;
import unnamed.StateBuilder;
import unnamed.UiScheduler;

/**
 * Acts both as a container of child devices and as a parameter owner, so it can be nested inside
 * another device's parameter serialization.
 */
public abstract class ModularDevice extends DeviceBase implements ContainerNode, ParameterOwner {

    /**
     * Copied over from the source object in restoreState and replaced through setEventHandler.
     */
    private EventHandler eventHandler;

    @Override
    public void restoreState(MetadataHolder state) {
        super.restoreState(state);
        // The cast requires the restored holder to be a ModularDevice; any other type makes it
        // throw ClassCastException.
        final ModularDevice cd = (ModularDevice) state;
        eventHandler = cd.eventHandler;
    }

    @Override
    public boolean isTopLevel() {
        return true;
    }

    /**
     * Creates a state only when the component has none, so it is idempotent and an existing state
     * with its connections is never replaced. Each attach, load and placement path calls it before
     * anything reads getState().
     */
    protected static void ensureInitialized(LookupContext component) {
        if (component.getState() == null) {
            component.setState((StateBuilder) TestState.create(component));
        }
    }

    @Override
    protected void addParameter(boolean audio, ParameterScale scale) {
        // When audio is true, the audio definition for the scale is wrapped in an AudioSlot;
        // otherwise the audio-output definition goes into a NoteSlot.
        if (audio) {
            final ParameterFactory def = ParameterFactory.createAudio(scale);
            final AudioSlot slot = AudioSlot.create(def);
            addSlot(slot);
        } else {
            final ParameterFactory def = ParameterFactory.createAudioOutput(scale);
            final NoteSlot slot = NoteSlot.create(def);
            addSlot(slot);
        }
    }

    @Override
    protected void addDefaultParameter(boolean audio) {
        // Same split as addParameter, but the definitions come from NoteFactory and take no scale.
        if (audio) {
            final NoteFactory def = NoteFactory.createNoteParam();
            final AudioSlot slot = AudioSlot.create(def);
            addSlot(slot);
        } else {
            final NoteFactory def = NoteFactory.createNoteDefault();
            final NoteSlot slot = NoteSlot.create(def);
            addSlot(slot);
        }
    }

    @Override
    public void attachAudioSlot(AudioSlot slot, int index) {
        // The state must exist before the base attach runs, because later connection handling
        // reads it without a null check.
        ensureInitialized(slot);
        super.attachAudioSlot(slot, index);
    }

    @Override
    public void attachNoteSlot(NoteSlot slot, int index) {
        ensureInitialized(slot);
        super.attachNoteSlot(slot, index);
    }

    protected void initializeDevice() {
        // Slots are created before defaults, so that default setup can already find the slots.
        createSlots();
        createDefaults();
    }

    @Override
    public void refresh() {
        super.refresh();
        refreshState();
    }

    @Override
    public void deserialize(SerialStream in) throws InvalidDocumentException {
        // Only ensures child states exist; full rebinding is left to loadFrom/afterLoad, which
        // both call refreshState.
        super.deserialize(in);
        refreshChildren();
    }

    @Override
    public void loadFrom(SerialStream in)
            throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException,
            InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException,
            UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException,
            IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException,
            InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException,
            UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException,
            InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException,
            UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException,
            NullValueNotAllowedException, StringTooLongException, StringTooShortException,
            UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException,
            UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
        super.loadFrom(in);

        // Only checked when assertions are enabled; otherwise a device without panels gets one
        // from addDefaultPanel during refreshState.
        assert Assertions6.assertWithMessage(getPanelCount() != 0, "All the devices we include in our library must " +
                "have their old panel settings converted to the new panel system");

        refreshState();
    }

    @Override
    public void afterLoad(SerialStream in) {
        super.afterLoad(in);
        refreshState();
    }

    /**
     * Covers all three lists (children, audio slots, note slots), because each kind is read
     * through getState() later.
     */
    private void refreshChildren() {
        for (LookupContext component : (List<LookupContext>) getChildren()) {
            ensureInitialized(component);
        }
        for (LookupContext e : (List<LookupContext>) getAudioSlots()) {
            ensureInitialized(e);
        }
        for (LookupContext e : (List<LookupContext>) getNoteSlots()) {
            ensureInitialized(e);
        }
    }

    @Override
    protected boolean usesCustomLayout() {
        return true;
    }

    @Override
    protected void onPanelChanged() {
        super.onPanelChanged();
        refreshState();
    }

    private void refreshState() {
        // Clusters are initialized first so that rebinding sees their final slots.
        refreshSubDevices();

        // With no owner, rebinding is handed to UiScheduler.run instead of running inline; with an
        // owner it runs at once.
        if (getOwner() == null) {
            UiScheduler.run(this::rebindParameters);
        } else {
            rebindParameters();
        }
        // Labels are recomputed last, after rebinding and any default panel have been set up.
        addDefaultPanel();
        updateConnectionLabels();
    }

    @Override
    public List getNoteSlots() {
        return super.getNoteSlots();
    }

    /**
     * Every audio and note slot gets a label derived only from the kind of its named item.
     */
    protected void updateConnectionLabels() {
        for (final AudioSlot slot : (List<AudioSlot>) getAudioSlots()) {
            slot.setLabel(describeSignalType(slot.getNamedItem()));
        }
        for (final NoteSlot slot : (List<NoteSlot>) getNoteSlots()) {
            slot.setLabel(describeSignalType(slot.getNamedItem()));
        }
    }


    private String describeSignalType(NamedItem namedItem) {
        // Checks run in this order, so an item matching more than one type gets the first label. A
        // null item matches no instanceof check and yields "Unknown".
        if (namedItem instanceof ParameterFactory) {
            return "Audio";
        }
        if (namedItem instanceof NoteFactory) {
            return "Notes";
        }
        if (namedItem instanceof IntParameter) {
            return "Int";
        }
        return "Unknown";
    }

    protected void addDefaultPanel() {
        // Guarded by the panel count, so repeated refreshState calls never add a second default
        // panel.
        if (getPanelCount() == 0) {
            // Fixed name and size; addNamedPanel uses a different width.
            final PanelDescriptor desc = PanelDescriptor.create("Panel", 53, 53);
            desc.setStyle((StyleSpec) DefaultStyle.getStyle());
            addPanelEntry(desc);
        }
    }

    private void rebindParameters() {
        // Only children and note slots are rebound here; audio slots are not visited.
        Stream.concat(((List<LookupContext>) getChildren()).stream(),
                ((List<LookupContext>) getNoteSlots()).stream()).forEach(device -> {
            TestState deviceState = device.getState();
            // The state is bound to its device and its connection list refreshed before slot
            // values are copied from it.
            deviceState.bindOwner(device);
            deviceState.refreshConnections();
            // slotIndex tracks the connection position, which equals the input slot index.
            // Unconnected entries still advance it and set that slot to null.
            int slotIndex = 0;
            for (Connection connection : (List<Connection>) deviceState.getConnections()) {
                device.setSlotValue(slotIndex, connection.getTarget() != null ? connection.getTarget()
                        .getSlotItem(connection.getTargetSlot()) : null);
                if (connection.getTarget() != null) {
                    // Marks the feeding output slot as in use, mirroring what connect does.
                    connection.getTarget().bindSlot(connection.getTargetSlot());
                }
                ++slotIndex;
            }
            // A device whose connection list is empty is not committed.
            if (slotIndex != 0) {
                device.commit();
            }
        });
    }

    private void refreshSubDevices() {
        // Only ClusterDevice children need the extra initialization.
        for (final LookupContext component : (List<LookupContext>) getChildren()) {
            if (component instanceof ClusterDevice) {
                initializeCluster((ClusterDevice) component);
            }
        }
    }

    public List collectNestedDevices() {
        // Only ChannelStateDevice children add anything; each appends its own states to the shared
        // list, in child order.
        final List out = new ArrayList<>();
        for (final LookupContext c : (List<LookupContext>) getChildren()) {
            if (c instanceof ChannelStateDevice) {
                final ChannelStateDevice csd = (ChannelStateDevice) c;
                csd.collectStates(out);
            }
        }
        return out;
    }

    protected ModularDevice() {
    }

    LongPoint snapPosition(long x, long y) {
        // Coordinates are snapped down to a multiple of 4 by integer division and then clamped at
        // 0. Example: (13, -5) becomes (12, -4) after snapping and (12, 0) after clamping.
        final long xint = ((int) x) / 4 * 4;
        final long yint = ((int) y) / 4 * 4;
        return new LongPoint(Math.max(0, xint), Math.max(0, yint));
    }

    @Override
    protected void addDevice(final String key, String file, final long x, final long y) {
        try {
            // The registry must know the key; this is only asserted.
            final ComponentFactory factory = getComponents().getRegistry().findFactory(key);
            assert Assertions6.assertValid(factory != null);

            final LookupContext e;
            // This key is special-cased: the device comes from the given file if a path is
            // supplied, otherwise a default instance is built, and the factory is not used.
            if (key.equals("float_common_atoms.nitro_atom")) {
                if (file != null) {
                    e = NitroAtomLoader.load(new File(file));
                } else {
                    e = NitroAtomLoader.createDefault();
                }
            } else {
                e = (LookupContext) factory.createInstance();
            }
            placeDevice(e, snapPosition(x, y));
        } catch (IOException exception) {
            Assertions6.errorSink.report(exception);
        }
    }

    @Override
    public ControlOwner placeAt(final ControlOwner o, int relx, int rely) {
        final LookupContext d = (LookupContext) o.getDevice();
        placeDevice(d, ((LookupContext) o).getState().getPlacement().getPoint().offset(relx, rely));
        return d;
    }

    /**
     * Copies the connections of each source device in the map onto its mapped device, redirecting their targets
     * through the map, then clears links of children that lead outside this device.
     *
     * @param deviceMap map from source devices to the devices receiving their connections
     */
    @Override
    public void applyConnectionMap(final Map deviceMap) {
        // Each pair copies the source's connections onto the mapped device after clearing the
        // mapped device's list, so earlier wiring on the mapped device is discarded.
        for (final Map.Entry<LookupContext, LookupContext> dp : (Set<Map.Entry<LookupContext, LookupContext>>) deviceMap
                .entrySet()) {
            final LookupContext source = dp.getKey();
            final LookupContext target = dp.getValue();
            final TestState ss = source.getState();
            final TestState ts = target.getState();
            ts.clearConnections();
            for (final Connection c : (List<Connection>) ss.getConnections()) {
                final Connection cc = c.copy();
                // The upstream device is translated through the same map; an upstream device that
                // is not a key in the map becomes null. Example: with map {A→A2, B→B2}, A's link
                // from B becomes A2's link from B2, while a link from C becomes empty.
                cc.setTargetOwner((ControlOwner) (LookupContext) deviceMap.getOrDefault(c.getTarget(), null));
                ts.addConnection(cc);
            }
        }
        clearDanglingLinks();
        fireChanged();
    }

    /**
     * Clears every connection of a child whose target is not hosted by this device.
     */
    private void clearDanglingLinks() {
        // Only direct children are scanned.
        for (final LookupContext c : (List<LookupContext>) getChildren()) {
            final TestState ts = c.getState();
            for (final Connection co : (List<Connection>) ts.getConnections()) {
                final LookupContext tgt = co.getTarget();
                if (tgt != null && tgt.getHost() != this) {
                    // Clearing the owner keeps the entry in place, so each list still has one
                    // entry per input slot.
                    co.setTargetOwner(null);
                }
            }
        }
    }

    /**
     * attachChild creates the state and initializes a cluster, so both exist before the placement
     * is set.
     */
    protected void placeDevice(LookupContext device, LongPoint placement) {
        attachChild(device);
        final TestState ts = device.getState();
        ts.getPlacement().setPoint(placement);
        // The state is invalidated after the point is written so the new position is picked up,
        // and then the change is announced.
        ts.invalidate();
        notifyChanged();
    }

    /**
     * Does nothing when there is no DocumentHolder or it has no change notifier.
     */
    public void refreshUpstream() {
        final DocumentHolder d = (DocumentHolder) findComponent(DocumentHolder.class);
        if (d != null) {
            final ChangeNotifier n = d.getChangeNotifier();
            if (n != null) {
                n.refreshUpstream();
            }
        }
    }

    public void notifyChanged() {
        propagateChange(null);
    }

    public void propagateChange(ChangeEvent ce) {
        // Change routing takes the first available host: a DocumentHolder, otherwise a ModuleHost,
        // otherwise a SendHost. A DocumentHolder whose notifier is null stops the search without
        // falling back.
        final DocumentHolder d = (DocumentHolder) findComponent(DocumentHolder.class);
        if (d != null) {
            final ChangeNotifier n = d.getChangeNotifier();
            if (n != null) {
                n.propagateChange(ce);
            }
        } else {
            final ModuleHost mh = (ModuleHost) findComponent(ModuleHost.class);
            if (mh != null) {
                final FormatRegistry registry = mh.getModule().getRegistry();
                if (registry != null) {
                    registry.notifyChanged();
                }
            } else {
                final SendHost sh = (SendHost) findComponent(SendHost.class);
                if (sh != null) {
                    final ChangeNotifier n2 = sh.getChangeNotifier();
                    if (n2 != null) {
                        n2.propagateChange(ce);
                    }
                }
            }
        }
        // Local listeners are notified whatever host was found, or if none was.
        fireChanged();
    }

    public void removeDevices(final Collection toRemove) {
        // Removal runs in three passes: detach each removable device's own inputs, clear every
        // reference to it from other children, then take it out of all lists.
        final List removed = new ArrayList<>();

        for (final LookupContext removable : (Collection<LookupContext>) toRemove) {
            assert Assertions6.assertState(removable instanceof LookupContext);
            // isRemovable is a hook that returns true in this class, so every given device passes
            // unless a subclass overrides it.
            if (isRemovable(removable)) {
                removed.add(removable);
                final TestState state = removable.getState();
                if (state != null) {
                    // slotIndex advances for every connection, including empty ones, so the slot
                    // that is cleared always matches the connection's position.
                    int slotIndex = 0;
                    for (final Connection conn : (List<Connection>) state.getConnections()) {
                        final LookupContext target = conn.getTarget();
                        if (target != null) {
                            // The upstream output is unbound and the removed device's matching
                            // input value is nulled; the connection entry itself stays in place.
                            target.unbindSlot(conn.getTargetSlot());
                            removable.setSlotValue(slotIndex, null);
                        }
                        slotIndex++;
                    }
                    removable.commit();
                }
            }
        }

        for (final LookupContext comp : (List<LookupContext>) removed) {
            // Removed devices are still children at this point, so connections between two removed
            // devices are also cleared.
            for (final LookupContext parent : (List<LookupContext>) getChildren()) {
                final TestState pState = parent.getState();
                for (int j = 0; j < pState.getConnectionCount(); ++j) {
                    final Connection connection = pState.getConnection(j);
                    if (connection.getTarget() == comp) {
                        // The old connection is removed and an empty Connection.create(null, 0) is
                        // put at the same index j. This keeps each child's connection count equal
                        // to its slot count, which connect and canConnect assert.
                        pState.removeConnection(connection, true);
                        pState.setConnection(Connection.create(null, 0), j);
                        comp.unbindSlot(connection.getTargetSlot());
                        parent.setSlotValue(j, null);
                    }
                }
            }
        }

        for (final LookupContext d : (List<LookupContext>) removed) {
            if (d instanceof ClusterDevice) {
                final ClusterDevice cluster = (ClusterDevice) d;
                // Clusters are detached before removal from the child list.
                detachCluster(cluster);
            }
            // Each list is checked before removal, so a device found in only one of the lists is
            // handled without error.
            if (getChildren().contains(d)) {
                removeChild(d, true);
            }
            if (d instanceof AudioSlot && getAudioSlots().contains(d)) {
                removeAudioSlot((AudioSlot) d, true);
            }
            if (d instanceof NoteSlot && getNoteSlots().contains(d)) {
                removeNoteSlot((NoteSlot) d, true);
            }
            d.getState().compact();
            // All registered type views are refreshed once for each removed device.
            refreshAllViews();
        }

        notifyChanged();
        fireChanged();
    }

    public boolean isRemovable(LookupContext device) {
        return true;
    }

    private RootNode getRootNode() {
        // The root node comes from the root host, so callers that use it (shiftAll,
        // layoutUnconnected) act on the whole tree and not only on this device's children.
        return getRootHost().getRoot();
    }

    public void refreshAllViews() {
        // registeredTypes is inherited; each registered type's view is refreshed.
        for (final DeviceType dt : (Collection<DeviceType>) registeredTypes.values()) {
            dt.getView().refresh();
        }
    }

    @Override
    public void shiftAll(long dx, long dy) {
        // Every node under the root is moved by (dx, dy), not only the direct children.
        for (final MetadataHolder m : (List<MetadataHolder>) getRootNode().getNodes()) {
            final Placement p = ((LookupContext) m).getState().getPlacement();
            p.setXY(p.getX() + dx, p.getY() + dy);
        }
    }

    private void attachChild(LookupContext d) {
        // The state is created before addChild so the child is never held without a state, and
        // clusters are initialized after being added.
        ensureInitialized(d);
        addChild(d);
        if (d instanceof ClusterDevice) {
            initializeCluster((ClusterDevice) d);
        }
    }

    @Override
    public void connect(LookupContext source, int sPort, final LookupContext target, int tPort) {
        final TestState ts = target.getState();
        // Precondition: the target has exactly one connection per input slot, and tPort lies
        // within that range.
        assert Assertions6.assertState(target.getSlotCount() == ts.getConnectionCount());
        assert Assertions6.assertState(tPort <= ts.getConnectionCount());
        // When canConnect refuses, nothing changes and no change is announced.
        if (canConnect(source, sPort, target, tPort)) {
            final Connection oldConnection = ts.getConnection(tPort);
            final LookupContext oldSource = oldConnection.getTarget();
            final int oldSlot = oldConnection.getTargetSlot();

            // The old link is dropped and its upstream output unbound before the new one is set,
            // so that output no longer counts as in use.
            ts.removeConnection(oldConnection, true);
            if (oldSource != null) {
                oldSource.unbindSlot(oldSlot);
            }

            // A null source creates an empty connection, so connect(null, 0, target, tPort)
            // disconnects that input and sets its slot value to null.
            final Connection newConn = Connection.create(source, sPort);
            ts.setConnection(newConn, tPort);

            NamedItem s = null;
            if (source != null) {
                source.bindSlot(sPort);
                s = source.getSlotItem(sPort);
            }

            target.setSlotValue(tPort, s);
            // The target is committed and the change announced only after the slot value matches
            // the new link.
            target.commit();
            notifyChanged();
            fireChanged();
            assert Assertions6.assertState(target.getSlotCount() == ts.getConnectionCount());
        }
    }

    public void wrapInGroup(List devices) {
        // An empty selection returns early, so the min/max sentinels below are never used for
        // placement.
        if (devices.isEmpty()) {
            return;
        }

        // The devices that stay outside the new group: all children and note slots that are not
        // selected.
        final List o = Stream.concat(getChildren().stream(), getNoteSlots().stream())
                .filter(e -> !devices.contains(e)).toList();

        // These start at the int extremes so the first selected device sets each bound.
        long minX = Integer.MAX_VALUE;
        long maxX = Integer.MIN_VALUE;
        long minY = Integer.MAX_VALUE;
        long maxY = Integer.MIN_VALUE;

        for (final Object device : devices) {
            final Placement p = ((LookupContext) device).getState().getPlacement();
            minX = Math.min(minX, p.getX());
            maxX = Math.max(maxX, p.getX());
            minY = Math.min(minY, p.getY());
            maxY = Math.max(maxY, p.getY());
        }

        // The offsets that move the selection's top-left corner to the group's origin.
        final long x0 = -minX;
        final long y0 = -minY;

        final GroupDevice output = GroupDevice.create();
        attachChild(output);
        // The group takes the selection's top-left corner. Example: devices at (100,40) and
        // (160,80) give a group at (100,40) and inner positions (0,0) and (60,40).
        output.getState().getPlacement().setXY(minX, minY);

        final List audioMappings = new ArrayList<>();

        for (final Object device : devices) {
            final LookupContext lookupContext = (LookupContext) device;
            int srcSlot = 0;

            // Inbound pass: every input of a selected device that is fed from outside the
            // selection is routed through a new group slot.
            for (final Connection connection : (List<Connection>) lookupContext.getState().getConnections()) {
                final LookupContext externalSource = connection.getTarget();
                if (externalSource != null && !devices.contains(externalSource)) {
                    connection.setTargetOwner(null);
                    final int sourcePort = connection.getTargetSlot();
                    final ConnectionKey cm = new ConnectionKey(externalSource, sourcePort, lookupContext, srcSlot);
                    AudioSlot groupSource = null;

                    // A ConnectionKey already recorded for the same external source is reused, so
                    // one external output feeding several inner inputs gets a single group slot.
                    final Optional nc = audioMappings.stream().filter(x -> ((ConnectionKey) x).matches(cm)).findFirst();
                    if (!nc.isPresent()) {
                        // The new AudioSlot copies the external output's item, is added to the
                        // group and is wired from the external source.
                        groupSource = AudioSlot.create(externalSource.getSlotItem(sourcePort).copy());
                        output.addSlot(groupSource);
                        final int outputPort = output.indexOfSlot(groupSource);
                        connectSlots(externalSource, sourcePort, output, outputPort);
                        cm.setAudioSlot(groupSource);
                    } else {
                        groupSource = ((ConnectionKey) nc.get()).getAudioSlot();
                    }
                    assert Assertions6.assertValid(groupSource != null);

                    // The inner input is re-pointed to the group slot's output 0.
                    connection.setTargetOwner(groupSource);
                    connection.setSourceSlot(0);
                    audioMappings.add(cm);
                }
                srcSlot++;
            }
        }

        new ArrayList<>();

        // Outbound pass: every outside input that reads from a selected device is routed through a
        // group NoteSlot.
        for (final Object componentObj : o) {
            final LookupContext component = (LookupContext) componentObj;

            int cSlot = 0;
            // The loop walks a copy, so changes made to the component's connection list while
            // wiring do not disturb it.
            for (final Connection c : new ArrayList<>((List<Connection>) component.getState().getConnections())) {
                final LookupContext s = c.getTarget();
                final int sPort = c.getTargetSlot();

                if (s != null && devices.contains(s)) {

                    // The outside input is cleared before it is re-wired from the group.
                    c.setTargetOwner(null);
                    c.setSourceSlot(0);
                    NoteSlot groupTarget = null;

                    final ConnectionKey cm = new ConnectionKey(s, sPort, component, cSlot);
                    final Optional nc = audioMappings.stream().filter(x -> ((ConnectionKey) x).matchesNote(cm)).findFirst();
                    if (!nc.isPresent()) {
                        // The NoteSlot copies the consuming input's definition and feeds the
                        // outside component through connectSlots.
                        groupTarget = NoteSlot.create(component.getSlotDef(cSlot).copy());
                        output.addSlot(groupTarget);
                        final int inputPort = output.indexOfSlot(groupTarget);
                        connectSlots(output, inputPort, component, cSlot);
                        cm.setNoteSlot(groupTarget);
                    } else {
                        groupTarget = ((ConnectionKey) nc.get()).getNoteSlot();
                    }
                    assert Assertions6.assertValid(groupTarget != null);

                    // The NoteSlot's first connection is pointed at the owner and index the key
                    // reports.
                    Connection groupConnection = groupTarget.getState().getConnection(0);
                    groupConnection.setTargetOwner(cm.getTargetOwner());
                    groupConnection.setSourceSlot(cm.getIndex());
                    audioMappings.add(cm);
                }
                cSlot++;
            }

        }

        for (final Object element : devices) {
            final LookupContext c = (LookupContext) element;
            // Each selected device leaves this device without the removal flag, is shifted by the
            // offsets and is re-added under the group.
            removeChild(c, false);

            final Placement p = c.getState().getPlacement();
            p.setXY(p.getX() + x0, p.getY() + y0);
            output.addChild(c);
        }

        notifyChanged();
    }

    public boolean canConnect(LookupContext sourceOwner, int port, LookupContext targetOwner, int targetPort) {
        // Precondition: the target's connection count equals its slot count.
        final TestState tState = targetOwner.getState();
        assert Assertions6.assertValid(targetOwner.getSlotCount() == tState.getConnectionCount());
        assert Assertions6.assertValid(targetPort <= tState.getConnectionCount());
        // A null source always passes, which is what lets connect clear an input.
        if (sourceOwner == null) {
            return true;
        }
        final NamedItem sourceDef = sourceOwner.getSlotItem(port);
        final NamedItem targetDef = targetOwner.getSlotDef(targetPort);
        // Only an output paired with an input is accepted, and then only if the target's input
        // definition accepts the source item; two outputs or two inputs are always refused.
        if (sourceDef.isOutput() != targetDef.isOutput()) {
            return targetDef.isCompatibleWith(sourceDef);
        }

        return false;
    }

    public LookupContext findDeviceAt(ControlOwner target, int slot) {
        // Returns the owner of the target's pin at the given slot.
        return (LookupContext) target.getPins().at(slot).getOwner();
    }

    public ControlOwner findDeviceForPort(ControlOwner target, int slotNumber) {
        // Returns the first child, in child order, that has an input fed by the given device's
        // slot slotNumber, or null if none does; note slots are not searched.
        for (final LookupContext c : (List<LookupContext>) getChildren()) {
            final TestState ts = c.getState();
            for (final Connection cc : (List<Connection>) ts.getConnections()) {
                if (cc.getTarget() != null && cc.getTarget() == target && slotNumber == cc.getTargetSlot()) {
                    return c;
                }
            }
        }
        return null;
    }

    public NamedItem findSourceInput(NamedItem item) {
        // Only non-output items are accepted; an output fails the assertion and returns null when
        // assertions are off.
        if (item.isOutput()) {
            assert Assertions6.assertState(false);
            return null;
        }
        for (LookupContext d : (List<LookupContext>) getChildren()) {
            final TestState ts = d.getState();
            for (Connection conn : (List<Connection>) ts.getConnections()) {
                // Items are compared by identity. The match returns the definition of the child
                // input at the position of the matching connection.
                if (conn.getTarget() != null && conn.getTarget().getSlotItem(conn.getTargetSlot()) == item) {
                    final int slot = ts.indexOfConnection((Linkable) conn);
                    return d.getSlotDef(slot);
                }
            }
        }
        return null;
    }

    public void updateAllDevices() {
        // Only direct children refresh their parameters.
        for (final LookupContext d : (List<LookupContext>) getChildren()) {
            d.refreshParams();
        }
    }

    protected void computeConnectionNames() {
        for (final LookupContext d : (List<LookupContext>) getChildren()) {
            final TestState ts = d.getState();
            // Every child must have one connection per input slot.
            assert Assertions6.assertValid(ts.getConnectionCount() == d.getSlotCount());
            for (int i = 0; i < ts.getConnectionCount(); ++i) {
                final Connection c = ts.getConnection(i);
                final LookupContext target = c.getTarget();
                // Unconnected inputs, and pairs whose item types differ, get an empty label.
                String name = "";
                if (target != null) {
                    final int gain = target.getOwnerIndex().getIndex();
                    final NamedItem sourceEntry = target.getSlotItem(c.getTargetSlot());
                    final NamedItem targetEntry = d.getSlotDef(i);
                    if (sourceEntry instanceof SignalValue && targetEntry instanceof SignalValue) {
                        final SignalValue cc = (SignalValue) sourceEntry;
                        final SignalValue srcParam = (SignalValue) targetEntry;
                        // For signal pairs the label starts with the formatted flags of both sides
                        // and, if their kinds differ, adds "source→target". The comma is inserted
                        // only when something precedes it, e.g. "x,a→b" or just "a→b".
                        name += LabelFormatter.format(gain, cc.getFlags(), srcParam.getFlags());
                        if (!ValueFormatter.equal(cc.getKind(), srcParam.getKind())) {
                            final String prefix = name.isEmpty() ? "" : ",";
                            name += prefix + ValueFormatter.format(cc.getKind()) + "\u2192" + ValueFormatter.format(srcParam.getKind());
                        }
                    } else if (sourceEntry instanceof NameParam && targetEntry instanceof NameParam) {
                        final NameParam cp = (NameParam) sourceEntry;
                        final NameParam rp = (NameParam) targetEntry;
                        // For named parameter pairs the label is built from both names.
                        name += LabelFormatter.format(gain, cp.getName(), rp.getName());
                    }
                }
                c.setLabel(name);
            }
        }
    }

    public boolean isFullyConnected(LookupContext x) {
        final TestState ps = x.getState();
        final int slots = x.getSlotCount();
        for (int i = 0; i < slots; ++i) {
            final NamedItem param = x.getSlotDef(i);
            // Optional and hidden inputs never count as missing.
            if (param.isOptional() || param.isHidden()) {
                continue;
            }
            assert Assertions6.assertCondition(i < ps.getConnectionCount());
            // A missing, null or empty connection on any required input makes the result false. A
            // device with no slots counts as fully connected.
            if (i >= ps.getConnectionCount()) {
                return false;
            }
            final Connection c = ps.getConnection(i);
            if (c == null) {
                return false;
            }
            if (c.getTarget() == null) {
                return false;
            }
        }
        return true;
    }

    public DeviceData createSerializer(ComponentKey key) {
        // Builds serializer data for this device under the given key.
        return DeviceData.create(this, key);
    }

    @Override
    public void readFromStream(ComponentHost ch, DocumentReader reader) throws InvalidDocumentException {
        // The serializer data is obtained from the host, and its three connection maps are applied
        // in order: mappings, then connections, then slots. Each call clears a mapped device's
        // list before copying, so a device mapped again later ends up with the later map's wiring.
        final DeviceData sd = (DeviceData) ch.create(DeviceData.class);
        final Map targets = new HashMap<>();
        final Set lost = new HashSet<>();
        final Set read = new HashSet<>();
        applyConnectionMap(sd.getMappings());
        applyConnectionMap(sd.getConnections());
        applyConnectionMap(sd.getSlots());
        for (final LookupContext d : (List<LookupContext>) getChildren()) {
            if (d instanceof ParameterOwner) {
                final ParameterOwner cd = (ParameterOwner) d;
                // Child keys must be unique; with assertions off, a later child with the same key
                // replaces the earlier one in targets.
                assert Assertions6.assertState(!targets.containsKey(cd.getKey()));
                targets.put(cd.getKey(), cd);
                lost.add(cd);
            }
        }
        for (final ComponentHost componentHost : (List<ComponentHost>) sd.getChildren()) {
            loadChild(reader, targets, read, componentHost);
        }
        // What remains in lost are the parameter-owning children for which no stored entry was
        // found.
        lost.removeAll(read);
        // Those children are finished only when there is no reader or the reader asks for all
        // parameters to be assigned.
        if (reader == null || reader.getFlags().contains(LoadFlag.ASSIGN_ALL_PARAMETERS)) {
            for (final ParameterOwner cd : (Set<ParameterOwner>) lost) {
                cd.finishLoad();
            }
        }
    }

    private void loadChild(DocumentReader reader, Map targets, Set read, ComponentHost componentHost)
            throws InvalidDocumentException {
        // Stored names go through translateName before lookup, and names without a matching child
        // are ignored.
        final ParameterOwner cd = (ParameterOwner) targets.get(translateName(componentHost.getName()));
        if (cd != null) {
            cd.readFromStream(componentHost, reader);
            read.add(cd);
        }
    }

    protected String translateName(String name) {
        // Identity mapping; a subclass can override it to map stored names onto current child
        // keys.
        return name;
    }

    @Override
    public void writeToStream(ComponentHost ch, DocumentReader reader) throws InvalidDocumentException {
        // Mirrors readFromStream's key matching, writing each matched child into its component
        // host; children without a matching host are skipped.
        final DeviceData sd = (DeviceData) ch.create(DeviceData.class);
        final Map targets = new HashMap<>();
        for (final LookupContext d : (List<LookupContext>) getChildren()) {
            if (d instanceof ParameterOwner) {
                final ParameterOwner cd = (ParameterOwner) d;
                assert Assertions6.assertState(!targets.containsKey(cd.getKey()));
                targets.put(cd.getKey(), cd);
            }
        }
        for (final ComponentHost componentHost : (List<ComponentHost>) sd.getChildren()) {
            final ParameterOwner cd = (ParameterOwner) targets.get(translateName(componentHost.getName()));
            if (cd != null) {
                cd.writeToStream(componentHost, reader);
            }
        }
        // One change notification follows after all children are written.
        notifyChanged();
    }

    @Override
    protected DeviceType getDefaultType() {
        return DeviceType.getDefault();
    }

    @Override
    public void finishLoad() {
        // NO-OP
    }

    @Override
    protected void resetDevice() {
        // Resetting the device clears its contents.
        resetContents();
    }

    @Override
    public NamedComponent findNamed(String name) {
        assert Assertions6.assertState(name != null);
        for (final LookupContext comp : (List<LookupContext>) getChildren()) {
            assert Assertions6.assertState(comp != null);
            if (comp instanceof NamedComponent) {
                final NamedComponent nc = (NamedComponent) comp;
                if (nc.getKey().equals(name)) {
                    assert Assertions6.assertState(comp instanceof NamedComponent);
                    return nc;
                }
            }
        }
        return null;
    }

    @Override
    public void applyState(boolean recursive, Map refs) {
        // Each child's key is compared against keys already seen, so the first child with a key
        // keeps it. Later duplicates and empty keys are recorded in refs together with their key.
        // Example: keys "a", "a", "" put the second "a" and the "" owner into refs.
        final Set usedKeys = new HashSet();
        for (final LookupContext comp : (List<LookupContext>) getChildren()) {
            if (comp instanceof ParameterOwner) {
                final ParameterOwner owner = (ParameterOwner) comp;
                String key = owner.getKey();
                if (usedKeys.contains(key) || key.isEmpty()) {
                    refs.put(owner, key);
                } else {
                    usedKeys.add(key);
                }
                // Recursion shares refs but uses a fresh usedKeys set, so keys are only checked
                // for duplicates within one level.
                if (recursive && owner instanceof PathResolver2) {
                    final PathResolver2 r2 = (PathResolver2) owner;
                    r2.applyState(recursive, refs);
                }
            }
        }
    }

    @Override
    protected void layoutUnconnected() {
        // Scans every node under the root, not only this device's children.
        for (final LookupContext x : (List<LookupContext>) getRootNode().getNodes()) {

            if (x instanceof SlotDevice) {
                final SlotDevice dev = (SlotDevice) x;

                final int portCount = dev.getSlots().size();
                final TestState state = dev.getState();
                final LongPoint p = state.getPlacement().getPoint();
                for (int srcPort = 0; srcPort < portCount; ++srcPort) {
                    final NamedItem entry = dev.getSlotDef(srcPort);
                    final Connection c = state.getConnection(srcPort);
                    // Only required inputs with no upstream device get a value device.
                    if (!entry.isOptional() && c.getTarget() == null) {
                        // The first matching case wins. Each created value device is placed 48
                        // units right per slot index and 60 units above its consumer, then wired
                        // from its output 0. Example: slot 2 of a device at (200,300) gets a value
                        // at (296,240).
                        switch (entry) {
                            case final RangeParameter pd -> {
                                final RangeValue v = RangeValue.create(pd.getRange(), pd.getRange().getDefault());
                                v.setEnabledFlag(entry.getDefaultValue());
                                placeDevice(v, new LongPoint(p.getX() + 48L * srcPort, p.getY() - 60L));
                                connectSlots(v, 0, dev, srcPort);
                            }
                            case final ChoiceItem s -> {
                                final ParamConfig config = s.getParamConfig();
                                // Choice inputs without a parameter configuration are left
                                // unconnected.
                                if (config != null) {
                                    final ChoiceParameter v = ChoiceParameter.create(s.getDefaultValue(), config);
                                    placeDevice(v, new LongPoint(p.getX() + 48L * srcPort, p.getY() - 60L));
                                    connectSlots(v, 0, dev, srcPort);
                                }
                            }
                            case final IntParameter intParameter -> {
                                final IntRange range = intParameter.getRange();
                                // Integer inputs without a range are left unconnected.
                                if (range != null) {
                                    final IntParam v = IntParam.create(range);
                                    v.setEnabledFlag(intParameter.getDefaultValue());
                                    placeDevice(v, new LongPoint(p.getX() + 48L * srcPort, p.getY() - 60L));
                                    connectSlots(v, 0, dev, srcPort);
                                }
                            }
                            default -> {
                            }
                        }
                    }

                }
            }
        }
    }

    @Override
    protected void addNamedPanel(String name) {
        // Named panels use a narrower fixed width than the default panel.
        final PanelDescriptor d = PanelDescriptor.create(name, 17, 53);
        d.setStyle((StyleSpec) DefaultStyle.getStyle());
        addPanelEntry(d);
    }

    @Override
    protected void onPanelDeleted(PanelDescriptor desc) {
        // The panel is removed only when countMatchingPanels finds at least one match.
        final int count = countMatchingPanels(desc);
        if (count > 0) {
            removePanel(desc, true);
        }
    }

    @Override
    protected void duplicatePanel(PanelDescriptor desc) {
        final int count = countMatchingPanels(desc);
        if (count >= 0) {
            final PanelDescriptor d2 = desc.copy();
            // The copy gets " copy" appended, e.g. "Main" becomes "Main copy", and is added as a
            // new panel entry.
            d2.setName(d2.getName() + " copy");
            addPanelEntry(d2);
        }
    }

    @Override
    public void forEachNode(final Consumer consumer) {
        ((List<LookupContext>) getChildren()).forEach((node) -> node.forEachNode(consumer));
    }


    @Override
    public void collectMetadata(final boolean includeUserData, final BiConsumer consumer) {
        super.collectMetadata(includeUserData, consumer);
        final RevisionHost rh = (RevisionHost) findComponent(RevisionHost.class);
        // Without a RevisionHost, revision 1 is reported.
        final RevisionValue rv = rh != null ? rh.getRevision() : new RevisionValue(1);
        consumer.accept("DEVICE_REVISION", rv);
    }

    @Override
    public ResolvedItem findSubItem(final String key) {
        for (final LookupContext c : (List<LookupContext>) getChildren()) {
            if (c instanceof NamedComponent) {
                final String name = ((NamedComponent) c).getKey();
                // The key must start with a child's key followed by a dot, so child "os" never
                // matches "osc.freq". Example: "osc.freq" sends "freq" to child "osc". The first
                // matching child's result is returned even if it is null.
                if (key.startsWith(name + ".")) {
                    return c.findSubItem(key.substring(name.length() + 1));
                }
            }
        }
        return null;
    }

    public Stream streamChildren() {
        // Raw stream over the direct children only.
        return getChildren().stream();
    }

    @Override
    public Stream streamOfType(Class type) {
        // Children that are not of the given class are dropped, and the rest are cast to it.
        return getChildren().stream().filter(type::isInstance).map(type::cast);
    }

    public int countDevices() {
        // A nested entry hosted by a NestedChainHost counts its chain's devices; any other entry
        // counts as 1.
        int count = 0;
        for (final NestedChainSend csd : (List<NestedChainSend>) collectNestedDevices()) {
            if (csd.getHost() instanceof NestedChainHost) {
                count += csd.getChain().getDeviceCount();
            } else {
                ++count;
            }
        }
        new ArrayList<>();
        for (LookupContext d : (List<LookupContext>) getChildren()) {
            // Object-type children count only when linked; ModularDevice and ExternalDevice
            // children count 1 each; other kinds are not counted.
            if (d.isObjectType()) {
                final ObjectContext on = (ObjectContext) d;
                if (on.isLinked()) {
                    ++count;
                }
            } else if (d instanceof ModularDevice) {
                ++count;
            } else if (d instanceof ExternalDevice) {
                ++count;
            }
        }
        return count;
    }

    public Stream getSortedChildren() {
        // Nested entries come first, with chains expanded into their devices, followed by device
        // children in child order and then linked objects.
        final Stream outstream = ((List<NestedChainSend>) collectNestedDevices()).stream().flatMap(csd -> {
            if (csd.getHost() instanceof NestedChainHost) {
                return csd.getChain().getDevices().stream();
            }
            return Stream.of(csd);
        });

        List objects = new ArrayList<>();
        List devices = new ArrayList<>();
        for (LookupContext d : (List<LookupContext>) getChildren()) {
            if (d.isObjectType()) {
                final ObjectContext on = (ObjectContext) d;
                if (on.isLinked()) {
                    objects.add(MasterEntry.create(on));
                }
            } else if (d instanceof ModularDevice) {
                devices.add(d);
            } else if (d instanceof ExternalDevice) {
                devices.add(d);
            }
        }
        // Linked objects are wrapped in MasterEntry and sorted by name ignoring case, e.g. "bass"
        // before "Lead"; devices keep child order.
        objects.sort((Comparator<MasterEntry>) (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName()));

        return Stream.concat(outstream, Stream.concat(devices.stream(), objects.stream()));
    }

    protected void applyPendingUpdates() {
        ((Stream<PendingUpdate>) streamOfType(PendingUpdate.class)).forEach(PendingUpdate::applyPending);
    }

    @Override
    public void validate() throws InvariantFailedException {
        super.validate();
        // The child-list check runs only when assertions are enabled; validateChildLists always
        // returns true, and its own assertion does the checking.
        assert Assertions6.assertState(validateChildLists());
    }

    private boolean validateChildLists() {
        final List clusters = new ArrayList<>();
        for (LookupContext e : (List<LookupContext>) getChildren()) {
            if (e instanceof ClusterDevice) {
                clusters.add((ClusterDevice) e);
            }
        }
        // The cluster children must have the same contents as the separately kept cluster list.
        assert Assertions6.assertState(CollectionUtils.sameContents((Collection) clusters, (Collection) getClusterDevices()));
        return true;
    }

    public final void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @Override
    protected boolean collectDirty(boolean optional, Set sbmds) {
        // Children are queried with true regardless of the optional flag; the first child that
        // reports true ends the scan and skips the base check.
        for (LookupContext d : (List<LookupContext>) getChildren()) {
            if (d.collectIds(true, sbmds)) {
                return true;
            }
        }
        return super.collectDirty(optional, sbmds);
    }

    @Override
    protected void onPhase(Phase phase) {
        super.onPhase(phase);
        // After base handling, every ReadyListener found by ComponentQuery is notified.
        ComponentQuery.findAll(this, ReadyListener.class, null).forEach(ReadyListener::onReady);
    }

    @Override
    protected void onEvent(Event event) {
        super.onEvent(event);
        // After base handling, every AttachListener found is notified.
        ComponentQuery.findAll(this, AttachListener.class, null).forEach(AttachListener::onAttached);
    }

    @Override
    protected void onTrigger(final Trigger trigger) {
        super.onTrigger(trigger);
        // After base handling, every Updatable found is prepared.
        ComponentQuery.findAll(this, Updatable.class, null).forEach(Updatable::onPrepared);
    }

    @Override
    public void collectSilenceParams(final Consumer consumer) {
        super.collectSilenceParams(consumer);

        // After the base parameters, two SilenceParam objects owned by this device, with fixed
        // parameter ids, are added.
        final SilenceParam dsp = SilenceParam.create();
        dsp.setOwner((ControlOwner) this);
        dsp.setParamId(6566);
        consumer.accept(dsp);

        final SilenceParam wsp = SilenceParam.create();
        wsp.setOwner((ControlOwner) this);
        wsp.setParamId(11047);
        consumer.accept(wsp);
    }

    public int countConnections(NamedItem item) {
        final LookupContext ctx = item.getContext();
        // For an output item, the result is 1 if the context's connection at the item's slot index
        // is assigned, otherwise 0.
        if (item.isOutput()) {
            final LookupContext out = ctx;
            final Connection c = out.getState().getConnection(out.getSlotIndex((ConnectableItem) item));
            if (c != null && c.isAssigned()) {
                return 1;
            }
            return 0;
        }
        // For other items, assigned connections on children and note slots that read this context
        // at this index are counted. Example: two children both fed from it give 2.
        final int index = ctx.indexOfItem((ConnectableItem) item);
        return Stream.concat(
                        ((List<LookupContext>) getChildren()).stream(),
                        ((List<LookupContext>) getNoteSlots()).stream())
                .mapToInt(device -> {
                    int count = 0;
                    for (final Connection conn : (List<Connection>) device.getState().getConnections()) {
                        if (conn != null && conn.isAssigned() && conn.getTarget() == ctx && conn.getTargetSlot() == index) {
                            count++;
                        }
                    }
                    return count;
                }).sum();
    }

    @Override
    public void flushAll() {
        // Base flush runs first, then children, audio slots and note slots.
        super.flushAll();
        for (LookupContext child : (List<LookupContext>) getChildren()) {
            child.flushAll();
        }
        for (AudioSlot slot : (List<AudioSlot>) getAudioSlots()) {
            slot.flushAll();
        }
        for (NoteSlot slot : (List<NoteSlot>) getNoteSlots()) {
            slot.flushAll();
        }
    }

    public boolean hasSameStructure(ModularDevice other) {
        // Comparison is by position: child counts must be equal and each pair of children at the
        // same index must be of the same class.
        if (getChildCount() != other.getChildCount()) {
            return false;
        }
        for (int i = 0; i < getChildren().size(); i++) {
            final LookupContext current = getChild(i);
            final LookupContext other2 = other.getChild(i);
            if (current.getClass() != other2.getClass()) {
                return false;
            }
            if (current instanceof ObjectContext) {
                final ObjectContext o1 = (ObjectContext) current;
                final ObjectContext o2 = (ObjectContext) other2;
                // Object values are compared by reference, and only when the other side's object
                // is not published.
                if (!o2.isPublished() && o1.getValue() != o2.getValue()) {
                    return false;
                }
            } else if (current instanceof NestedChainHost) {
                final NestedChainHost n1 = (NestedChainHost) current;
                final NestedChainHost n2 = (NestedChainHost) other2;
                // Nested chains must be equivalent; children of other types only need the same
                // class.
                if (!n1.getDescriptor().getChain().isEquivalentTo(n2.getDescriptor().getChain())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ControlOwner resolveOwner(ControlOwner source, int slot) {
        // Resolves the owner through findDeviceAt.
        return findDeviceAt(source, slot);
    }

    @Override
    public ComponentHost createComponent(ComponentKey context) {
        // Component creation for a key reuses createSerializer.
        return createSerializer(context);
    }
}
