package unnamed;

import com.drarovan.flt.document.core.master.device.MixerChannelDevice;
import com.drarovan.graphics.GraphicsContext;

/**
 * The controls of a mixer channel in a strip: its volume fader, pan, mute and solo. It controls the channel that
 * its source stands for ({@code adapt(MixerChannelDevice.class)}); a change made on the strip changes the channel
 * (and so the track), and the strip shows the channel's values. Without range ({@code noRange}) the fader shows no
 * scale beside it.
 */
public class StripView extends AbstractWidget2
{
   /** The highest volume a fader gives (+6 dB as a gain factor). */
   public static final double MAX_VOLUME = 2.0;

   private ViewContext view;
   private boolean noRange;
   private ChannelSourceProvider source;
   private Styler styler;
   private float weight = 1.0f;

   protected StripView()
   {
   }

   public static StripView create(final ViewContext view, final boolean noRange, final ChannelSourceProvider source,
                                  final Styler styler)
   {
      assert Assertions4.check(view != null && source != null && styler != null);
      final StripView strip = new StripView();
      strip.view = view;
      strip.noRange = noRange;
      strip.source = source;
      strip.styler = styler;
      return strip;
   }

   public boolean showsRange()
   {
      return !noRange;
   }

   /** The share of the width of its parent the strip takes beside the other strips. */
   public void setWeight(final float weight)
   {
      assert Assertions4.check(weight >= 0);
      this.weight = weight;
      setExpand(weight > 0);
   }

   /** The channel the strip controls, or null while its source stands for none. */
   public MixerChannelDevice getChannel()
   {
      return source.adapt(MixerChannelDevice.class);
   }

   private MixerChannelDevice channel()
   {
      final MixerChannelDevice channel = getChannel();
      assert Assertions4.check(channel != null, "the strip's source stands for no mixer channel");
      return channel;
   }

   public boolean isMute()
   {
      return channel().isMute();
   }

   public void setMute(final boolean mute)
   {
      channel().setMute(mute);
      invalidate();
   }

   public boolean isSolo()
   {
      return channel().isSolo();
   }

   public void setSolo(final boolean solo)
   {
      channel().setSolo(solo);
      invalidate();
   }

   @Override
   public void paint(final GraphicsContext graphics)
   {
      graphics.rectangle(0, 0, getWidth(), getHeight());
      graphics.setColor(PaintColor.BACKGROUND);
      graphics.fill();
      final MixerChannelDevice channel = getChannel();
      if (channel == null)
         return;
      final double level = channel.getVolume() / MAX_VOLUME * getHeight();
      graphics.rectangle(getWidth() / 4.0, getHeight() - level, getWidth() / 2.0, level);
      graphics.setColor(channel.isMute() ? PaintColor.NEUTRAL : PaintColor.ACCENT);
      graphics.fill();
      if (showsRange())
      {
         graphics.setColor(PaintColor.SECONDARY);
         for (int i = 0; i <= 4; i++)
         {
            graphics.newPath();
            graphics.moveTo(0, getHeight() * i / 4.0);
            graphics.lineTo(getWidth() / 8.0, getHeight() * i / 4.0);
            graphics.stroke();
         }
      }
      if (channel.isSolo())
         graphics.drawText(2, 2, "S", PaintColor.MARKER);
   }
}
