package com.drarovan.flt.document.core.iface;

import java.util.stream.Stream;

import com.drarovan.flt.document.core.iface.clipboard.track.AutomationLaneInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.track.ClipboardTrack;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.LaneInsertion;
import unnamed.LaneSource;
import unnamed.ModifierSet;

/** A track that holds automation lanes: one lane for each automated value of the track's devices. */
public interface AutomatableTrack
{
   /** Shows the current target's lane: the lane of the value last chosen for automation is made and enabled. */
   void applyToLanes();

   /** A value delivered to the track (from the engine or a controller): the track and the document's tracks take it. */
   void deliverEvent(ObjectContext context);

   /**
    * A value on its way to a track (not the model object {@link unnamed.ObjectContext}): what it carries, and the
    * call that tells its sender that it was taken.
    */
   interface ObjectContext
   {
      /**
       * The value carried to the track.
       */
      Object value();

      /**
       * Tells the sender that the track took the value.
       */
      void complete();
   }

   /** The insertion of the clipboard track's lane at the point, or null when the track can't take it there. */
   LaneInsertion createLane(ClipboardTrack src, AutomationLaneInsertionPoint point, ModifierSet modifiers);

   /** The track, as the owner of its automation. */
   MetadataTarget getOwner();

   /** What the track's current automation comes from: the object whose value the current lane automates. */
   MetadataTarget getSource();

   /** Sets the value of the lane at the index (while it is overridden or written). */
   void setValue(int index, AutomationValue value);

   /** The track's automation lanes; {@code filtered}: only the enabled ones. */
   Stream streamLanes(boolean deep, boolean filtered);

   /** All the items of the track's lane list. */
   Stream streamItems(boolean deep);

   /** The track's lanes in order, first to last. */
   LaneSource getLaneSource();
}
