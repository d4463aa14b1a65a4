package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A group of multisample zones; its owner hears {@link #CHANGED_EVENT} when its name or colour changes. */
public class ZoneGroup extends BaseZoneGroup
{
   /** The event a group's owner hears when the group changed (the group is its source). */
   public static final Object CHANGED_EVENT = new Object();

   protected ZoneGroup(final String name, final PaintColor color)
   {
      super(name, color);
   }

   public static ZoneGroup create(final String name, final PaintColor color)
   {
      return new ZoneGroup(name, color);
   }

   /** A group coloured with the palette's next colour. */
   public static ZoneGroup create(final String name, final GroupColor palette)
   {
      return new ZoneGroup(name, palette.next());
   }

   @Override
   public ZoneGroup copy()
   {
      return new ZoneGroup(getName(), getColor());
   }

   /** Puts the zone in this group. */
   public void add(final SampleZone zone)
   {
      zone.setGroup(this);
   }

   /** The zones of the owner that are in this group, in the owner's order. */
   public List<MultisampleZone> getZones()
   {
      final List<MultisampleZone> result = new ArrayList<>();
      if (getOwner() instanceof MultisampleInstrument owner)
      {
         for (final MultisampleZone zone : owner.getZones())
         {
            if (zone.getGroup() == this)
               result.add(zone);
         }
      }
      return result;
   }

   public GroupSnapshot toSnapshot(final SnapshotContext context)
   {
      return new GroupSnapshot(getName(), getColor());
   }

   @Override
   protected void changed()
   {
      if (getOwner() != null)
         getOwner().onEvent(CHANGED_EVENT, null, this);
   }
}
