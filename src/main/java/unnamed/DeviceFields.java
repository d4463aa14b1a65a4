package unnamed;

import java.util.Objects;

/** The fields (ports and parameters) of a device defined in code, and the standard input and output fields. */
public final class DeviceFields {
   /** A field of a device: a named input, output or parameter. */
   public abstract static class Field {
      private final String name;

      protected Field(final String name) {
         this.name = Objects.requireNonNull(name);
      }

      public final String getName() {
         return name;
      }

      public abstract boolean isPort();

      @Override
      public String toString() {
         return getClass().getSimpleName() + " " + name;
      }
   }

   /** The note input or output of a device. */
   public static final class PortField extends Field {
      private final boolean input;

      PortField(final String name, final boolean input) {
         super(name);
         this.input = input;
      }

      @Override
      public boolean isPort() {
         return true;
      }
   }

   private DeviceFields() {
   }

   public static PortField createInputField() {
      return new PortField("Input", true);
   }

   public static PortField createOutputField() {
      return new PortField("Output", false);
   }
}
