package com.drarovan.flt.document.core.master.device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Stream;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.document.core.iface.Preset;
import com.drarovan.flt.document.core.master.MasterDocument;
import com.drarovan.flt.document.core.master.ObjectRef;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.serial.SerialReader;

import unnamed.ChainElement;
import unnamed.ChainFactory;
import unnamed.ChainProvider;
import unnamed.ChangeEvent;
import unnamed.Checks;
import unnamed.ComponentHost;
import unnamed.ComponentKey;
import unnamed.ControlOwner;
import unnamed.DefaultChainFactory;
import unnamed.DocumentReader;
import unnamed.IndexControl;
import unnamed.ParamSource;
import unnamed.SelectionMode;

/**
 * The part of a device that holds its chains (layers, pads, the chains of a selector) and the index of the chain
 * that plays: chains are made by the device's chain factory, inserted, removed and read back from saved hooks; the
 * active chain follows the index control or, with the select knob, the selection. Subclasses keep their own state
 * in step through the hooks ({@link #insertChain}, {@link #removeChain}, {@link #onActiveIndexChanged}, ...).
 */
public abstract class AbstractChainDevice extends ChainList implements ControlOwner {
   public static final DeviceDescriptor TYPE = new Type();

   /** The control of the index of the chosen chain. */
   protected final IndexControl indexParameter = IndexControl.create();
   /** The index of the chain that plays; -1 while the device has no chain. */
   protected int activeChainIndex = -1;
   /** Whether a new active chain is selected in the editor as well. */
   protected boolean isAnalyzedOnsetsAvailable = true;
   /** How the active chain is chosen. */
   protected SelectionMode sampleReferenceHandle = SelectionMode.MANUAL;

   private PresetIdList presetIds;
   private boolean followsActiveChain = true;
   private int chainSelection;
   private boolean autoSelect;
   private boolean amplitudeEnvelope;
   private int sendMode;
   private boolean created;
   private MasterDocument document;

