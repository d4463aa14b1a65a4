package unnamed;

/** The keys by the names that commands (key bindings, the agent's key command) use. */
public final class CommandKind
{
   public static final KeyCode OPEN_BRACKET = KeyCode.OPEN_BRACKET;
   public static final KeyCode CLOSE_BRACKET = KeyCode.CLOSE_BRACKET;
   public static final KeyCode ENTER = KeyCode.ENTER;
   public static final KeyCode ESCAPE = KeyCode.ESCAPE;
   public static final KeyCode SPACE = KeyCode.SPACE;
   public static final KeyCode DELETE = KeyCode.DELETE;

   private CommandKind()
   {
   }

   /** The key with the name (any case; "return" and "esc" are accepted too), or null. */
   public static KeyCode byName(final String name)
   {
      final String n = name.trim().toLowerCase(java.util.Locale.ROOT);
      return switch (n)
      {
         case "return" -> KeyCode.ENTER;
         case "esc" -> KeyCode.ESCAPE;
         case "del" -> KeyCode.DELETE;
         case "pageup" -> KeyCode.PAGE_UP;
         case "pagedown" -> KeyCode.PAGE_DOWN;
         default -> KeyCode.forName(n);
      };
   }
}
