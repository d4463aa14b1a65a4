package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

/** The zoom actions of a view: zoom in, out, to fit, and back to the normal zoom. */
public class ZoomAction implements ActionInvocation.Owner
{
   /** A view that zooms. */
   public interface Target
   {
      void zoomIn();

      void zoomOut();

      void zoomToFit();

      void resetZoom();
   }

   private final Target target;

   public ZoomAction(final Target target)
   {
      this.target = target;
   }

   @Override
   public void perform(final ActionInvocation invocation)
   {
      if (invocation instanceof ZoomInFunction)
         target.zoomIn();
      else if (invocation instanceof ZoomOutFunction)
         target.zoomOut();
      else if (invocation instanceof ZoomToFitFunction)
         target.zoomToFit();
      else if (invocation instanceof ResetZoomFunction)
         target.resetZoom();
      else
         throw new IllegalArgumentException("not a zoom function: " + invocation);
   }
}
