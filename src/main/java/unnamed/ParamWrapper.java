/*
 * StoredObject subclass bound to an ObjectStore, adding only a constructor.
 */
package unnamed;

public class ParamWrapper extends com.drarovan.ramona.core.StoredObject
{
   public ParamWrapper (final ObjectStore store)
   {
      super (store);
   }
}
