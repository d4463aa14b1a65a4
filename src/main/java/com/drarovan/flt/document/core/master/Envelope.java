package com.drarovan.flt.document.core.master;

import java.util.Set;
import java.util.function.Function;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The envelope of an automation section (a shape that modulates the section's curve), driven by a value of some
 * object (its target). When devices are replaced, envelopes that refer to them are remapped to the new objects.
 */
public interface Envelope {

   /** The object whose value drives the envelope. */
   MetadataHolder getTarget();

   /** Whether the envelope refers to the device (its target is the device or inside it). */
   default boolean references(final MetadataHolder device) {
      final MetadataHolder target = getTarget();
      return target != null && target.isInside(device);
   }

   /**
    * The same envelope referring to the mapped objects: objects in {@code mapped} are replaced by what
    * {@code mapper} gives for them.
    */
   Envelope remap(Set mapped, Function mapper);
}
