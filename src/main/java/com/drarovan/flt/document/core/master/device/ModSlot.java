package com.drarovan.flt.document.core.master.device;

import unnamed.ModSlotRef;
import unnamed.ObjectContext;

/**
 * A modulation slot: a modulation source (a modulator) modulating a parameter by an amount. The parameter keeps its
 * slots ({@link ModulatableParam#getModSlots()}).
 */
public class ModSlot implements ModSlotRef {
   private final ObjectContext source;
   private final ModulatableParam param;
   private double amount;

   public ModSlot(final ObjectContext source, final ModulatableParam param, final double amount) {
      assert unnamed.Checks.check(source != null && param != null);
      this.source = source;
      this.param = param;
      this.amount = amount;
   }

   /** The modulation source. */
   public ObjectContext getSource() {
      return source;
   }

   @Override
   public ModulatableParam getParam() {
      return param;
   }

   /** The modulation amount (-1 .. 1 of the parameter's range). */
   public double getAmount() {
      return amount;
   }

   public void setAmount(final double amount) {
      this.amount = amount;
   }

   @Override
   public String toString() {
      return "ModSlot[" + source + " -> " + param + " " + amount + "]";
   }
}
