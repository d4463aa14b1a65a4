package unnamed;

/** How many files of a directory a file matcher can match, known before looking at the files. */
public enum DirectoryMatch {
   MATCHES_NO_FILES_IN_DIRECTORY,
   MATCHES_SOME_FILES_IN_DIRECTORY,
   MATCHES_ALL_FILES_IN_DIRECTORY
}
