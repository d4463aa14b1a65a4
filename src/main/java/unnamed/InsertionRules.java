package unnamed;

import java.util.List;

import com.drarovan.flt.document.core.master.BranchNode;

/** The rules for inserting an automation lane into a track's lane list. */
public final class InsertionRules
{
   private InsertionRules()
   {
   }

   /**
    * Whether a lane automating the target can go at the position: the position lies in the list and no lane of the
    * list automates the same value already.
    */
   public static boolean canInsert(final List<? extends AutomationLane> lanes, final BranchNode target,
                                   final int position)
   {
      if (target == null || position < 0 || position > lanes.size())
         return false;
      for (final AutomationLane lane : lanes)
         if (lane.parameter() != null && lane.parameter().matches(target))
            return false;
      return true;
   }
}
