/*
 * Keeps a list of nested chains mirrored into the entry list of an index control, so each chain
 * shows as a numbered label and one chain is tracked as active. Chain inserts, removals, clears
 * and child changes go through scheduleRefresh, which sets updatePending and defers
 * applyPendingUpdate through runLater, so several edits lead to one rebuild. read, onRestored and
 * finishCreation call refreshChains instead, which attaches listeners and rebuilds at once. The
 * active index is kept at -1 when there are no chains and inside 0..count-1 otherwise. Across a
 * transfer, prepareTransfer saves the chain order and selected index, and finishTransfer maps
 * them, and the automation events on the index control, to the chains' new positions.
 */
package com.drarovan.flt.document.core.master.device;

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
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Stream;

import unnamed.AutomationSectionBase;
import unnamed.HookTarget;
import unnamed.ComponentHost;
import unnamed.ChainElement;
import unnamed.DefaultChainFactory;
import unnamed.IntValue;
import unnamed.IndexControl;
import unnamed.ValueListener;
import unnamed.ChainProvider;
import unnamed.ControlOwner;
import unnamed.IndexedEvent;
import unnamed.ChainSelector;
import unnamed.NestedSection;
import unnamed.LaneSection;
import unnamed.SelectionMode;
import unnamed.ComponentKey;
import unnamed.ListEntry;
import unnamed.ListModelBuilder;
import unnamed.ChainListControl;
import unnamed.Assertions6;
import unnamed.IntArraySequence;
import unnamed.IntSequence;
import unnamed.DocumentReader;
import unnamed.ParamSource;
import unnamed.DeviceInterface;
import unnamed.SilenceParam;
import unnamed.ClampUtil;
import unnamed.SelectableItem;
import unnamed.DocumentChecks;
import unnamed.NameControl;
import unnamed.ValueContext;
import unnamed.LaneEntry;
import unnamed.ChainFactory;
import unnamed.ChangeEvent;

/**
 * Implements HookTarget so hook data can rebuild the chain list, and ChainSelector so callers can
 * pick the active chain by index.
 */
public class ChainContainerDevice extends AbstractChainDevice implements HookTarget, ChainSelector {

    /**
     * Hands seven controls to controlCreator, each owned by this device: the chain list, a silence
     * parameter, two name controls and three index controls, each with its fixed id except the
     * chain list.
     */
    @Override
    public void createControls(final Consumer controlCreator) {
        ChainListControl vs = ChainListControl.create();
        vs.setOwner((ControlOwner) this);
        controlCreator.accept(vs);
        SilenceParam silenceParameter = SilenceParam.create();
        silenceParameter.setOwner((ControlOwner) this);
        silenceParameter.setId(11003);
        controlCreator.accept(silenceParameter);
        NameControl deviceNameParameter = NameControl.create();
        deviceNameParameter.setOwner((ControlOwner) this);
        deviceNameParameter.setId(11020);
        controlCreator.accept(deviceNameParameter);
        NameControl chainNameParameter = NameControl.create();
        chainNameParameter.setOwner((ControlOwner) this);
        chainNameParameter.setId(16167);
        controlCreator.accept(chainNameParameter);

        IndexControl indexParameter = IndexControl.create();
        indexParameter.setId(11008);
        indexParameter.setOwner((ControlOwner) this);
        controlCreator.accept(indexParameter);

        IndexControl pc = IndexControl.create();
        pc.setId(11011);
        pc.setOwner((ControlOwner) this);
        controlCreator.accept(pc);

        IndexControl pcb = IndexControl.create();
        pcb.setId(11009);
        pcb.setOwner((ControlOwner) this);
        controlCreator.accept(pcb);
    }


