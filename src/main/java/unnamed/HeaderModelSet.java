package unnamed;

import com.drarovan.flt.document.core.iface.DropRegion;

/** The models of the headers of a pane: the tracks of the region the pane shows. */
public class HeaderModelSet
{
   private final MixerTrackHeaderPaneAccess pane;

   public HeaderModelSet(final MixerTrackHeaderPaneAccess pane)
   {
      assert Assertions4.check(pane != null);
      this.pane = pane;
   }

   public DropRegion getRegion()
   {
      return pane.getRegion();
   }

   /** The number of headers: one per (main) track of the region. */
   public int size()
   {
      final DropRegion region = getRegion();
      return region != null ? region.getTrackCount() : 0;
   }
}
