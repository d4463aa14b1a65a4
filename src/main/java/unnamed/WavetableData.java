package unnamed;

import com.drarovan.base.io.DataStream;

/** The wavetable a resource holds: where it comes from (its source and the data that was read). */
public interface WavetableData
{
   Source getSource();

   /** Where a wavetable comes from. */
   interface Source
   {
      Data getData();
   }

   /** The data a wavetable was read from. */
   interface Data
   {
      /** The stream the data is read from (a file, or an entry of a container file). */
      DataStream getStream();
   }
}
