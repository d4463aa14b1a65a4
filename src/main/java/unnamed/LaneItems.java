package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.ramona.core.ManagedObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The items of a track's lane: the child tracks among the track's model children, in order. It is an
 * {@link ItemSource} (which the first commit declares a {@link NewEvent}), but a list is no point in time: asking it for
 * a time or a value is an error.
 */
public final class LaneItems implements ItemSource, Iterable<ChildTrack>
{
   private final DocumentTrack track;

   public LaneItems(final DocumentTrack track)
   {
      assert Checks.check(track != null);
      this.track = track;
   }

   public List<ChildTrack> getTracks()
   {
      final List<ChildTrack> tracks = new ArrayList<>();
      for (final ManagedObject child : track.getChildren(null))
         if (child instanceof final ChildTrack childTrack)
            tracks.add(childTrack);
      return tracks;
   }

   @Override
   public Iterator<ChildTrack> iterator()
   {
      return getTracks().iterator();
   }

   @Override
   public double getTime()
   {
      throw new UnsupportedOperationException("The items of the lane of " + track.getName() + " are no point in time");
   }

   @Override
   public double getValue()
   {
      throw new UnsupportedOperationException("The items of the lane of " + track.getName() + " have no value");
   }
}
