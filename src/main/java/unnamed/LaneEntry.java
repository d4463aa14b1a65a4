package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import com.drarovan.flt.document.core.master.BranchNode;
import com.drarovan.flt.document.core.master.ParameterHolder;
import com.drarovan.ramona.core.ModelObject;

/**
 * An entry of a track's list of lanes: the automation lane of one value of the track's devices. The entry refers to
 * the value through its target (device conversions re-target it), holds the ranges of time it has automation in,
 * and is its own parameter holder: the parameter is what the target resolves to.
 */
public class LaneEntry extends ModelObject implements AutomationLane, LaneItem, ParameterHolder
{
   public static final ContextAccess TYPE = new ContextAccess("lane_entry", -4962)
   {
      @Override
      public Class getObjectClass()
      {
         return LaneEntry.class;
      }
   };
   /** The member id under which an entry reports changes of its target, ranges or enabled state. */
   public static final int ENTRY_MEMBER = -3;

   /** A new entry automating the target's value, enabled (shown and played) or not. */
   public static LaneEntry create(final BranchNode target, final boolean enabled)
   {
      assert Checks.check(target != null);
      final LaneEntry entry = new LaneEntry();
      entry.target = target;
      entry.enabled = enabled;
      return entry;
   }

   protected LaneEntry()
   {
   }

   @Override
   public BranchNode getTarget()
   {
      return target;
   }

   /** The reference to the value that the entry automates (its target). */
   public BranchNode target()
   {
      return target;
   }

   /**
    * Whether the entry is enabled; with {@code requireTarget} only when its target also resolves (the automated
    * value still exists).
    */
   public boolean isEnabled(final boolean requireTarget)
   {
      return enabled && (!requireTarget || target.resolveTarget() != null);
   }

   public void setEnabled(final boolean enabled)
   {
      if (enabled == this.enabled)
         return;
      this.enabled = enabled;
      fireMemberChanged(ENTRY_MEMBER, this);
   }

   // ---- the parameter

   @Override
   public ParameterHolder getHolder()
   {
      return this;
   }

   /** The object that the target resolves to (whose value the lane sets), or null. */
   @Override
   public ObjectContext getContext()
   {
      return target.resolveTarget();
   }

   /** The parameter that the target resolves to, or null while it does not resolve to one. */
   @Override
   public AbstractAutomatableParameter getAutomatableParameter()
   {
      return target.resolveTarget() instanceof final AbstractAutomatableParameter parameter ? parameter : null;
   }

   /** The name of the automated value (the path of its object, while it resolves to none). */
   @Override
   public String getName()
   {
      final ObjectContext context = getContext();
      if (context instanceof final com.drarovan.ramona.core.MetadataHolder holder)
         return holder.getPathString();
      return String.valueOf(target);
   }

   @Override
   public double getDefaultValue()
   {
      final AbstractAutomatableParameter parameter = getAutomatableParameter();
      assert Checks.check(parameter != null, "the lane's target is no parameter");
      return parameter.getDefaultValue();
   }

   // ---- where it lies and what it covers

   @Override
   public EventMap getOwnerMap()
   {
      return findAncestor(EventMap.class);
   }

   @Override
   public Timeline getTimeline()
   {
      return findAncestor(Timeline.class);
   }

   @Override
   public Stream<TimeRange> getTimeRanges()
   {
      return ranges.stream();
   }

   /** Adds a range of time that the lane has automation in (kept in time order). */
   public void addRange(final TimeRange range)
   {
      assert Checks.check(range != null);
      ranges.add(range);
      ranges.sort(Comparator.comparingDouble(TimeRange::getStart));
      fireMemberChanged(ENTRY_MEMBER, this);
   }

   /** The automation of the entry outside the clip launcher: its curve and its ranges of arranger time. */
   @Override
   public LaneAutomation getContent()
   {
      return content;
   }

   /** The main lane of the entry: its automation outside the clip launcher. */
   public LaneAutomation getMainLane()
   {
      return content;
   }

   /** The entry's other sections: its clip launcher slots. */
   public LaneSlotList getSections()
   {
      return slotList;
   }

   /** The entry's clip launcher slots, which follow the slot layout of the track. */
   public LaneSlotList getSlotList()
   {
      return slotList;
   }

   private final LaneAutomation content = new LaneAutomation(this);
   private final LaneSlotList slotList = new LaneSlotList();
   private BranchNode target;
   private boolean enabled;
   private final List<TimeRange> ranges = new ArrayList<>();
}
