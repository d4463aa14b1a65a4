package unnamed;

/**
 * The object that holds switchable values ({@link ValueBase}): itself an event of its lane.
 */
public abstract class ParentObject extends InsertEvent implements OwnerNode {

   /**
    * Only subclasses create instances, because the class is abstract.
    */
   protected ParentObject() {
   }
}
