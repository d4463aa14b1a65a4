package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** A key of the keyboard: its code and its name (as shortcuts show it). */
public final class KeyCode
{
   private static final Map<String, KeyCode> BY_NAME = new LinkedHashMap<>();

   public static final KeyCode SHIFT = define(16, "Shift", true);
   public static final KeyCode CONTROL = define(17, "Ctrl", true);
   public static final KeyCode ALT = define(18, "Alt", true);
   public static final KeyCode META = define(91, "Meta", true);
   public static final KeyCode ENTER = define(13, "Enter", false);
   public static final KeyCode ESCAPE = define(27, "Escape", false);
   public static final KeyCode SPACE = define(32, "Space", false);
   public static final KeyCode TAB = define(9, "Tab", false);
   public static final KeyCode BACKSPACE = define(8, "Backspace", false);
   public static final KeyCode DELETE = define(46, "Delete", false);
   public static final KeyCode LEFT = define(37, "Left", false);
   public static final KeyCode UP = define(38, "Up", false);
   public static final KeyCode RIGHT = define(39, "Right", false);
   public static final KeyCode DOWN = define(40, "Down", false);
   public static final KeyCode HOME = define(36, "Home", false);
   public static final KeyCode END = define(35, "End", false);
   public static final KeyCode PAGE_UP = define(33, "Page Up", false);
   public static final KeyCode PAGE_DOWN = define(34, "Page Down", false);
   public static final KeyCode OPEN_BRACKET = define(219, "[", false);
   public static final KeyCode CLOSE_BRACKET = define(221, "]", false);

   static
   {
      for (char c = 'A'; c <= 'Z'; c++)
         define(c, String.valueOf(c), false);
      for (char c = '0'; c <= '9'; c++)
         define(c, String.valueOf(c), false);
      for (int f = 1; f <= 12; f++)
         define(111 + f, "F" + f, false);
   }

   private final int code;
   private final String name;
   private final boolean modifier;

   private KeyCode(final int code, final String name, final boolean modifier)
   {
      this.code = code;
      this.name = name;
      this.modifier = modifier;
   }

   private static KeyCode define(final int code, final String name, final boolean modifier)
   {
      final KeyCode key = new KeyCode(code, name, modifier);
      BY_NAME.put(name.toLowerCase(Locale.ROOT), key);
      return key;
   }

   /** Defines a key that the platform's key codes name (the key of another package's key table). */
   static KeyCode defineKey(final int code, final String name)
   {
      final KeyCode known = forName(name);
      return known != null ? known : define(code, name, false);
   }

   /**
    * The key that types the character on the layout in use (keys whose place differs between layouts are named by
    * their character); its code lies above the platform's key codes.
    */
   static KeyCode characterKey(final char character)
   {
      return defineKey(CHARACTER_CODES + character, String.valueOf(character));
   }

   /** Codes of character keys start here (above all virtual key codes of the platforms). */
   static final int CHARACTER_CODES = 0x10000;

   /** The key with the name (as {@link #getName()} gives it, any case), or null. */
   public static KeyCode forName(final String name)
   {
      return BY_NAME.get(name.toLowerCase(Locale.ROOT));
   }

   /** The key with the code, or null. */
   public static KeyCode forCode(final int code)
   {
      for (final KeyCode key : BY_NAME.values())
         if (key.code == code)
            return key;
      return null;
   }

   public static Map<String, KeyCode> all()
   {
      return Collections.unmodifiableMap(BY_NAME);
   }

   public int getCode()
   {
      return code;
   }

   public String getName()
   {
      return name;
   }

   /** The name shown to people. */
   public String getDisplayName()
   {
      return name;
   }

   public boolean isModifierKey()
   {
      return modifier;
   }

   /** Whether it is a modifier key (shift, control, alt, meta). */
   public boolean isModifier()
   {
      return modifier;
   }

   @Override
   public String toString()
   {
      return name;
   }
}
