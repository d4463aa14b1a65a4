package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

/** The action that scales a value (a zoom, a size) by a factor. */
public class ScaleAction implements ActionInvocation.Owner
{
   /** Something that scales. */
   public interface Target
   {
      void scaleBy(double factor);
   }

   private final Target target;

   public ScaleAction(final Target target)
   {
      this.target = target;
   }

   @Override
   public void perform(final ActionInvocation invocation)
   {
      if (!(invocation instanceof ScaleFunction f))
         throw new IllegalArgumentException("not a scale function: " + invocation);
      target.scaleBy(f.getAmount());
   }
}
