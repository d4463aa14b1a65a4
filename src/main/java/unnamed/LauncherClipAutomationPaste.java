package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherClipInsertionPoint;
import com.drarovan.flt.document.core.master.AutomationNode;

/**
 * The paste of copied automation into the automation lane of a launcher slot, from the slot clip's start; the
 * secondary modifier pastes the copied lane as it is now (an alias).
 */
final class LauncherClipAutomationPaste extends PasteOperation
{
   private final ClipboardPasteVisitor paster;
   private final Modifier modifier;
   private final LauncherClipInsertionPoint target;
   private final AutomationNode node;

   LauncherClipAutomationPaste(final InsertionVisitor handler, final ClipboardPasteVisitor paster,
      final InsertionPoint insertionPoint, final Modifier modifier, final LauncherClipInsertionPoint target,
      final AutomationNode node)
   {
      super(handler, insertionPoint, modifier.asSet());
      this.paster = paster;
      this.modifier = modifier;
      this.target = target;
      this.node = node;
   }

   @Override
   protected void performWork(final com.drarovan.base.async.AsyncCallback callback)
   {
      final PasteMode mode = modifier == Modifier.SECONDARY ? PasteMode.ALIAS : PasteMode.COPY;
      if (paster.host.pasteInto(node, mode, 0, 0))
         callback.onSuccess(target);
      else
         callback.onFailure(new IllegalStateException("The automation can't be pasted at " + target));
   }
}
