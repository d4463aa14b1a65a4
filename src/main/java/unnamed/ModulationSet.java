package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.master.device.ModSlot;
import com.drarovan.flt.document.core.master.device.ModulatableParam;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.path.ObjectPath;
import com.drarovan.ramona.path.PathLookupException;

/**
 * A set of modulations of one object (a device of a layer), kept by the paths of their sources and parameters
 * relative to that object, so that they can be applied to an object of the same shape (the same device in another
 * layer).
 */
public final class ModulationSet {

   private record Entry(List<ObjectPath.Step> sourcePath, List<ObjectPath.Step> paramPath, double amount) {
   }

   private final List<Entry> entries;

   private ModulationSet(final List<Entry> entries) {
      this.entries = entries;
   }

   /**
    * The set of the given slots of the source object; {@code null} when a slot's source or parameter is not inside
    * the source object.
    */
   public static ModulationSet create(final ObjectContext source, final List<ModSlot> slots) {
      if (!(source instanceof final MetadataHolder base)) {
         return null;
      }
      final List<Entry> entries = new ArrayList<>(slots.size());
      for (final ModSlot slot : slots) {
         final List<ObjectPath.Step> sourcePath = relativePath(base, slot.getSource());
         final List<ObjectPath.Step> paramPath = relativePath(base, slot.getParam());
         if (sourcePath == null || paramPath == null) {
            return null;
         }
         entries.add(new Entry(sourcePath, paramPath, slot.getAmount()));
      }
      return new ModulationSet(entries);
   }

   /** Whether every modulation of the set finds its source and parameter in the target. */
   public boolean canApplyTo(final ObjectContext target) {
      if (!(target instanceof final MetadataHolder base)) {
         return false;
      }
      for (final Entry entry : entries) {
         if (!(resolve(base, entry.sourcePath()) instanceof ObjectContext)
            || !(resolve(base, entry.paramPath()) instanceof ModulatableParam)) {
            return false;
         }
      }
      return true;
   }

   /** Makes the modulations of the set in the target; existing modulations by the same sources take the amount. */
   public void applyTo(final ObjectContext target) {
      assert Checks.check(canApplyTo(target));
      final MetadataHolder base = (MetadataHolder) target;
      for (final Entry entry : entries) {
         final Object source = resolve(base, entry.sourcePath());
         final Object param = resolve(base, entry.paramPath());
         if (!(source instanceof final ObjectContext modSource) || !(param instanceof final ModulatableParam modParam)) {
            continue;
         }
         final ModSlot existing = modSource.findModSlot(modParam);
         if (existing != null) {
            existing.setAmount(entry.amount());
         } else {
            modParam.addModSlot(new ModSlot(modSource, modParam, entry.amount()));
         }
      }
   }

   public int size() {
      return entries.size();
   }

   private static List<ObjectPath.Step> relativePath(final MetadataHolder base, final Object inner) {
      if (!(inner instanceof final MetadataHolder holder) || !(holder == base || holder.isDescendantOf(base))) {
         return null;
      }
      final List<ObjectPath.Step> baseSteps = ObjectPath.of(base).getSteps();
      final List<ObjectPath.Step> innerSteps = ObjectPath.of(holder).getSteps();
      return List.copyOf(innerSteps.subList(baseSteps.size(), innerSteps.size()));
   }

   private static Object resolve(final MetadataHolder base, final List<ObjectPath.Step> steps) {
      try {
         return new ObjectPath(steps).resolve(base);
      } catch (final PathLookupException e) {
         return null;
      }
   }
}
