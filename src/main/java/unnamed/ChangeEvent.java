package unnamed;

import java.util.UUID;

import com.drarovan.flt.document.core.master.LayerComponent;
import com.drarovan.flt.document.core.master.TrackContainer;
import com.drarovan.flt.document.core.master.TrackGroup;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.ramona.core.MetadataItem;

/**
 * A track of a document, under the name that the device, conversion and clip code gives it: the object that holds
 * a device chain and the automation lanes of that chain; devices find it as their track layer component. It has a
 * lasting identity and the device that stands for it (the track's channel).
 */
public abstract class ChangeEvent extends LookupContext implements LayerComponent, TrackContainer, MetadataItem, HolderTarget {
   private UUID uuid = UUID.randomUUID();

   protected ChangeEvent() {
   }

   @Override
   public UUID uuid() {
      return uuid;
   }

   public void setUuid(final UUID uuid) {
      assert Checks.check(uuid != null);
      this.uuid = uuid;
   }

   /** The device that the track's devices are resolved from (the track's own device). */
   public Device baseDevice() {
      return device();
   }

   /** The track's list of lane entries (its automation lanes among them). */
   public LaneEntries getEntries() {
      return entries;
   }

   /** The automation lanes of the track, in the order of its lane entries. */
   public java.util.List<AutomationLane> getLanes() {
      return entries.getAutomationLanes();
   }

   /** The clip launcher slot layout of the track, which its lane entries' slot lists follow. */
   public SlotLayout getLayout() {
      return layout;
   }

   private final LaneEntries entries = new LaneEntries(this);
   private final SlotLayout layout = new SlotLayout();

   /** Whether the track is in the project's root group (not nested in a group). */
   public boolean isTopLevel() {
      final TrackGroup group = findAncestor(TrackGroup.class);
      return group == null || group.parentGroup() == null;
   }
}
