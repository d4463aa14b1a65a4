package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.master.device.DeviceInstance;
import com.drarovan.flt.document.core.master.device.DeviceModel;
import com.drarovan.flt.document.core.master.device.Modulation;
import com.drarovan.flt.document.core.master.device.TargetReference;

/**
 * Captures the state of a device for a save, a copy or a conversion: it visits the device's components and turns
 * parameter values into value nodes, parameter owners into their stored components, modulations and references
 * into their captured forms. Subclasses (a conversion) change what is captured by overriding the
 * {@code convert...} steps. {@link #createPreset()} gives everything captured as a {@link ConvertedPreset}.
 */
public class ComponentKey {
   private final DeviceModel device;
   private final boolean deep;
   private final List<PresetValueNode> values = new ArrayList<>();
   private final List<ComponentHost> components = new ArrayList<>();

   /**
    * @param device the device whose state is captured
    * @param deep   whether the components nested in parameter owners are captured too
    */
   public ComponentKey(final DeviceModel device, final boolean deep) {
      assert Checks.check(device != null);
      this.device = device;
      this.deep = deep;
   }

   public DeviceModel getDevice() {
      return device;
   }

   /** Whether the capture is of a live device: one in a running document (not a stored preset). */
   public boolean isLive() {
      return device.isAttached();
   }

   protected DecimalValueNode convertDoubleParam(final RangeValue param, final double value) {
      return add(new DecimalValueNode(param.getId(), param.getName(), value));
   }

   protected IntegerValueNode convertIntParam(final IntegerParameter param, final int value) {
      return add(new IntegerValueNode(param.getId(), param.getName(), value));
   }

   protected IndexedValueNode convertIndexParam(final ChoiceParameter param, final int index) {
      return add(new IndexedValueNode(param.getId(), null, index));
   }

   protected BooleanValueNode convertFlagParam(final BooleanParameter param, final boolean value) {
      return add(new BooleanValueNode(param.getId(), param.getName(), value));
   }

   /** The stored component of the parameter owner, or {@code null} when it is left out. */
   public ComponentHost convertParameterOwner(final ParameterOwner owner) {
      return owner.accept(this);
   }

   public ModulationData convertSlot(final Modulation modulation) {
      return ModulationData.of(modulation);
   }

   public ReferenceNode convertSubtree(final TargetReference reference, final DeviceModel owner) {
      return ReferenceNode.create(reference, owner, this);
   }

   /** Captures the device's components and gives all that was captured. */
   public ConvertedPreset createPreset() {
      if (device instanceof final DeviceInstance instance
         && instance.getContents() instanceof final com.drarovan.flt.document.core.master.device.ComponentContainer contents) {
         for (final Object component : contents.getComponents()) {
            capture(component);
         }
      }
      return new ConvertedPreset(values, components);
   }

   private void capture(final Object component) {
      if (component instanceof final RangeValue param) {
         convertDoubleParam(param, param.getValue());
      } else if (component instanceof final IntegerParameter param) {
         convertIntParam(param, param.getValue());
      } else if (component instanceof final ChoiceParameter param) {
         convertIndexParam(param, param.getCurrentIndex());
      } else if (component instanceof final BooleanParameter param) {
         convertFlagParam(param, param.getValue());
      } else if (component instanceof final ParameterOwner owner) {
         final ComponentHost stored = convertParameterOwner(owner);
         if (stored != null) {
            components.add(stored);
         }
      }
   }

   private <T extends PresetValueNode> T add(final T node) {
      values.add(node);
      return node;
   }
}
