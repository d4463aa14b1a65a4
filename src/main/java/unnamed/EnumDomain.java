package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.ExternalReference;

/**
 * A model enum type (a domain of named values, e.g. the dynamics domain of a compressor): its name and id, its
 * values, and the descriptor of each value (made once, and handed to the value through {@link #applyTo}).
 */
public abstract class EnumDomain {
   private final String name;
   private final int id;
   private List<EnumDescriptor> descriptors;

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

   /** The descriptors of the values (made on first use). */
   public synchronized List<EnumDescriptor> getDescriptors() {
      if (descriptors == null) {
         final List<EnumDescriptor> result = new ArrayList<>();
         for (final ExternalReference value : getEnumValues()) {
            final EnumDescriptor descriptor = new EnumDescriptor(name, id, value);
            applyTo(descriptor);
            result.add(descriptor);
         }
         descriptors = Collections.unmodifiableList(result);
      }
      return descriptors;
   }

   /** The value with the id, or {@code null}. */
   public ExternalReference forId(final int valueId) {
      for (final ExternalReference value : getEnumValues()) {
         if (value.getId() == valueId) {
            return value;
         }
      }
      return null;
   }

   /** The value with the name, or {@code null}. */
   public ExternalReference forName(final String valueName) {
      for (final ExternalReference value : getEnumValues()) {
         if (value.getName().equals(valueName)) {
            return value;
         }
      }
      return null;
   }

   @Override
   public String toString() {
      return name;
   }
}
