/*
 * Gives commands one place to name keys. Common keys alias KeyCode's own constants. Digits and
 * function keys are looked up by name when the class loads. Layout-dependent keys are defined by
 * virtual code and kept in a map so that fromCode returns those same instances. Character keys are
 * named by the character they type, and byName normalises text before it reaches KeyCode.
 */
package unnamed;

/** The keys by the names that commands (key bindings, the agent's key command) use. */
public final class CommandKind
{
   /**
    * Aliases of KeyCode's constants, so that code naming keys through this class gets the same
    * instances.
    */
   public static final KeyCode OPEN_BRACKET = KeyCode.OPEN_BRACKET;
   public static final KeyCode CLOSE_BRACKET = KeyCode.CLOSE_BRACKET;
   public static final KeyCode ENTER = KeyCode.ENTER;
   public static final KeyCode ESCAPE = KeyCode.ESCAPE;
   public static final KeyCode SPACE = KeyCode.SPACE;
   public static final KeyCode DELETE = KeyCode.DELETE;

   /**
    * Resolved by name once, at class initialisation, through KeyCode.forName.
    */
   public static final KeyCode DIGIT_0 = KeyCode.forName("0");
   public static final KeyCode DIGIT_1 = KeyCode.forName("1");
   public static final KeyCode DIGIT_2 = KeyCode.forName("2");
   public static final KeyCode DIGIT_3 = KeyCode.forName("3");
   public static final KeyCode DIGIT_4 = KeyCode.forName("4");
   public static final KeyCode DIGIT_5 = KeyCode.forName("5");
   public static final KeyCode DIGIT_6 = KeyCode.forName("6");
   public static final KeyCode DIGIT_7 = KeyCode.forName("7");
   public static final KeyCode DIGIT_8 = KeyCode.forName("8");
   public static final KeyCode DIGIT_9 = KeyCode.forName("9");
   public static final KeyCode F4 = KeyCode.forName("F4");
   public static final KeyCode F5 = KeyCode.forName("F5");
   public static final KeyCode F7 = KeyCode.forName("F7");

   // the keys whose character depends on the layout (Windows: VK_OEM_1 .. VK_OEM_8, VK_OEM_102), by virtual code
   public static final KeyCode OEM_KEY_1 = KeyCode.defineKey(0xBA, "OEM 1");
   /**
    * Each defineKey pairs a virtual code with a display name; the codes here must match the keys
    * of OEM_KEYS below.
    */
   public static final KeyCode OEM_KEY_2 = KeyCode.defineKey(0xBF, "OEM 2");
   public static final KeyCode OEM_KEY_3 = KeyCode.defineKey(0xC0, "OEM 3");
   public static final KeyCode OEM_KEY_4 = KeyCode.defineKey(0xDB, "OEM 4");
   public static final KeyCode OEM_KEY_5 = KeyCode.defineKey(0xDC, "OEM 5");
   public static final KeyCode OEM_KEY_6 = KeyCode.defineKey(0xDD, "OEM 6");
   public static final KeyCode OEM_KEY_7 = KeyCode.defineKey(0xDE, "OEM 7");
   public static final KeyCode OEM_KEY_8 = KeyCode.defineKey(0xDF, "OEM 8");
   public static final KeyCode OEM_KEY_9 = KeyCode.defineKey(0xE2, "OEM 9");

   /**
    * Holds the same codes as the constants above, so a code added to one list must be added to the
    * other. Map.of throws IllegalArgumentException on a duplicate key, which would fail class
    * initialisation.
    */
   private static final java.util.Map<Integer, KeyCode> OEM_KEYS = java.util.Map.of(0xBA, OEM_KEY_1, 0xBF, OEM_KEY_2,
      0xC0, OEM_KEY_3, 0xDB, OEM_KEY_4, 0xDC, OEM_KEY_5, 0xDD, OEM_KEY_6, 0xDE, OEM_KEY_7, 0xDF, OEM_KEY_8, 0xE2,
      OEM_KEY_9);

