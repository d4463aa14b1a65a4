package unnamed;

/** Matches relative paths ('/' as separator) against a pattern. */
public interface PatternMatcher
{
   boolean matches(String path);
}
