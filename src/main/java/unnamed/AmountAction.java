package unnamed;

import com.drarovan.ramona.core.ActionInvocation;

/** The actions on an amount (a value): set it, increase or decrease it by a step, within its range. */
public class AmountAction implements ActionInvocation.Owner
{
   /** A value with a range. */
   public interface Target
   {
      double getAmount();

      void setAmount(double amount);

      double getMinimum();

      double getMaximum();
   }

   private final Target target;

   public AmountAction(final Target target)
   {
      this.target = target;
   }

   private void set(final double amount)
   {
      target.setAmount(Math.max(target.getMinimum(), Math.min(target.getMaximum(), amount)));
   }

   @Override
   public void perform(final ActionInvocation invocation)
   {
      if (invocation instanceof SetAmountFunction f)
         set(f.getAmount());
      else if (invocation instanceof IncreaseAmountFunction f)
         set(target.getAmount() + f.getAmount());
      else if (invocation instanceof DecreaseAmountFunction f)
         set(target.getAmount() - f.getAmount());
      else
         throw new IllegalArgumentException("not an amount function: " + invocation);
   }
}
