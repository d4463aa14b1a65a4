package unnamed;

import java.io.IOException;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;

/**
 * A conversion of dropped or imported files into devices, offered as the option of a modifier group: chosen when its
 * modifier is held ({@link Match}); the option's value is the converter itself.
 */
public abstract class ConverterBase extends Match
{
   protected ConverterBase(final Modifier modifier)
   {
      super(modifier, null);
   }

   /** The converter is the value of its option. */
   @Override
   public Object getValue()
   {
      return this;
   }

   /** Converts each of the files, with the argument of the conversion (a target, a setting). */
   public abstract ConversionResult convertAllWith(DataStream[] streams, Object arg)
      throws DeviceNotFoundException, IOException;

   /** Converts each of the files. */
   public abstract ConversionResult convertAll(DataStream[] streams) throws DeviceNotFoundException, IOException;

   /** Two converters are one option only when they are the same converter. */
   @Override
   public boolean equals(final Object o)
   {
      return o == this;
   }

   @Override
   public int hashCode()
   {
      return System.identityHashCode(this);
   }
}
