/*
 * Pastes a copied automation segment into a track-editor lane. The constructor passes the handler,
 * insertion point and modifier set to PasteOperation, and keeps the target and segment.
 * performWork later writes the segment into the lane's automation node.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.automation.TrackEditorAutomationInsertionPoint;

/** The paste of copied automation into a track's automation lane: the segment replaces what the lane had there. */
final class TrackEditorAutomationPaste extends PasteOperation
{
   private final TrackEditorAutomationInsertionPoint target;
   private final AutomationSegment segment;

   TrackEditorAutomationPaste(final InsertionVisitor handler, final ClipboardPasteVisitor paster,
      final InsertionPoint insertionPoint, final Modifier modifier, final TrackEditorAutomationInsertionPoint target,
      final AutomationSegment segment)
   {
      super(handler, insertionPoint, modifier.asSet());
      assert Checks.check(paster.host.isValid());
      this.target = target;
      this.segment = segment;
   }

   @Override
   protected void performWork(final com.drarovan.base.async.AsyncCallback callback)
   {
      target.getLane().getAutomationNode().pasteSegment(segment, true);
      // Success is reported only after the segment has been pasted, and the target is passed as
      // the result.
      callback.onSuccess(target);
   }
}
