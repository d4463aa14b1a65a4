package unnamed;

import com.drarovan.base.geom.Orientation;

/**
 * The part of a track's view that selects the track: in the arranger the tracks are stacked vertically, in the
 * mixer they stand side by side, and a drag across the controls of one orientation selects the tracks it passes.
 */
public class TrackSelectionControl
{
   public TrackSelectionControl( final Object track, final Orientation orientation )
   {
      assert Checks.check( track != null && orientation != null );
      this.track = track;
      this.orientation = orientation;
   }

   public boolean isEnabled()
   {
      return true;
   }

   /**
    * Whether a drag carrying the data may select this control's track: the drag carries tracks of the same kind,
    * or nothing but the gesture itself.
    */
   public boolean canSelect( final DragData data )
   {
      if( data == null )
         return false;
      final java.util.List<Object> items = data.getValues( Object.class );
      for( final Object item : items )
      {
         if( !item.getClass().isInstance( track ) && !track.getClass().isInstance( item ) )
            return false;
      }
      return true;
   }

   private final Object track;
   private final Orientation orientation;
}
