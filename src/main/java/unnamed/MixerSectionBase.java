package unnamed;

import com.drarovan.flt.document.core.iface.DocumentView;

/**
 * A mixer section of a track (the level of the widget class hierarchy whose descriptor is a
 * {@link MixerSectionType}): set up for the track's context, it shows the panel it makes for the view that shows the
 * track ({@link #createPanel(DocumentView)}), and follows the size it is given ({@link #update(long, long, long, long)}).
 */
public abstract class MixerSectionBase extends Widget
      implements TrackSection, TrackElement, TrackBoundWidget, TrackAwareWidget, ContextWidget
{
   private TrackContext trackContext;
   private boolean channelMode;
   private long[] lastSize = new long[4];

   protected MixerSectionBase()
   {
   }

   /**
    * Sets the section up for the track (once): it shows the panel made for the view that shows the track, then
    * {@link #afterSetup(TrackContext)} runs.
    *
    * @param channelMode whether the section stands in a channel strip (not in a track's own strip)
    */
   protected void initMixerSection(final TrackContext context, final boolean channelMode)
   {
      assert Assertions4.check(context != null);
      assert Assertions4.check(trackContext == null);
      this.trackContext = context;
      this.channelMode = channelMode;
      if (context.getView() instanceof DocumentView view)
         setContent(createPanel(view));
      afterSetup(context);
   }

   /** Called once the section is set up for the track (subclasses refresh what they show). */
   protected void afterSetup(final TrackContext context)
   {
      assert Assertions4.check(context == trackContext);
   }

   public TrackContext getTrackContext()
   {
      return trackContext;
   }

   public boolean isChannelMode()
   {
      return channelMode;
   }

   /** Whether the user may collapse the section. */
   protected boolean isCollapsible()
   {
      return true;
   }

   /** Makes the panel the section shows for the view that shows the track. */
   protected abstract ChildWindow createPanel(DocumentView view);

   /**
    * Follows the size the section is given: its width and height, and the width and height of its visible part
    * (subclasses show or hide parts by them).
    */
   public void update(final long width, final long height, final long visibleWidth, final long visibleHeight)
   {
      assert Assertions4.check(width >= 0 && height >= 0 && visibleWidth >= 0 && visibleHeight >= 0);
      lastSize = new long[] {width, height, visibleWidth, visibleHeight};
      setSize(width, height);
   }

   /** The size last given by {@link #update(long, long, long, long)}: width, height, visible width, visible height. */
   public long[] getLastSize()
   {
      return lastSize.clone();
   }
}