    /**
     * Adds two values after the inherited ones, keyed by getIdPrefix(): the chain count wrapped in
     * an IntValue and the follows-active-chain flag, so a prefix "dev" gives the key
     * "dev_CHAIN_COUNT".
     */
    @Override
    public void saveParameters(final boolean includePersist, final BiConsumer saveParam) {
        super.saveParameters(includePersist, saveParam);
        final String id = getIdPrefix();
        saveParam.accept(id + "_CHAIN_COUNT", new IntValue(getChainCountValue()));
        saveParam.accept(id + "_FOLLOWS_ACTIVE_CHAIN", getFollowsActiveChain());
    }

    /**
     * The chain checks run only inside an assert, so they are skipped when assertions are
     * disabled; checkChainInvariants returns true so that the outer assert never fails by itself.
     */
    @Override
    public void validate() throws InvariantFailedException {
        super.validate();
        assert checkChainInvariants();
    }

    /**
     * Requires that no deferred refresh is pending and no transfer snapshot is held (savedChains
     * null), that the list model matches the chains, and, only when a device tree exists, that the
     * tree is consistent.
     */
    private boolean checkChainInvariants() {
        assert Assertions6.verify(!updatePending);
        assert Assertions6.check(checkStateConsistency());
        assert Assertions6.verify(savedChains == null);
        DeviceTree selectionRoot = getDeviceTree();
        if (selectionRoot != null) {
            assert Assertions6.check(DocumentChecks.isConsistent(selectionRoot));
        }
        return true;
    }

    /**
     * Compares the index control's list model with the live chains: the entry count must equal the
     * chain count, or 1 with no chains, the selected item must be in range, entry i must carry
     * index i and the label describeChain gives, and the active index and chain must be -1 and
     * null exactly when there are no chains.
     */
    private boolean checkStateConsistency() {
        ListModelBuilder model = indexParameter.modelBuilder();
        final int modelSize = model.isAnalyzedBpmAvailable();
        final int chainCount = getChainCount();
        // an empty device still shows one placeholder entry
        final int entryCount = chainCount == 0 ? 1 : chainCount;
        final NestedChainSend activeChain = getActiveChain();
        assert Assertions6.verify(modelSize == entryCount);
        assert Assertions6.verify(indexParameter.getItemIndex() >= 0 && indexParameter.getItemIndex() < entryCount);

        int indexCounter = 0;

        for (final NestedChainSend chain : (List<NestedChainSend>) getChains()) {
            final ListEntry chainEntry = model.get(indexCounter);
            final String expectedName = describeChain(chain, indexCounter);
            final String actualName = chainEntry.getLabel();
            assert Assertions6.verify(actualName.equals(expectedName));
            assert Assertions6.verify(chainEntry.getIndex() == indexCounter);
            indexCounter++;
        }
        // With three chains, activeChainIndex must lie in 0..2; with none it must be -1.
        if (chainCount == 0) {
            assert Assertions6.check(activeChainIndex == -1);
            assert Assertions6.check(activeChain == null);
        } else {
            assert Assertions6.check(activeChainIndex >= 0);
            assert Assertions6.check(activeChainIndex < chainCount);
            assert Assertions6.check(activeChain != null);
        }
        return true;
    }

    /**
     * Coalesces refresh requests: only the first call while updatePending is false queues
     * applyPendingUpdate, and later calls before it runs do nothing, so many edits cause a single
     * rebuild.
     */
    private void scheduleRefresh() {
        if (!updatePending) {
            updatePending = true;
            runLater((Runnable) ChainContainerDevice.this::applyPendingUpdate);
        }
    }

    /**
     * Rebuilds and commits the list model, clears updatePending and fires the change notifier; it
     * is called directly from attachDocument and refreshChains as well as deferred from
     * scheduleRefresh, and a queued run still executes after a direct call.
     */
    private final void applyPendingUpdate() {
        final ListModelBuilder builder = buildChainSummary();

        builder.commit();
        updatePending = false;
        notifyChanged();
    }

