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

   /** The value of the ramp at the position (within the range): 1 where no ramp end applies. */
   public double getValueAt(final double position)
   {
      if (range == null || range.getLength() <= 0.0)
         return 1.0;
      final double t = (position - range.getStart()) / range.getLength();
      final double from = startEnabled ? startValue : 1.0;
      final double to = endEnabled ? endValue : 1.0;
      return curve.interpolate(from, to, t);
   }

   public EventSink getSink()
   {
      return sink;
   }

   public SendRange getRange()
   {
      return range;
   }

   public SendCurve getCurve()
   {
      return curve;
   }

   public CompletionListener getListener()
   {
      return listener;
   }

   private final EventSink sink;
   private final boolean startEnabled;
   private final SendRange range;
   private final double startValue;
   private final SendCurve curve;
   private final boolean endEnabled;
   private final double endValue;
   private final CompletionListener listener;
}
