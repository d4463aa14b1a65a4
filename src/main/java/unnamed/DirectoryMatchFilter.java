package unnamed;

/**
 * Matches the path of a file entry against a pattern; directories are
 * reported as containing some matching files.
 */
class DirectoryMatchFilter extends FileFilterBase {
    private final FileEntry source;
    private final PatternMatcher matcher;

    public DirectoryMatchFilter(String pattern, FileEntry src, PatternMatcherFactory exceptionFactory) {
        this.source = src;
        this.matcher = exceptionFactory.create(src.getRoot(), pattern);
    }

    @Override
    public void execute() {
    }

    @Override
    public boolean matchesFile() {
        return this.matcher.matches(this.source.getPath());
    }

    @Override
    protected DirectoryMatchResult mapResult(DirectoryMatchResult result) {
        assert DebugChecks.check(result != DirectoryMatchResult.MATCHES_NO_FILES_IN_DIRECTORY);

        return DirectoryMatchResult.MATCHES_SOME_FILES_IN_DIRECTORY;
    }

    @Override
    protected void finish() {
    }
}
