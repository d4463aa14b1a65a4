package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;

/** A value that is read from and written to a value stream (e.g. a preset's stored values). */
public interface StreamedValue
{
   void readFromStream(SerialValue serialValue, StreamContext context) throws InvalidDocumentException;

   void writeToStream(SerialValue serialValue, StreamContext context);

   /** The stored form of the value, as the resolver makes it. */
   SerialValue resolveWith(ValueResolver resolver);
}
