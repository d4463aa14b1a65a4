package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.ArrangerClipInsertionPoint;
import com.drarovan.flt.document.core.master.AutomationNode;

/**
 * The paste of copied automation into an automation lane in the arranger, at the point's time (filling the time up
 * to its end, when it has one); the secondary modifier pastes the copied lane as it is now (an alias).
 */
final class ArrangerClipAutomationPaste extends PasteOperation
{
   private final ClipboardPasteVisitor paster;
   private final Modifier modifier;
   private final ArrangerClipInsertionPoint target;
   private final AutomationNode node;
   private final double endTime;
   private final double time;

   ArrangerClipAutomationPaste(final InsertionVisitor handler, final ClipboardPasteVisitor paster,
      final InsertionPoint insertionPoint, final Modifier modifier, final ArrangerClipInsertionPoint target,
      final AutomationNode node, final double endTime, final double time)
   {
      super(handler, insertionPoint, modifier.asSet());
      this.paster = paster;
      this.modifier = modifier;
      this.target = target;
      this.node = node;
      this.endTime = endTime;
      this.time = time;
   }

   @Override
   protected void performWork(final com.drarovan.base.async.AsyncCallback callback)
   {
      final PasteMode mode = modifier == Modifier.SECONDARY ? PasteMode.ALIAS : PasteMode.COPY;
      if (paster.host.pasteInto(node, mode, time, endTime))
         callback.onSuccess(target);
      else
         callback.onFailure(new IllegalStateException("The automation can't be pasted at " + target));
   }
}
