package unnamed;

/**
 * The model enum type "sliced_sample_slice_assignment_mode": how the slices of a sliced sample are assigned to keys,
 * velocities or the select knob ({@link SliceAssignmentMode}).
 */
public final class AssignmentFactory extends EnumFactory<SliceAssignmentMode>
{
   public static final AssignmentFactory INSTANCE = new AssignmentFactory();

   private AssignmentFactory()
   {
      super("sliced_sample_slice_assignment_mode", 5304, SliceAssignmentMode.class, SliceAssignmentMode::setBinding);
   }
}
