package unnamed;

/** Something that holds resources until it is disposed of. */
public interface Disposable
{
   /**
    * Lets go of the resources the object has held until now.
    */
   void disposeWindow();
}
