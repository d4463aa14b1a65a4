package unnamed;

import java.io.File;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;

/** Makes the matcher of a pattern for the paths below a root folder. */
public interface PatternMatcherFactory
{
   PatternMatcher create(File root, String pattern);

   /**
    * Glob patterns ("*.wav", "Drums/**"): a pattern without '/' is matched against the file name, one with '/'
    * against the whole relative path.
    */
   PatternMatcherFactory GLOB = (root, pattern) ->
   {
      final PathMatcher matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
      final boolean wholePath = pattern.indexOf('/') >= 0;
      return path ->
      {
         final String name = wholePath ? path : path.substring(path.lastIndexOf('/') + 1);
         return matcher.matches(Path.of(name));
      };
   };
}
