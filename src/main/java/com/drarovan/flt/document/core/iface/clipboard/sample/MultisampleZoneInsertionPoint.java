package com.drarovan.flt.document.core.iface.clipboard.sample;

import java.util.List;

import unnamed.InsertionPoint;
import unnamed.InsertionSource;
import unnamed.SampleZone;
import unnamed.ZoneGroup;
import unnamed.ZoneInsertionTarget;

/**
 * Where zones go in a multisample: the group they join, their index in the zone list (-1: at the end), the offsets of
 * their key, velocity and select ranges, the scale of the drag, the axis mapped next to the keys, the zones being
 * dragged (null when they come from elsewhere), where they come from, and whether they are copied.
 */
public class MultisampleZoneInsertionPoint extends InsertionPoint
{
   private final ZoneInsertionTarget target;
   private final ZoneGroup group;
   private final int index;
   private final int keyOffset;
   private final int velocityOffset;
   private final int selectOffset;
   private final double scale;
   private final ZoneAxis axis;
   private final List<SampleZone> zones;
   private final InsertionSource source;
   private final boolean copy;

   public MultisampleZoneInsertionPoint(final ZoneInsertionTarget target, final ZoneGroup group, final int index,
      final int keyOffset, final int velocityOffset, final int selectOffset, final double scale, final ZoneAxis axis,
      final List<SampleZone> zones, final InsertionSource source, final boolean copy)
   {
      this.target = target;
      this.group = group;
      this.index = index;
      this.keyOffset = keyOffset;
      this.velocityOffset = velocityOffset;
      this.selectOffset = selectOffset;
      this.scale = scale;
      this.axis = axis;
      this.zones = zones;
      this.source = source;
      this.copy = copy;
   }

   public ZoneInsertionTarget getTarget()
   {
      return target;
   }

   public ZoneGroup getGroup()
   {
      return group;
   }

   public int getIndex()
   {
      return index;
   }

   public double getScale()
   {
      return scale;
   }

   public List<SampleZone> getZones()
   {
      return zones;
   }

   public InsertionSource getSource()
   {
      return source;
   }

   public boolean isCopy()
   {
      return copy;
   }
}
