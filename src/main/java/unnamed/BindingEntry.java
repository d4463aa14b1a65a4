package unnamed;

import java.util.function.IntConsumer;

/**
 * One target of a binding (a value of the model that the binding drives): values sent to its sink reach the target,
 * and the binding that owns the entry is told of the change ({@link Binding#notifyChanged(BindingEntry, int)}).
 */
public class BindingEntry
{
   private final Binding owner;
   private final String name;
   private final IntConsumer target;
   private final IntConsumer sink;
   private int value;

   public BindingEntry(final Binding owner, final String name, final IntConsumer target)
   {
      assert AssertUtil.check(owner != null);
      assert AssertUtil.check(target != null);

      this.owner = owner;
      this.name = name;
      this.target = target;
      this.sink = n ->
      {
         this.value = n;
         this.target.accept(n);
         this.owner.notifyChanged(this, n);
      };
   }

   /** Where values for the target are sent. */
   public IntConsumer getSink()
   {
      return this.sink;
   }

   /** The last value sent to the target. */
   public int getValue()
   {
      return this.value;
   }

   public String getName()
   {
      return this.name;
   }

   @Override
   public String toString()
   {
      return this.name + "=" + this.value;
   }
}
