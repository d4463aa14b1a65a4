package unnamed;

import java.util.List;
import java.util.function.Function;

import com.drarovan.flt.document.core.iface.NamedComponent;
import com.drarovan.flt.document.core.master.device.ChainList;
import com.drarovan.flt.document.core.master.device.ComponentContainer;
import com.drarovan.flt.document.core.master.device.DeviceInstance;
import com.drarovan.flt.document.core.master.device.NestedChainSend;

/**
 * The captured state of a device ({@link ComponentKey#createPreset()}): parameter values (by parameter id, else by
 * name) and the stored components of parameter owners. It is loaded into a device of the same or a converted kind.
 */
public class ConvertedPreset {
   private final List<PresetValueNode> values;
   private final List<ComponentHost> components;

   public ConvertedPreset(final List<PresetValueNode> values, final List<ComponentHost> components) {
      this.values = List.copyOf(values);
      this.components = List.copyOf(components);
   }

   /** Writes the captured values into the device's matching parameters; returns how many were written. */
   public int loadInto(final DeviceInstance device) {
      if (!(device.getContents() instanceof final ComponentContainer contents)) {
         return 0;
      }
      int written = 0;
      for (final PresetValueNode node : values) {
         final Object target = findTarget(contents, node);
         if (target != null) {
            node.writeTo(target);
            ++written;
         }
      }
      return written;
   }

   /** Writes the captured values into the device (once it is in its place) and has it shown anew. */
   public void applyTo(final DeviceInstance device) {
      loadInto(device);
      device.refresh();
   }

   private static Object findTarget(final ComponentContainer contents, final PresetValueNode node) {
      for (final Object component : contents.getComponents()) {
         if (node.accepts(component) && component instanceof final com.drarovan.ramona.core.MetadataHolder holder
            && holder.getId() == node.getId() && node.getId() != 0) {
            return component;
         }
      }
      if (node.getName() != null) {
         final NamedComponent named = contents.findComponent(node.getName());
         if (named != null && node.accepts(named)) {
            return named;
         }
      }
      return null;
   }

   /**
    * Moves what the mapped components of the source hold (their nested chains) into their counterparts in the
    * target: {@code mapped} gives the counterpart of a source component, or {@code null}.
    */
   public static void moveMappedContents(final DeviceInstance source, final DeviceInstance target,
      final Function<LookupContext, LookupContext> mapped) {
      assert Checks.check(target != null);
      if (!(source.getContents() instanceof final ComponentContainer contents)) {
         return;
      }
      for (final Object component : contents.getComponents()) {
         if (!(component instanceof final ChainList from)) {
            continue;
         }
         final LookupContext counterpart = mapped.apply(from);
         if (!(counterpart instanceof final ChainList to)) {
            continue;
         }
         for (final Object item : from.getItems()) {
            final NestedChainSend chain = (NestedChainSend) item;
            from.removeItem(chain);
            to.addItem(chain, false);
         }
      }
   }
}
