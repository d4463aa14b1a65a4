package unnamed;

import java.util.function.Function;

/** A value computed from a number member by a function (a colour from an amount), following the member's changes. */
public final class MappedBinding
{
   private final com.drarovan.ramona.core.DoubleParameter source;
   private final Function<Double, ?> mapping;

   @SuppressWarnings("unchecked")
   public MappedBinding(final com.drarovan.ramona.core.DoubleParameter source, final Function<Double, ?> mapping)
   {
      this.source = java.util.Objects.requireNonNull(source);
      this.mapping = java.util.Objects.requireNonNull(mapping);
   }

   public com.drarovan.ramona.core.DoubleParameter getSource()
   {
      return source;
   }

   public Object getValue()
   {
      return mapping.apply(source.getDoubleValue());
   }
}