   // the keys named by the character they type on the layout in use
   public static final KeyCode APOSTROPHE = KeyCode.characterKey('\'');
   /**
    * These keys are found by the character they produce, not by a fixed code. The non-ASCII ones
    * are written as Unicode escapes.
    */
   public static final KeyCode BACKQUOTE = KeyCode.characterKey('`');
   public static final KeyCode COMMA = KeyCode.characterKey(',');
   public static final KeyCode PERIOD = KeyCode.characterKey('.');
   public static final KeyCode BACKSLASH = KeyCode.characterKey('\\');
   public static final KeyCode SLASH = KeyCode.characterKey('/');
   public static final KeyCode SEMICOLON = KeyCode.characterKey(';');
   public static final KeyCode EQUALS = KeyCode.characterKey('=');
   public static final KeyCode MINUS = KeyCode.characterKey('-');
   public static final KeyCode UNDERSCORE = KeyCode.characterKey('_');
   public static final KeyCode HASH = KeyCode.characterKey('#');
   public static final KeyCode DOLLAR = KeyCode.characterKey('$');
   public static final KeyCode AMPERSAND = KeyCode.characterKey('&');
   public static final KeyCode DOUBLE_QUOTE = KeyCode.characterKey('"');
   public static final KeyCode LEFT_PAREN = KeyCode.characterKey('(');
   public static final KeyCode LESS_THAN = KeyCode.characterKey('<');
   public static final KeyCode PIPE = KeyCode.characterKey('|');
   public static final KeyCode SECTION = KeyCode.characterKey('\u00A7');
   public static final KeyCode OPEN_DOUBLE_QUOTE = KeyCode.characterKey('\u201C');
   public static final KeyCode CLOSE_DOUBLE_QUOTE = KeyCode.characterKey('\u201D');
   public static final KeyCode O_UMLAUT = KeyCode.characterKey('\u00F6');
   public static final KeyCode U_UMLAUT = KeyCode.characterKey('\u00FC');
   public static final KeyCode A_UMLAUT = KeyCode.characterKey('\u00E4');
   public static final KeyCode SHARP_S = KeyCode.characterKey('\u00DF');
   public static final KeyCode A_RING = KeyCode.characterKey('\u00E5');
   public static final KeyCode O_SLASH = KeyCode.characterKey('\u00F8');
   public static final KeyCode AE = KeyCode.characterKey('\u00E6');
   public static final KeyCode E_ACUTE = KeyCode.characterKey('\u00E9');
   public static final KeyCode E_GRAVE = KeyCode.characterKey('\u00E8');
   public static final KeyCode A_GRAVE = KeyCode.characterKey('\u00E0');
   public static final KeyCode C_CEDILLA = KeyCode.characterKey('\u00E7');

   /** The key with the platform's (Windows virtual) key code, or null: a key of the layout-dependent ones by its place. */
   public static KeyCode fromCode(final int code)
   {
      // The map is checked first, so fromCode(0xBA) returns the OEM_KEY_1 instance rather than
      // whatever KeyCode.forCode builds for that code.
      final KeyCode oem = OEM_KEYS.get(code);
      // Any code not in the map falls through to KeyCode.forCode.
      return oem != null ? oem : KeyCode.forCode(code);
   }

   /**
    * The class holds only static members and is never instantiated.
    */
   private CommandKind()
   {
   }

   /** The key with the name (any case; "return" and "esc" are accepted too), or null. */
   public static KeyCode byName(final String name)
   {
      // Trimming and lower-casing with Locale.ROOT make " ESC " match "esc" under any default
      // locale. The name must not be null, since trim is called on it.
      final String n = name.trim().toLowerCase(java.util.Locale.ROOT);
      return switch (n)
      {
         // Short and alternative spellings map straight to KeyCode constants.
         case "return" -> KeyCode.ENTER;
         case "esc" -> KeyCode.ESCAPE;
         case "del" -> KeyCode.DELETE;
         case "pageup" -> KeyCode.PAGE_UP;
         case "pagedown" -> KeyCode.PAGE_DOWN;
         // Other names reach forName already trimmed and lower-cased; for example "F4" arrives as
         // "f4".
         default -> KeyCode.forName(n);
      };
   }
}
