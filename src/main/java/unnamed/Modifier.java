package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named flag that changes what an insertion (paste, drop) does, one bit of a {@link ModifierSet}. Each modifier is
 * made once under its id; the ids are what settings and tests write.
 */
public final class Modifier
{
   private static final Map<String, Modifier> BY_ID = new LinkedHashMap<>();

   /** Every modifier, in the order they were made. */
   public static final Iterable<Modifier> INSTANCE = () -> all().iterator();

   public static final Modifier DEFAULT = new Modifier("default");
   public static final Modifier COPY = new Modifier("copy");
   public static final Modifier FIRST = new Modifier("first");
   public static final Modifier SECOND = new Modifier("second");
   public static final Modifier SECONDARY = new Modifier("secondary");
   public static final Modifier dropOnto = new Modifier("drop_onto");
   /** The target already holds something: the insertion goes around it. */
   public static final Modifier OCCUPIED = new Modifier("occupied");

   private final String id;
   private final long mask;

   public Modifier(final String id)
   {
      synchronized (BY_ID)
      {
         assert Checks.check(!BY_ID.containsKey(id), "modifier made twice: " + id);
         assert Checks.check(BY_ID.size() < 64, "no bit left for modifier " + id);
         this.id = id;
         this.mask = 1L << BY_ID.size();
         BY_ID.put(id, this);
      }
   }

   private static List<Modifier> all()
   {
      synchronized (BY_ID)
      {
         return new ArrayList<>(BY_ID.values());
      }
   }

   /** The modifier with the id, or null. */
   public static Modifier forId(final String id)
   {
      synchronized (BY_ID)
      {
         return BY_ID.get(id);
      }
   }

   /** The modifiers whose bits are set in the mask. */
   public static List<Modifier> fromMask(final long mask)
   {
      final List<Modifier> result = new ArrayList<>();
      for (final Modifier modifier : all())
         if (modifier.isSetIn(mask))
            result.add(modifier);
      return Collections.unmodifiableList(result);
   }

   public String getId()
   {
      return id;
   }

   public String getName()
   {
      return id;
   }

   /** The number of the modifier's bit (0 for the first modifier made). */
   public int getIndex()
   {
      return Long.numberOfTrailingZeros(mask);
   }

   public long getMask()
   {
      return mask;
   }

   public boolean isSetIn(final long bits)
   {
      return (bits & mask) != 0;
   }

   public ModifierSet asSet()
   {
      return ModifierSet.of(mask);
   }

   public ModifierSet toSet()
   {
      return asSet();
   }

   /** This modifier when the condition holds, else the other. */
   public Modifier select(final boolean condition, final Modifier otherwise)
   {
      return condition ? this : otherwise;
   }

   @Override
   public String toString()
   {
      return id;
   }
}
