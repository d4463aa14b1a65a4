package com.drarovan.flt.document.core.master;

import java.util.Map;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ObjectContext;

/**
 * The target of an automation lane or curve section: a reference to a value (an atom of a device) that device
 * conversions re-target when they replace a device ({@link XmlFormatException} is the device atom reference).
 */
public interface BranchNode {

   /** The object that the reference points at, or {@code null} when it cannot be resolved. */
   ObjectContext resolveTarget();

   /** The object that the reference points at (see {@link #resolveTarget()}). */
   default ObjectContext getTargetObject() {
      return resolveTarget();
   }

   /** Whether the referenced value lies in the given object (a device) or below it. */
   boolean belongsTo(MetadataHolder owner);

   /**
    * The same reference with its objects replaced through the map (old object -> new object), or {@code null} when
    * the referenced value has no counterpart in the map.
    */
   BranchNode remap(Map objectMap);

   /** The automation track that the referenced value lies in, or {@code null}. */
   default AutomationTrack track() {
      final ObjectContext target = resolveTarget();
      return target == null ? null : target.findAncestor(AutomationTrack.class);
   }

   /** Whether the other reference points at the same value as this one. */
   default boolean matches(final BranchNode other) {
      if (other == this) {
         return true;
      }
      if (other == null) {
         return false;
      }
      final ObjectContext target = resolveTarget();
      return target != null ? target == other.resolveTarget() : equals(other);
   }
}
