package unnamed;

import java.util.List;

/**
 * What a conversion made: the converted items in the order of what they were made from (the devices read from
 * dropped files, the clips made from clips).
 */
public class ConversionResult
{
   private final List items;

   public ConversionResult(final List items)
   {
      assert Checks.check(items != null);
      this.items = List.copyOf(items);
   }

   /** The converted items, in order. */
   public List getItems()
   {
      return this.items;
   }

   @Override
   public String toString()
   {
      return "ConversionResult" + this.items;
   }
}
