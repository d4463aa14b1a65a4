package unnamed;

import java.util.Objects;

/** An item of a choice list that wraps another object (e.g. the "none" item of a list of groups). */
public final class ItemWrapper
{
   private final Object item;

   public ItemWrapper(final Object item)
   {
      this.item = item;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof ItemWrapper that && Objects.equals(item, that.item);
   }

   @Override
   public int hashCode()
   {
      return Objects.hashCode(item);
   }

   @Override
   public String toString()
   {
      return String.valueOf(item);
   }
}
