/*
 * Builds immutable, validated path values: of normalizes backslashes to forward slashes, rejects
 * empty, absolute, ".", ".." or empty-segment paths with IllegalArgumentException, and keeps the
 * normalized string.
 */
package unnamed;

import java.util.Objects;

/**
 * The path of a resource inside a resource library ({@link AudioInfo}): relative, with forward slashes, and never
 * leaving the library (no ".." or empty parts).
 */
public final class ResourcePath
{
   private final String path;

   private ResourcePath(final String path)
   {
      this.path = path;
   }

   public static ResourcePath of(final String relativePath)
   {
      assert Checks.check(relativePath != null);
      final String normalized = relativePath.replace('\\', '/');
      if (normalized.isEmpty() || normalized.startsWith("/"))
         throw new IllegalArgumentException("not a relative resource path: " + relativePath);
      // The limit -1 keeps trailing empty segments, so "a/b/" splits to ["a", "b", ""] and is
      // rejected, as is "a//b".
      for (final String part : normalized.split("/", -1))
         if (part.isEmpty() || part.equals("..") || part.equals("."))
            throw new IllegalArgumentException("not a resource path inside the library: " + relativePath);
      return new ResourcePath(normalized);
   }

   public String getPath()
   {
      return path;
   }

   @Override
   public boolean equals(final Object other)
   {
      // Compares normalized strings, so of("a\\b") equals of("a/b").
      return other instanceof final ResourcePath that && path.equals(that.path);
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(path);
   }

   @Override
   public String toString()
   {
      return path;
   }
}
