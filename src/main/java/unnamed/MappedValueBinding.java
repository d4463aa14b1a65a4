/*
 * Adapts a supplier to ValueBinding: getValue returns the supplier's current value, and getText
 * reads it again and turns it into text through the mapper.
 */
package unnamed;

import java.util.function.Function;
import java.util.function.Supplier;

import com.drarovan.ramona.core.IntegerParameter;

/** A value binding that reads its value from a source and maps it to the text shown. */
public class MappedValueBinding implements ValueBinding
{
   @SuppressWarnings("unchecked")
   public <T> MappedValueBinding(final Supplier<T> source, final Function<T, String> mapper)
   {
      assert Checks.check(source != null);
      assert Checks.check(mapper != null);
      this.source = source;
      // Unchecked cast; the mapper only receives values from the supplier of type T passed with
      // it.
      this.mapper = (Function<Object, String>) mapper;
   }

   public MappedValueBinding(final IntegerParameter source, final Function<Integer, String> mapper)
   {
      // Reads the parameter through getBoxedInteger on every call.
      this(source::getBoxedInteger, mapper);
   }

   @Override
   public Object getValue()
   {
      return source.get();
   }

   @Override
   public String getText()
   {
      return mapper.apply(source.get());
   }

   private final Supplier<?> source;
   private final Function<Object, String> mapper;
}
