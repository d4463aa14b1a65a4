package unnamed;

import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.MixerChannelDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The conditions the panels of a view follow (see {@link ChildWindow#bindValue}), made from the view's models. */
public class ViewConditions
{
   /**
    * Whether the mixer of a track is in use: its channel is not shown dimmed (another channel of its device is
    * selected). The condition is worked out again at each change of the channel or of its chain.
    */
   public BooleanCondition createCondition(final DeviceChain chain, final MixerChannelDevice channel)
   {
      assert Assertions4.check(channel != null);
      return new ChannelCondition(chain, channel);
   }

   private static final class ChannelCondition implements BooleanCondition
   {
      private final DeviceChain chain;
      private final MixerChannelDevice channel;
      private final List<ValueListener<Boolean>> listeners = new CopyOnWriteArrayList<>();
      private final ValueListener3 modelListener = event -> changed();
      private boolean value;

      ChannelCondition(final DeviceChain chain, final MixerChannelDevice channel)
      {
         this.chain = chain;
         this.channel = channel;
         value = compute();
      }

      private boolean compute()
      {
         return !channel.isDimmed();
      }

      @Override
      public Boolean getValue()
      {
         return compute();
      }

      private void changed()
      {
         final boolean now = compute();
         if (now == value)
            return;
         value = now;
         for (final ValueListener<Boolean> listener : listeners)
            listener.eventOccurred(now);
      }

      @Override
      public void addListener(final ValueListener<Boolean> listener)
      {
         if (listeners.isEmpty())
         {
            value = compute();
            channel.addListener(modelListener);
            if (chain != null)
               chain.addListener(modelListener);
         }
         listeners.add(listener);
      }

      @Override
      public void removeListener(final ValueListener<Boolean> listener)
      {
         listeners.remove(listener);
         if (listeners.isEmpty())
         {
            channel.removeListener(modelListener);
            if (chain != null)
               chain.removeListener(modelListener);
         }
      }
   }
}
