package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Where failed consistency checks of the document model are logged.
 */
public final class AssertionSwitch {

   private AssertionSwitch() {
   }

   /** The log of the document model's consistency checks. */
   public static final Log log = new Log(Logger.getLogger("com.drarovan.document.checks"));

   /** A log that writes errors and warnings with their causes. */
   public static final class Log {

      Log(final Logger logger) {
         this.logger = logger;
      }

      public void error(final String message, final Throwable cause) {
         logger.log(Level.SEVERE, message, cause);
      }

      public void error(final String message) {
         logger.log(Level.SEVERE, message);
      }

      private final Logger logger;
   }
}
