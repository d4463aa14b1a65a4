package unnamed;

import com.drarovan.flt.document.core.iface.DropRegion;

/**
 * A pane of the mixer's track headers: the headers of a region of the track list, laid out as a bank (one beside
 * the other, each taking an equal share of the width).
 */
public abstract class MixerTrackHeaderPaneBase extends TrackHeaders
{
   private boolean laidOut;

   protected MixerTrackHeaderPaneBase()
   {
   }

   /** Sets the pane up for the region of the track list and the mixer's state (once). */
   protected final void initPaneWidget(final DropRegion region, final MixerContext context)
   {
      initWidget(region, context);
   }

   /** Lays the pane's children out from now on, at each change of its bounds. */
   protected final void initPaneLayout()
   {
      laidOut = true;
      layoutBank();
   }

   @Override
   public void setBounds(final long x, final long y, final long width, final long height)
   {
      super.setBounds(x, y, width, height);
      layoutBank();
   }

   private void layoutBank()
   {
      final int count = getChildCount();
      if (!laidOut || count == 0)
         return;
      final long share = getWidth() / count;
      for (int i = 0; i < count; i++)
         getChild(i).setBounds(i * share, 0, i == count - 1 ? getWidth() - i * share : share, getHeight());
   }
}
