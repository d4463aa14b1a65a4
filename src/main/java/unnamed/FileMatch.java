package unnamed;

/** How a filter matches the files of a folder: all of them, some of them (or not known yet), or none. */
public enum FileMatch
{
   MATCHES_ALL_FILES_IN_DIRECTORY, MATCHES_SOME_FILES_IN_DIRECTORY, MATCHES_NO_FILES_IN_DIRECTORY;

   /** The match of two filters that must both match: none if either matches none, all if both match all. */
   public static FileMatch combine(final FileMatch a, final FileMatch b)
   {
      if (a == MATCHES_NO_FILES_IN_DIRECTORY || b == MATCHES_NO_FILES_IN_DIRECTORY)
         return MATCHES_NO_FILES_IN_DIRECTORY;
      if (a == MATCHES_ALL_FILES_IN_DIRECTORY && b == MATCHES_ALL_FILES_IN_DIRECTORY)
         return MATCHES_ALL_FILES_IN_DIRECTORY;
      return MATCHES_SOME_FILES_IN_DIRECTORY;
   }
}
