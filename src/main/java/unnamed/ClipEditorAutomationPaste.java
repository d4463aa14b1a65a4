package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.automation.ClipEditorAutomationInsertionPoint;
import com.drarovan.flt.document.core.master.AutomationNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The paste of a single copied automation value over a clip editor's time selection: the automation there becomes
 * that value (a point at the start, and at the end of a selection of some length). No value: the selection is cleared.
 */
final class ClipEditorAutomationPaste extends PasteOperation
{
   private final ClipboardPasteVisitor paster;
   private final ClipEditorAutomationInsertionPoint target;
   private final AutomationNode node;
   private final double endTime;
   private final double startTime;

   ClipEditorAutomationPaste(final InsertionVisitor handler, final ClipboardPasteVisitor paster,
      final InsertionPoint insertionPoint, final ClipEditorAutomationInsertionPoint target, final AutomationNode node,
      final double endTime, final double startTime)
   {
      super(handler, insertionPoint, ModifierSet.NONE);
      this.paster = paster;
      this.target = target;
      this.node = node;
      this.endTime = endTime;
      this.startTime = startTime;
   }

   @Override
   protected void performWork(final com.drarovan.base.async.AsyncCallback callback)
   {
      final List<AutomationSegment.Point> values = paster.host.getEntry(0).getPoints();
      final List<AutomationSegment.Point> points = new ArrayList<>();
      if (!values.isEmpty())
      {
         final AutomationSegment.Point value = values.get(0);
         points.add(new AutomationSegment.Point(0, value.value(), value.hold()));
         if (endTime > startTime)
            points.add(new AutomationSegment.Point(endTime - startTime, value.value(), value.hold()));
      }
      final AutomationSegment segment = new AutomationSegment(startTime, endTime - startTime, points);
      node.pasteSegment(segment, true);
      callback.onSuccess(target);
   }
}
