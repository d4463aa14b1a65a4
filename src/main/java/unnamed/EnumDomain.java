package unnamed;

import com.drarovan.ramona.core.ExternalReference;

/**
 * A model enum type (a domain of named values, e.g. the dynamics domain of a compressor): its name and id, its
 * values, and the descriptor of each value (made once, and handed to the value through {@link #applyTo}).
 */
public abstract class EnumDomain {
   private final String name;
   private final int id;

   protected EnumDomain(final String name, final int id) {
      assert Checks.check(name != null && !name.isEmpty());
      this.name = name;
      this.id = id;
   }

   public String getName() {
      return name;
   }

   public int getId() {
      return id;
   }

   /** The values of the type, in order. */
   public abstract ExternalReference[] getEnumValues();

   /** Hands the descriptor made for one of the values to that value. */
   protected abstract void applyTo(EnumDescriptor descriptor);

   @Override
   public String toString() {
      return name;
   }
}
