/*
 * Keeps an ordered, growable list of auxiliary lanes: the varargs factory passes each lane through
 * add in turn, and callers read them only through an unmodifiable view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The auxiliary lanes of an audio clip. */
public class LaneContainer
{
   public static LaneContainer of(final AuxiliaryLane... lanes)
   {
      final LaneContainer container = new LaneContainer();
      for (final AuxiliaryLane lane : lanes)
         container.add(lane);
      return container;
   }

   public void add(final AuxiliaryLane lane)
   {
      assert Checks.check(lane != null);
      lanes.add(lane);
   }

   public List<AuxiliaryLane> getLanes()
   {
      // A view, not a copy, so lanes added later show through it.
      return Collections.unmodifiableList(lanes);
   }

   private final List<AuxiliaryLane> lanes = new ArrayList<>();
}
