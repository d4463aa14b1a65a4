package unnamed;

/** Common file matchers. */
public final class FileMatchers {
   private FileMatchers() {
   }

   /** A matcher that matches no file (e.g. a query that does not apply to a preset's kind). */
   public static FileMatcher none() {
      return new FileMatcher() {
         @Override
         public void begin() {
         }

         @Override
         public boolean matches() {
            return false;
         }

         @Override
         protected void end() {
         }

         @Override
         protected DirectoryMatch adjustDirectoryMatch(final DirectoryMatch matches) {
            return DirectoryMatch.MATCHES_NO_FILES_IN_DIRECTORY;
         }
      };
   }
}
