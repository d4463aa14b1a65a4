/*
 * Copies one lane's automation, a rise from 0.25 at beat 0 to 0.75 at beat 2, as a 4-beat
 * clipboard range, then pastes it through two insertion points. The clip editor's point for 8..12
 * gives no action and leaves the lane untouched. The track editor's point for 8..16 gives an
 * action whose perform completes through a result listener, after which the copied pattern repeats
 * every 4 beats from beat 8. The static reference helper, which other tests also use, builds the
 * lane target that points at a parameter.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.drarovan.flt.document.core.iface.clipboard.automation.ClipEditorAutomationInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.automation.TrackEditorAutomationInsertionPoint;
import com.drarovan.flt.document.core.master.BranchNode;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

/**
 * Automation copied from a lane is pasted (ClipboardPasteVisitor) into a lane at a time, repeated up to the cursor;
 * a paste that the clip editor's point refuses changes nothing.
 */
class AutomationPasteTest
{
   @Test
   void copiedAutomationIsPastedIntoALaneUpToTheCursor()
   {
      final LaneEntry lane = LaneEntry.create(reference(NormalizedValue.create(0.0, 1.0, 0.0)), true);
      final AutomationSectionBase curve = lane.getContent().getSection();
      curve.insertValueEvent(0.0, 0.25, false);
      curve.insertValueEvent(2.0, 0.75, false);
      final AutomationClipboardContent content =
         new AutomationClipboardContent(List.of(lane.getAutomationNode()), 0.0, 4.0);

      final List<ListedValueEvent> before = curve.getValueEvents();
      assertNull(new ClipEditorAutomationInsertionPoint(lane.getAutomationNode(), 8.0, 12.0)
         .createAction(content.getPasteVisitor(), ModifierSet.NONE), "two values don't fill a selection");
      assertEquals(before, curve.getValueEvents());

      final InsertAction paste = new TrackEditorAutomationInsertionPoint(lane, 8.0, 16.0)
         .createAction(content.getPasteVisitor(), ModifierSet.NONE);
      assertNotNull(paste);
      // perform reports through a listener. The future turns success into a value and failure into
      // an exception, which join rethrows wrapped in a CompletionException.
      final CompletableFuture<Object> done = new CompletableFuture<>();
      paste.perform(new com.drarovan.base.async.ResultListener()
      {
         @Override
         public void onSuccess(final Object result)
         {
            done.complete(result);
         }

         @Override
         public void onFailure(final Exception error)
         {
            done.completeExceptionally(error);
         }
      });
      done.join();
      // Pasting 0..4 into 8..16 places the two copied points at 8 and 10, then again at 12 and 14,
      // after the original points at 0 and 2.
      assertEquals(List.of(0.0, 2.0, 8.0, 10.0, 12.0, 14.0),
         curve.getValueEvents().stream().map(ListedValueEvent::getTime).toList());
      assertEquals(List.of(0.25, 0.75, 0.25, 0.75, 0.25, 0.75),
         curve.getValueEvents().stream().map(ListedValueEvent::getValue).toList());
      // The lane records a single time range, and it starts at 8.
      assertEquals(List.of(8.0), lane.getTimeRanges().map(TimeRange::getStart).toList());
   }

   /** The lane target that refers to the parameter, as a device atom reference does. */
   static BranchNode reference(final NormalizedValue parameter)
   {
      return new BranchNode()
      {
         @Override
         public ObjectContext resolveTarget()
         {
            return parameter;
         }

         @Override
         public boolean belongsTo(final MetadataHolder owner)
         {
            // Ownership is decided by identity with the parameter.
            return parameter == owner;
         }

         @Override
         public BranchNode remap(final Map objectMap)
         {
            // The parameter is looked up in the map, and a new reference is made only when it maps
            // to another NormalizedValue. Any other result, including no entry, gives null.
            return objectMap.get(parameter) instanceof final NormalizedValue other ? reference(other) : null;
         }
      };
   }
}
