package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.clip.ArrangerClipInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherArrangerInsertionVisitor;
import com.drarovan.flt.document.core.iface.clipboard.clip.LauncherClipInsertionPoint;

/**
 * Clipboard content that is pasted where clips go: into the arranger at a time, or into a launcher slot. It answers
 * each visit with its paste there, or null where it can't paste.
 */
public abstract class ClipInsertionPointVisitor implements LauncherArrangerInsertionVisitor
{
   /** The clipboard content the visitor pastes. */
   public abstract ClipboardSource getClipboardSource();

   public abstract PasteOperation visitArrangerClip(ArrangerClipInsertionPoint point, ModifierSet options);

   public abstract PasteOperation visitLauncherClip(LauncherClipInsertionPoint point, ModifierSet options);

   @Override
   public final VisitResult visitArranger(final ArrangerClipInsertionPoint point, final ModifierSet modifiers)
   {
      return visitArrangerClip(point, modifiers);
   }

   @Override
   public final VisitResult visitLauncher(final LauncherClipInsertionPoint point, final ModifierSet modifiers)
   {
      return visitLauncherClip(point, modifiers);
   }
}