    /**
     * Clears the index control's model builder and refills it without committing, so the caller
     * must commit; no chains gives the single entry (0, "Empty"), while two chains named A and B
     * give "1 - A" and "2 - B" with indexes 0 and 1.
     */
    private ListModelBuilder buildChainSummary() {
        ListModelBuilder builder = indexParameter.modelBuilder();
        builder.clear();
        final int chainCount = getChainCount();
        if (chainCount == 0) {
            builder.add(ListEntry.of(0, "Empty"));
        } else {
            for (int chainIndex = 0; chainIndex < chainCount; chainIndex++) {
                builder.add(ListEntry.of(chainIndex, describeChain(getChain(chainIndex), chainIndex)));
            }
        }
        return builder;
    }

    /**
     * Labels are one-based while indexes are zero-based, so chain index 0 named Bass gives "1 -
     * Bass"; the asserts require the chain to belong to this device at exactly that position.
     */
    private String describeChain(final NestedChainSend chain, final int chainIndex) {
        assert Assertions6.verify(chain != null);
        assert Assertions6.verify(chain.getParent() == this);
        assert Assertions6.verify(chainIndex >= 0);
        assert Assertions6.verify(getChain(chainIndex) == chain);
        return (chainIndex + 1) + " - " + chain.getName();
    }

    /**
     * Rebuilds and commits the list right after the inherited attach, then fires the change
     * notifier if a device tree is reachable.
     */
    @Override
    protected void attachDocument(final com.drarovan.flt.document.core.master.MasterDocument document) {
        super.attachDocument(document);
        applyPendingUpdate();
    }

    /**
     * Checks the index against the chain count before delegating: -1 when there are no chains,
     * otherwise 0..count-1, e.g. 0..3 for four chains.
     */
    @Override
    protected void storeActiveIndex(final int index) {
        assert Assertions6.ensure(getChainCount() == 0 ? index == -1 : true);
        assert Assertions6.ensure(getChainCount() > 0 ? (0 <= index && index <= getChainCount() - 1) : true);
        super.storeActiveIndex(index);
    }


    /**
     * Always fires the change notifier; when the isAnalyzedOnsetsAvailable flag is set and a chain
     * is active, it also selects that chain, found by activeChainIndex, in the session selection.
     */
    @Override
    protected void onActiveIndexChanged(final int i) {
        notifyChanged();

        if (isAnalyzedOnsetsAvailable && activeChainIndex != -1) {
            final NestedChainSend chain = getChain(activeChainIndex);
            getSession().getSelection().select(chain);
        }
    }

    /**
     * Fires the device tree's change notifier, or returns without effect when no device tree is
     * reachable.
     */
    void notifyChanged() {
        final DeviceTree doc = getDeviceTree();

        if (doc == null) {
            return;
        }
        doc.getChangeNotifier().fire();
    }

    /**
     * Fires the change notifier, after the inherited handling, only for the active-chain-index
     * property.
     */
    @Override
    protected void onPropertyChanged(final Object property, final Object value,
                                     final com.drarovan.ramona.core.MetadataHolder holder) {
        super.onPropertyChanged(property, value, holder);
        if (property == ChainDeviceProperties.ACTIVE_CHAIN_INDEX) {
            notifyChanged();
        }
    }

    @Override
    protected boolean hasSelectableChains() {
        return true;
    }

    /**
     * Each call builds a new factory through createChainFactory, so subclasses overriding that one
     * method change both the provider and the factory.
     */
    @Override
    protected ChainProvider getChainProvider() {
        return createChainFactory();
    }

    @Override
    protected ChainFactory getChainFactory() {
        return createChainFactory();
    }

    protected DefaultChainFactory createChainFactory() {
        return DefaultChainFactory.create();
    }

