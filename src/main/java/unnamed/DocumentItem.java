package unnamed;

/**
 * A document object described by a properties class ({@link Item2}), whose members the class reads and writes by id.
 */
public abstract class DocumentItem extends DocumentObject
{
   /**
    * Protected, so only subclasses, each read and written through its properties class, make
    * items.
    */
   protected DocumentItem()
   {
   }
}
