package com.drarovan.flt.document.core.master;

import java.util.Map;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ObjectContext;

/**
 * The target of an automation lane that automates a parameter of the track itself (a value that is an object of the
 * track, as the value a MIDI automation lane sends), not one of its devices.
 */
public final class TrackParameterTarget implements BranchNode {

   public TrackParameterTarget(final MetadataHolder track, final ObjectContext value) {
      assert Checks.check(track != null && value != null);
      this.track = track;
      this.value = value;
   }

   @Override
   public ObjectContext resolveTarget() {
      return value;
   }

   @Override
   public boolean belongsTo(final MetadataHolder owner) {
      return owner == track;
   }

   /** The same parameter of the track's copy, when the map holds both the track and the value. */
   @Override
   public BranchNode remap(final Map objectMap) {
      return objectMap.get(track) instanceof final MetadataHolder copy && objectMap.get(value) instanceof final ObjectContext
         copiedValue ? new TrackParameterTarget(copy, copiedValue) : null;
   }

   private final MetadataHolder track;
   private final ObjectContext value;
}