    /**
     * The name "INDEX", the only id createPresetIds registers here, maps to the index control; any
     * other name goes to the inherited lookup.
     */
    @Override
    public com.drarovan.flt.document.core.iface.Preset getPreset(final String name)
            throws InvalidPresetIdentifierException {
        if (name.equals("INDEX")) {
            assert Assertions6.check(indexParameter != null);
            return indexParameter;
        }
        return super.getPreset(name);
    }

    @Override
    public ParamSource getParamSource() {
        return getParameters();
    }

    /**
     * Yields a single reference built from this device's id.
     */
    @Override
    public Stream getReferences() {
        return Stream.of(com.drarovan.flt.document.core.master.ObjectRef.of(getId()));
    }

    /**
     * Returns null with no chains; otherwise reads getSelectedIndex and clamps it to 0..count-1
     * before the lookup, so with 3 chains a stored 5 yields chain 2 when assertions are off.
     */
    public NestedChainSend getActiveChain() {
        final int chainCount = getChainCount();
        if (chainCount == 0) {
            return null;
        }
        final int index = getSelectedIndex();
        assert Assertions6.check(index >= 0);
        assert Assertions6.check(index < chainCount);
        return getChain(ClampUtil.clamp(index, 0, chainCount - 1));
    }

    /**
     * Hook hosts are created as TestHooks tied to this device and the given key; readHooks applies
     * the extra selection state only when the host's ChainListHooks is a TestHooks.
     */
    @Override
    public ComponentHost createHooks(final ComponentKey name) {
        return TestHooks.create(this, name);
    }

    /**
     * Reconciles chains with the hook data by position: the chain at i reads hook entry i, extra
     * entries create and add new chains, and chains past the hook count are removed in one batch;
     * with 2 chains and 4 entries, chains 0-1 are updated and 2 added, and with 5 chains and 3
     * entries, chains 3-4 are removed.
     */
    @Override
    protected void readHooks(final ComponentHost host, final DocumentReader reader)
            throws InvalidDocumentException {
        ChainListHooks hook = (ChainListHooks) host.getComponent(ChainListHooks.class);
        for (int i = 0; i < hook.chainCount(); i++) {
            final ChainHooks chainHook = hook.chainHooks(i);
            if (i < getChainCount()) {
                getChain(i).readChainHooks(chainHook, reader);
            } else {
                NestedChainSend chain = createChain();
                chain.readChainHooks(chainHook, reader);
                addChain(chain);
            }
        }
        // The surplus chains are collected first and removed together, so positions do not shift
        // while the loop still reads them by index.
        if (getChainCount() > hook.chainCount()) {
            List toRemove = new ArrayList(getChainCount() - hook.chainCount());
            for (int i = hook.chainCount(); i < getChainCount(); i++) {
                toRemove.add(getChain(i));
            }
            assert Assertions6.check(!toRemove.isEmpty());
            removeChains(toRemove);
        }
        // Selection state is restored only after the chain count is final, since the active index
        // chosen below depends on it.
        if (hook instanceof TestHooks) {
            TestHooks tHook = (TestHooks) hook;
            indexParameter.readHook(tHook.isAnalyzedBpmAvailable(), reader);
            setSelectionMode(tHook.selectionMode());
            setFollowsActiveChain(tHook.followsActiveChain());
            setChainSelection(tHook.chainSelection());
            setAutoSelect(tHook.autoSelect());
            isAnalyzedAmplitudeEnvelopeAvailable(tHook.amplitudeEnvelope());
            // The active index is -1 with no chains, the index control's value in MANUAL mode, and
            // otherwise the index stored in the hooks.
            if (getChainCount() == 0) {
                applyActiveIndex(-1);
            } else if (getSelectionMode() == SelectionMode.MANUAL) {
                applyActiveIndex(indexParameter.getValue());
            } else {
                applyActiveIndex(tHook.activeIndex());
            }
            setSendMode(tHook.sendMode());
        }
    }

