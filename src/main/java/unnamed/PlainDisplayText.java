/*
 * Wraps a string as display text, and takes equality, hash code and string form from that string.
 */
package unnamed;

import java.util.Objects;

/** Display text that is a plain string. */
public final class PlainDisplayText implements DisplayText
{
   public PlainDisplayText(final String text)
   {
      // Null is refused here with an exception, so the other methods use the text without checks.
      this.text = Objects.requireNonNull(text);
   }

   @Override
   public String getText()
   {
      return text;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof final PlainDisplayText o && o.text.equals(text);
   }

   @Override
   public int hashCode()
   {
      return text.hashCode();
   }

   @Override
   public String toString()
   {
      return text;
   }

   private final String text;
}
