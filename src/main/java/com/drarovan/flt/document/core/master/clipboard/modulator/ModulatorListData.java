/*
 * Holds clipboard data for modulators outside any grid, with the first list element as the anchor.
 */
package com.drarovan.flt.document.core.master.clipboard.modulator;

import com.drarovan.flt.document.core.master.device.Modulator;
import com.drarovan.ramona.core.ModulatorNode;

import java.util.List;

import unnamed.Assertions6;
import unnamed.DropTarget;
import unnamed.ModifierSet;

public class ModulatorListData extends ModulatorsDataSource {
   public ModulatorListData(List list) {
      // getFirst throws NoSuchElementException on an empty list, before the base class's non-empty
      // assertion can run.
      super(null, (Modulator)list.getFirst(), list);
      assert Assertions6.check(this.isValid());
   }

   @Override
   public boolean isValid() {
      // Valid only when every listed modulator reports itself standalone.
      return this.getModulatorsView().stream().allMatch(ModulatorNode::isStandalone);
   }

   @Override
   public boolean canDropOnto(DropTarget destination, ModifierSet restrictions) {
      // Refuses every drop target, whatever the restrictions.
      return false;
   }
}
