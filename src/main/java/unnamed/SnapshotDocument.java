package unnamed;

import java.util.Map;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.flt.document.core.iface.DocumentObject;

/** A document saved and loaded as a {@link DocumentSnapshot}, whose objects are found by their ids. */
public interface SnapshotDocument
{
   DocumentSnapshot toDocumentSnapshot(SnapshotContext context);

   SerializedForm toSerializedForm(SnapshotContext context);

   void loadSnapshot(DocumentSnapshot snapshot, LoadContext context) throws InvalidDocumentException;

   /** Called when every document of the load has been loaded. */
   void afterLoadSnapshot(DocumentSnapshot snapshot, LoadContext context);

   DocumentObject findById(String id);

   /** Registers (or, when {@code register} is false, unregisters) the document's objects by id in the map. */
   void registerObjects(boolean register, Map<String, DocumentObject> objects);
}
