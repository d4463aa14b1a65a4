package unnamed;

/**
 * The identity part of an {@link InsertionPoint}: two points are equal when they are of the same class and each
 * level of the class hierarchy finds them the same ({@link #matchesPoint}). Points are compared while a drag moves,
 * to tell whether the place to insert at has changed.
 */
public abstract class InsertionPointBase
{
   protected InsertionPointBase()
   {
   }

   /** Whether the other point (of the same class as this one) stands for the same place; levels add their criteria. */
   protected boolean matchesPoint(final InsertionPointBase p)
   {
      return true;
   }

   /** All criteria of the class hierarchy, for points of the same class. */
   protected boolean isSamePlace(final InsertionPointBase other)
   {
      return matchesPoint(other);
   }

   @Override
   public final boolean equals(final Object other)
   {
      if (other == this)
         return true;
      if (other == null || other.getClass() != getClass())
         return false;
      return isSamePlace((InsertionPointBase)other);
   }

   @Override
   public final int hashCode()
   {
      return getClass().hashCode();
   }
}
