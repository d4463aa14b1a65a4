package unnamed;

/**
 * Decides whether indexed files match a query. A search narrows what it knows of each directory
 * ({@link #adjustDirectoryMatch}) and calls {@link #test()} for each candidate file.
 */
public abstract class FileMatcher {
   private int matchCount;

   protected FileMatcher() {
   }

   /** Prepares for testing one file. */
   public abstract void begin();

   /** Whether the current file matches. */
   public abstract boolean matches();

   /** Ends testing one file. */
   protected abstract void end();

   /** Narrows what the search knows about a directory to what this matcher can match in it. */
   protected DirectoryMatch adjustDirectoryMatch(final DirectoryMatch matches) {
      return matches;
   }

   /** Tests the current file: begin, match, end. */
   public final boolean test() {
      begin();
      try {
         final boolean result = matches();
         if (result) {
            matchCount++;
         }
         return result;
      } finally {
         end();
      }
   }
}
