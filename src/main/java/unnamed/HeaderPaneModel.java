/*
 * Builds a pane widget for one drop region: create stores the region and mixer context and sets
 * that region's label as the content, and each setBounds call stretches the first child over the
 * whole pane from the origin.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.DropRegion;

/** The pane of a region of the track list among the mixer's headers: the region's label, filling the pane. */
public class HeaderPaneModel extends AbstractWidget2
{
   private DropRegion region;
   private MixerContext context;

   protected HeaderPaneModel()
   {
   }

   public static HeaderPaneModel create(final DropRegion region, final MixerContext context)
   {
      assert Assertions4.check(region != null && context != null);
      final HeaderPaneModel pane = new HeaderPaneModel();
      pane.region = region;
      pane.context = context;
      pane.setContent(TrackHeaderLabel.create(region, context));
      return pane;
   }

   public DropRegion getRegion()
   {
      return region;
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      // The child is placed at 0,0 within the pane; resizing is skipped when there is no child.
      final ChildWindow label = getFirst();
      if (label != null)
         label.setBounds(0, 0, width, height);
   }
}
