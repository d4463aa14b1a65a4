package com.drarovan.flt.document.core.master.device;

/**
 * The component of a layer device that splits its input over its layers (chains); it is brought up to date when the
 * set of layers changes.
 */
public interface Splitter {

   /** Recomputes the split for the device's current layers. */
   void update();
}
