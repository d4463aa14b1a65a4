package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Where a track stands in the track tree: the index of the track in each group, from the top. */
public final class TrackPosition
{
   public TrackPosition( final List<Integer> path )
   {
      assert Checks.check( path != null && !path.isEmpty() );
      this.path = Collections.unmodifiableList( new ArrayList<>( path ) );
   }

   /** The indexes from the top group down to the track. */
   public List<Integer> getValue()
   {
      return path;
   }

   @Override
   public boolean equals( final Object o )
   {
      return o instanceof TrackPosition p && p.path.equals( path );
   }

   @Override
   public int hashCode()
   {
      return path.hashCode();
   }

   @Override
   public String toString()
   {
      return path.toString();
   }

   private final List<Integer> path;
}
