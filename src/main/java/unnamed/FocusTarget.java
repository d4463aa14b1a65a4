package unnamed;

import java.util.Objects;

/**
 * What has (or is to get) the keyboard focus: a widget that can take it ({@link #of}), or an item inside a widget,
 * e.g. a launcher slot ({@link ItemFocus}). Two targets for the same thing are equal.
 */
public class FocusTarget
{
   /** The target for a widget (or another object) that takes the focus as a whole. */
   public static FocusTarget of(final Object owner)
   {
      return new FocusTarget(owner);
   }

   protected FocusTarget(final Object owner)
   {
      assert Checks.check(owner != null);
      this.owner = owner;
   }

   /** What takes the focus. */
   public Object getOwner()
   {
      return owner;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other != null && other.getClass() == getClass() && ((FocusTarget)other).owner == owner;
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(getClass(), System.identityHashCode(owner));
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[" + owner + "]";
   }

   private final Object owner;
}
