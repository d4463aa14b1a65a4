package unnamed;

import java.util.LinkedHashMap;

/** A map meant for a few entries (the initial capacity says how many); keeps the order entries were put in. */
public class SmallMap extends LinkedHashMap
{
   public SmallMap(final int expectedSize)
   {
      super(Math.max(2, expectedSize * 2), 0.75f);
   }
}
