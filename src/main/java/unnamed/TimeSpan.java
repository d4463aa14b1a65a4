package unnamed;

/**
 * A span of beat time that a copy writes to the clipboard (the length of a copied region): a
 * {@link com.drarovan.flt.document.core.master.TimeSpan} that is also an item of the copy.
 */
public class TimeSpan extends com.drarovan.flt.document.core.master.TimeSpan
{
   /** A span from the start, of the length, added to the copy that the builder collects. */
   public static TimeSpan create(final double start, final double length, final ClipboardBuilder builder)
   {
      assert Checks.check(builder != null);
      final TimeSpan span = new TimeSpan(start, length);
      builder.add(span);
      return span;
   }

   protected TimeSpan(final double start, final double length)
   {
      super(start, length);
   }
}
