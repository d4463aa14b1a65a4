package unnamed;

/** The saved form of a multisample zone: a detached copy of it and the index of its group (-1 for none). */
public class ZoneSnapshot
{
   private final MultisampleZone zone;
   private final int groupIndex;

   public ZoneSnapshot(final MultisampleZone zone, final int groupIndex)
   {
      assert Checks.check(zone != null && zone.getOwner() == null);
      this.zone = zone;
      this.groupIndex = groupIndex;
   }

   public MultisampleZone getZone()
   {
      return zone;
   }

   public int getGroupIndex()
   {
      return groupIndex;
   }
}
