/*
 * An abstract processor device that follows the document object held in analyzedBpm and selects it
 * as the current target whenever it is a Device. When the device changes, it copies manualBpm's
 * state into its own pluginState. Parameters are refreshed after initialization completes, after
 * deserialization and on each object change. Each refresh re-selects the target and listens to any
 * analyzedBpm instance it has not yet listened to. View requests that target objects inside
 * analyzedBpm go to createEngineView, and secondary requests go to createSecondaryView.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.master.MasterContext;
import com.drarovan.flt.document.core.master.MasterDocument;
import com.drarovan.flt.document.core.master.device.DeviceElement;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.serial.DocumentReader;

public abstract class AbstractProcessorDevice extends ProcessorDeviceBase implements ViewFactory, DeviceHost {

   /**
    * getState always returns this one instance. syncCueState clears and refills it instead of
    * replacing it, so callers holding the returned view see later updates.
    */
   private DeviceState pluginState = new DeviceState();
   /**
    * Holds the analyzedBpm instance that already has the listener. It is compared by identity, so
    * refreshParameters never adds a second listener to the same instance.
    */
   private Object listenedBpm;


   protected AbstractProcessorDevice() {}

   protected final void initialize(MasterContext context) {
      super.setupAudio("", ChannelMode.STEREO);
      this.attachMaster(context);
   }

   @Override
   public void completeInitialization() {
      super.completeInitialization();
      this.refreshParameters();
   }

   @Override
   public void deserialize(DocumentReader reader) throws InvalidDocumentException {
      super.deserialize(reader);
      this.refreshParameters();
   }

   @Override
   public void objectChanged(DocumentObject object) {
      super.objectChanged(object);
      this.refreshParameters();
   }

   private void refreshParameters() {
      this.updateCurrentDevice();
      // A different analyzedBpm instance, such as one set by deserialize, gets its own listener so
      // that later value changes re-run updateCurrentDevice.
      if(this.listenedBpm != this.analyzedBpm) {
         this.analyzedBpm.addListener(this::updateCurrentDevice);
         this.listenedBpm = this.analyzedBpm;
      }
   }

   @Override
   public StateView getState() {
      return this.pluginState;
   }

   @Override
   protected void deviceChanged(Device device) {
      super.deviceChanged(device);
      this.syncCueState();
   }

   private void syncCueState() {
      if(this.manualBpm != null) {
         // The state is cleared in both branches, so a null manualBpm leaves it empty instead of
         // keeping the previous device's values.
         this.pluginState.clear();
         this.pluginState.copyFrom((StateSnapshot)this.manualBpm.getState());
      } else {
         this.pluginState.clear();
      }

   }

   @Override
   public ViewComponent createView(ViewRequest request) {
      DeviceElement target = request.getTarget();
      if(this.analyzedBpm.contains(target)) {
         return this.createEngineView(request);
      } else {
         // Requests whose target lies outside analyzedBpm and that are not secondary get null.
         return request.isSecondary()?this.createSecondaryView(request):null;
      }
   }

   protected abstract EngineView createEngineView(ViewRequest request);

   protected abstract SecondaryView createSecondaryView(ViewRequest request);

   public Device getDeviceReference() {
      return this.resolveDevice();
   }

   @Override
   public void addObserver(DeviceObserver observer) {
      this.attachObserver(observer);
   }

   @Override
   public void removeObserver(DeviceObserver observer) {
      this.detachObserver(observer);
   }

   @Override
   public boolean containsObject(DocumentObject object) {
      return this.analyzedBpm.contains(object);
   }

   @Override
   public MasterDocument getMasterDocument() {
      return this.analyzedBpm.getMasterDocument();
   }

   private void updateCurrentDevice() {
      DocumentObject value = this.analyzedBpm.getValue();
      if(value instanceof Device) {
         // A value that is not a Device, including null, leaves the current selection unchanged.
         this.selectTarget((SelectableDevice)((Device)value));
      }

   }

   @Override
   public final Selection getSelection() {
      return this.analyzedBpm.getSelection();
   }

   @Override
   public final void accept(DeviceVisitor visitor) {
      ((ProcessorDeviceVisitor)visitor).visit(this);
   }

   @Override
   public TypedReference getTypedTarget() {
      DocumentObject value = this.analyzedBpm.getValue();

      // This check only runs when assertions are enabled. Without them, a value of another type
      // falls through to the null return below.
      assert InvariantSupport.checkState(value == null || value instanceof TargetDevice);

      if(!(value instanceof TargetDevice)) {
         return null;
      } else {
         TargetDevice target = (TargetDevice)value;
         return TypedReference.of((DocumentObject)target, TargetDevice.class);
      }
   }

   @Override
   public void checkInvariants() throws InvariantFailedException {
      super.checkInvariants();
      MasterDocument master = (MasterDocument)this.findAncestor(MasterDocument.class);

      // If both this device and manualBpm sit under a MasterDocument, it must be the same one. A
      // check passes when either of them has no such ancestor.
      assert InvariantSupport.checkInvariant(master == null || this.manualBpm == null || master == this.manualBpm.findAncestor(MasterDocument.class));

   }

   @Override
   public DeviceNode getDeviceNode() {
      return this.getDeviceReference();
   }

   @Override
   public SelectionState getSelectionState() {
      return this.getSelection();
   }

   @Override
   public DeviceModel getDeviceModel() {
      return this.getDeviceReference();
   }

   @Override
   public DeviceSource getDeviceSource() {
      return this.getDeviceReference();
   }
}