    /**
     * Reads per-chain values and the index control's value; the chain count must already match the
     * hook data, as readHooks arranges, because getChain(i) is called for every hook index.
     */
    @Override
    public void readHookValues(final ComponentHost host, final DocumentReader reader)
            throws InvalidDocumentException {
        ChainListHooks hook = (ChainListHooks) host.getComponent(ChainListHooks.class);
        assert Assertions6.check(hook.chainCount() == getChainCount());
        for (int i = 0; i < hook.chainCount(); i++) {
            final ChainHooks chainHook = hook.chainHooks(i);
            getChain(i).readChainHookValues(chainHook, reader);
        }

        if (hook instanceof TestHooks) {
            TestHooks tHook = (TestHooks) host.getComponent(TestHooks.class);
            indexParameter.readHookValue(tHook.isAnalyzedBpmAvailable(), reader);
        }
    }

    /**
     * True from scheduleRefresh until applyPendingUpdate runs; finishTransfer also clears it after
     * committing a list it rebuilt itself.
     */
    private boolean updatePending;

    /**
     * Chain order captured by prepareTransfer when the device is not being removed; it is non-null
     * only between prepareTransfer and finishTransfer, which validation asserts.
     */
    private ArrayList savedChains;
    /**
     * Index control position saved together with savedChains.
     */
    private int savedIndex;
    /**
     * One shared listener instance is added to and removed from the chains, so removal in
     * removeChain and clearChains matches the instance that was added.
     */
    private final ValueListener childListener = context -> onChildChanged((ValueContext) context);

    /**
     * Any child change, whatever its context, only schedules a deferred list rebuild.
     */
    private void onChildChanged(final ValueContext f) {
        scheduleRefresh();
    }

    /**
     * Call order matters: initialize sets up the model and then the chains before finishCreation
     * rebuilds the list and sets the active index, and the finished device must be valid.
     */
    public static ChainContainerDevice create() {
        final ChainContainerDevice device = new ChainContainerDevice();
        device.initialize();
        device.finishCreation();
        assert com.drarovan.flt.document.core.master.MasterAssertions.check(device.isValid());
        return device;
    }

    protected ChainContainerDevice() {
    }

    /**
     * Final, so subclasses cannot change the order of model setup before chain setup.
     */
    protected final void initialize() {
        super.initModel();
        initChains();
    }

    /**
     * Starts from an empty list and registers only "INDEX", the name getPreset resolves to the
     * index control.
     */
    @Override
    protected PresetIdList createPresetIds() {
        final PresetIdList params = PresetIdList.create();
        assert Assertions6.check(params.size() == 0);

        params.add("INDEX");
        return params;
    }

    /**
     * Runs refreshChains after the inherited step, so listeners are attached to the chains set up
     * in initialize and the active index is set.
     */
    @Override
    public void finishCreation() {
        super.finishCreation();
        refreshChains();
    }

    /**
     * After the inherited read, refreshChains attaches listeners to the chains now present,
     * rebuilds the list and sets the active index.
     */
    @Override
    public void read(final com.drarovan.ramona.serial.SerialReader io)
            throws IncorrectMaginNumberException, InvalidFileHeaderException,
            InvalidDocumentVersionException, MissingMetaDataValueException, InvalidMetaDataClassNameException,
            InvalidClassIdentifierException, InvalidPropertyIdentifierException, UnknownTypeIdentifierException,
            InvalidCharInStringException, InvalidDocumentException, InvalidUUIDException, CannotConvertTypeException,
            IOException, UnsupportedFileFormatVersionException, UnknownStringEncodingException,
            UnnamedMetaValueException, DocumentConversionException, UnknownSerializationFormatException,
            ScannerException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, UnexpectedIdentifierException,
            UnexpectedTokenException, ValueOutOfRangeException, InvalidItemFoundInObjectListException,
            UnknownEnumValueException, MissingPropertyException, NullValueNotAllowedException,
            UnknownClassIDException, StringTooShortException, StringTooLongException, UnknownClassNameException,
            CannotReadAbstractObjectException, UnexpectedObjectTypeException, CouldNotReadRelationshipItemException,
            InvalidNumberOfObjectsInOneToManyRelationshipException, ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidMetaDataValueException, com.drarovan.ramona.serial.ValueOutOfRangeException {
        super.read(io);
        refreshChains();
    }

