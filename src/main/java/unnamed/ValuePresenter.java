package unnamed;

/** Turns values into the text that is shown for them. */
public interface ValuePresenter
{
   /**
    * The text shown for the value.
    */
   String present(int value);
}
