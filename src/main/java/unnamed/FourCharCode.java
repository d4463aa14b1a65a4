/*
 * Packs four 8-bit characters into one int, first character in the top byte, and unpacks them for
 * text; equality and hashing use only that int, so of and fromInt agree on the same bytes.
 */
package unnamed;

/** A four-character code (as in file headers): four 8-bit characters packed big-endian into an int. */
public final class FourCharCode {
   private final int value;

   private FourCharCode(final int value) {
      this.value = value;
   }

   public static FourCharCode of(final char a, final char b, final char c, final char d) {
      for (final char ch : new char[] { a, b, c, d }) {
         // A wider char would spill into the next byte, so it is rejected.
         if (ch > 0xFF) {
            throw new IllegalArgumentException("Not an 8-bit character: " + ch);
         }
      }
      // Example: 'A','B','C','D' gives 0x41424344.
      return new FourCharCode((a << 24) | (b << 16) | (c << 8) | d);
   }

   public static FourCharCode fromChars(final char a, final char b, final char c, final char d) {
      return of(a, b, c, d);
   }

   public static FourCharCode fromInt(final int value) {
      return new FourCharCode(value);
   }

   public int intValue() {
      return value;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final FourCharCode other && value == other.value;
   }

   @Override
   public int hashCode() {
      return value;
   }

   @Override
   public String toString() {
      // Unsigned shifts and masks read each byte back, so negative ints still print four
      // characters.
      return new String(new char[] {
         (char) ((value >>> 24) & 0xFF), (char) ((value >>> 16) & 0xFF), (char) ((value >>> 8) & 0xFF),
         (char) (value & 0xFF) });
   }
}
