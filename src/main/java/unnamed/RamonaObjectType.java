package unnamed;

/**
 * The accessors of a ramona object under the names the levels of the model class hierarchy give them (every
 * {@link AbstractRamonaObject} has them).
 */
public interface RamonaObjectType {

   SharedObjectClass getSharedObjectClass();

   SharedObject copyAsSharedObject();

   ListedObjectClass getListedObjectClass();

   ListedObject copyAsListedObject();

   NamedObjectClass getNamedObjectClass();

   NamedObject copyAsNamedObject();
}
