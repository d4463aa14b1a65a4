package unnamed;

/** Something that owns an observable value (a display's value, a timeline widget's value) that others bind to. */
public interface ValueOwner
{
   /**
    * The observable value that others bind to and follow.
    */
   ObservableValue value();
}
