/*
 * Supplies the shared behaviour of insertion points that target a track as a whole on its lane,
 * leaving only dispatch and describe to the subclasses. Target context, metadata target and target
 * object all come from the one TrackSource. Two points are the same when they hold the same track
 * instance.
 */
package com.drarovan.flt.document.core.iface.clipboard.track;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.clipboard.device.IntelligentDeviceInsertionPoint;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.Checks;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.TrackSource;

/** An insertion onto the lane of a track (in the arranger or the launcher): the track as a whole. */
abstract class LaneTrackInsertionPoint extends TrackInsertionPoint
{
   private final TrackSource track;

   protected LaneTrackInsertionPoint(final TrackSource track, final InsertionOwner owner)
   {
      super(owner);
      assert Checks.check(track != null);
      this.track = track;
   }

   public TrackSource getTrack()
   {
      return track;
   }

   @Override
   public TrackContext getTarget()
   {
      return track.getContext();
   }

   @Override
   public MetadataTarget getMetadataTarget()
   {
      return track;
   }

   @Override
   public CoreObject getTargetObject()
   {
      return track;
   }

   @Override
   public boolean hasTargetItem()
   {
      return true;
   }

   @Override
   public InsertionPoint getRedirectedInsertionPoint()
   {
      // When the track adapts to a DeviceChain, device content goes to a new
      // IntelligentDeviceInsertionPoint on that chain. A track without a chain keeps this point.
      final DeviceChain chain = track.adapt(DeviceChain.class);
      return chain != null ? new IntelligentDeviceInsertionPoint(chain) : this;
   }

   @Override
   protected boolean isSameAs(final InsertionPoint anotherPoint)
   {
      // Only track identity is compared, so the subclass of the other point plays no part in this
      // check.
      return track == ((LaneTrackInsertionPoint)anotherPoint).track;
   }

   @Override
   public Class visitorType()
   {
      return TrackClipVisitor.class;
   }
}
