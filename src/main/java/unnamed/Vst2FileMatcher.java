/*
 * File matcher that matches when the preset's count equals the count given at construction; for
 * example, expected 3 and preset count 3 match. begin and end do nothing, and the media location
 * is not kept.
 */
package unnamed;

public class Vst2FileMatcher extends FileMatcher {
    public Vst2FileMatcher(final int count, final Vst2IdentifiedPreset preset, final MediaLocation mediaLocation) {
        super();

        this.expectedCount = count;
        this.preset = preset;
    }

    @Override
    public void begin() {}

    @Override
    public boolean matches() {
        return preset.getCount() == expectedCount;
    }

    @Override
    protected void end() {}

    @Override
    protected DirectoryMatch adjustDirectoryMatch(DirectoryMatch matches) {
        // The assertion rules out the no-files case only when assertions are enabled; the method
        // then reports some files matching whatever it was given.
        assert DebugChecks.check(matches != DirectoryMatch.MATCHES_NO_FILES_IN_DIRECTORY);
        return DirectoryMatch.MATCHES_SOME_FILES_IN_DIRECTORY;
    }

    private final int expectedCount;
    private final Vst2IdentifiedPreset preset;
}