    /**
     * Same follow-up as after read: listeners, list and active index are brought in line with the
     * restored chains.
     */
    @Override
    public void onRestored(final com.drarovan.ramona.core.MetadataHolder holder) {
        super.onRestored(holder);
        refreshChains();
    }

    /**
     * Adds childListener to every current chain, rebuilds the list at once, then sets the active
     * index to -1 with no chains or to 0 when chains exist but none is active; any other index is
     * kept.
     */
    private void refreshChains() {
        final List<NestedChainSend> chains = getChains();
        for (final NestedChainSend chain : chains) {
            chain.addChangeListener(childListener);
        }
        applyPendingUpdate();
        if (chains.isEmpty()) {
            applyActiveIndex(-1);
        } else if (activeChainIndex == -1) {
            applyActiveIndex(0);
        }
    }

    /**
     * Keeps the same chain active after the inherited insert: inserting at or before the active
     * position shifts it by one, clamped to the new range, so active 2 with an insert at 1 becomes
     * 3, while an insert at 4 leaves 2; the first chain into an empty device becomes active at 0.
     */
    @Override
    public void insertChain(final NestedChainSend chain, final int index) {
        assert Assertions6.check(index >= 0);
        super.insertChain(chain, index);
        assert Assertions6.check(chain.isAttached());
        assert Assertions6.check(!chain.isDisposed());
        chain.nameProperty().addListener(childListener);
        scheduleRefresh();
        if (activeChainIndex == -1) {
            updateActiveIndex(0);
        } else if (index <= activeChainIndex) {
            updateActiveIndex(Math.clamp(activeChainIndex + 1, 0, getChainCount() - 1));
        }
        notifyChanged();
    }

    /**
     * Shifts the active index down when the removed position is at or before it, clamped to the
     * remaining range, and sets -1 when no chains remain; active 3 with a removal at 1 becomes 2,
     * and removing the active chain at 0 stays at 0 through the clamp.
     */
    @Override
    protected void removeChain(final NestedChainSend chain, final int index,
                               final boolean keepSending) {
        assert Assertions6.check(index >= 0);
        super.removeChain(chain, index, keepSending);
        chain.nameProperty().removeListener(childListener);
        scheduleRefresh();

        final int chainSize = getChainCount();
        if (chainSize == 0) {
            updateActiveIndex(-1);
        } else if (index <= activeChainIndex) {
            updateActiveIndex(Math.clamp(activeChainIndex - 1, 0, chainSize - 1));
        }
        notifyChanged();
    }

    /**
     * Detaches the name listener from every chain before the inherited clear, then schedules a
     * rebuild and sets the active index to -1.
     */
    @Override
    protected void clearChains() {
        for (final NestedChainSend chain : (List<NestedChainSend>) getChains()) {
            chain.nameProperty().removeListener(childListener);
        }
        super.clearChains();
        scheduleRefresh();
        updateActiveIndex(-1);
        notifyChanged();
    }


    /**
     * Forwards its argument to selectIndex; the assert requires sampleReferenceHandle not to be
     * MANUAL.
     */
    @Override
    public void selectChain(final int newMode) {
        assert Assertions6.check(sampleReferenceHandle != SelectionMode.MANUAL);
        selectIndex(newMode);
    }

