package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.serial.InvalidDocumentException;

/** The saved form of a document: one or more parts (this snapshot is its own first part). */
public class DocumentSnapshot
{
   private final List<Object> parts = new ArrayList<>(List.of(this));

   /** The first part of the type, or null. */
   public Object findPart(final Class<?> type)
   {
      for (final Object part : parts)
      {
         if (type.isInstance(part))
            return part;
      }
      return null;
   }

   /** The first part of the type; a document without one is not a document of the kind expected. */
   public Object requirePart(final Class<?> type) throws InvalidDocumentException
   {
      final Object part = findPart(type);
      if (part == null)
         throw new InvalidDocumentException("The document has no " + type.getSimpleName());
      return part;
   }
}
