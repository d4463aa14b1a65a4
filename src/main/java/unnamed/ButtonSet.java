/*
 * Interns each mouse-button bit set in a table built when the class loads. As a result, fromBits,
 * of, with and without return shared instances, and the sets can be compared by identity. The bits
 * are taken from the ordinals of MenuCategory values.
 */
package unnamed;

/** The set of mouse buttons held during an input event, one bit per {@link MenuCategory}. */
public final class ButtonSet
{
   /**
    * 32 entries, one for each 5-bit pattern, indexed by the pattern itself.
    */
   private static final ButtonSet[] INSTANCES = new ButtonSet[1 << 5];

   static
   {
      for (int bits = 0; bits < INSTANCES.length; bits++)
         INSTANCES[bits] = new ButtonSet(bits);
   }

   public static final ButtonSet NONE = INSTANCES[0];
   /** No button held (touch and pen events carry no button). */
   public static final ButtonSet INSTANCE = NONE;

   private final int bits;

   private ButtonSet(final int bits)
   {
      this.bits = bits;
   }

   public static ButtonSet fromBits(final int bits)
   {
      // Masking with 31 drops the higher bits, so fromBits(33) returns the same instance as
      // fromBits(1).
      return INSTANCES[bits & (INSTANCES.length - 1)];
   }

   public static ButtonSet of(final MenuCategory button)
   {
      // A null button gives the empty set instead of failing.
      return button == null ? NONE : fromBits(1 << button.ordinal());
   }

   public boolean contains(final MenuCategory button)
   {
      return (bits & (1 << button.ordinal())) != 0;
   }

   public boolean contains(final MouseButton button)
   {
      return (bits & (1 << button.ordinal())) != 0;
   }

   /** Whether the primary (selection) button is held. */
   public boolean isPrimaryDown()
   {
      return contains(MenuCategory.SELECTION);
   }

   public ButtonSet with(final MenuCategory button)
   {
      // Returns another shared instance; the receiver is never changed.
      return fromBits(bits | (1 << button.ordinal()));
   }

   public ButtonSet without(final MenuCategory button)
   {
      return fromBits(bits & ~(1 << button.ordinal()));
   }

   @Override
   public String toString()
   {
      final StringBuilder sb = new StringBuilder("ButtonSet[");
      for (final MenuCategory button : MenuCategory.values())
         if (contains(button))
            sb.append(' ').append(button);
      return sb.append(" ]").toString();
   }
}
