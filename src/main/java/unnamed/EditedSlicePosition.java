package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * A slice position that the user edited by hand (seconds into the sample), kept by a sliced sample resource and its
 * presets in their "edited_computed_slice_positions" lists (class {@link EditedSlicePositionClass}), so that slicing
 * again keeps it.
 */
public class EditedSlicePosition extends ModelObject implements EditedPositionsValue, com.drarovan.ramona.core.DataObject
{
   private double position;

   public EditedSlicePosition()
   {
   }

   /** @return An edited position at the time (seconds) */
   public static EditedSlicePosition at(final double position)
   {
      final EditedSlicePosition result = new EditedSlicePosition();
      result.position = position;
      return result;
   }

   @Override
   public double getPosition()
   {
      return position;
   }

   @Override
   public String toString()
   {
      return "edited@" + position;
   }
}
