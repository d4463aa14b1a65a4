package com.drarovan.ramona.core;

/**
 * One invocation of an action on its target: which function of the action (the subclass: zoom in, select all, set
 * amount, ...) and its arguments. Invoking hands it to the action that owns it, which applies it to the target.
 */
public abstract class ActionInvocation
{
   /** An action whose functions are invoked: applies an invocation to its target. */
   public interface Owner
   {
      void perform(ActionInvocation invocation);
   }

   private final Owner owner;

   protected ActionInvocation(final Owner owner)
   {
      assert owner != null;
      this.owner = owner;
   }

   public int getArgumentCount()
   {
      return 0;
   }

   public Object getArgument(final int i)
   {
      throw new IndexOutOfBoundsException("no argument " + i + " of " + getClass().getSimpleName());
   }

   /** Applies the invocation to the owner's target. */
   public void invoke()
   {
      owner.perform(this);
   }

   @Override
   public String toString()
   {
      final StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('(');
      for (int i = 0; i < getArgumentCount(); i++)
         sb.append(i > 0 ? ", " : "").append(getArgument(i));
      return sb.append(')').toString();
   }
}
