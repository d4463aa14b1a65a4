package unnamed;

/**
 * The size constraints that a widget can be given ({@link ChildWindow#setSizeConstraint(FixedSize)}): a fixed size,
 * or none (flexible: the widget takes the size that its content and its container give it).
 */
public final class SizeConstraint
{
   private SizeConstraint()
   {
   }

   /** No fixed size: the widget is laid out from its content and its container. */
   public static FixedSize flexible()
   {
      return null;
   }

   /** A fixed size (pixels). */
   public static FixedSize fixed(final long size)
   {
      return new FixedSize(size);
   }
}
