package unnamed;

import com.drarovan.flt.document.core.master.device.MixerChannelDevice;

/** What pressing a track's mixer panel does: its channel becomes the selected item of the selection. */
public class MixerSelectionHandler
{
   private final MixerChannelDevice channel;
   private final Selection selection;

   public MixerSelectionHandler(final MixerChannelDevice channel, final Selection selection)
   {
      assert Assertions4.check(channel != null && selection != null);
      this.channel = channel;
      this.selection = selection;
   }

   /** Selects the channel (alone), and marks it selected. */
   public void select()
   {
      selection.select(channel);
      channel.setSelected(true);
   }

   public boolean isSelected()
   {
      return selection.getItems().contains(channel);
   }
}
