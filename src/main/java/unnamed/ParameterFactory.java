package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.Objects;

/**
 * The definition of a parameter or port of a device: its name, whether it is an input or an output, its channel
 * layout, and the object it belongs to. The static factories create the definitions that devices add.
 */
public final class ParameterFactory {
   public enum Direction {
      INPUT,
      OUTPUT
   }

   private final String name;
   private final Direction direction;
   private final ParameterScale scale;
   private final MetadataHolder owner;
   private ValueRange range;

   private ParameterFactory(final String name, final Direction direction, final ParameterScale scale,
      final MetadataHolder owner) {
      this.name = Objects.requireNonNull(name);
      this.direction = Objects.requireNonNull(direction);
      this.scale = Objects.requireNonNull(scale);
      this.owner = owner;
   }

   /** A named input of the given layout. */
   public static ParameterFactory create(final String name, final ParameterScale scale) {
      return new ParameterFactory(name, Direction.INPUT, scale, null);
   }

   /** An audio input of the given layout. */
   /** A scalar parameter of the device, with its range (bounds, default, scale and unit). */
   public static ParameterFactory create(final String name, final ValueRange range) {
      assert Checks.check(range != null);
      final ParameterFactory parameter = new ParameterFactory(name, Direction.INPUT, ParameterScale.SCALAR, null);
      parameter.range = range;
      return parameter;
   }

   /** The signal input of a device, in the device's channel layout. */
   public static ParameterFactory createInput(final MetadataHolder owner, final ParameterScale layout) {
      return new ParameterFactory("In", Direction.INPUT, layout, owner);
   }

   /** The signal output of a device, in the device's channel layout. */
   public static ParameterFactory createOutput(final MetadataHolder owner, final ParameterScale layout) {
      return new ParameterFactory("Out", Direction.OUTPUT, layout, owner);
   }

   public String getName() {
      return name;
   }

   public boolean isInput() {
      return direction == Direction.INPUT;
   }

   public ParameterScale getScale() {
      return scale;
   }

   @Override
   public String toString() {
      return name + " (" + direction + ", " + scale + ")";
   }
}
