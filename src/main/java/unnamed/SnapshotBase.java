package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.master.device.ChannelState;

/**
 * A captured state of a mixer channel: the identity of what it was taken from, the three parts of the channel's state,
 * whether it was taken from a live channel, and the captured components. It is filled, then sealed; a sealed
 * snapshot does not change.
 */
public abstract class SnapshotBase implements Snapshot
{
   private Object identity;
   private ChannelState primaryState;
   private ChannelState secondaryState;
   private ChannelState tertiaryState;
   private boolean live;
   private final List<ChannelComponent> components = new ArrayList<>();
   private boolean sealed;

   protected SnapshotBase()
   {
   }

   protected void assignIdentity(final Object identity)
   {
      assert Checks.check(!sealed);
      this.identity = identity;
   }

   protected void initialize(final ChannelState primary, final ChannelState secondary, final ChannelState tertiary,
                             final boolean live)
   {
      assert Checks.check(!sealed);
      this.primaryState = primary;
      this.secondaryState = secondary;
      this.tertiaryState = tertiary;
      this.live = live;
   }

   protected void addComponent(final ChannelComponent component)
   {
      assert Checks.check(!sealed);
      assert Checks.check(component != null);
      components.add(component);
   }

   /** Ends the filling: from now on the snapshot does not change. */
   public void seal()
   {
      sealed = true;
   }

   @Override
   public boolean isSealed()
   {
      return sealed;
   }

   public int getComponentCount()
   {
      return components.size();
   }
}
