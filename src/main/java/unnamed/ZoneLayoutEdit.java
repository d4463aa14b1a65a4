package unnamed;

import com.drarovan.ramona.core.UndoableEdit;

/** An undoable edit of the zones and zone groups of a sample resource; committed edits go to its undo history. */
public class ZoneLayoutEdit extends UndoableEdit
{
   private final SampleResourceBase resource;

   public ZoneLayoutEdit(final SampleResourceBase resource)
   {
      this.resource = resource;
   }

   @Override
   protected Object captureState()
   {
      return resource.captureZoneState();
   }

   @Override
   protected void restoreState(final Object state)
   {
      resource.restoreZoneState(state);
   }

   @Override
   protected void committed()
   {
      resource.recordEdit(this);
   }
}
