package unnamed;

/**
 * The text of an exception to show to the user: its message, or its class name when it has none; the causes'
 * messages are appended.
 */
public final class ExceptionText {
   private ExceptionText() {
   }

   public static String messageOf(final Throwable error) {
      final StringBuilder text = new StringBuilder();
      for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
         final String message = t.getMessage() != null && !t.getMessage().isBlank() ? t.getMessage() : t.getClass().getSimpleName();
         if (text.indexOf(message) < 0) {
            if (text.length() > 0) {
               text.append(": ");
            }
            text.append(message);
         }
      }
      return text.toString();
   }
}
