/*
 * Redirects one target of a modulation mapping to a different target. create checks that
 * targetHandler is in the mapping's targets and sourceTarget is not. It then resolves destinations
 * on the target device and, when there is one, the owning device. It builds a TargetSet with
 * targetHandler swapped for sourceTarget, and copies amount, enabled state and mode from the
 * mapping. applyTarget later swaps sourceTarget for a new target within that stored set and passes
 * the result to rebind.
 */
package unnamed;

import com.drarovan.flt.document.core.master.BindableTarget;
import com.drarovan.flt.document.core.master.TargetSet;
import com.drarovan.flt.document.core.master.device.DeviceNode;
import com.drarovan.flt.document.core.master.device.ModulationMapping;
import com.drarovan.ramona.core.MetadataHolder;

class ParameterBinding2 extends ParameterBinding {
   private final MetadataHolder sourceTarget;
   private final TargetSet bindingRecord;

   /**
    * Returns null instead of a binding when the target device, the resolver or the replaced set is
    * missing. Because the if checks stand apart from the asserts, the same nulls come back whether
    * or not assertions are enabled.
    */
   static ParameterBinding2 create(ModulationMapping eventCard, MetadataHolder targetHandler, MetadataHolder sourceTarget) {
      assert Assertions6.check(eventCard != null);

      assert Assertions6.check(targetHandler != null);

      assert Assertions6.check(eventCard.getTargets().contains(targetHandler));

      assert Assertions6.check(!eventCard.getTargets().contains(sourceTarget));

      DeviceNode device = eventCard.getTargetDevice();

      assert Assertions6.check(device != null);

      if (device == null) {
         return null;
      } else {
         DestinationResolver resolver = DestinationResolver.resolverFor(targetHandler, device);

         assert Assertions6.check(resolver != null);

         if (resolver == null) {
            return null;
         } else {
            // The resolver must lead from targetHandler back up to this same device, or the
            // binding would act on a different device.
            assert Assertions6.check(resolver.findAncestorDevice(targetHandler) == device);

            // For example, with targets {A, B}, targetHandler A and sourceTarget C, the resulting
            // set must contain C, as the next assert checks.
            TargetSet binding = eventCard.getTargets().replace(targetHandler, sourceTarget);

            assert Assertions6.check(binding != null);

            if (binding == null) {
               return null;
            } else {
               assert Assertions6.check(binding.contains(sourceTarget));

               DeviceNode owningDevice = eventCard.getOwningDevice();
               // The second resolver exists only when the mapping has an owning device;
               // resolverOrDirect is used here, whereas the target device used resolverFor.
               DestinationResolver secondDestinationResolver = owningDevice != null ? DestinationResolver.resolverOrDirect(targetHandler, owningDevice) : null;

               assert Assertions6.check(owningDevice != null ? secondDestinationResolver != null : true);

               assert Assertions6.check(secondDestinationResolver != null ? secondDestinationResolver.findAncestorDevice(targetHandler) == owningDevice : true);

               return new ParameterBinding2(resolver, sourceTarget, binding, eventCard.getAmount(), eventCard.isEnabled(), eventCard.getMode(), secondDestinationResolver);
            }
         }
      }
   }

   private ParameterBinding2(DestinationResolver destinationResolver, MetadataHolder sourceTarget, TargetSet binding, double amount, boolean enable, BindingMode mode, DestinationResolver secondDestinationResolver) {
      super(destinationResolver, amount, enable, mode, secondDestinationResolver);
      this.sourceTarget = sourceTarget;
      this.bindingRecord = binding;
   }

   public MetadataHolder getSourceTarget() {
      return this.sourceTarget;
   }

   /**
    * Replaces sourceTarget with itself, which reapplies the set built in create.
    */
   void apply() {
      this.applyTarget(this.sourceTarget);
   }

   void applyTarget(MetadataHolder newTarget) {
      assert Assertions6.check(newTarget != null);

      assert Assertions6.check(newTarget.isKindOf(BindableTarget.class));

      // The replacement always starts from the record built in create, not from the last applied
      // set. Calling applyTarget(D) and then applyTarget(E) swaps sourceTarget for E each time; D
      // is never what gets replaced.
      TargetSet replacement = this.bindingRecord.replace(this.sourceTarget, newTarget);

      assert Assertions6.check(replacement != null);

      // If the replace fails and assertions are off, nothing is rebound and the current binding
      // stays as it was.
      if (replacement != null) {
         assert Assertions6.check(replacement.contains(newTarget));

         this.rebind(newTarget, replacement);
      }
   }
}
