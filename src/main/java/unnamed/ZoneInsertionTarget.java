package unnamed;

import java.util.List;

/** What zones can be inserted into (moved within, or copied from elsewhere), offset in key, velocity and select. */
public interface ZoneInsertionTarget
{
   /**
    * Puts the zones into the group at the index, shifted by the offsets; with copy set, the zones
    * are copied from elsewhere, not moved.
    */
   void insertZonesAt(List<SampleZone> zones, ZoneGroup group, int index, int keyOffset, int velocityOffset,
      int selectOffset, boolean keepRootKeys, boolean copy, ZoneSelection selection);

   InsertionPoint createInsertionPoint(InsertionSource source);
}
