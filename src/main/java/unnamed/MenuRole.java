package unnamed;

/**
 * The set of modifier keys held during an input event (shift, control, win/super, alt, alt-graph), one bit each.
 * Instances are shared per bit pattern, so they may be compared with {@code ==}.
 */
public final class MenuRole
{
   public static final int SHIFT_BIT = 1;
   public static final int CTRL_BIT = 2;
   public static final int WIN_BIT = 4;
   public static final int ALT_BIT = 8;
   public static final int ALT_GR_BIT = 16;
   private static final int ALL_BITS = 31;

   private static final MenuRole[] INSTANCES = new MenuRole[ALL_BITS + 1];

   static
   {
      for (int bits = 0; bits <= ALL_BITS; bits++)
         INSTANCES[bits] = new MenuRole(bits);
   }

   public static final MenuRole NONE = INSTANCES[0];
   /** No modifier: the plain gesture. */
   public static final MenuRole DEFAULT = NONE;
   public static final MenuRole SHIFT = INSTANCES[SHIFT_BIT];
   public static final MenuRole CTRL = INSTANCES[CTRL_BIT];
   public static final MenuRole WIN = INSTANCES[WIN_BIT];
   public static final MenuRole MENU = INSTANCES[ALT_BIT];
   public static final MenuRole ALT_GR = INSTANCES[ALT_GR_BIT];
   /** Alt held: edit directly, without the warp mode's snapping. */
   public static final MenuRole DIRECT = MENU;
   /** Shift held: keep the anchor where it is. */
   public static final MenuRole ANCHORED = SHIFT;
   /** The bit of the key that this platform puts shortcuts on (control; command/super on a Mac). */
   public static final int SHORTCUT = CTRL_BIT;

   private final int bits;

   private MenuRole(final int bits)
   {
      this.bits = bits;
   }

   public static MenuRole of(final int bits)
   {
      return INSTANCES[bits & ALL_BITS];
   }

   public static MenuRole fromBits(final int bits)
   {
      return of(bits);
   }

   public int getBits()
   {
      return bits;
   }

   public boolean isDefined()
   {
      return bits != 0;
   }

   public boolean isShift()
   {
      return (bits & SHIFT_BIT) != 0;
   }

   public boolean isCtrl()
   {
      return (bits & CTRL_BIT) != 0;
   }

   public boolean isWin()
   {
      return (bits & WIN_BIT) != 0;
   }

   public boolean isAlt()
   {
      return (bits & ALT_BIT) != 0;
   }

   public boolean isAltGr()
   {
      return (bits & ALT_GR_BIT) != 0;
   }

   /** The shortcut key is held. */
   public boolean isPrimary()
   {
      return (bits & SHORTCUT) != 0;
   }

   /** Shift is held. */
   public boolean isSecondary()
   {
      return isShift();
   }

   /** Alt is held. */
   public boolean isTertiary()
   {
      return isAlt();
   }

   /** Alt held: snapping is off for the gesture (analysed onsets are not followed). */
   public boolean isAnalyzedOnsetsAvailable()
   {
      return isAlt();
   }

   /** A drag may start with these modifiers: not while alt (which is for direct editing) is held. */
   public boolean allowsDrag()
   {
      return !isAlt();
   }

   /** Whether every modifier of the other set is held in this one. */
   public boolean matches(final MenuRole other)
   {
      return other.bits != 0 && (bits & other.bits) == other.bits;
   }

   public MenuRole with(final MenuRole other)
   {
      return of(bits | other.bits);
   }

   public MenuRole without(final MenuRole other)
   {
      return of(bits & ~other.bits);
   }

   /** Checks that this instance is the shared one for its bits (slots hold shared instances only). */
   public MenuRole refresh()
   {
      assert Assertions4.check(INSTANCES[bits] == this);
      return this;
   }

   @Override
   public String toString()
   {
      return "MenuRole[" + (isShift() ? "shift " : "") + (isCtrl() ? "ctrl " : "") + (isWin() ? "win " : "")
         + (isAlt() ? "alt " : "") + (isAltGr() ? "altgr" : "") + "]";
   }
}
