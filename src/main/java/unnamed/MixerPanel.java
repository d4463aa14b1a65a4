package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.MixerChannelDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The mixer controls of a track's channel: its volume and pan sliders. Moving a control
 * changes the channel (and so the track); a change of the channel made elsewhere shows on the controls. Compact,
 * the panel shows the volume only; with parameters shown, it lists the devices of the track's chain below.
 */
public class MixerPanel extends BoxLayout
{
   private MixerChannelDevice channel;
   private DeviceChain chain;
   private Settings settings;
   private NumberSliderWidget volume;
   private NumberSliderWidget pan;
   private BoxLayout devices;
   private MixerSelectionHandler selectionHandler;
   private final ValueListener3 channelListener = event -> showValues();
   private final ValueListener3 chainListener = event -> showDevices();
   private boolean refreshing;

   protected MixerPanel()
   {
   }

   /**
    * The controls of the channel.
    *
    * @param chain the track's chain of devices, listed while parameters are shown (may be null)
    * @param compact whether the panel starts compact
    * @param context the context of the track the channel belongs to
    */
   public static MixerPanel create(final MixerChannelDevice channel, final DeviceChain chain, final boolean compact,
                                   final TrackContext context)
   {
      assert Assertions4.check(channel != null);
      final MixerPanel panel = new MixerPanel();
      panel.init(channel, chain, compact, context);
      panel.completeInit();
      return panel;
   }

   protected final void init(final MixerChannelDevice channel, final DeviceChain chain, final boolean compact,
                             final TrackContext context)
   {
      initOrientation(Orientation.VERTICAL);
      this.channel = channel;
      this.chain = chain;
      settings = new Settings(compact);
      volume = NumberSliderWidget.create();
      volume.setMin(0.0);
      volume.setMax(StripView.MAX_VOLUME);
      volume.onChange(event -> {
         if (!refreshing)
            channel.setVolume(volume.getValue());
      });
      pan = NumberSliderWidget.create();
      pan.setMin(-1.0);
      pan.setMax(1.0);
      pan.setBipolar(true);
      pan.onChange(event -> {
         if (!refreshing)
            channel.setPan(pan.getValue());
      });
      volume.setDocument(context.getDocument());
      pan.setDocument(context.getDocument());
      devices = BoxLayout.createColumn(0);
      add(volume);
      add(pan);
      add(devices);
      channel.addListener(channelListener);
      if (chain != null)
         chain.addListener(chainListener);
      refresh();
   }

   public Settings getSettings()
   {
      return settings;
   }

   public NumberSliderWidget getVolumeSlider()
   {
      return volume;
   }

   /** Selects the channel when the panel is pressed (null: pressing selects nothing). */
   public void setSelectionHandler(final MixerSelectionHandler handler)
   {
      selectionHandler = handler;
      invalidate();
   }

   /** The panel was pressed: its channel becomes the selected item. Returns whether it selected anything. */
   public boolean select()
   {
      if (selectionHandler == null)
         return false;
      selectionHandler.select();
      invalidate();
      return true;
   }

   /** Shows the channel's values (and the chain's devices, while parameters are shown) again. */
   public void refresh()
   {
      showValues();
      showDevices();
   }

   private void showValues()
   {
      refreshing = true;
      try
      {
         volume.setValue(channel.getVolume());
         pan.setValue(channel.getPan());
      }
      finally
      {
         refreshing = false;
      }
      pan.setVisible(!settings.isCompact());
      invalidate();
   }

   private void showDevices()
   {
      devices.removeAllChildren();
      if (settings.isParameters() && chain != null)
         for (final Device device : new ArrayList<>(chain.devices()))
            devices.add(new Label(device.getName()));
      devices.setVisible(settings.isParameters() && devices.getChildCount() > 0);
      invalidate();
   }

   /** The names of the devices the panel lists now. */
   public List<String> getListedDevices()
   {
      final List<String> names = new ArrayList<>();
      for (final ChildWindow child : devices.getChildren())
         names.add(((Label) child).getText());
      return names;
   }

   @Override
   public void dispose()
   {
      channel.removeListener(channelListener);
      if (chain != null)
         chain.removeListener(chainListener);
      super.dispose();
   }

   /** What the panel shows: whether it is compact, whether it lists the chain's devices. */
   public final class Settings
   {
      private boolean compact;
      private boolean parameters;
      private WidgetFlag compactFlag;
      private WidgetFlag parametersFlag;

      Settings(final boolean compact)
      {
         this.compact = compact;
      }

      public boolean isCompact()
      {
         return compact;
      }

      public void setCompact(final boolean compact)
      {
         if (this.compact == compact)
            return;
         this.compact = compact;
         refresh();
         if (compactFlag != null)
            compactFlag.fireChanged(!compact, compact);
      }

      public boolean isParameters()
      {
         return parameters;
      }

      public void setParameters(final boolean parameters)
      {
         if (this.parameters == parameters)
            return;
         this.parameters = parameters;
         refresh();
         if (parametersFlag != null)
            parametersFlag.fireChanged(!parameters, parameters);
      }

      /** Whether the panel is compact, as a value that a binding can drive. */
      public WidgetFlag compactProperty()
      {
         if (compactFlag == null)
            compactFlag = new WidgetFlag(MixerPanel.this, "compact", this::isCompact, this::setCompact);
         return compactFlag;
      }

      /** Whether the panel lists the devices of the chain, as a value that a binding can drive. */
      public WidgetFlag parametersProperty()
      {
         if (parametersFlag == null)
            parametersFlag = new WidgetFlag(MixerPanel.this, "parameters", this::isParameters, this::setParameters);
         return parametersFlag;
      }
   }
}
