package unnamed;

import com.drarovan.flt.document.core.iface.TrackContext;

/**
 * Something copied to the clipboard that adds to what is built from the copy: it registers its builders (or adds to
 * those already registered for the same target) with the registry.
 */
public abstract class ClipboardContribution {
   protected ClipboardContribution() {
   }

   public abstract void contributeTo(BuilderRegistry registry);

   /** The track context the contribution comes from, or {@code null}. */
   public abstract TrackContext getContext();
}
