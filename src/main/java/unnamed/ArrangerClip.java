package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A clip of a track's arrangement: where it lies (start and length in beats), where in its content it starts
 * (offset, beats), and its content: lanes of events (audio events, notes) in the clip's own beat time.
 */
public class ArrangerClip
{
   public ArrangerClip(final double start, final double length)
   {
      assert Checks.check(length >= 0.0);
      this.start = start;
      this.length = length;
   }

   public double getStart()
   {
      return start;
   }

   public void setStart(final double start)
   {
      this.start = start;
   }

   public double getLength()
   {
      return length;
   }

   public void setLength(final double length)
   {
      assert Checks.check(length >= 0.0);
      this.length = length;
   }

   public double getEnd()
   {
      return start + length;
   }

   /** Where in its content the clip starts playing (beats). */
   public double getOffset()
   {
      return offset;
   }

   public void setOffset(final double offset)
   {
      this.offset = offset;
   }

   public String getName()
   {
      return name;
   }

   public void setName(final String name)
   {
      this.name = name;
   }

   public int getLaneCount()
   {
      return lanes.size();
   }

   /** The events of the lane, in the order they were added (read only). */
   public List<Object> getLane(final int index)
   {
      return Collections.unmodifiableList(lanes.get(index));
   }

   /** Adds an empty event lane at the end and returns its index. */
   public int createLane()
   {
      lanes.add(new ArrayList<>());
      return lanes.size() - 1;
   }

   /** Adds the event to the lane; lanes up to it are made when missing. */
   public void addEvent(final int lane, final Object event)
   {
      assert Checks.check(lane >= 0 && event != null);
      while(lanes.size() <= lane)
         createLane();
      lanes.get(lane).add(event);
   }

   public boolean removeEvent(final Object event)
   {
      for(final List<Object> lane : lanes)
         if(lane.remove(event))
            return true;
      return false;
   }

   @Override
   public String toString()
   {
      return "ArrangerClip[" + (name != null ? name + " " : "") + start + ".." + getEnd() + "]";
   }

   private double start;
   private double length;
   private double offset;
   private String name;
   private final List<List<Object>> lanes = new ArrayList<>();
}
