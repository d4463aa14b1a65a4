package unnamed;

import java.util.List;

import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.base.serial.file.PropertyElementUtil;

/** The serialized bank of tracks of a track controls state: a typed view on its element. */
class TrackBank extends PersistentObject
{
   TrackBank( final PropertyElement element )
   {
      super( element );
   }

   /** The entries of the bank (none when it lists none). */
   List<TrackEntry> getEntries() throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      if( !element.has( PropertyKeys.ENTRIES ) )
      {
         return List.of();
      }
      return PropertyElementUtil.getElementList( element, PropertyKeys.ENTRIES ).stream().map( TrackEntry::new ).toList();
   }
}
