package unnamed;

import com.drarovan.base.async.AsyncHandle;
import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.master.SendContext;

/**
 * A task that sends a part (range) of a document's content, with a value ramp from a start to an end value along a
 * curve; each ramp end can be switched off. The listener hears when the send is done.
 */
public abstract class SendTask
{
   protected SendTask(final EventSink sink, final boolean startEnabled, final SendRange range, final double startValue,
                      final SendCurve curve, final boolean endEnabled, final double endValue,
                      final CompletionListener listener)
   {
      this.sink = sink;
      this.startEnabled = startEnabled;
      this.range = range;
      this.startValue = startValue;
      this.curve = curve != null ? curve : SendCurve.LINEAR;
      this.endEnabled = endEnabled;
      this.endValue = endValue;
      this.listener = listener;
   }

   /** Sends with the context; the handle hears when it is done. */
   public abstract void send(SendContext context, AsyncHandle handle);

   private final EventSink sink;
   private final boolean startEnabled;
   private final SendRange range;
   private final double startValue;
   private final SendCurve curve;
   private final boolean endEnabled;
   private final double endValue;
   private final CompletionListener listener;
}