    /**
     * Requires no earlier snapshot; a device being removed has its automation lanes dropped from
     * the change event's registry and released, while any other device saves its chain order and
     * index control position for finishTransfer.
     */
    @Override
    protected void prepareTransfer() {
        super.prepareTransfer();
        assert Assertions6.check(savedChains == null);
        if (isRemoving()) {
            final ChangeEvent workflow = getChangeEvent();
            if (workflow != null) {
                workflow.getLaneRegistry().removeLanesOf(getId());
            }
            releaseLanes();
        } else {
            savedChains = new ArrayList(getChains());
            savedIndex = indexParameter.getIndex();
        }
    }

    /**
     * For a device not being removed with saved chains, maps each saved position to that chain's
     * current position, rewrites automation events on the index control's lane through the map,
     * then reselects the saved index at its new place; saved A,B,C now ordered C,A,B give the map
     * 1,2,0, so a saved index 0 becomes 1.
     */
    @Override
    protected void finishTransfer() {
        super.finishTransfer();
        if (!isRemoving() && !savedChains.isEmpty()) {
            final int size = savedChains.size();
            final IntSequence indexMapping = new IntArraySequence(
                    size + 1);
            assert Assertions6.check(savedIndex < size);
            for (int i = 0; i < size; i++) {
                // Entry i holds the current position of the chain that stood at i before the
                // transfer.
                indexMapping.add(indexOfChain((ChainElement) savedChains.get(i)));
            }
            final ChangeEvent workflow = getChangeEvent();
            if (workflow != null) {
                final LaneEntry lane = workflow
                        .findLane((DeviceInterface) indexParameter);
                if (lane != null) {
                    remapSelection(lane, indexMapping);
                }
            }
            int newIndex = -1;
            assert Assertions6.check(savedIndex < indexMapping.size());
            if (savedIndex < indexMapping.size()) {
                newIndex = indexMapping.isAnalyzedRootF0Available(savedIndex);
            }
            // If the map yields -1 the saved index is reused as it is, and the clamp below keeps
            // it inside the rebuilt list.
            if (newIndex == -1) {
                newIndex = savedIndex;
            }
            // The item to select must come from the rebuilt list, so the list is built first, the
            // item picked by the clamped index, and only then committed, with no deferred refresh
            // left pending.
            final ListModelBuilder modelBuilder = buildChainSummary();
            final ListEntry item = modelBuilder
                    .get(ClampUtil.clamp(newIndex, 0, modelBuilder.isAnalyzedBpmAvailable() - 1));
            indexParameter.select((SelectableItem) item);
            modelBuilder.commit();
            updatePending = false;
        }
        // The snapshot is dropped in every case, so the next prepareTransfer starts clean.
        savedChains = null;
        notifyChanged();
    }

    /**
     * Applies the index map to the lane's main section and to every nested section; sections of
     * other types are left unchanged.
     */
    private void remapSelection(final LaneEntry lance, final IntSequence indexMapping) {
        remapIndexes(lance.getMainLane().getSection(), indexMapping);
        for (final LaneSection section : (List<LaneSection>) lance.getSections().asList()) {
            if (section instanceof NestedSection) {
                remapIndexes(((NestedSection) section).getSection(), indexMapping);
            }
        }
    }

    /**
     * Rewrites each indexed event in the section to its chain's new position, so with the map
     * 1,2,0 an event at index 2 becomes 0.
     */
    private void remapIndexes(final AutomationSectionBase section, final IntSequence indexMapping) {
        IndexedEvent item;
        int index;
        int newIndex;

        int size = section.getItemCount();
        for (int i = 0; i < size; i++) {
            item = (IndexedEvent) section.getItem(i);
            index = item.getIndex();
            assert Assertions6.check(index >= 0);
            assert Assertions6.check(index <= savedChains.size());
            newIndex = indexMapping.isAnalyzedRootF0Available(index);
            if (newIndex == -1) {
                // events that point to a chain without a mapping are dropped
                section.removeItem(item, true);
                // Removal shifts later items down one place, so stepping i and size back keeps the
                // next item from being skipped.
                i--;
                size--;
            } else {
                item.setIndex(newIndex);
            }
        }
    }

}
