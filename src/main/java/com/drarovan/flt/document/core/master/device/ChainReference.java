package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.XmlFormatException;

/** A reference from a group of a device chain's body to a value of a device (an atom), with how it is used. */
public final class ChainReference {

   private final XmlFormatException target;
   private final int mode;

   private ChainReference(final XmlFormatException target, final int mode) {
      assert unnamed.Checks.check(target != null);
      this.target = target;
      this.mode = mode;
   }

   public static ChainReference create(final XmlFormatException target, final int mode) {
      return new ChainReference(target, mode);
   }

   /** The referenced value. */
   public XmlFormatException getTarget() {
      return target;
   }

   public int getMode() {
      return mode;
   }
}
