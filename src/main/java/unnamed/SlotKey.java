package unnamed;

import java.util.Objects;

/** The key of a resource slot of a device (e.g. the wavetable slot of an oscillator): its name. */
public final class SlotKey
{
   private final String name;

   public SlotKey(final String name)
   {
      assert Checks.checkArgument(name != null && !name.isEmpty());
      this.name = name;
   }

   public String getName()
   {
      return name;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof SlotKey that && name.equals(that.name);
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(name);
   }

   @Override
   public String toString()
   {
      return name;
   }
}
