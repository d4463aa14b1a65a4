package unnamed;

import java.util.Objects;

/** A key under which a parameter resolves a part of itself (its value, its choices), named by a path. */
public final class ResolveKey
{
   public ResolveKey(final String path)
   {
      this.path = Objects.requireNonNull(path);
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof final ResolveKey o && o.path.equals(path);
   }

   @Override
   public int hashCode()
   {
      return path.hashCode();
   }

   @Override
   public String toString()
   {
      return path;
   }

   private final String path;
}
