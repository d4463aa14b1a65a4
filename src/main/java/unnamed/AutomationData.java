package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.drarovan.flt.document.core.iface.AutomationValue;
import com.drarovan.flt.document.core.master.BranchNode;
import com.drarovan.flt.document.core.master.ParameterHolder;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The automation of a track: its lane list (automation lanes among the entries), the current target (the value
 * last chosen for automation, whose lane the track shows first) and the values the lanes were last set to.
 */
public class AutomationData
{
   private final MetadataHolder track;
   private final LaneEntries entries;
   private final Map<BranchNode, Object> values = new HashMap<>();
   private BranchNode currentTarget;

   public AutomationData(final MetadataHolder track)
   {
      this.track = track;
      this.entries = new LaneEntries(track);
   }

   /** The lane list (automation lanes and the track's other lane entries). */
   public LaneEntries entries()
   {
      return entries;
   }

   public BranchNode currentTarget()
   {
      return currentTarget;
   }

   /** The value the current target now has (delivered to the track). */
   public void update(final Object value)
   {
      if (currentTarget != null)
         values.put(currentTarget, value);
   }

   /** The value last delivered or set for the lane's target, or null. */
   public Object valueOf(final BranchNode target)
   {
      return values.get(target);
   }

   public MetadataTarget owner()
   {
      return track.getMetadataTarget();
   }

   /** The object whose value the current lane automates, or the track while it has no current target. */
   public MetadataTarget source()
   {
      if (currentTarget != null && currentTarget.resolveTarget() instanceof final MetadataHolder holder)
         return holder.getMetadataTarget();
      return owner();
   }

   public LaneSource laneSource()
   {
      return this::laneList;
   }

   /**
    * Makes the target the current one; with {@code create} its lane is made when the track has none, with
    * {@code enable} the lane is enabled.
    */
   public void applyTarget(final BranchNode target, final boolean create, final boolean enable)
   {
      currentTarget = target;
      if (target == null)
         return;
      AutomationLane lane = findLane(target);
      if (lane == null && create)
      {
         lane = LaneEntry.create(target, enable);
         entries.addItem(lane);
      }
      if (enable && lane instanceof final LaneEntry entry)
         entry.setEnabled(true);
   }

   /** Sets each lane back to its parameter's default value. */
   public void restoreDefaults()
   {
      for (final AutomationLane lane : laneList())
      {
         final ParameterHolder holder = lane.getHolder();
         if (holder != null && holder.getAutomatableParameter() != null)
            values.put(lane.getTarget(), new AutomationValue(holder.getDefaultValue(), false));
         else
            values.remove(lane.getTarget());
      }
   }

   /** Drops the values the lanes were set to. */
   public void resetValues()
   {
      values.clear();
   }

   /** Sets the value of the lane at the index. */
   public void setEntry(final int index, final AutomationValue value)
   {
      final List<AutomationLane> lanes = laneList();
      assert Checks.check(index >= 0 && index < lanes.size(), "no automation lane " + index);
      values.put(lanes.get(index).getTarget(), value);
   }

   /** The automation lanes; {@code filtered}: only the enabled ones. */
   public Stream<AutomationLane> lanes(final boolean filtered)
   {
      final Stream<AutomationLane> lanes = laneList().stream();
      return filtered ? lanes.filter(l -> !(l instanceof final LaneEntry entry) || entry.isEnabled(false)) : lanes;
   }

   /** Every item of the lane list, in order. */
   public Collection<LaneItem> items()
   {
      return entries.getItems();
   }

   /** The automation lanes, in order. */
   public List<AutomationLane> laneList()
   {
      return entries.getAutomationLanes();
   }

   /** The lane automating the target's value, or null. */
   public AutomationLane findLane(final BranchNode target)
   {
      for (final AutomationLane lane : laneList())
         if (lane.getTarget() == target || (lane.getTarget() != null && lane.getTarget().matches(target)))
            return lane;
      return null;
   }

   /** Inserts the lane at the index of the automation lanes. */
   public void insertLane(final int index, final AutomationLane lane)
   {
      final List<AutomationLane> lanes = laneList();
      assert Checks.check(index >= 0 && index <= lanes.size());
      final List<LaneItem> items = new ArrayList<>(entries.getItems());
      entries.addItem(index < lanes.size() ? items.indexOf(lanes.get(index)) : items.size(), lane);
   }
}
