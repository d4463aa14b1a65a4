package unnamed;

/**
 * A strip of a track (the mixer's channel strips): a widget made for the view it is shown in, holding the views
 * of the track's controls. Subclasses say whether they are a full strip ({@link #isStrip()}).
 */
public class TrackStrip extends Widget implements StripPanel, StripContainer, ChannelStrip, TrackMarkerBase
{
   private ViewContext viewContext;

   protected TrackStrip()
   {
   }

   /** Sets the strip up for the view it is shown in (once, before its creation is completed). */
   protected void initStrip(final ViewContext viewContext)
   {
      assert Assertions4.check(viewContext != null);
      assert Assertions4.check(this.viewContext == null);
      this.viewContext = viewContext;
   }

   /** Whether the widget is a full channel strip (not only a part of one). */
   protected boolean isStrip()
   {
      return false;
   }

   @Override
   public void checkInvariants() throws com.drarovan.ramona.core.InvariantFailedException
   {
      super.checkInvariants();
      if (isInitialized() && viewContext == null)
         throw new com.drarovan.ramona.core.InvariantFailedException();
   }
}
