/*
 * Ties a phase to a stored item reached through a caller-supplied lookup, which maps each
 * BrowserSource to a ReferenceParameter whose target holds the value. store encodes a FileChooser
 * to bytes and saves it as a BrowserItem. fetch, hasValue and clear all read or reset that same
 * target, so they act on whatever the lookup returns for the source.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Function;

import com.drarovan.flt.app.Codecs;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ReferenceParameter;

public class BrowserReason
extends Phase
{
   public BrowserReason(final String key, final Function lookup, final Consumer v)
   {
      // The key gets a prefix, so key "x" makes getTitle resolve "popup_browser.reason.x".
      this.reasonKey = "popup_browser.reason." + key;
      this.lookup = lookup;
      listener = v;
   }

   public BrowserReason(final String key, final Function lookup)
   {
      this(key, lookup, null);
   }

   @Override
   protected final BrowserItem fetch(final BrowserSource source)
   {
      return (BrowserItem) this.findSource(source).getTarget();
   }

   @Override
   protected final void notifyListener(final FileChooser item)
   {
      if (this.listener != null)
         this.listener.accept(item);
   }

   @Override
   protected String getTitle()
   {
      return ActionRegistry.resolve(this.reasonKey);
   }

   @Override
   public final void store(final BrowserSource source, final FileChooser item)
   {
      assert AssertUtil.check(item != null);

      final byte[] bytes = Codecs.instance().encode(item);
      assert AssertUtil.check(bytes != null);

      // With assertions off, a null encoding leaves the current target unchanged.
      if (bytes == null)
         return;

      this.findSource(source).setTarget(BrowserItem.fromBytes(bytes));
   }

   @Override
   public boolean hasValue(final BrowserSource source)
   {
      return this.findSource(source).getTarget() != null;
   }

   @Override
   public void clear(final BrowserSource source)
   {
      this.findSource(source).setTarget((MetadataTarget) null);
   }

   protected ReferenceParameter findSource(final BrowserSource source)
   {
      return (ReferenceParameter) lookup.apply(source);
   }

   private final String reasonKey;
   private final Function lookup;

   /**
    * Null when the two-argument constructor is used, and then notifyListener does nothing.
    */
   private Consumer listener;
}
