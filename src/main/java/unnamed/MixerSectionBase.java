package unnamed;

import com.drarovan.flt.document.core.iface.DocumentView;
import com.drarovan.flt.document.core.master.device.MixerChannelDevice;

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
   /** The controls of the track's channel (volume and pan), made by the subclass before the panel. */
   protected MixerPanel mixerPanel;
   /** The track's inputs and outputs, made by the subclass before the panel. */
   protected IoPanel ioLayout;
   /** The solo switch of the track's channel. */
   protected BooleanToggleWidget manualBpm;
   /** The mute switch of the track's channel. */
   protected BooleanToggleWidget autoBpm;
   /** The volume of the track's channel in dB, to read and type. */
   protected NumberField tempoField;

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
      createChannelControls(context.getHost().getChannel());
      if (context.getView() instanceof DocumentView view)
         setContent(createPanel(view));
      if (ioLayout != null)
         ioLayout.setRouting(context.getHost().getIoModel());
      afterSetup(context);
   }

   /** Called once the section is set up for the track (subclasses refresh what they show). */
   protected void afterSetup(final TrackContext context)
   {
      assert Assertions4.check(context == trackContext);
   }

   /** Makes the header controls of the channel: its mute and solo switches and its volume field. */
   private void createChannelControls(final MixerChannelDevice channel)
   {
      assert Assertions4.check(channel != null);
      autoBpm = BooleanToggleWidget.create();
      autoBpm.setCaption("M");
      autoBpm.setDescription("Mute");
      autoBpm.setValue(channel.isMute());
      autoBpm.onChange(event -> channel.setMute(autoBpm.isChecked()));
      manualBpm = BooleanToggleWidget.create();
      manualBpm.setCaption("S");
      manualBpm.setDescription("Solo");
      manualBpm.setValue(channel.isSolo());
      manualBpm.onChange(event -> channel.setSolo(manualBpm.isChecked()));
      tempoField = NumberField.create(() -> toDecibels(channel.getVolume()),
                                      db -> channel.setVolume(Math.min(StripView.MAX_VOLUME, fromDecibels(db))), "dB", 1);
      final ValueListener3 listener = event -> {
         autoBpm.setValue(channel.isMute());
         manualBpm.setValue(channel.isSolo());
         tempoField.refresh();
      };
      channel.addListener(listener);
      channelUnbind = () -> channel.removeListener(listener);
   }

   private Runnable channelUnbind;

   /** A gain factor in decibels (0: minus infinity). */
   public static double toDecibels(final double gain)
   {
      return gain <= 0 ? Double.NEGATIVE_INFINITY : 20 * Math.log10(gain);
   }

   public static double fromDecibels(final double decibels)
   {
      return decibels == Double.NEGATIVE_INFINITY ? 0 : Math.pow(10, decibels / 20);
   }

   @Override
   public void dispose()
   {
      if (channelUnbind != null)
         channelUnbind.run();
      channelUnbind = null;
      super.dispose();
   }

   /** The models of the track the section shows. */
   public TrackHost getTrackModel()
   {
      return trackContext.getHost();
   }

   public TrackContext getTrackContext()
   {
      return trackContext;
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
}
