package com.drarovan.flt.document.core.iface.clipboard.sample;

import unnamed.BaseZoneGroup;
import unnamed.InsertionPoint;
import unnamed.ZoneGroupDropTarget;

/** Where zone groups go in a multisample's list of groups: before a group, or at the end (no group). */
public class MultisampleZoneGroupInsertionPoint extends InsertionPoint
{
   private final ZoneGroupDropTarget target;
   private final BaseZoneGroup targetGroup;

   public MultisampleZoneGroupInsertionPoint(final ZoneGroupDropTarget target, final BaseZoneGroup targetGroup)
   {
      this.target = target;
      this.targetGroup = targetGroup;
   }

   public ZoneGroupDropTarget getTarget()
   {
      return target;
   }

   /** The group the groups go before; null for the end. */
   public BaseZoneGroup getTargetGroup()
   {
      return targetGroup;
   }
}