   protected AbstractChainDevice() {
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Making the device

   /** Sets the device's state to that of a new device. */
   protected void initModel() {
      presetIds = createPresetIds();
      activeChainIndex = -1;
   }

   /** Sets the active chain from the chains the device has. */
   protected void initChains() {
      activeChainIndex = getChainCount() == 0 ? -1 : 0;
   }

   /** The ids of the values that presets store for the device; none by default. */
   protected PresetIdList createPresetIds() {
      return PresetIdList.create();
   }

   /** Ends the making of the device. */
   public void finishCreation() {
      created = true;
   }

   /** Hands the device's controls to the consumer; the base device has the index control. */
   public void createControls(final Consumer controlCreator) {
      indexParameter.setOwner(this);
      controlCreator.accept(indexParameter);
   }

   @Override
   public Object getDevice() {
      return this;
   }

   @Override
   public DeviceDescriptor getChannelStateDescriptor() {
      return TYPE;
   }

   @Override
   public DeviceDescriptor getLookupContextDescriptor() {
      return TYPE;
   }

   @Override
   public DeviceDescriptor getDocumentNodeDescriptor() {
      return TYPE;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The chains

   public List<NestedChainSend> getChains() {
      return getItems();
   }

   public int getChainCount() {
      return getItemCount();
   }

   public NestedChainSend getChain(final int index) {
      return getItem(index);
   }

   public int indexOfChain(final ChainElement chain) {
      return chain instanceof final NestedChainSend send ? indexOfItem(send) : -1;
   }

   /** The number of chains, as presets store it. */
   public int getChainCountValue() {
      return getChainCount();
   }

   protected ChainFactory getChainFactory() {
      return DefaultChainFactory.create();
   }

   protected ChainProvider getChainProvider() {
      return DefaultChainFactory.create();
   }

   /** A new chain, from the device's chain factory. */
   public NestedChainSend createChain() {
      return getChainFactory().createChain();
   }

   public void addChain(final NestedChainSend chain) {
      insertChain(chain, getChainCount());
   }

   public void insertChain(final NestedChainSend chain, final int index) {
      insertItem(chain, index);
   }

   /** Takes the chain at the index out; {@code keepSending} leaves what is sent to it as it is. */
   protected void removeChain(final NestedChainSend chain, final int index, final boolean keepSending) {
      assert Checks.check(getChain(index) == chain);
      attachItemAndNotify(chain, index, !keepSending);
   }

   public void removeChains(final List chains) {
      for (final Object chain : new ArrayList<>(chains)) {
         final int index = indexOfItem((NestedChainSend) chain);
         if (index >= 0) {
            removeChain((NestedChainSend) chain, index, false);
         }
      }
   }

   protected void clearChains() {
      for (int i = getChainCount() - 1; i >= 0; --i) {
         removeChain(getChain(i), i, false);
      }
   }

   /** Whether the user selects among the chains (the device shows them as a list to choose from). */
   protected boolean hasSelectableChains() {
      return false;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The active chain

   public int getSelectedIndex() {
      return activeChainIndex;
   }

   protected void storeActiveIndex(final int index) {
      activeChainIndex = index;
   }

   /** Makes the chain at the index (-1: none) the active one; the change is notified. */
   protected void applyActiveIndex(final int index) {
      assert Checks.check(index >= -1 && index < Math.max(getChainCount(), 1));
      if (index == activeChainIndex) {
         return;
      }
      storeActiveIndex(index);
      onPropertyChanged(ChainDeviceProperties.ACTIVE_CHAIN_INDEX, index, this);
      onActiveIndexChanged(index);
   }

   /** Makes the chain at the index the active one, and the choice of the index control. */
   protected void updateActiveIndex(final int index) {
      if (index >= 0) {
         indexParameter.setIndex(index);
      }
      applyActiveIndex(index);
   }

   /** Chooses the chain at the index (kept within the chains). */
   public void selectIndex(final int index) {
      updateActiveIndex(getChainCount() == 0 ? -1 : Math.clamp(index, 0, getChainCount() - 1));
   }

   /** Called when another chain became the active one; the base device shows it. */
   protected void onActiveIndexChanged(final int index) {
      refresh();
   }

   /** Tells the listeners of the property of its new value. */
   protected void onPropertyChanged(final Object property, final Object value, final MetadataHolder holder) {
      if (property == ChainDeviceProperties.ACTIVE_CHAIN_INDEX) {
         fireMemberChanged(ChainDeviceProperties.ACTIVE_CHAIN_INDEX_MEMBER, value);
      }
   }

   public SelectionMode getSelectionMode() {
      return sampleReferenceHandle;
   }

   public void setSelectionMode(final SelectionMode mode) {
      assert Checks.check(mode != null);
      sampleReferenceHandle = mode;
   }

   public boolean getFollowsActiveChain() {
      return followsActiveChain;
   }

   public void setFollowsActiveChain(final boolean follows) {
      followsActiveChain = follows;
   }

   public int getChainSelection() {
      return chainSelection;
   }

   public void setChainSelection(final int selection) {
      chainSelection = selection;
   }

   public boolean isAutoSelect() {
      return autoSelect;
   }

   public void setAutoSelect(final boolean autoSelect) {
      this.autoSelect = autoSelect;
   }

   public boolean usesAmplitudeEnvelope() {
      return amplitudeEnvelope;
   }

   /** Sets whether the chains are chosen by the amplitude envelope of the input. */
   public void isAnalyzedAmplitudeEnvelopeAvailable(final boolean uses) {
      amplitudeEnvelope = uses;
   }

   public int getSendMode() {
      return sendMode;
   }

   public void setSendMode(final int mode) {
      sendMode = mode;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Presets, hooks and documents

   /** The prefix of the ids under which the device's values are saved. */
   public String getIdPrefix() {
      return TYPE.getName().toUpperCase(java.util.Locale.ROOT);
   }

   /** Hands the device's values to the consumer, by id; the base device saves the index of the active chain. */
   public void saveParameters(final boolean includePersist, final BiConsumer saveParam) {
      saveParam.accept(getIdPrefix() + "_ACTIVE_CHAIN", new unnamed.IntValue(activeChainIndex));
   }

   /** The preset value with the id. */
   public Preset getPreset(final String name) throws InvalidPresetIdentifierException {
      throw new InvalidPresetIdentifierException(name);
   }

   /** The value the device's controls show: the index of the active chain. */
   public ParamSource getParameters() {
      return new ParamSource() {
         @Override
         public Object getValue() {
            return activeChainIndex;
         }

         @Override
         public void setValue(final Object value) {
            selectIndex(((Number) value).intValue());
         }
      };
   }

   public ParamSource getParamSource() {
      return getParameters();
   }

   /** What refers to the device from outside it. */
   public Stream getReferences() {
      return Stream.of(ObjectRef.of(getManagedId()));
   }

   /** The saved state of the chains (to be read back with {@link #readHooks}). */
   public ComponentHost createHooks(final ComponentKey name) {
      return ChainListHooks.capture(this);
   }

   /** Makes the chains those of the saved state: as many chains, with their names and keys. */
   protected void readHooks(final ComponentHost host, final DocumentReader reader) throws InvalidDocumentException {
      final ChainListHooks hooks = host.get(ChainListHooks.class);
      if (hooks == null) {
         throw new InvalidDocumentException("no saved state of the chains");
      }
      while (getChainCount() > hooks.chainCount()) {
         removeChain(getChain(getChainCount() - 1), getChainCount() - 1, false);
      }
      for (int i = 0; i < hooks.chainCount(); i++) {
         if (i == getChainCount()) {
            addChain(createChain());
         }
         getChain(i).readChainHooks(hooks.chainHooks(i), reader);
      }
   }

   /** Takes the values of the saved state for the chains the device has. */
   public void readHookValues(final ComponentHost host, final DocumentReader reader) throws InvalidDocumentException {
      final ChainListHooks hooks = host.get(ChainListHooks.class);
      if (hooks == null) {
         throw new InvalidDocumentException("no saved state of the chains");
      }
      for (int i = 0; i < Math.min(hooks.chainCount(), getChainCount()); i++) {
         getChain(i).readChainHookValues(hooks.chainHooks(i), reader);
      }
   }

   public void read(final SerialReader io) throws InvalidDocumentException, IOException {
      super.read(io);
   }

   /** Called after the device was restored (by undo); the base device shows its state again. */
   public void onRestored(final MetadataHolder holder) {
      refresh();
   }

   /** Called when the device is put into a document. */
   protected void attachDocument(final MasterDocument document) {
      this.document = document;
   }

   /** The tree of devices the device is in, or {@code null}. */
   public DeviceTree getDeviceTree() {
      return findAncestor(DeviceTree.class);
   }

   /** Where the device's chains are shown and selected. */
   public unnamed.ChainView getSession() {
      return getChainView();
   }

   /** Runs the work later, on the document's thread. */
   protected void runLater(final Runnable work) {
      invokeLater(work);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Moving and removing the device

   protected void prepareTransfer() {
      assert Checks.check(getChainCount() >= 0);
   }

   protected void finishTransfer() {
      refresh();
   }

   /** Whether the device is being removed (rather than moved). */
   public boolean isRemoving() {
      return false;
   }

   /** The track the device is on, or {@code null}. */
   public ChangeEvent getChangeEvent() {
      return findAncestor(ChangeEvent.class);
   }

   /** Lets the chains go of the track they played on. */
   protected void releaseLanes() {
      for (final NestedChainSend chain : getChains()) {
         chain.setTrack(null);
      }
   }

   private static final class Type extends DeviceDescriptor {
      Type() {
         super("chain_container", 4475);
      }

      @Override
      public Class getObjectClass() {
         return ChainContainerDevice.class;
      }
   }
}
