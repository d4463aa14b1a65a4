/*
 * Template for bindings that acquire a resource. tryAcquire calls acquireResource and, if the
 * result is invalid, calls releaseResource and returns null. Otherwise it returns the acquisition.
 */
package unnamed;

public abstract class ResourceBinding
extends Binding
{
   protected abstract Acquisition acquireResource();

   protected abstract void releaseResource();

   protected abstract void release(final StopReason reasom, final boolean withSideEffects);

   @Override
   public final Acquisition tryAcquire()
   {
      final Acquisition res = this.acquireResource();

      if (!res.isValid())
      {
         this.releaseResource();
         return null;
      }

      return res;
   }

   protected void setContent(final FileChooser content)
   {
   }
}
