package unnamed;

/** What a file filter says about the files of a folder. */
public enum DirectoryMatchResult
{
   MATCHES_ALL_FILES_IN_DIRECTORY, MATCHES_SOME_FILES_IN_DIRECTORY, MATCHES_NO_FILES_IN_DIRECTORY
}
