package unnamed;

import java.util.function.Supplier;

/**
 * A value computed the first time it is asked for, and kept.
 */
public final class Lazy<T>
{
   private Supplier<? extends T> supplier;
   private T value;

   private Lazy(final Supplier<? extends T> supplier)
   {
      this.supplier = supplier;
   }

   public static <T> Lazy<T> of(final Supplier<? extends T> supplier)
   {
      assert Checks.check(supplier != null);
      return new Lazy<>(supplier);
   }

   public synchronized T get()
   {
      if (supplier != null)
      {
         value = supplier.get();
         supplier = null;
      }
      return value;
   }
}
