package com.drarovan.flt.document.core.master;

import java.util.HashSet;
import java.util.Set;

/**
 * What a document's render cache holds: the keys (e.g. of the ways a clip is played) it has rendered. An empty cache
 * is valid for every key (nothing in it can be stale); {@link #invalidate} empties it.
 */
public class CacheState
{
   public synchronized boolean isValidFor(final String key)
   {
      return rendered.isEmpty() || rendered.contains(key);
   }

   public synchronized void invalidate()
   {
      rendered.clear();
      ++generation;
   }

   private final Set<String> rendered = new HashSet<>();
   private int generation;
}
