package com.drarovan.flt.document.core.iface.clipboard.track;

import com.drarovan.flt.document.core.iface.DropRegion;
import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.iface.clipboard.device.IntelligentDeviceInsertionPoint;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.Checks;
import unnamed.DeviceLayer;
import unnamed.InsertionAction;
import unnamed.InsertionOwner;
import unnamed.InsertionPoint;
import unnamed.InsertionVisitor;
import unnamed.ModifierSet;
import unnamed.SourceBase;
import unnamed.TrackRole;

/**
 * An insertion at the track headers of a region of the track list (a group): before the track of a kind (main or
 * effect track) at an index, or at the end when the index is the number of such tracks; or onto that track
 * ({@link #isHeaderTarget()}), where device content goes into the track's device chain.
 */
public class TrackHeaderInsertionPoint extends TrackInsertionPoint
{
   private final DropRegion region;
   private final Object trackKind;
   private final int index;
   private final boolean onto;

   public TrackHeaderInsertionPoint(final DropRegion region, final Object trackKind, final int index)
   {
      this(region, trackKind, index, false, null);
   }

   public TrackHeaderInsertionPoint(final DropRegion region, final Object trackKind, final int index,
      final boolean onto, final InsertionOwner owner)
   {
      super(owner);
      assert Checks.check(region != null);
      assert Checks.check(index >= 0);
      this.region = region;
      this.trackKind = trackKind;
      this.index = index;
      this.onto = onto;
   }

   /** The point at (or onto, with {@code onto}) the track in the region that holds it; null when none holds it. */
   public static TrackHeaderInsertionPoint forTrack(final SourceBase track, final boolean onto,
      final InsertionOwner owner)
   {
      final DropRegion region = track != null ? track.adapt(DropRegion.class) : null;
      if (region == null)
         return null;
      final int index = region.indexOfTrack(track);
      if (index < 0)
         return null;
      return new TrackHeaderInsertionPoint(region, region.getTrackKind(track), index, onto, owner);
   }

   public DropRegion getDropRegion()
   {
      return region;
   }

   /** The kind of track the point is among (a track kind constant). */
   public Object getTrackKind()
   {
      return trackKind;
   }

   public TrackRole getTrackRole()
   {
      return TrackRole.of(trackKind);
   }

   public int getIndex()
   {
      return index;
   }

   public int getTrackIndex()
   {
      return index;
   }

   /** Whether the point lies onto the track at the index (rather than before it). */
   public boolean isHeaderTarget()
   {
      return hasTargetItem();
   }

   @Override
   public boolean hasTargetItem()
   {
      return onto && index < region.getTrackCount();
   }

   @Override
   public boolean isDropOnto()
   {
      return hasTargetItem();
   }

   /** The track the point lies onto, as the layer holding its devices; only for a header target. */
   public DeviceLayer getTargetLayer()
   {
      assert Checks.check(hasTargetItem());
      return region.getTrackLayer(trackKind, index);
   }

   /** The header of the track the point lies onto: the layer holding its devices; only for a header target. */
   public DeviceLayer getTrackHeader()
   {
      return getTargetLayer();
   }

   @Override
   public InsertionPoint getRedirectedInsertionPoint()
   {
      if (!hasTargetItem())
         return this;
      final DeviceLayer layer = getTargetLayer();
      return layer != null && layer.getDeviceChain() != null
         ? new IntelligentDeviceInsertionPoint(layer.getDeviceChain()) : this;
   }

   @Override
   public TrackContext getTarget()
   {
      return region.getContext();
   }

   @Override
   public MetadataTarget getMetadataTarget()
   {
      return region instanceof MetadataTarget target ? target : null;
   }

   @Override
   public Class visitorType()
   {
      return TrackClipVisitor.class;
   }

   @Override
   protected boolean isSameAs(final InsertionPoint anotherPoint)
   {
      final TrackHeaderInsertionPoint point = (TrackHeaderInsertionPoint)anotherPoint;
      return region == point.region && trackKind == point.trackKind && index == point.index && onto == point.onto;
   }

   @Override
   protected InsertionAction dispatch(final InsertionVisitor visitor, final ModifierSet modifiers)
   {
      return ((TrackClipVisitor)visitor).visitTrackHeader(this, modifiers);
   }

   @Override
   protected String describe()
   {
      return "kind=" + trackKind + ",index=" + index + ",onto=" + onto;
   }
}
