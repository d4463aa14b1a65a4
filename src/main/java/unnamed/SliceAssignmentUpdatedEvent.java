package unnamed;

/** The event "slice_assignment_updated" of a sliced sample resource: the keys, velocities or select values of its slices changed. */
public final class SliceAssignmentUpdatedEvent
{
   private final AbstractSlicedSampleResource resource;

   public SliceAssignmentUpdatedEvent(final AbstractSlicedSampleResource resource)
   {
      assert Checks.check(resource != null);
      this.resource = resource;
   }
}
